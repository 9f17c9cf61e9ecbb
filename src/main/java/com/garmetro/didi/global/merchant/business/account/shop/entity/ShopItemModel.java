/*
 * Extends Shop with an isFirst flag and a Contractor, and can be built empty or from an existing
 * Shop through the Shop constructor.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ShopItemModel extends Shop implements ShopAccountMarker {

    /**
     * The JSON key isFirst is bound to the Java field first.
     */
    @JsonField("isFirst")
    public boolean first;

    public Contractor contractor;

    public ShopItemModel() {

    }

    public ShopItemModel(Shop shop) {
        super(shop);
    }
}
