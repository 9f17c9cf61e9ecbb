/*
 * OrderKey that captures the primary action's applyReasonInfo when it is built. It matches another
 * state only when the base key is equal and the captured reason info is equal, with null matching
 * null.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.order.keys.OrderKey;

@SuppressLint({ "MemberName", "ReturnCount" })
public class RefundReasonState extends OrderKey {
    public CustomerRefundReasonEntity refundReasonInfo;

    public RefundReasonState(OrderModel2 model, int flags) {
        super(model, flags);
        RefundApplyInfo actionInfo = model.primaryAction;
        // A missing primaryAction leaves refundReasonInfo null.
        if (actionInfo != null) {
            refundReasonInfo = actionInfo.applyReasonInfo;
        }
    }

    @Override
    public boolean matches(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;


        RefundReasonState that = (RefundReasonState) obj;

        return refundReasonInfo != null ? refundReasonInfo.equals(that.refundReasonInfo) : that.refundReasonInfo == null;
    }
}
