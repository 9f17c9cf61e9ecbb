/*
 * Pairs an order price and an adjusted price, each as an integer amount with its ready-made
 * display string.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class PriceAdjustEntity {
    @JsonField("orderPrice")
    public int orderPrice;

    @JsonField("orderPriceDisplay")
    public String orderPriceDisplay;

    @JsonField("adjustPrice")
    public int adjustPrice;

    @JsonField("adjustPriceDisplay")
    public String adjustPriceDisplay;
}
