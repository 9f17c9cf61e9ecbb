/*
 * One failed order in a batch refund: its order id, error number, error message, and a type that
 * defaults to 0.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class RefundFailItem {

    /**
     * Fixed error number 55030 that callers can compare with errno.
     */
    public static final int REFUND_FAIL_ERRNO = 55030;

    @JsonField(value = "orderId")
    public String orderId;
    @JsonField(value = "errno")
    public int errno;
    @JsonField(value = "errmsg")
    public String errmsg;
    @JsonField(value = "type", defaultInt = 0)
    public int type;
}
