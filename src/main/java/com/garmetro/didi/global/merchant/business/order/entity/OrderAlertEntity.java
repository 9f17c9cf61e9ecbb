/*
 * Binds alertType, alertContent and restTimeRange from JSON. The initializers give a type of 0 and
 * empty content as starting values, and restTimeRange starts as null.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 休息时间回包中的alert字段数据
 */
@SuppressLint("MemberName")
@JsonNullPolicy
public class OrderAlertEntity {

    @JsonField("alertType")
    public int alertType = 0;
    /** 具体的冲突提示信息 */
    @JsonField("alertContent")
    public String alertContent = "";
    @JsonField("restTimeRange")
    public CancelOrderRangeEntity restTimeRange;

}
