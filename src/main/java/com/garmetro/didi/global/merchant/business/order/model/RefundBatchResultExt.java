package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import json.JsonModel;

/**
 * Adds nothing, so it parses and behaves exactly like RefundBatchResult.
 */
@JsonModel
@SuppressLint("MemberName")
public class RefundBatchResultExt extends RefundBatchResult {

}
