/*
 * Plain JSON model with the same two lists of order id strings, each field bound to a key of its
 * own name.
 */
package com.garmetro.didi.global.merchant.business.order.storage;

import android.annotation.SuppressLint;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint("MemberName")
@JsonNullPolicy
public class OrderStorageModel2 {
    @JsonField("newOrderIdRecords")
    public List<String> newOrderIdRecords;
    @JsonField("noNeedPrintOrderIdRecords")
    public List<String> noNeedPrintOrderIdRecords;
}
