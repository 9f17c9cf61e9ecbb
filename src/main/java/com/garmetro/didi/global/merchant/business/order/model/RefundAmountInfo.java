/*
 * JSON-mapped refund amount as an int, together with its display string, read from the keys
 * refundAmount and refundAmountDisplay.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class RefundAmountInfo {
    @JsonField("refundAmount")
    public int refundAmount;

    @JsonField("refundAmountDisplay")
    public String refundAmountDisplay;
}
