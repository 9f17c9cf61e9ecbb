/*
 * Mutable model of a shop account: a list of shop items, the shop name, an item count, signing and
 * confirmation flags, and a Contractor. It carries no JSON bindings, so callers fill its public
 * fields directly, and it implements ShopAccountMarker.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;

import java.util.ArrayList;
import java.util.List;

@SuppressLint(value = "MemberName")
public class ShopAccountEntity implements ShopAccountMarker {
    /**
     * Starts as an empty list rather than null, so callers can iterate or add without a null
     * check.
     */
    public List<ShopItemModel> shopItems = new ArrayList<>();
    public String shopName;
    public int itemCount;
    public boolean signed;
    public Contractor contractor;
    public boolean confirmed = false;
    
    public ShopAccountEntity() {
        super();
    }
    
    /**
     * Decides from itemCount alone, not from shopItems.size(). With itemCount 2 it returns true
     * even for an empty list, and with itemCount 1 it returns false even if the list holds three
     * items.
     */
    public boolean hasMultipleItems() {
        return itemCount > 1;
    }
}
