/*
 * Holds the state of a single order as public, mutable fields. It is built in one of three ways:
 * fully from a detail entity by fromDetailEntity (which toTuple also wraps to produce a list-row
 * OrderItemModel), partly from a refund-apply form by fromSummary, or as a bare placeholder with
 * only an id and a UI status. The factories copy entity fields across, convert nested entities
 * through the from/fromEntity helpers of other model types, and leave tag, status and gift lists
 * null when their source lists are empty. Many fields are assigned by reference, so the model
 * shares those objects with the entity it came from. Small predicates turn integer flags and
 * nested objects into yes/no answers, and equals and hashCode cover the same field set.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.order.entity.CheckListConfigEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ExchangeThresholdEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuideEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderRemarkEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderStatusEntity;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel;
import com.garmetro.didi.global.merchant.common.constant.MerchantModelConst;

import app.merchant.config.VersionedConfig;
import app.imchat.ImChatPayload;
import util.CollectionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Model: 订单总数据
 * 每一个Model只对应一个订单
 */

@SuppressLint("MemberName")
public class OrderModel2 {
    /**
     * Values allowed by the UiStatus IntDef declared below. STATUS_NONE is also what a freshly
     * constructed model holds, because an int field defaults to 0.
     */
    public static final int STATUS_NONE = 0;

    /**
     * Set only by createPlaceholder. Neither entity factory assigns uiStatus, so the models they
     * build stay at STATUS_NONE.
     */
    public static final int STATUS_NO_ORDER_SELECT = 10;
    public static final int STATUS_PENDING = 11;

    public static final int STATUS_ACTIVE = 20;
    public static final int STATUS_COMPLETED = 21;
    /**
     * isTypeThree compares this with orderCategory by calling equals on the constant, so a null
     * orderCategory yields false instead of throwing.
     */
    public static final String ORDER_CATEGORY_THREE = "3";


    /**
     * Every factory sets this. It is the only field besides uiStatus that a placeholder fills, and
     * fromDetailEntity also writes it into the deliveryInfo payload.
     */
    public String orderId;//订单ID
    public OrderStatusEntity shopperExtra;
    public String orderNo;// 订单号
    /**
     * The IntDef annotation limits this to the STATUS_* constants, but only through lint checks,
     * because the annotation has source retention.
     */
    public @UiStatus
    int uiStatus;
    // 商家
    public String merchantName;// 商家名
    public String sourceTag;// OD订单标识
    // 商品
    public List<OrderFeeDetailItem> dishesGroup;
    public List<List<OrderFeeDetailItem>> dishGroups;
    // 配送
    public String deliveryId;// 配送ID
    /**
     * Copied from entity.deliveryType. isInProgress, isOrderActive and getDeliveryId all treat the
     * value 2 as the in-progress case.
     */
    public int orderState;// 配送状态
    /**
     * Holds the same object as entity.deliveryInfo. hasDelivery also requires its locatorInfo to
     * be non-null.
     */
    @Nullable
    public OrderDeliveryEntity delivery;
    /**
     * Holds the entity's im payload itself, not a copy, and fromDetailEntity overwrites that
     * payload's orderId. hasDeliveryInfo is true only when this is non-null and isImEnabled()
     * holds.
     */
    public ImChatPayload deliveryInfo;// 延展信息
    public PriceGroup cancelInfo;// 取消工具条
    public List<RefundApplyInfo> actions;// 详情页的操作按钮
    public List<RefundApplyInfo> extraActions; //全量商品退款入口
    public RefundApplyInfo primaryAction;// 详情页的indeed按钮
    public RefundDetail payment;
    public String orderCategory; // 订单类型
    // 订单信息
    public OrderCustomerModel2 customer;// 订单的顾客信息
    @Nullable
    public OrderRiderModel2 rider;// 订单的骑手信息
    public RefundEvaluation trackingInfo;
    public PickupModel pickupInfo;
    public String phone;
    // 商铺信息
    public OrderShopInfoModel2 shopInfo;// 商铺信息
    // 价目信息
    public OrderFlowV2Entity priceInfo;
    @Nullable
    public OrderFeeItem priceDetail;// 用户实付
    public OrderFeeItem originalPrice;//原价
    @Nullable
    public PayTagModel couponInfo;// 优惠券标签
    public OrderFeeItem serviceFee;// 商家实收
    public OrderFeeItem packingFee;// 预计收入
    public List<OrderFeeItem> fees;// 费用详情
    public CheckListConfigEntity sceneInfo;
    // 异常标签
    public @Nullable
    List<OrderTagModel2> shopTags;
    /**
     * Holds only the first exception tag, and only when its isShown() is true; otherwise it is
     * null.
     */
    public @Nullable
    OrderTagModel2 primaryTag;
    public List<List<OrderFeeSettlePrice>> dishItemGroups;
    public List<OrderFeeSettlePrice> itemList; //政策补贴
    /**
     * Copied from entity.showDelayBtn. isAuditPassed accepts exactly 1, so 0 and any unexpected
     * value both count as not passed.
     */
    public int auditStatus;// 审单状态 0-未审单，1-已通过
    // 动作
    public @Nullable
    OrderActionGroup actionGroup;
    // 标签
    public String label;
    public @Nullable
    List<OrderTagModel2> tags;
    public @Nullable
    List<OrderStatusModel2> statusList;
    // 商家版本的commission
    public VersionedConfig commission;
    // 补贴列表
    public List<OrderTimeInfo> discounts;
    public OrderGuideEntity extraGroup;
    public boolean isScheduled;//是否关闭预定单入口,未来单才展示
    public OrderRemarkEntity remindInfo;
    public String remark; //订单来源描述
    /**
     * Interpreted by MerchantModelConst.PickingModeType.isPickingMode in isPickingMode, not
     * compared with a literal here.
     */
    public int pickingMode; //拣货方案
    public OrderShopperModel shopper;

    public String extraInfo;// 配送公司配送时的额外信息，异常等，透传字符串
    /**
     * Copied from entity.remarkStyleType. isPrepaid treats only 1 as prepaid.
     */
    public int payType;// 订单类型（是否预付、IM
    public String extraText;// 算价兜底口径
    public List<String> imageUrls;// 图片
    public List<OrderDishModel2> dishes;// 商品
    /**
     * Holds only the items whose isExchange equals 1. Both entity factories leave it as a non-null
     * list; it is null on a placeholder, which copyReplaceItems allows for.
     */
    public ArrayList<ReplaceItemModel> replaceItems;// 用于订单履约确认时未选择替换的商品列表
    public ExchangeThresholdEntity exchangeThreshold;// 订单换购活动订单状态等
    /**
     * Null, not empty, when entity.applyItems is empty, so readers must check for null before
     * iterating.
     */
    @Nullable
    public List<OrderDishModel2> giftDishes; //等同于 赠品

    public int statusCode; //订单绝对状态码
    public int progress; //订单进度
    public int subStatus; //订单子状态
    public int dishCount; // 商品斤数
    public int printStatus; // 小票打印状态 1-已打印，0-未打印
    public int refundFlag; //退款标识（0-未退款，1-已退款）
    public int orderType; //订单类型
    public int payStatus;// 支付状态
    public String title;//订单标题
    /**
     * Neither factory sets this, so it stays false unless a caller assigns it; equals, hashCode
     * and toString read it.
     */
    public boolean deleted;// 是否已经删除订单
    public String receiverName; // 用户序号
    public boolean isSettled;//账单升级
    public @Nullable
    AreaRemarkGroup areaRemarks;
    /**
     * Assigned by fromDetailEntity but left out of equals and hashCode, as are dishesGroup,
     * replaceItems, exchangeThreshold and areaRemarks.
     */
    public @Nullable OrderCashInfo cashInfo;

    /**
     * Maps a detail response field by field. entity.items and entity.incomeItem are iterated
     * without a null check, so they must be non-null. The other optional lists are first passed
     * through CollectionUtils.isEmpty and become null fields when empty.
     */
    public static OrderModel2 fromDetailEntity(@NonNull OrderDetailEntity2 entity) {
        final OrderModel2 order = new OrderModel2();
        // Base Info
        order.orderId = entity.orderId;
        // These three fields take shopId, shopName and applyId respectively, so code reading
        // orderNo, title or merchantName gets those entity values.
        order.orderNo = entity.shopId;
        order.title = entity.shopName;
        order.merchantName = entity.applyId;

        // Each numeric value is copied one-to-one from a differently named entity field. For
        // example, printStatus comes from assignedRider and refundFlag from guideTest, and
        // isPrinted and isRefunded later test those for 1.
        order.statusCode = entity.orderIndex;
        order.progress = entity.orderStatus;
        order.subStatus = entity.displayStatus;
        order.receiverName = entity.displayNum;
        order.refundFlag = entity.guideTest;
        order.dishCount = entity.delayedMinutes;
        order.auditStatus = entity.showDelayBtn;
        order.printStatus = entity.assignedRider;
        order.payStatus = entity.delayTimeUpperLimit;

        // The null guard is needed because deliveryInfo can be absent. The same deliveryInfo
        // object is later stored whole in delivery.
        order.deliveryId = entity.deliveryInfo == null ? null : entity.deliveryInfo.deliveryTypeText;
        order.orderState = entity.deliveryType;

        if (CollectionUtils.isEmpty(entity.exceptionTagList)) {
            order.primaryTag = null;
        }
        else {
            // Only index 0 is considered. A hidden first tag leaves primaryTag null even if a
            // later tag would be shown.
            final OrderTagModel2 tag = OrderTagModel2.fromEntity(entity.exceptionTagList.get(0));
            if (tag.isShown()) {
                order.primaryTag = tag;
            }
            else {
                order.primaryTag = null;
            }
        }

        order.customer = OrderCustomerModel2.fromEntity(entity.receiverInfo);
        order.rider = OrderRiderModel2.fromEntity(entity.riderInfo);
        order.phone = entity.sfDCCode;
        // Shop Info
        order.shopInfo = OrderShopInfoModel2.fromEntity(entity.shopInfo);
        // Dishes & Gift Dishes
        order.extraInfo = entity.remark;
        order.payType = entity.remarkStyleType;
        order.extraText = entity.outOfStockText;
        order.imageUrls = entity.subItemSoldRemark;
        order.dishes = new ArrayList<>();
        order.replaceItems = new ArrayList<>();
        // The index passed to fromItem comes from indexOf, which returns the position of the first
        // element equal to dishItem. It therefore equals the loop position only when no earlier
        // item compares equal.
        for (OrderDishesItemEntity dishItem : entity.items) {
            order.dishes.add(OrderDishModel2.fromItem(dishItem, entity.items.indexOf(dishItem)));
            // 用于订单进行中时显示替换商品的确认列表
            if (dishItem.isExchange == 1) {
                order.replaceItems.add(ReplaceItemModel.Companion.createFromOrderDishesItemEntity(dishItem));
            }
        }
        order.exchangeThreshold = entity.exchangeThreshold;
        // Payment Info
        order.priceDetail = OrderFeeItem.from(entity.paymentAmount);
        order.couponInfo = PayTagModel.fromEntity(entity.payTag);
        order.cashInfo = entity.cashInfo;
        order.originalPrice = OrderFeeItem.from(entity.subTotal);
        // Gift dishes use the same indexOf-based position as the main items, counted within
        // applyItems.
        if (CollectionUtils.isEmpty(entity.applyItems)) {
            order.giftDishes = null;
        }
        else {
            order.giftDishes = new ArrayList<>();
            for (OrderDishesItemEntity dishItem : entity.applyItems) {
                order.giftDishes.add(OrderDishModel2.fromItem(dishItem, entity.applyItems.indexOf(dishItem)));
            }
        }
        //商家实收
        order.serviceFee = OrderFeeItem.from(entity.total);
        //预计收入
        order.packingFee = OrderFeeItem.from(entity.expectedTotal);
        // fees is always a non-empty-safe list after this loop: with an empty incomeItem it is
        // simply an empty ArrayList.
        order.fees = new ArrayList<>();
        for (OrderFeeEntity feeEntity : entity.incomeItem) {
            order.fees.add(OrderFeeItem.from(feeEntity));
        }
        // priceInfo holds the entity's orderFlow object itself.
        order.priceInfo = entity.orderFlow;
        // Order Actions
        order.actionGroup = OrderActionGroup.fromOrderActions(entity.actions);
        // Order Tags
        if (CollectionUtils.isEmpty(entity.propertyTagList)) {
            order.tags = null;
        }
        else {
            order.tags = new ArrayList<>();
            for (OrderTagEntity2 tagEntity : entity.propertyTagList) {
                order.tags.add(OrderTagModel2.fromEntity(tagEntity));
            }
        }
        // Status
        if (CollectionUtils.isEmpty(entity.statusList)) {
            order.statusList = null;
        }
        else {
            order.statusList = new ArrayList<>();
            for (OrderStatusEntity2 statusEntity : entity.statusList) {
                order.statusList.add(OrderStatusModel2.fromEntity(statusEntity));
            }
        }
        // This block reads exceptionTagList a second time and calls fromEntity again for every
        // tag, including the first one already used for primaryTag.
        if (CollectionUtils.isEmpty(entity.exceptionTagList)) {
            order.shopTags = null;
        }
        else {
            order.shopTags = new ArrayList<>();
            for (OrderTagEntity2 tagEntity : entity.exceptionTagList) {
                order.shopTags.add(OrderTagModel2.fromEntity(tagEntity));
            }
        }
        order.deliveryInfo = entity.im;
        // The payload object is the entity's own, so setting orderId here also changes entity.im.
        if (order.deliveryInfo != null) {
            order.deliveryInfo.orderId = entity.orderId;
        }
        // 物流信息
        order.delivery = entity.deliveryInfo;
        // The refund, cancel, price and settlement collections below are assigned by reference.
        // They stay null when the entity's are, and a later change to them is seen through both
        // objects.
        order.cancelInfo = entity.secondTipInfo;
        order.actions = entity.refundDetailList;
        order.extraActions = entity.inSaleRefundDetailList;
        order.payment = entity.cancelDetail;

        order.dishGroups = entity.priceList;
        order.dishItemGroups = entity.settlementList;
        order.commission = entity.gatedLaunch;
        order.itemList = entity.expectedIncome;

        order.sourceTag = entity.bottomTipNoticeText;
        order.isScheduled = entity.cancelOrderOpen;
        order.primaryAction = entity.refundingDetail;
        order.trackingInfo = entity.evaluationInfo;
        order.remindInfo = entity.cutleryDisplay;
        order.pickingMode = entity.pickingMode;
        order.shopperExtra = entity.statusInfo;
        // The shopper is converted through a companion-object convert function, unlike the plain
        // field copies around it.
        order.shopper = OrderShopperModel.Companion.convert(entity.shopperInfo);
        order.orderCategory = entity.bizLine;
        order.sceneInfo = entity.checkListInfo;
        // 订单来源
        order.remark = entity.sourceDescription;
        order.extraGroup = entity.prepareEvidence;
        order.isSettled = entity.isOrderCostUpgradeGray;
        return order;
    }

    /**
     * Builds a lighter model from a refund-apply form. It sets only the id, dishes, replacement
     * items, customer, shop, im payload, settlement groups and pickup info; every other field
     * keeps its Java default (null, 0 or false). Unlike fromDetailEntity, it does not write
     * orderId into the im payload. entity.items must be non-null.
     */
    public static OrderModel2 fromSummary(String orderId, @NonNull RefundApplyForm entity) {
        final OrderModel2 order = new OrderModel2();
        // Base Info
        order.orderId = orderId;

        order.dishes = new ArrayList<>();
        order.replaceItems = new ArrayList<>();
        for (OrderDishesItemEntity dishItem : entity.items) {
            // Applies the same indexOf-based position and isExchange rule as fromDetailEntity, so
            // both factories fill dishes and replaceItems alike.
            order.dishes.add(OrderDishModel2.fromItem(dishItem, entity.items.indexOf(dishItem)));
            // 用于订单进行中时显示替换商品的确认列表
            if (dishItem.isExchange == 1) {
                order.replaceItems.add(ReplaceItemModel.Companion.createFromOrderDishesItemEntity(dishItem));
            }
        }

        // Customer
        order.customer = OrderCustomerModel2.fromEntity(entity.receiverInfo);

        // Shop Info
        order.shopInfo = OrderShopInfoModel2.fromEntity(entity.shopInfo);

        order.deliveryInfo = entity.im;
        order.dishItemGroups = entity.settlementList;

        // Pickup
        order.pickupInfo = new PickupModel(entity.reason, entity.applyId, entity.applyReason);
        return order;
    }

    /**
     * Builds the model and a list row from one detail entity. The row's tagList, statusList and
     * extraTagList are the model's own lists, not copies, so changing one changes the other. The
     * row's remark and type carry receiverName and refundFlag, which came from displayNum and
     * guideTest.
     */
    public static FuncUtils.Tuple2<OrderModel2, OrderItemModel> toTuple(@NonNull OrderDetailEntity2 entity) {
        OrderModel2 order = OrderModel2.fromDetailEntity(entity);
        OrderItemModel item = new OrderItemModel();
        item.orderId = order.orderId;
        item.remark = order.receiverName;
        item.type = order.refundFlag;
        item.tagList = order.tags;
        item.statusList = order.statusList;
        item.extraTagList = order.shopTags;
        return new FuncUtils.Tuple2<>(order, item);
    }

    //
    // Utilities
    //

    @SuppressLint("DeclarationOrder")
    public static OrderModel2 noOrderSelected() {
        // Uses the fixed id "NO_ORDER_SELECT", so two such placeholders compare equal and produce
        // the same hash.
        return createPlaceholder("NO_ORDER_SELECT");
    }

    /**
     * Every field except orderId and uiStatus keeps its default, so a placeholder never satisfies
     * isInProgress, hasCoupon or any other predicate that needs data.
     */
    public static OrderModel2 createPlaceholder(String orderId) {
        OrderModel2 order = new OrderModel2();
        order.orderId = orderId;
        order.uiStatus = STATUS_NO_ORDER_SELECT;
        return order;
    }

    public boolean isAuditPassed() {
        return auditStatus == 1;
    }

    /**
     * Returns a new list on every call, empty when replaceItems is null. Each element comes from
     * copyReplaceEntity, so adding to or removing from the result leaves this model's list
     * unchanged.
     */
    public ArrayList<ReplaceItemModel> copyReplaceItems() {
        ArrayList<ReplaceItemModel> result = new ArrayList<>();
        if (this.replaceItems != null) {
            for (ReplaceItemModel item : this.replaceItems) {
                ReplaceItemModel replaceItem = item.copyReplaceEntity();
                result.add(replaceItem);
            }
        }
        return result;
    }

    /**
     * Compares every field except dishesGroup, replaceItems, exchangeThreshold, cashInfo and
     * areaRemarks, so two models that differ only in those are equal. hashCode folds the same set,
     * so a new field must be added to both to keep equal models hashing alike.
     */
    @Override
    @SuppressLint("ReturnCount")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison, rather than instanceof, makes an instance of a subclass unequal
        // to a plain OrderModel2 even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OrderModel2 model2 = (OrderModel2) o;
        // Primitive fields are checked first and each mismatch returns at once; reference fields
        // follow, compared with Objects.equals.
        if (statusCode != model2.statusCode) {
            return false;
        }
        if (progress != model2.progress) {
            return false;
        }
        if (subStatus != model2.subStatus) {
            return false;
        }
        if (orderState != model2.orderState) {
            return false;
        }
        if (uiStatus != model2.uiStatus) {
            return false;
        }
        if (orderType != model2.orderType) {
            return false;
        }
        if (deleted != model2.deleted) {
            return false;
        }
        if (dishCount != model2.dishCount) {
            return false;
        }
        if (auditStatus != model2.auditStatus) {
            return false;
        }
        if (printStatus != model2.printStatus) {
            return false;
        }
        if (payStatus != model2.payStatus) {
            return false;
        }
        if (refundFlag != model2.refundFlag) {
            return false;
        }
        if (!Objects.equals(title, model2.title)) {
            return false;
        }
        if (!Objects.equals(orderId, model2.orderId)) {
            return false;
        }
        if (!Objects.equals(orderNo, model2.orderNo)) {
            return false;
        }
        if (!Objects.equals(merchantName, model2.merchantName)) {
            return false;
        }
        if (!Objects.equals(deliveryId, model2.deliveryId)) {
            return false;
        }
        if (!Objects.equals(receiverName, model2.receiverName)) {
            return false;
        }
        if (!Objects.equals(primaryTag, model2.primaryTag)) {
            return false;
        }
        // Nested models are compared through their own equals. Objects.equals counts two nulls as
        // equal and a null against a non-null as unequal.
        if (!Objects.equals(customer, model2.customer)) {
            return false;
        }
        if (!Objects.equals(rider, model2.rider)) {
            return false;
        }
        if (!Objects.equals(phone, model2.phone)) {
            return false;
        }
        if (!Objects.equals(delivery, model2.delivery)) {
            return false;
        }
        if (!Objects.equals(cancelInfo, model2.cancelInfo)) {
            return false;
        }
        if (!Objects.equals(actions, model2.actions)) {
            return false;
        }
        if (!Objects.equals(extraActions, model2.extraActions)) {
            return false;
        }
        if (!Objects.equals(payment, model2.payment)) {
            return false;
        }
        if (!Objects.equals(shopInfo, model2.shopInfo)) {
            return false;
        }
        if (!Objects.equals(extraInfo, model2.extraInfo)) {
            return false;
        }
        // Boxing payType and calling Integer.equals gives the same result as ==, because the other
        // side autoboxes to an Integer of equal value.
        if (!Integer.valueOf(payType).equals(model2.payType)) {
            return false;
        }
        if (!Objects.equals(extraText, model2.extraText)) {
            return false;
        }
        if (!Objects.equals(imageUrls, model2.imageUrls)) {
            return false;
        }
        if (!Objects.equals(dishes, model2.dishes)) {
            return false;
        }
        if (!Objects.equals(priceDetail, model2.priceDetail)) {
            return false;
        }
        if (!Objects.equals(couponInfo, model2.couponInfo)) {
            return false;
        }
        if (!Objects.equals(originalPrice, model2.originalPrice)) {
            return false;
        }
        if (!Objects.equals(giftDishes, model2.giftDishes)) {
            return false;
        }
        if (!Objects.equals(serviceFee, model2.serviceFee)) {
            return false;
        }
        if (!Objects.equals(packingFee, model2.packingFee)) {
            return false;
        }
        if (!Objects.equals(fees, model2.fees)) {
            return false;
        }
        if (!Objects.equals(discounts, model2.discounts)) {
            return false;
        }
        if (!Objects.equals(priceInfo, model2.priceInfo)) {
            return false;
        }
        if (!Objects.equals(actionGroup, model2.actionGroup)) {
            return false;
        }
        if (!Objects.equals(label, model2.label)) {
            return false;
        }
        // A tags list left null by an empty propertyTagList does not match an empty ArrayList, so
        // both models must come from the same kind of source list to be equal here.
        if (!Objects.equals(tags, model2.tags)) {
            return false;
        }
        if (!Objects.equals(statusList, model2.statusList)) {
            return false;
        }
        if (!Objects.equals(shopTags, model2.shopTags)) {
            return false;
        }
        if (!Objects.equals(deliveryInfo, model2.deliveryInfo)) {
            return false;
        }
        if (!Objects.equals(dishGroups, model2.dishGroups)) {
            return false;
        }
        if (!Objects.equals(dishItemGroups, model2.dishItemGroups)) {
            return false;
        }
        if (!Objects.equals(itemList, model2.itemList)) {
            return false;
        }
        if (!Objects.equals(sourceTag, model2.sourceTag)) {
            return false;
        }
        // Boolean.valueOf against the autoboxed other value behaves like a plain == on the two
        // booleans.
        if (!Boolean.valueOf(isScheduled).equals(model2.isScheduled)) {
            return false;
        }
        if (!Objects.equals(primaryAction, model2.primaryAction)) {
            return false;
        }
        if (!Objects.equals(pickupInfo, model2.pickupInfo)) {
            return false;
        }
        if (!Objects.equals(trackingInfo, model2.trackingInfo)) {
            return false;
        }
        if (!Objects.equals(remindInfo, model2.remindInfo)) {
            return false;
        }
        if (!Integer.valueOf(pickingMode).equals(model2.pickingMode)) {
            return false;
        }
        if (!Objects.equals(shopperExtra, model2.shopperExtra)) {
            return false;
        }
        if (!Objects.equals(shopper, model2.shopper)) {
            return false;
        }
        if (!Objects.equals(orderCategory, model2.orderCategory)) {
            return false;
        }
        if (!Objects.equals(sceneInfo, model2.sceneInfo)) {
            return false;
        }
        if (!Objects.equals(extraGroup, model2.extraGroup)) {
            return false;
        }
        if (!Objects.equals(remark, model2.remark)) {
            return false;
        }
        if (isSettled != model2.isSettled) {
            return false;
        }
        // commission is the last field checked, and its comparison result is returned directly.
        return Objects.equals(commission, model2.commission);
    }

    /**
     * Returns deliveryId only while orderState is 2 and null otherwise; reading the public field
     * directly bypasses this gate.
     */
    @Nullable
    public String getDeliveryId() {
        return isInProgress() ? deliveryId : null;
    }

    /**
     * Folds the same fields as equals with the usual multiply-by-31 scheme: a null contributes 0
     * and a boolean contributes 1 or 0, and int overflow simply wraps. For example, with orderId,
     * orderNo, merchantName and title all null and statusCode 5, the running value is 5 after the
     * statusCode step and 155 after a progress of 0.
     */
    @Override
    public int hashCode() {
        int result = this.orderId != null ? this.orderId.hashCode() : 0;
        result = 31 * result + (this.orderNo != null ? this.orderNo.hashCode() : 0);
        result = 31 * result + (this.merchantName != null ? this.merchantName.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + this.statusCode;
        result = 31 * result + this.progress;
        result = 31 * result + this.dishCount;
        result = 31 * result + this.auditStatus;
        result = 31 * result + this.printStatus;
        result = 31 * result + this.payStatus;
        result = 31 * result + this.subStatus;
        result = 31 * result + this.orderState;
        result = 31 * result + this.refundFlag;
        result = 31 * result + (this.deliveryId != null ? this.deliveryId.hashCode() : 0);
        result = 31 * result + (this.receiverName != null ? this.receiverName.hashCode() : 0);
        result = 31 * result + (this.primaryTag != null ? this.primaryTag.hashCode() : 0);
        result = 31 * result + (this.customer != null ? this.customer.hashCode() : 0);
        result = 31 * result + (this.rider != null ? this.rider.hashCode() : 0);
        result = 31 * result + (this.phone != null ? this.phone.hashCode() : 0);
        result = 31 * result + (this.delivery != null ? this.delivery.hashCode() : 0);
        result = 31 * result + (this.cancelInfo != null ? this.cancelInfo.hashCode() : 0);
        result = 31 * result + (this.actions != null ? this.actions.hashCode() : 0);
        result = 31 * result + (this.extraActions != null ? this.extraActions.hashCode() : 0);
        result = 31 * result + (this.payment != null ? this.payment.hashCode() : 0);
        result = 31 * result + (this.shopInfo != null ? this.shopInfo.hashCode() : 0);
        result = 31 * result + (this.extraInfo != null ? this.extraInfo.hashCode() : 0);
        result = 31 * result + this.payType;
        result = 31 * result + (this.extraText != null ? this.extraText.hashCode() : 0);
        result = 31 * result + (this.imageUrls != null ? this.imageUrls.hashCode() : 0);
        result = 31 * result + (this.dishes != null ? this.dishes.hashCode() : 0);
        result = 31 * result + (this.priceDetail != null ? this.priceDetail.hashCode() : 0);
        result = 31 * result + (this.couponInfo != null ? this.couponInfo.hashCode() : 0);
        result = 31 * result + (this.originalPrice != null ? this.originalPrice.hashCode() : 0);
        result = 31 * result + (this.giftDishes != null ? this.giftDishes.hashCode() : 0);
        result = 31 * result + (this.serviceFee != null ? this.serviceFee.hashCode() : 0);
        result = 31 * result + (this.packingFee != null ? this.packingFee.hashCode() : 0);
        result = 31 * result + (this.fees != null ? this.fees.hashCode() : 0);
        result = 31 * result + (this.discounts != null ? this.discounts.hashCode() : 0);
        result = 31 * result + (this.priceInfo != null ? this.priceInfo.hashCode() : 0);
        result = 31 * result + (this.actionGroup != null ? this.actionGroup.hashCode() : 0);
        result = 31 * result + this.uiStatus;
        result = 31 * result + this.orderType;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.deleted ? 1 : 0);
        result = 31 * result + (this.tags != null ? this.tags.hashCode() : 0);
        result = 31 * result + (this.statusList != null ? this.statusList.hashCode() : 0);
        result = 31 * result + (this.shopTags != null ? this.shopTags.hashCode() : 0);
        result = 31 * result + (this.deliveryInfo != null ? this.deliveryInfo.hashCode() : 0);
        result = 31 * result + (this.dishGroups != null ? this.dishGroups.hashCode() : 0);
        result = 31 * result + (this.dishItemGroups != null ? this.dishItemGroups.hashCode() : 0);
        result = 31 * result + (this.itemList != null ? this.itemList.hashCode() : 0);
        result = 31 * result + (this.commission != null ? this.commission.hashCode() : 0);
        result = 31 * result + (this.sourceTag != null ? this.sourceTag.hashCode() : 0);
        result = 31 * result + (this.isScheduled ? 1 : 0);
        result = 31 * result + (this.primaryAction != null ? this.primaryAction.hashCode() : 0);
        result = 31 * result + (this.pickupInfo != null ? this.pickupInfo.hashCode() : 0);
        result = 31 * result + (this.trackingInfo != null ? this.trackingInfo.hashCode() : 0);
        result = 31 * result + (this.remindInfo != null ? this.remindInfo.hashCode() : 0);
        result = 31 * result + this.pickingMode;
        result = 31 * result + (this.shopperExtra != null ? this.shopperExtra.hashCode() : 0);
        result = 31 * result + (this.shopper != null ? this.shopper.hashCode() : 0);
        result = 31 * result + (this.orderCategory != null ? this.orderCategory.hashCode() : 0);
        result = 31 * result + (this.sceneInfo != null ? this.sceneInfo.hashCode() : 0);
        result = 31 * result + (this.remark != null ? this.remark.hashCode() : 0);
        result = 31 * result + (this.extraGroup != null ? this.extraGroup.hashCode() : 0);
        result = 31 * result + (isSettled ? 1 : 0);
        return result;
    }

    /**
     * Requires both a couponInfo object and a tagName that StringUtils does not consider empty, so
     * a coupon with no tag name counts as no coupon.
     */
    public boolean hasCoupon() {
        return couponInfo != null && !StringUtils.isEmpty(couponInfo.tagName);
    }

    public boolean isPrinted() {
        return printStatus == 1;
    }

    /**
     * This method is final. isOrderActive below applies the identical test, orderState == 2.
     */
    public final boolean isInProgress() {
        return orderState == 2;
    }

    public boolean isOrderActive() {
        return orderState == 2;
    }

    /**
     * Compares against the constant "3", so a category stored as any other string, including with
     * spaces, does not match.
     */
    public boolean isTypeThree() {
        return ORDER_CATEGORY_THREE.equals(orderCategory);
    }

    /**
     * Requires both the payload and its isImEnabled() result, so a present but disabled payload
     * reports false.
     */
    public boolean hasDeliveryInfo() {
        return deliveryInfo != null && deliveryInfo.isImEnabled();
    }

    /**
     * Delegates entirely to MerchantModelConst, so the meaning of each pickingMode value lives
     * there.
     */
    public boolean isPickingMode() {
        return MerchantModelConst.PickingModeType.isPickingMode(pickingMode);
    }

    public boolean isPrepaid() {
        return payType == 1;
    }

    /**
     * Reports false when extraGroup is null; otherwise the entity's own shouldShow() decides.
     */
    public boolean hasExtraGroup() {
        return extraGroup != null && extraGroup.shouldShow();
    }

    /**
     * The order helper is offered when the server lists its action (500) among the more actions.
     */
    public boolean hasHelper() {
        // Returns on the first matching item. Null entries in more are skipped, and a null
        // actionGroup or more list yields false.
        if (actionGroup != null && actionGroup.more != null) {
            for (OrderActionItem item : actionGroup.more) {
                if (item != null && item.type == 500) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRefunded() {
        return refundFlag == 1;
    }

    /**
     * A delivery object without locatorInfo counts as no delivery.
     */
    public boolean hasDelivery() {
        return delivery != null && delivery.locatorInfo != null;
    }

    /**
     * A trackingInfo object whose show flag is false counts as not tracking.
     */
    public boolean isTracking() {
        return trackingInfo != null && trackingInfo.show;
    }

    /**
     * With source retention the annotation exists only for lint, so at run time uiStatus can hold
     * any int.
     */
    @IntDef({
            STATUS_NONE,
            STATUS_NO_ORDER_SELECT,
            STATUS_PENDING,
            STATUS_ACTIVE,
            STATUS_COMPLETED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface UiStatus {}

    /**
     * Prints only the id, uiStatus and deleted. For example, noOrderSelected() prints
     * OrderModel2{id='NO_ORDER_SELECT', uiStatus=10, deleted=false}.
     */
    @Override
    public String toString() {
        return "OrderModel2{" +
                "id='" + orderId + '\'' +
                ", uiStatus=" + uiStatus +
                ", deleted=" + deleted +
                '}';
    }
}
