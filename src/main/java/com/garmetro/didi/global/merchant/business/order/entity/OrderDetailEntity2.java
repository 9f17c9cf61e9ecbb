/*
 * Holds the order-detail payload as public fields, each bound by @JsonField to the JSON key named
 * in its annotation, with no logic apart from isComplete. The field types include
 * OrderRemarkEntity (cutleryDisplay) and CheckListConfigEntity (checkListInfo), the two types the
 * adapters above convert, alongside other order, fee, refund, rider and contact models. Some
 * fields are marked nullable = true in @JsonField, and only some of those also carry androidx
 * @Nullable. Primitive int and boolean fields hold 0 and false, as Java field defaults, until they
 * are assigned.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.ContactInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderCashInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionConfig;
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDeliveryEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2Entity;
import com.garmetro.didi.global.merchant.business.order.model.OrderPayTagEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem;
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.PriceGroup;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundDetail;
import com.garmetro.didi.global.merchant.business.order.model.RefundEvaluation;
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import app.imchat.ImChatPayload;
import app.merchant.config.VersionedConfig;

import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class OrderDetailEntity2 {
    @JsonField("actions")
    public OrderActionConfig actions;

    @Nullable
    @JsonField(nullable = true, value = "applyItems")
    public List<OrderDishesItemEntity> applyItems;

    @Nullable
    @JsonField(nullable = true, value = "cancelDetail")
    public RefundDetail cancelDetail;

    @Nullable
    @JsonField(nullable = true, value = "deliveryInfo")
    public OrderDeliveryEntity deliveryInfo;

    @JsonField(nullable = true, value = "cutleryDisplay")
    public OrderRemarkEntity cutleryDisplay;

    @Nullable
    @JsonField(nullable = true, value = "exceptionTagList")
    public List<OrderTagEntity2> exceptionTagList;

    @JsonField("exchangeThreshold")
    public ExchangeThresholdEntity exchangeThreshold;

    @Nullable
    @JsonField(nullable = true, value = "inSaleRefundDetailList")
    public List<RefundApplyInfo> inSaleRefundDetailList;

    @JsonField("incomeItem")
    public List<OrderFeeEntity> incomeItem;

    /**
     * Being a primitive, this flag is false rather than null when it is never assigned.
     */
    @JsonField("isOrderCostUpgradeGray")
    public boolean isOrderCostUpgradeGray;

    /**
     * A list of lists of OrderFeeDetailItem; only the outer list is marked nullable.
     */
    @JsonField(nullable = true, value = "priceList")
    public List<List<OrderFeeDetailItem>> priceList;

    @JsonField("orderId")
    public String orderId;

    @JsonField("pickingMode")
    public int pickingMode;

    @Nullable
    @JsonField(nullable = true, value = "orderFlow")
    public OrderFlowV2Entity orderFlow;

    @JsonField("shopName")
    public String shopName;

    @Nullable
    @JsonField(nullable = true, value = "secondTipInfo")
    public PriceGroup secondTipInfo;

    @JsonField("deliveryType")
    public int deliveryType;

    @JsonField("deliveryTypeText")
    public String deliveryTypeText;

    @JsonField("sfDCCode")
    public String sfDCCode;

    @Nullable
    @JsonField(nullable = true, value = "refundDetailList")
    public List<RefundApplyInfo> refundDetailList;

    @Nullable
    @JsonField(nullable = true, value = "refundingDetail")
    public RefundApplyInfo refundingDetail;

    @JsonField("sourceDescription")
    public String sourceDescription;

    @JsonField(nullable = true, value = "bottomTipNoticeText")
    public String bottomTipNoticeText;

    @Nullable
    @JsonField(nullable = true, value = "payTag")
    public OrderPayTagEntity payTag;

    @JsonField(nullable = true, value = "cashInfo")
    public OrderCashInfo cashInfo;

    @JsonField("applyId")
    public String applyId;

    @JsonField("expectedTotal")
    public OrderFeeEntity expectedTotal;

    @JsonField("total")
    public OrderFeeEntity total;

    @JsonField("cancelOrderOpen")
    public boolean cancelOrderOpen;

    @JsonField(nullable = true, value = "subItemSoldRemark")
    public List<String> subItemSoldRemark;

    @JsonField(nullable = true, value = "expectedIncome")
    public List<OrderFeeSettlePrice> expectedIncome;

    @JsonField(nullable = true, value = "prepareEvidence")
    public OrderGuideEntity prepareEvidence;

    /**
     * Same nested shape as priceList, but with OrderFeeSettlePrice entries; expectedIncome holds a
     * flat list of that same type.
     */
    @JsonField(nullable = true, value = "settlementList")
    public List<List<OrderFeeSettlePrice>> settlementList;

    @Nullable
    @JsonField(nullable = true, value = "riderInfo")
    public OrderRiderInfoEntity riderInfo;

    @JsonField(nullable = true, value = "im")
    public ImChatPayload im;

    /**
     * Status codes are plain ints, and isComplete reads completeStatus, not this field.
     */
    @JsonField("orderStatus")
    public int orderStatus;

    @JsonField("orderIndex")
    public int orderIndex;

    @JsonField("delayedMinutes")
    public int delayedMinutes;

    @JsonField(nullable = true, value = "gatedLaunch")
    public VersionedConfig gatedLaunch;

    /**
     * The JSON key isShowDelayBtn maps to a field named showDelayBtn, so the key and the field
     * must be searched for separately. It is an int flag, not a boolean.
     */
    @JsonField("isShowDelayBtn")
    public int showDelayBtn;

    /**
     * The key isAssignedRider maps to the field assignedRider, which is also an int rather than a
     * boolean.
     */
    @JsonField("isAssignedRider")
    public int assignedRider;

    @JsonField("createTimeOffsetInfo")
    public TimeOffsetInfoEntity createTimeOffsetInfo;

    /**
     * Nothing in this class checks delayedMinutes against this limit.
     */
    @JsonField("delayTimeUpperLimit")
    public int delayTimeUpperLimit;

    @JsonField("displayStatus")
    public int displayStatus;

    @JsonField("completeStatus")
    public int completeStatus;


    @JsonField("shopInfo")
    public ContactInfo shopInfo;

    @JsonField("shopId")
    public String shopId;

    @JsonField("displayNum")
    public String displayNum;
    @JsonField(nullable = true, value = "shopperInfo")
    public OrderContact shopperInfo;


    @JsonField("subTotal")
    public OrderFeeEntity subTotal;

    @JsonField("bizLine")
    public String bizLine;

    /**
     * Typed as CheckListConfigEntity, whose adapter above defaults its three flags to -1 and its
     * popupList to an empty list.
     */
    @JsonField("checkListInfo")
    public CheckListConfigEntity checkListInfo;

    @Nullable
    @JsonField(nullable = true, value = "paymentAmount")
    public OrderFeeEntity paymentAmount;

    @JsonField("receiverInfo")
    public OrderCustomerInfoEntity receiverInfo;

    @JsonField(nullable = true, value = "evaluationInfo")
    public RefundEvaluation evaluationInfo;

    @Nullable
    @JsonField(nullable = true, value = "propertyTagList")
    public List<OrderTagEntity2> propertyTagList;

    @JsonField("remark")
    public String remark;

    @JsonField("remarkStyleType")
    public int remarkStyleType;

    /**
     * The key isGuideTest maps to the field guideTest, which is again an int rather than a
     * boolean.
     */
    @JsonField("isGuideTest")
    public int guideTest;

    @JsonField("outOfStockText")
    public String outOfStockText;

    @JsonField(nullable = true, value = "statusInfo")
    public OrderStatusEntity statusInfo;

    @Nullable
    @JsonField(nullable = true, value = "statusList")
    public List<OrderStatusEntity2> statusList;

    @JsonField("items")
    public List<OrderDishesItemEntity> items;

    /**
     * Only the exact value 1 counts as complete. A completeStatus of 0 (also the default when it
     * is never set), 2 or -1 returns false.
     */
    public boolean isComplete() {
        return completeStatus == 1;
    }
}
