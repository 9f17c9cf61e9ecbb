/*
 * OrderKey that adds the allowEdit and allowRefund flags, so matches succeeds only when the base
 * key compares equal and both flags agree.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.order.keys.OrderKey;

@SuppressLint({ "MemberName", "ReturnCount" })
public class RefundFlagState extends OrderKey {
    public boolean allowEdit;
    public boolean allowRefund;

    public RefundFlagState(OrderModel2 model, int flags, boolean allowEdit, boolean allowRefund) {
        super(model, flags);

        this.allowEdit = allowEdit;
        this.allowRefund = allowRefund;
    }

    @Override
    public boolean matches(Object obj) {
        if (null == obj || getClass() != obj.getClass()) return false;
        // Base equality is checked first, and the flag comparison only narrows it.
        if (!super.equals(obj)) return false;

        RefundFlagState that = (RefundFlagState) obj;

        if (allowEdit != that.allowEdit) return false;
        return allowRefund == that.allowRefund;
    }
}
