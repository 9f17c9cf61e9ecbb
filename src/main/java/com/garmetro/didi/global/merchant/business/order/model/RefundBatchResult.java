/*
 * Result of a batch refund call: the confirmed ids, the failures with their per-order errors, and
 * an extraInfo string that is not JSON-mapped.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.model.BaseModel;
import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import util.CollectionUtils;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class RefundBatchResult extends BaseModel {
    @JsonField(value = "confirmedIds")
    public List<String> confirmedIds;

    @JsonField(value = "failIds", nullable = true)
    public List<RefundFailItem> failIds;

    public String extraInfo;

    public boolean hasFailIds(){
        // Reports failure whenever CollectionUtils.isEmpty says failIds holds at least one entry.
        return !CollectionUtils.isEmpty(failIds);
    }
}
