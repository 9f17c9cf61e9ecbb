/*
 * A named group of picture URL strings, filled from the JSON keys name and pics.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import java.util.List;

import app.json2.JsonNullPolicy;
import app.json2.JsonField;

@JsonNullPolicy
public class ShopPicGroup {
    @JsonField("name")
    public String name;

    @JsonField("pics")
    public List<String> pics;
}
