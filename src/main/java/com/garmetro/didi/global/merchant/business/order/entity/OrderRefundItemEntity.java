/*
 * Holds one refund order's display number, amount, reason and shop auto-confirm time. All four are
 * typed as strings, so amounts and times need parsing before any arithmetic.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 单个退款订单信息
 */
@SuppressLint("MemberName")
@JsonNullPolicy()
public class OrderRefundItemEntity {
    @JsonField("displayNum")
    public String displayNum;
    @JsonField("amount")
    public String amount;
    @JsonField("reason")
    public String reason;
    @JsonField("shopAutoConfirmTime")
    public String shopAutoConfirmTime;

}
