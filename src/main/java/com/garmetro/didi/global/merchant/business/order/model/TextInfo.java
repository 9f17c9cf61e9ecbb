/*
 * JSON wrapper holding a single string under the key text.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class TextInfo {
    @JsonField(value = "text")
    public String text;
}
