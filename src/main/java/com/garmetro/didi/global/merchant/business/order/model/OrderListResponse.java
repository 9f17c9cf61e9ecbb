/*
 * Holds one page of an order list response: the total page count, the parsed order entries, an
 * optional gated-launch config and an optional list of hidden column names. The static key strings
 * name display entries, such as order income, the after-sales initiator and the delivery type
 * text.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import app.merchant.config.VersionedConfig;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderListResponse {

    public static final String displayNumKey = "displayNum";

    public static final String createTimeOffsetInfoKey = "createTimeOffsetInfo";

    public static final String subtotalDisplayKey = "subtotalDisplay";

    /**
     * 订单收入
     */
    public static final String orderIncomeDisplayKey = "orderIncomeDisplay";


    public static final String displayInfoKey = "displayInfo";

    /*售后请求方存储 key*/
    public static final String initiatorKey = "initiator";

    /*售后责任人存储  key*/
    public static final String responsibleKey = "responsible";

    /*售后状态存储 key*/
    public static final String appealStatusKey = "appealStatus";

    /**
     * 费用减项
     */
    public static final String incomeReduceDisplayKey = "incomeReduceDisplay";

    /**
     * 配送类型
     */
    public static final String deliveryTypeTextKey = "deliveryTypeText";

    @JsonField("totalPage")
    public int totalPage;

    @JsonField("orderList")
    public List<OrderListItemEntity> orderList;

    @JsonField(nullable = true, value = "gatedLaunch")
    public VersionedConfig gatedLaunch;

    @JsonField(nullable = true, value = "orderListHideColumn")
    public List<String> hiddenColumns;

    /**
     * Returns false when gatedLaunch is absent, and otherwise whatever VersionedConfig.isV2
     * reports, so a missing config never throws here.
     */
    public boolean isGatedLaunch() {
        return gatedLaunch != null && gatedLaunch.isV2();
    }
}
