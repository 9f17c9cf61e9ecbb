package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 出餐时间相关
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class MealInfoEntity {
    /**
     * 是否展示推荐出餐时间
     */
    @JsonField("isShowRecMeal")
    public boolean isShowRecMeal;

    /**
     * 平均出餐时间
     */
    @JsonField("averageMealDayDesc")
    public int averageMealDayDesc;
}
