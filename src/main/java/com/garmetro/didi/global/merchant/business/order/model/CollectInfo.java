/*
 * Holds a payment collection description (an int pay type plus type, method and icon strings) and
 * gives it value equality, so two parsed copies with the same four fields compare and hash alike.
 * It is nested inside OrderFeeExtend, whose own equals and hashCode call into these.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.Objects;

@JsonNullPolicy
@SuppressLint("MemberName")
public class CollectInfo {
    @JsonField("payType")
    public int payType;

    @JsonField("collectType")
    public String collectType;

    @JsonField("collectMethod")
    public String collectMethod;

    @JsonField("icon")
    public String icon;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectInfo)) return false;
        CollectInfo that = (CollectInfo) o;
        if (payType != that.payType) return false;
        if (!Objects.equals(collectType, that.collectType)) return false;
        if (!Objects.equals(icon, that.icon)) return false;
        return Objects.equals(collectMethod, that.collectMethod);
    }

    @Override
    public int hashCode() {
        // Starts from payType and folds in each string with the usual 31 multiplier, a null string
        // counting as 0. For payType 2 with all strings null the steps give 62, 1922, then 59582.
        int result = payType;
        result = 31 * result + (collectType != null ? collectType.hashCode() : 0);
        result = 31 * result + (collectMethod != null ? collectMethod.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}
