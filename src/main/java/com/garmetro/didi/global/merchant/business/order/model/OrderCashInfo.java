package com.garmetro.didi.global.merchant.business.order.model;

import app.json2.JsonField;

/**
 * 现金支付信息: the text the merchant confirms before taking a cash order.
 */
public class OrderCashInfo {
    @JsonField(value = "confirmText", nullable = true)
    public String confirmText;
}
