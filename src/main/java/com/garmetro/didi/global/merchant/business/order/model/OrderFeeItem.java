/*
 * Flat fee-line model built from an OrderFeeEntity by the static from method, which copies seven
 * entity fields across under new names. Unlike the JSON models here it carries no mapping
 * annotations. Its equality is exact-class, so a subclass instance never equals a plain
 * OrderFeeItem.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

@SuppressLint("MemberName")
public class OrderFeeItem {
    public String name;
    public int payType;
    public String code;
    public String description;
    public int sortOrder;
    public String iconUrl;
    public String note;
    /**
     * Returns null for a null entity. Otherwise count lands in payType, amountDisplay in code,
     * discountPriceDisplay in description, style in sortOrder, comment in iconUrl and afterComment
     * in note, while name keeps its name.
     */
    public static @Nullable OrderFeeItem from(@Nullable OrderFeeEntity entity) {
        if (entity == null) {
            return null;
        }
        OrderFeeItem feeItem = new OrderFeeItem();
        feeItem.name = entity.name;
        feeItem.payType = entity.count;
        feeItem.code = entity.amountDisplay;
        feeItem.description = entity.discountPriceDisplay;
        feeItem.sortOrder = entity.style;
        feeItem.iconUrl = entity.comment;
        feeItem.note = entity.afterComment;
        return feeItem;
    }

    @SuppressLint("ReturnCount")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an object of a subclass is never equal to this one even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        OrderFeeItem item = (OrderFeeItem) o;

        if (payType != item.payType) return false;
        if (sortOrder != item.sortOrder) return false;
        if (name != null ? !name.equals(item.name) : item.name != null)
            return false;
        if (code != null ? !code.equals(item.code) : item.code != null)
            return false;
        if (description != null ? !description.equals(item.description) : item.description != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(item.iconUrl) : item.iconUrl != null)
            return false;
        return note != null ? note.equals(item.note) : item.note == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + payType;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + sortOrder;
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + (note != null ? note.hashCode() : 0);
        return result;
    }
}
