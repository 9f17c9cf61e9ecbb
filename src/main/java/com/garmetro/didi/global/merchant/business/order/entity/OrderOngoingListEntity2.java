/*
 * Data holder for a payload with two int counters and two OrderEntity lists; @JsonField binds each
 * field to the JSON key of the same name, and OrderOngoingListEntity2_TypeAdapter reads and writes
 * it.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderOngoingListEntity2 {

    @JsonField("pollingInterval")
    public int pollingInterval;
    @JsonField("count")
    public int count;
    @JsonField("highlight")
    public List<OrderEntity> highlight;
    @JsonField("serving")
    public List<OrderEntity> serving;

}
