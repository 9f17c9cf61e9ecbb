package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 出餐预估时间
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class ProduceTimeEntity {
    /**
     * 高峰出餐时段列表
     */
    @JsonField("peakProduceTime")
    public List<PeriodEntity> peakProduceTime;
    /**
     * 平均出餐时间
     */
    @JsonField("avgProduceTime")
    public int avgProduceTime;

}
