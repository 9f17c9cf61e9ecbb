/*
 * Adds no fields or behaviour to RefundBatchResult, so it deserializes with the same JSON mapping.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class RefundBatchResultExt extends RefundBatchResult {

}
