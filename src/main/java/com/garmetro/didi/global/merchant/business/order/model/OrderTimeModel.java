/*
 * Plain, annotation-free copy of OrderTimeInfo with exact-class value equality over its two
 * fields.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;

@SuppressLint("MemberName")
public class OrderTimeModel {
    public TimeOffsetInfoEntity timeOffsetInfo;
    public String text;

    /**
     * Copies references, so the returned model shares the same TimeOffsetInfoEntity object as the
     * source; a null argument throws NullPointerException at the first field read.
     */
    public static OrderTimeModel from(@NonNull OrderTimeInfo orderTimeInfo) {
        OrderTimeModel orderTimeModel = new OrderTimeModel();
        orderTimeModel.timeOffsetInfo = orderTimeInfo.timeOffsetInfo;
        orderTimeModel.text = orderTimeInfo.text;
        return orderTimeModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderTimeModel that = (OrderTimeModel) o;

        if (timeOffsetInfo != null ? !timeOffsetInfo.equals(that.timeOffsetInfo) : that.timeOffsetInfo != null)
            return false;
        return text != null ? text.equals(that.text) : that.text == null;
    }

    @Override
    public int hashCode() {
        // A model with both fields null hashes to 0; otherwise the hash of timeOffsetInfo is
        // scaled by 31 before the hash of text is added.
        int result = timeOffsetInfo != null ? timeOffsetInfo.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }
}
