/*
 * Implements the order repository operations inherited from OrderRepo2 by forwarding each one to
 * the order service, which each method looks up through NetServiceFactory.getOrderService()
 * instead of keeping it in a field. Two call styles appear. Callback methods hand a
 * BaseRpcCallback to the service, get an Rpc handle back and, when given a ScopeContext, pass that
 * handle to the inherited bindRpc. Direct methods return the service's result object to the caller
 * with no callback. A few methods reshape their inputs first, serializing lists with JsonParser2,
 * formatting ids with ArrayFormatter or inserting constant arguments, and the class holds no
 * fields, so calls may come in any order.
 */
package com.garmetro.didi.global.merchant.business.order.repo;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.common.map.util.CollectionUtil;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.order.constants.OrderConst;
import com.garmetro.didi.global.merchant.business.order.entity.BaseResponseEntity;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SuccessEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderStatisticInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyForm;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonList;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt;
import com.garmetro.didi.global.merchant.business.order.model.TextInfo;

import java.util.List;

import format.ArrayFormatter;
import app.json2.JsonParser2;

/**
 * The suppressed check concerns parameter counts: fetchOrderList takes twelve parameters and
 * createOrder ten.
 */
@SuppressLint("ParameterNumber")
public class OrderRepo extends OrderRepo2 {
    /**
     * Requests the cancel reasons for the given type, order and shop, and the result reaches the
     * caller only through the callback. The Rpc is bound when a scope is given and is otherwise
     * dropped, because this method returns nothing, so a caller passing a null scope keeps no
     * handle on the request.
     */
    @Override
    public void fetchCancelReasons(ScopeContext scopeContext, int type, String orderId, String shopId, BaseRpcCallback<OrderCancelReasonEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getCancelReasonList(type, orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Forwards to getApplyInfo and delivers a RefundApplyForm through the callback, with the same
     * null-scope rule as fetchCancelReasons.
     */
    @Override
    public void fetchRefundDetail(ScopeContext scopeContext, String orderId, String shopId, BaseRpcCallback<RefundApplyForm> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getApplyInfo(orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Takes only an order id, with no shop id, and forwards it to getDelayMealTime.
     */
    @Override
    public void fetchDelayMeal(ScopeContext scopeContext, String orderId, BaseRpcCallback<OrderDelayMealEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getDelayMealTime(orderId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Pages through orders with getOrderHistory, using OrderConst.PAGE_SIZE as the page length.
     * The epoch longs and the string forms of the time range are forwarded unchanged, and this
     * method does not check that the range runs forward. The Rpc is returned so the caller keeps a
     * handle even when no scope is given.
     */
    @Override
    public Rpc fetchOrderList(ScopeContext scopeContext, long startTime, long endTime, String startTimeStr, String endTimeStr, int page, int type, int afterSaleType, int fulfillmentMode, int deliveryType, int orderChannel, BaseRpcCallback<OrderListResponse> baseRpcCallback) {
        // A fixed 20 is inserted between page and type, so callers cannot choose this value. Every
        // argument after it shifts one position in the service call.
        Rpc rpc = NetServiceFactory.getOrderService().getOrderHistory(startTime, endTime, startTimeStr, endTimeStr, page, OrderConst.PAGE_SIZE, type, afterSaleType, fulfillmentMode, deliveryType, orderChannel, baseRpcCallback);
        // Binding and returning both happen, so with a scope present the same Rpc is bound and
        // also handed back.
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    /**
     * Sends the same time range and type filters as fetchOrderList but calls getOrderStatistic,
     * which yields an OrderStatisticInfo. It passes no page, page size, fulfillment, delivery or
     * channel values.
     */
    @Override
    public Rpc fetchOrderHistory(ScopeContext scopeContext, long startTime, long endTime, String startTimeStr, String endTimeStr, int type, int afterSaleType, BaseRpcCallback<OrderStatisticInfo> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getOrderStatistic(startTime, endTime, startTimeStr, endTimeStr, type, afterSaleType, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    /**
     * Returns the result of getNewOrders as it is, with no scope or callback involved.
     */
    @Override
    public OrderNewListEntity2 getNewOrderList() {
        return NetServiceFactory.getOrderService().getNewOrders();
    }

    /**
     * Returns the result of the service's getDailyOrders directly.
     */
    @Override
    public OrderOngoingListEntity2 getOngoingOrderList() {
        return NetServiceFactory.getOrderService().getDailyOrders();
    }

    /**
     * This is the direct form of the detail lookup. fetchOrderHistoryDetail below fetches the same
     * OrderDetailEntity2 type through a callback.
     */
    @Override
    public OrderDetailEntity2 getOrderDetail(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().getOrderDetail(orderId, shopId);
    }

    /**
     * Forwards to getPickupPopupInfo. Unlike most callback methods here, it hands the scope to
     * bindRpc with no null check and does not return the Rpc.
     */
    @Override
    public void fetchGuidePopup(ScopeContext scopeContext, String orderId, BaseRpcCallback<OrderGuidePopupEntity> baseRpcCallback) {
        bindRpc(scopeContext, NetServiceFactory.getOrderService().getPickupPopupInfo(orderId, baseRpcCallback));
    }

    /**
     * Needs no order or shop id and asks getOrderTimeoutReasonList for its ReasonGroupEntity.
     */
    @Override
    public void fetchStatusInfo(ScopeContext scopeContext, BaseRpcCallback<ReasonGroupEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getOrderTimeoutReasonList(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Returns the picker list for the order and shop straight from the service.
     */
    @Override
    public PickerListEntity getPickerList(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().getPickerList(orderId, shopId);
    }

    /**
     * Fetches the refund reason list with no order or shop context. Compare fetchRefundInfo, which
     * calls a different service method scoped to one order.
     */
    @Override
    public void fetchRefundReasons(ScopeContext scopeContext, BaseRpcCallback<OrderRefundReasonEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getRefundReasonList(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Despite the refund naming, this calls getApplyCancelReasonList for the given order and shop
     * and returns a RefundReasonList through the callback.
     */
    @Override
    public void fetchRefundInfo(ScopeContext scopeContext, String orderId, String shopId, BaseRpcCallback<RefundReasonList> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getApplyCancelReasonList(orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Passes the callback to getRiderCodeList and also returns that call's
     * VerifyHandShakeCodeEntity. No scope is bound here, so this method leaves no Rpc handle
     * anywhere.
     */
    @Override
    public VerifyHandShakeCodeEntity verifyHandShakeCode(String orderId, String shopId, BaseRpcCallback<VerifyHandShakeCodeEntity> baseRpcCallback) {
        return NetServiceFactory.getOrderService().getRiderCodeList(orderId, shopId, baseRpcCallback);
    }

    /**
     * Wraps the caller's callback so the success result can be tagged before it is forwarded. The
     * order id and callback are final because the anonymous wrapper captures them.
     */
    @Override
    public void fetchOrderLocation(ScopeContext scopeContext, final String orderId, String shopId, final BaseRpcCallback<OrderLocationEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getRiderPositionAndDistance(orderId, shopId, new BaseRpcCallback<OrderLocationEntity>() {
            @Override
            public void onRpcSuccess(OrderLocationEntity orderLocationEntity) {
                // Tag the result with the order it was requested for
                orderLocationEntity.setRemark(orderId);
                // Copying to a local and checking for null lets callers pass no callback. The
                // request still runs, and its outcome is simply not forwarded.
                BaseRpcCallback delegate = baseRpcCallback;
                if (delegate != null) {
                    delegate.onRpcSuccess(orderLocationEntity);
                }
            }

            @Override
            public void onRpcCancel(MRpcException e) {
                // The cancel and failure paths run the base BaseRpcCallback handling before
                // forwarding, while the success path above does not call super.
                super.onRpcCancel(e);
                BaseRpcCallback delegate = baseRpcCallback;
                if (delegate != null) {
                    delegate.onRpcCancel(e);
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                // Same pattern as cancel: the base handling runs first, then the exception object
                // is passed through unchanged.
                super.onRpcFailure(e);
                BaseRpcCallback delegate = baseRpcCallback;
                if (delegate != null) {
                    delegate.onRpcFailure(e);
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * The keyword is passed through untouched, and shopId comes before orderId both here and in
     * getShopCourierList.
     */
    @Override
    public void fetchCourierList(ScopeContext scopeContext, String shopId, String orderId, String keyWord, BaseRpcCallback<CourierListEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getShopCourierList(shopId, orderId, keyWord, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls exchangeItem. The exchangeInfo string is forwarded as given, unlike methods here that
     * serialize lists themselves, so any encoding is the caller's responsibility.
     */
    @Override
    public void fetchOrderInfo(ScopeContext scopeContext, String shopId, String orderId, String exchangeInfo, BaseRpcCallback<SuccessEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().exchangeItem(shopId, orderId, exchangeInfo, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void submitOrderOperation(ScopeContext scopeContext, String shopId, String itemIds, int soldOutType, BaseRpcCallback<NullData> baseRpcCallback) {
        // The service takes the two strings in the opposite order from this method's parameters:
        // itemIds goes first, then shopId. Swapping them here would send each value in the other's
        // place. The scope is also bound without a null check.
        bindRpc(scopeContext, NetServiceFactory.getOrderService().setItemSoldOut(itemIds, shopId, soldOutType, baseRpcCallback));
    }

    /**
     * Calls partialCancelOrder with the order, shop and items string in signature order and
     * returns its TextInfo.
     */
    @Override
    public TextInfo getOrderSummary(String orderId, String shopId, String items) {
        return NetServiceFactory.getOrderService().partialCancelOrder(orderId, shopId, items);
    }

    /**
     * Takes the same three values as getOrderSummary, in the same order, but calls
     * calculatePartialCancel and returns a RefundAmountInfo.
     */
    @Override
    public RefundAmountInfo getOrderStatistics(String orderId, String shopId, String items) {
        return NetServiceFactory.getOrderService().calculatePartialCancel(orderId, shopId, items);
    }

    /**
     * Fetches the pre-cancel popup with no arguments besides the callback.
     */
    @Override
    public void fetchCancelPopup(ScopeContext scopeContext, BaseRpcCallback<PopupBeforeCancelEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getPopupBeforeCancel(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Serializes the two lists to JSON before calling applyRefund. An image list that
     * CollectionUtil.isEmpty reports as empty is sent as null, not as a JSON array, and the same
     * holds for applyItemList. allApplyItems is already a string and goes through unchanged.
     */
    @Override
    public NullData createOrder(String orderId, String allApplyItems, int applyType, String reason, String applyId, String applyCancelReason, String applyCancelReasonId, List<String> imageList, List<OrderDishModel2> applyItemList, String shopId) {
        // Both branches below assign images, while applyItems starts as null and is set only when
        // the list has entries.
        String images;
        String applyItems = null;
        if (CollectionUtil.isEmpty(imageList)) {
            images = null;
        } else {
            images = JsonParser2.toJson(imageList);
        }
        if (!CollectionUtil.isEmpty(applyItemList)) {
            applyItems = JsonParser2.toJson(applyItemList);
        }
        // The argument order differs from the signature: reason is passed before applyType, and the two JSON
        // strings go between applyCancelReasonId and shopId.
        return NetServiceFactory.getOrderService().applyRefund(orderId, allApplyItems, reason, applyType, applyId, applyCancelReason, applyCancelReasonId, images, applyItems, shopId);
    }

    /**
     * Calls applyCancel with the six values in signature order, with no JSON work.
     */
    @Override
    public NullData createOrderDirect(String orderId, int applyType, String reasonId, String reason, String applyId, String shopId) {
        return NetServiceFactory.getOrderService().applyCancel(orderId, applyType, reasonId, reason, applyId, shopId);
    }

    /**
     * Sends allApplyItems to verifyRefundItemPrice and returns a SettlementResultEntity through
     * the callback. allApplyItems is the same kind of string that createOrder forwards to
     * applyRefund.
     */
    @Override
    public void fetchOrderExtra(ScopeContext scopeContext, String orderId, String allApplyItems, BaseRpcCallback<SettlementResultEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().verifyRefundItemPrice(orderId, allApplyItems, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls searchItems with the shop, order, query words and an item id, and returns the
     * ReplaceItemListEntity directly.
     */
    @Override
    public ReplaceItemListEntity getOrderPayment(String shopId, String orderId, String queryWords, String itemId) {
        return NetServiceFactory.getOrderService().searchItems(shopId, orderId, queryWords, itemId);
    }

    /**
     * Calls getBlockRiderPopup. fetchOrderDishes below posts to submitBlockRider with the same
     * order and shop ids plus a rider and reason.
     */
    @Override
    public void fetchOrderTrack(ScopeContext scopeContext, String orderId, String shopId, BaseRpcCallback<RiderInfoTipEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getBlockRiderPopup(orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls callUser, where callUserType selects which party is called, and returns an
     * OrderCallModel through the callback.
     */
    @Override
    public void fetchOrderAlert(ScopeContext scopeContext, String orderId, String shopId, int callUserType, BaseRpcCallback<OrderCallModel> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().callUser(orderId, shopId, callUserType, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Searches ongoing orders by keyword and returns the Rpc as well as binding it when a scope is
     * given.
     */
    @Override
    public Rpc fetchCourierStatus(ScopeContext scopeContext, String keyword, BaseRpcCallback<OrderListEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().searchOngoingOrders(keyword, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    /**
     * Uses the same OrderConst.PAGE_SIZE as fetchOrderList, so both paged lists share one page
     * length. The Rpc is returned to the caller.
     */
    @Override
    public Rpc fetchOrderRecord(ScopeContext scopeContext, String query, int page, BaseRpcCallback<OrderListResult> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().searchOrders(query, page, OrderConst.PAGE_SIZE, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    /**
     * Despite its name, this calls startShopDelivery and returns its NullData.
     */
    @Override
    public NullData getOrderSnapshot(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().startShopDelivery(orderId, shopId);
    }

    /**
     * Mirrors verifyHandShakeCode but calls sendRiderCode: the callback is passed along and the
     * entity is also returned, with no scope binding.
     */
    @Override
    public VerifyHandShakeCodeEntity verifyPickupCode(String orderId, String shopId, BaseRpcCallback<VerifyHandShakeCodeEntity> baseRpcCallback) {
        return NetServiceFactory.getOrderService().sendRiderCode(orderId, shopId, baseRpcCallback);
    }

    /**
     * Forwards to setAckEvent with the int ackId.
     */
    @Override
    public NullData getCachedOrder(String orderId, int ackId, String shopId) {
        // A constant 1 is inserted as the third service argument, between ackId and shopId.
        return NetServiceFactory.getOrderService().setAckEvent(orderId, ackId, 1, shopId);
    }

    /**
     * Calls assignShopRiders with shopId first, then orderId and riderId, matching the service's
     * order.
     */
    @Override
    public void fetchOrderFlow(ScopeContext scopeContext, String shopId, String orderId, String riderId, BaseRpcCallback<BaseResponseEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().assignShopRiders(shopId, orderId, riderId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Passes the operate string untouched to pickShopOption.
     */
    @Override
    public NullData getOrderBrief(String orderId, String shopId, String operate) {
        return NetServiceFactory.getOrderService().pickShopOption(orderId, shopId, operate);
    }

    /**
     * Wraps the single order id in a one-element array and formats it with ArrayFormatter.format,
     * so startPicking receives that formatted string instead of the bare id. Only one order is
     * started per call here.
     */
    @Override
    public NullData getOrderStatus(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().startPicking(ArrayFormatter.format(new String[]{orderId}), shopId);
    }

    /**
     * Calls saveTicket with the order, shop and ticket ids.
     */
    @Override
    public void fetchOrderReport(ScopeContext scopeContext, String orderId, String shopId, String ticketId, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().saveTicket(orderId, shopId, ticketId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Despite its name, this submits a rider block through submitBlockRider, carrying the rider id
     * and the reason text.
     */
    @Override
    public void fetchOrderDishes(ScopeContext scopeContext, String orderId, String shopId, String riderId, String reason, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().submitBlockRider(orderId, shopId, riderId, reason, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls cancelOrderV2 with all seven values in signature order, including the sold-out item
     * ids and type, and returns an OrderAlertEntity.
     */
    @Override
    public OrderAlertEntity buildOrderRequest(String orderId, String reason, String reasonId, String remark, String soldOutItemIds, int soldOutType, String shopId) {
        return NetServiceFactory.getOrderService().cancelOrderV2(orderId, reason, reasonId, remark, soldOutItemIds, soldOutType, shopId);
    }

    /**
     * Serializes both imageList and selection with no emptiness check, unlike createOrder, so an
     * empty image list goes out as whatever JsonParser2 produces for it rather than as null.
     */
    @Override
    public void submitOrderSelection(ScopeContext scopeContext, String orderId, List<String> imageList, OrderPackageCount selection, String shopId, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().saveEvidence(orderId, JsonParser2.toJson(imageList), JsonParser2.toJson(selection), shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls getPreparedWarning and delivers an OrderPopupStatus through the callback.
     */
    @Override
    public void fetchOrderFee(ScopeContext scopeContext, String orderId, String shopId, BaseRpcCallback<OrderPopupStatus> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getPreparedWarning(orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls assignPicker with the picker uid.
     */
    @Override
    public void fetchOrderTags(ScopeContext scopeContext, String orderId, String shopId, String pickerUid, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().assignPicker(orderId, shopId, pickerUid, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Passes dcPickupCode to completeShopOrder, which differs from the completeOrder call used by
     * getOrderItem.
     */
    @Override
    public OrderApiResult getOrderSettings(String orderId, String shopId, String dcPickupCode) {
        return NetServiceFactory.getOrderService().completeShopOrder(orderId, shopId, dcPickupCode);
    }

    /**
     * Encodes the id list as JSON for submitViewOrder, a different id-list encoding from the
     * ArrayFormatter string used in getOrderStatus.
     */
    @Override
    public void fetchOrdersByIds(ScopeContext scopeContext, List<String> orderIds, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().submitViewOrder(JsonParser2.toJson(orderIds), baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls completeOrder with only the order and shop ids.
     */
    @Override
    public NullData getOrderItem(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().completeOrder(orderId, shopId);
    }

    /**
     * Both weights are strings and are forwarded without parsing or comparison to
     * updateItemWeight, along with the item and mdu ids.
     */
    @Override
    public void submitOrderAction(ScopeContext scopeContext, String orderId, String shopId, String itemId, String mduId, String beforeWeight, String afterWeight, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().updateItemWeight(orderId, shopId, itemId, mduId, beforeWeight, afterWeight, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls payConfirm and returns its NullData.
     */
    @Override
    public NullData getOrderPrice(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().payConfirm(orderId, shopId);
    }

    /**
     * Calls verifyRiderCode with the code and an int type and returns a VerifyStatusEntity.
     */
    @Override
    public VerifyStatusEntity getOrderDiscount(String orderId, String shopId, String code, int type) {
        return NetServiceFactory.getOrderService().verifyRiderCode(orderId, shopId, code, type);
    }

    /**
     * Calls verifyPickingCode, which also takes a city id alongside the hand code, and returns an
     * OrderMatchResult.
     */
    @Override
    public OrderMatchResult getOrderShare(String orderId, String shopId, String cityId, String handCode) {
        return NetServiceFactory.getOrderService().verifyPickingCode(orderId, shopId, cityId, handCode);
    }

    /**
     * Calls markOrderPrepared for the order and shop.
     */
    @Override
    public NullData getOrderFare(String orderId, String shopId) {
        return NetServiceFactory.getOrderService().markOrderPrepared(orderId, shopId);
    }

    /**
     * Takes several orders as one string with no shop id, so the caller formats the ids before
     * calling confirmOrderV2.
     */
    @Override
    public RefundBatchResult getOrderSchedule(String orderIds, int confirmMethod) {
        return NetServiceFactory.getOrderService().confirmOrderV2(orderIds, confirmMethod);
    }

    /**
     * Confirms an order popup identified only by popupType.
     */
    @Override
    public void fetchOrderDelivery(ScopeContext scopeContext, String popupType, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().confirmOrderPopup(popupType, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Same shape as fetchOrderDelivery but calls confirmPickupPopup.
     */
    @Override
    public void fetchOrderPickup(ScopeContext scopeContext, String popupType, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().confirmPickupPopup(popupType, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Calls evaluateCourier. The type and tagIds arrive as strings and are forwarded without
     * conversion.
     */
    @Override
    public NullData createOrderRecord(String orderId, String shopId, String type, String tagIds, String content) {
        return NetServiceFactory.getOrderService().evaluateCourier(orderId, shopId, type, tagIds, content);
    }

    /**
     * Calls createTestOrder and returns the login library's BaseResponse type through the
     * callback.
     */
    @Override
    public void fetchAccountStatus(ScopeContext scopeContext, BaseRpcCallback<BaseResponse> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().createTestOrder(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Forwards delayTime as an int to delayOutMeal, placed between the order and shop ids.
     */
    @Override
    public RefundBatchResultExt getOrderQueue(String orderId, int delayTime, String shopId) {
        return NetServiceFactory.getOrderService().delayOutMeal(orderId, delayTime, shopId);
    }

    /**
     * Calls fullRefundOrder with the reason text and returns its NullData.
     */
    @Override
    public NullData getOrderAmount(String orderId, String reason, String shopId) {
        return NetServiceFactory.getOrderService().fullRefundOrder(orderId, reason, shopId);
    }

    /**
     * Calls preCallUser, the companion of callUser in fetchOrderAlert, passing the calling code,
     * phone number and call user type before the shop id.
     */
    @Override
    public void fetchProtectionNumber(ScopeContext scopeContext, String orderId, String callingCode, String userPhone, int callUserType, String shopId, BaseRpcCallback<OrderProtectionNumResultEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().preCallUser(orderId, callingCode, userPhone, callUserType, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * This is the callback form of getOrderDetail. getOrderDetailAsync receives a constant 1 ahead
     * of the order and shop ids.
     */
    @Override
    public void fetchOrderHistoryDetail(ScopeContext scopeContext, String orderId, String shopId, BaseRpcCallback<OrderDetailEntity2> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getOrderDetailAsync(1, orderId, shopId, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }
}
