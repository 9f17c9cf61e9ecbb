/*
 * Holds two strings read from the JSON keys 1 and 2.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class TextPairEntity {

    @JsonField("1")
    public String firstValue;

    @JsonField("2")
    public String secondValue;
}
