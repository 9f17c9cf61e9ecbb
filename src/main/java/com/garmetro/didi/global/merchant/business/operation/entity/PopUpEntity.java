/*
 * Carries the integer "popUp" flag from JSON; isPopUp treats only the value 1 as true, so 0, 2 or
 * -1 all read as false.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class PopUpEntity {
    @JsonField("popUp")
    public int popUp;

    public boolean isPopUp() {
        return popUp == 1;
    }
}
