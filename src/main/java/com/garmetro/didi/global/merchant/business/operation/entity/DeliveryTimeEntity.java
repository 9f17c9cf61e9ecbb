/*
 * Holds one delivery time window as start and end strings.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class DeliveryTimeEntity {
    @JsonField("start")
    public String start;

    @JsonField("end")
    public String end;

    /**
     * Builds a debug string; start 09:00 and end 18:00 give DeliveryTimeEntity{start='09:00',
     * end='18:00'}, and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "DeliveryTimeEntity{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
