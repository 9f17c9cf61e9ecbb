/*
 * Describes one entry of an order's status list: an integer type, display and key texts, and
 * dynamic info. dynamicInfo is the only field declared nullable, so check it before reading its
 * timestamp.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderStatusEntity2 {
    //订单大状态类型
    @JsonField("type")
    public int type;
    @JsonField("text")
    public String text;
    @JsonField("keyText")
    public String keyText;

    @JsonField(value = "dynamicInfo", nullable = true)
    public DynamicInfoEntity dynamicInfo;
}
