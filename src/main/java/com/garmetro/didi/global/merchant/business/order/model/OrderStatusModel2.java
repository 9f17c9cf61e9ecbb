/*
 * Holds an order's status as a display-ready value. fromEntity copies the four fields of an
 * OrderStatusEntity2 across under new names. equals and hashCode compare by value, so two
 * snapshots of the same status are equal and a changed one is not. The integer constants name
 * status codes, but statusCode receives the entity's raw type without being checked against them.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.garmetro.didi.global.merchant.business.order.entity.DynamicInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("MemberName")
public class OrderStatusModel2 {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public static final int STATUS_NEW = 1;
    public static final int STATUS_ACCEPTED = 2;
    public static final int STATUS_ARRIVED = 3;
    public static final int STATUS_STARTED = 4;
    public static final int STATUS_FINISHED = 5;
    public static final int STATUS_CANCELLED = 6;
    public static final int STATUS_CLOSED = 10;

    /**
     * 状态Code
     */
    public int statusCode;
    /**
     * 状态文描
     */
    public String statusText;
    /**
     * 状态说明文案
     */
    public String statusDesc;
    /**
     * 订单状态的辅助文案
     */
    public DynamicInfoEntity extra;


    /**
     * A plain field copy with no defaults or conversion: a null text or keyText in the entity
     * stays null here, and the entity's type becomes the code even if it matches none of the
     * constants above.
     */
    public static OrderStatusModel2 fromEntity(@NonNull OrderStatusEntity2 entity) {
        OrderStatusModel2 model = new OrderStatusModel2();
        model.statusCode = entity.type;
        model.statusText = entity.text;
        model.statusDesc = entity.keyText;
        model.extra = entity.dynamicInfo;
        return model;
    }

    @SuppressWarnings("ReturnCount")
    @SuppressLint({"ReturnCount"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderStatusModel2)) return false;
        OrderStatusModel2 that = (OrderStatusModel2) o;
        // The int is compared first as a cheap exit, then each nullable field, with two nulls
        // counting as equal. Every field compared here also feeds hashCode, so equal models hash
        // alike.
        if (statusCode != that.statusCode) return false;
        if (statusText != null
                ? !statusText.equals(that.statusText) : that.statusText != null) return false;
        if (extra != null ? !extra.equals(that.extra) : that.extra != null) return false;
        return statusDesc != null ? statusDesc.equals(that.statusDesc) : that.statusDesc == null;
    }

    @Override
    public int hashCode() {
        int result = statusCode;
        result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
        result = 31 * result + (statusDesc != null ? statusDesc.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        return result;
    }
}
