/*
 * Groups refund orders under a title with their order list. The note is the only field declared
 * nullable in its JSON binding, so it may be absent.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 退款订单分组类型
 */
@SuppressLint("MemberName")
@JsonNullPolicy()
public class OrderGroupEntity {
    @JsonField("title")
    public String title;
    @JsonField("orders")
    public List<OrderRefundItemEntity> orders;
    @JsonField(value = "note", nullable = true)
    public String note;

}
