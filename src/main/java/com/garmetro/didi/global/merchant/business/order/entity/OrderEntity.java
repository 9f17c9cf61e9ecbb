/*
 * Models one order row in the list, bound from JSON field by field: identity strings (orderId,
 * uid, shopId), integer status and flag codes, a display number, tag and status lists, after-sale
 * info and an IM chat payload. Five fields are declared nullable in their JSON binding: the three
 * lists, afterSalesInfo and im. Code that reads them should check for null first.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import app.imchat.ImChatPayload;
import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.List;

/**
 * 订单列表页面，单个订单实体
 */
@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderEntity {
    @JsonField("orderId")
    public String orderId;

    @JsonField("uid")
    public String uid;

    @JsonField("orderIndex")
    public int orderIndex;

    @JsonField("orderStatus")
    public int orderStatus;

    @JsonField("displayStatus")
    public int displayStatus;

    @JsonField("highlightType")
    public int highlightType;

    /**
     * A flag kept as an int rather than a boolean, so callers compare it against numbers.
     */
    @JsonField("isPrinted")
    public int isPrinted;

    @JsonField("displayNum")
    public String displayNum;

    @JsonField("isGuideTest")
    public int isGuideTest;

    @Nullable
    @JsonField(value = "propertyTagList", nullable = true)
    public List<OrderTagEntity2> propertyTagList;

    @Nullable
    @JsonField(value = "statusList", nullable = true)
    public List<OrderStatusEntity2> statusList;

    @Nullable
    @JsonField(value = "exceptionTagList", nullable = true)
    public List<OrderTagEntity2> exceptionTagList;

    @Nullable
    @JsonField(value = "afterSalesInfo", nullable = true)
    public OrderAfterSaleInfoEntity afterSalesInfo;

    @JsonField("shopId")
    public String shopId;

    @JsonField(value = "im", nullable = true)
    public ImChatPayload im;

}
