/*
 * Carries the result of a virtual phone number request: a nullable number, a nullable error text,
 * and an integer status that the Status annotation limits to 1, 2 or 3.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 获取虚拟手机号结果 Entity
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderProtectionNumResultEntity {
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;

    @Nullable
    @JsonField(value = "virtualPhone", nullable = true)
    public String virtualPhone;

    /**
     * This is a source-retention IntDef: lint flags other values assigned to status, but nothing
     * checks them at run time, and the adapter presets -1.
     */
    @IntDef({STATUS_1, STATUS_2, STATUS_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status{};

    @JsonField("status")
    public @Status int status;

    @Nullable
    @JsonField(value = "errInfo", nullable = true)
    public String errInfo;
}
