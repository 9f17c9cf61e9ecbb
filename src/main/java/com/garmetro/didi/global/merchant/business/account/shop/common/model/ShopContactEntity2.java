/*
 * Groups a shop's contact numbers into two lists of ShopPhoneItemEntity, bound to the JSON keys
 * "shopPhone" and "whatsApp"; the Java field names differ from those keys.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
public class ShopContactEntity2 {
    @JsonField("shopPhone")
    public List<ShopPhoneItemEntity> shopPhoneList;
    @JsonField("whatsApp")
    public List<ShopPhoneItemEntity> whatsAppList;
}
