package com.garmetro.didi.global.merchant.business.order.model;

import json.JsonField;
import json.JsonModel;

/**
 * JSON model pairing an integer refund amount with its ready-made display text.
 */
@JsonModel
public class RefundAmountInfo {
    @JsonField("refundAmount")
    public int refundAmount;

    @JsonField("refundAmountDisplay")
    public String refundAmountDisplay;
}
