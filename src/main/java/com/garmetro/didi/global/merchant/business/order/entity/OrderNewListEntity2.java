/*
 * Declares a BaseModel whose fields are bound by JsonField names: the ints pollingInterval and
 * count, the OrderEntity lists highlight and newOrders, and ttsNumber, whose annotation sets
 * defaultInt to 3.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.model.BaseModel;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderNewListEntity2 extends BaseModel {
    @JsonField("pollingInterval")
    public int pollingInterval;
    @JsonField("count")
    public int count;

    @JsonField("highlight")
    public List<OrderEntity> highlight;
    @JsonField("newOrders")
    public List<OrderEntity> newOrders;
    @JsonField(value = "ttsNumber", defaultInt = 3)
    public int ttsNumber;
}
