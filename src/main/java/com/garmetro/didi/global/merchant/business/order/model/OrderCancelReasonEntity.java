/*
 * JSON-mapped model of cancel reasons: a list of items, each with an id, message and tip, plus two
 * remark strings. @JsonField names the keys.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

@SuppressLint({"MemberName"})
@JsonNullPolicy
public class OrderCancelReasonEntity {
    // The JSON key "list" fills items, and each item's "reasonId" fills id.
    @JsonField("list")
    public List<Item> items;
    @JsonField("remark")
    public String remark;
    @JsonField("cancelRemark")
    public String cancelRemark;

    @JsonNullPolicy
    public static class Item {
        @JsonField("reasonId")
        public String id;
        @JsonField("msg")
        public String msg;
        @JsonField("tip")
        public String tip;
    }
}
