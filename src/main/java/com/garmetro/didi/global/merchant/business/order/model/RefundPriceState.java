/*
 * OrderKey that snapshots the price and settlement tables of the order's primaryAction when it is
 * built. It matches another state only when the base key is equal and both tables are equal.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.order.keys.OrderKey;

import java.util.List;

@SuppressLint({ "MemberName", "ReturnCount" })
public class RefundPriceState extends OrderKey {
    public RefundPriceState(OrderModel2 model, int flags) {
        super(model, flags);
        RefundApplyInfo actionInfo = model.primaryAction;
        // Without a primary action both tables stay null, and two such states match each other.
        if (actionInfo != null) {
            priceList = actionInfo.priceList;
            settlementList = actionInfo.settlementList;
        }
    }

    // These hold the references taken in the constructor, so later changes to the same lists show
    // here.
    public List<List<OrderFeeDetailItem>> priceList;
    public List<List<OrderFeeSettlePrice>> settlementList;

    @Override
    public boolean matches(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;

        RefundPriceState that = (RefundPriceState) obj;

        if (priceList != null ? !priceList.equals(that.priceList) : that.priceList != null)
            return false;
        return settlementList != null ? settlementList.equals(that.settlementList) : that.settlementList == null;
    }
}
