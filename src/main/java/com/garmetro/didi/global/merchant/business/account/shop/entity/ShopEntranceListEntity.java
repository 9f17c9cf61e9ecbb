/*
 * Wrapper whose only field binds the JSON key "list" to a list of shop entrance items.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ShopEntranceListEntity {

    @JsonField("list")
    public List<ShopEntranceItem> list;
}
