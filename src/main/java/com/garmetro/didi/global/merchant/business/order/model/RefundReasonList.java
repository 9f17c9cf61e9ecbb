/*
 * Wrapper for a JSON object whose list key holds the refund reasons.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
public class RefundReasonList {
    @JsonField(value = "list")
    public List<RefundReason> list;
}
