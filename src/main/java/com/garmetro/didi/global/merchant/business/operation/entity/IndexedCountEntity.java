/*
 * Reads four integer counts from the JSON keys 1 to 4 into firstCount through fourthCount.
 */
package com.garmetro.didi.global.merchant.business.operation.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class IndexedCountEntity {
    @JsonField("1")
    public int firstCount;

    @JsonField("2")
    public int secondCount;

    @JsonField("3")
    public int thirdCount;

    @JsonField("4")
    public int fourthCount;
}
