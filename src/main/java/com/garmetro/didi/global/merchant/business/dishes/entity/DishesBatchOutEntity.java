/*
 * Plain data holder whose public fields are tied to JSON keys by JsonField. The field
 * soldSameItemFlag maps to the key isSoldSameItem, so the Java and JSON names differ.
 */
package com.garmetro.didi.global.merchant.business.dishes.entity;

import android.annotation.SuppressLint;

import app.dish.ItemCount;
import app.dish.ItemInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 菜品批量上下架返回数据
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class DishesBatchOutEntity {

    /**
     * 批量上下架，具体菜品信息
     */
    @JsonField("itemList")
    public List<ItemInfo> itemList;

    /**
     * 上下架菜品的统计信息
     */
    @JsonField("itemCount")
    public ItemCount itemCount;

    /**
     * 商家是否开启售卖相同商品
     */
    @JsonField("isSoldSameItem")
    public int soldSameItemFlag;

    /**
     * Groups the two int codes, 1 and 0, as constants on a nested class that is never instantiated
     * here.
     */
    @SuppressLint("HideUtilityClassConstructor")
    public static class BatchOutType {
        /**
         * 上架
         */
        public static final int TYPE_ENABLE = 1;

        /**
         * 下架
         */
        public static final int TYPE_UNENABLE = 0;

        /**
         * Source retention means the annotation is dropped at compile time and cannot be seen by
         * reflection at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {
        }
    }
}
