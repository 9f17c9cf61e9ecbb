/*
 * Summary model for an order: status text, title, title colour resource and a countdown window,
 * filled from an OrderListItemEntity.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.ColorRes;

import com.didi.global.merchant.R;

@SuppressLint("MemberName")
public class OrderSummaryModel {
    public String statusText;               // 状态文本
    public String displayTitle;             // 展示主题
    @ColorRes
    public int textColor = R.color.merchant_color_333333; // 展示主题颜色
    public boolean countingDown;            // 是否需要倒计时
    public long startCountDown;             // 倒计时开始时间
    public long endCountDown;               // 倒计时结束时间

    /**
     * A null item gives a model with no texts, textColor at its default colour resource,
     * countingDown false and both times 0. A non-null item overwrites every field, the default
     * colour included.
     */
    public static OrderSummaryModel fromEntity(OrderListItemEntity item) {
        OrderSummaryModel model = new OrderSummaryModel();
        if (item != null) {
            model.countingDown = item.countDownInfo.countDown;
            model.startCountDown = item.countDownInfo.startTime.timestamp;
            model.endCountDown = item.countDownInfo.endTime.timestamp;
            model.displayTitle = item.displayInfo.statusText;
            model.textColor = item.displayInfo.colorRes;
            model.statusText = item.reason;
        }
        return model;
    }
}
