/*
 * Binds the order list response: an integer totalCount and the OrderEntity rows that came with it.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 订单列表页面的实体
 */
@JsonNullPolicy
public class OrderListEntity {
    @JsonField("totalCount")
    public int totalCount;
    @JsonField("orderList")
    public List<OrderEntity> orderList;
}
