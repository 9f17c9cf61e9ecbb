/*
 * Pairs a TimeOffsetInfoEntity with a text string read from JSON; OrderTimeModel.from copies both
 * into a plain model.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderTimeInfo {
    @JsonField("timeOffsetInfo")
    public TimeOffsetInfoEntity timeOffsetInfo;

    @JsonField("text")
    public String text;
}
