/*
 * Carries order search results in the same shape as OrderListResponse, except that the entries
 * come from the searchResult key and there is no page count. isGatedLaunch likewise treats a
 * missing config as false.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import app.merchant.config.VersionedConfig;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderListResult {

    @JsonField("searchResult")
    public List<OrderListItemEntity> orderList;

    @JsonField(nullable = true, value = "gatedLaunch")
    public VersionedConfig gatedLaunch;

    @JsonField(nullable = true, value = "orderListHideColumn")
    public List<String> hiddenColumns;

    public boolean isGatedLaunch() {
        return gatedLaunch != null && gatedLaunch.isV2();
    }

}
