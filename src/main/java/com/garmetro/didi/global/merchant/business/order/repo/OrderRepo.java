package com.garmetro.didi.global.merchant.business.order.repo;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.common.map.util.CollectionUtil;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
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
 * Lint's parameter-count check is suppressed for the whole class because several overrides take
 * long argument lists; fetchOrderList alone takes thirteen. Each method hands its arguments to the
 * order service from NetServiceFactory. Callback-style calls pass their Rpc to bindToScope only
 * when a scope is given.
 */
@SuppressLint("ParameterNumber")
public class OrderRepo extends OrderRepo2 {
    @Override
    public void fetchCancelReasons(ScopeContext scopeContext, int type, String str, String str2, BaseRpcCallback<OrderCancelReasonEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getCancelReasonList(type, str, str2, baseRpcCallback);
        // A null scope is allowed. The request still starts, but the Rpc is never handed to
        // bindToScope.
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchRefundDetail(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<RefundApplyForm> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getApplyInfo(str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchDelayMeal(ScopeContext scopeContext, String str, BaseRpcCallback<OrderDelayMealEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getDelayMealTime(str, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public Rpc fetchOrderList(ScopeContext scopeContext, long j, long j2, String str, String str2, int i, int i2, int i3, int i4, int i5, int i6, BaseRpcCallback<OrderListResponse> baseRpcCallback) {
        // A fixed 20 is inserted between i and i2, so callers cannot choose this value. Every
        // argument after it shifts one position in the service call.
        Rpc rpc = NetServiceFactory.getOrderService().getOrderHistory(j, j2, str, str2, i, 20, i2, i3, i4, i5, i6, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        // The Rpc is returned as well as bound, so the caller keeps a handle to the request even
        // when no scope was given.
        return rpc;
    }

    @Override
    public Rpc fetchOrderHistory(ScopeContext scopeContext, long j, long j2, String str, String str2, int i, int i2, BaseRpcCallback<OrderStatisticInfo> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getOrderStatistic(j, j2, str, str2, i, i2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    @Override
    public OrderNewListEntity2 getNewOrderList() {
        return NetServiceFactory.getOrderService().getNewOrders();
    }

    @Override
    public OrderOngoingListEntity2 getOngoingOrderList() {
        return NetServiceFactory.getOrderService().getDailyOrders();
    }

    @Override
    public OrderDetailEntity2 getOrderDetail(String str, String str2) {
        return NetServiceFactory.getOrderService().getOrderDetail(str, str2);
    }

    @Override
    public void fetchGuidePopup(ScopeContext scopeContext, String str, BaseRpcCallback<OrderGuidePopupEntity> baseRpcCallback) {
        // Unlike most methods here, there is no null check on the scope. It is passed to
        // bindToScope exactly as received.
        bindRpc(scopeContext, NetServiceFactory.getOrderService().getPickupPopupInfo(str, baseRpcCallback));
    }

    @Override
    public void fetchStatusInfo(ScopeContext scopeContext, BaseRpcCallback<ReasonGroupEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getOrderTimeoutReasonList(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public PickerListEntity getPickerList(String str, String str2) {
        return NetServiceFactory.getOrderService().getPickerList(str, str2);
    }

    @Override
    public void fetchRefundReasons(ScopeContext scopeContext, BaseRpcCallback<OrderRefundReasonEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getRefundReasonList(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchRefundInfo(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<RefundReasonList> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getApplyCancelReasonList(str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public VerifyHandShakeCodeEntity verifyHandShakeCode(String str, String str2, BaseRpcCallback<VerifyHandShakeCodeEntity> baseRpcCallback) {
        return NetServiceFactory.getOrderService().getRiderCodeList(str, str2, baseRpcCallback);
    }

    @Override
    public void fetchOrderLocation(ScopeContext scopeContext, final String orderId, String str2, final BaseRpcCallback<OrderLocationEntity> baseRpcCallback) {
        // The caller's callback is wrapped rather than passed through, so the result can carry the
        // order id it was requested for. Without this, a caller with several location requests in
        // flight could not tell the replies apart.
        Rpc rpc = NetServiceFactory.getOrderService().getRiderPositionAndDistance(orderId, str2, new BaseRpcCallback<OrderLocationEntity>() {
            @Override
            public void onRpcSuccess(OrderLocationEntity orderLocationEntity) {
                // Tag the result with the order it was requested for
                orderLocationEntity.setRemark(orderId);
                // The caller's callback is optional. A null callback still lets the request run
                // and the remark be set.
                BaseRpcCallback delegate = baseRpcCallback;
                if (delegate != null) {
                    delegate.onRpcSuccess(orderLocationEntity);
                }
            }

            @Override
            public void onRpcCancel(MRpcException e) {
                // The base handling runs first, then the caller is notified. Cancellation and
                // failure keep this order, while success does not call super.
                super.onRpcCancel(e);
                BaseRpcCallback delegate = baseRpcCallback;
                if (delegate != null) {
                    delegate.onRpcCancel(e);
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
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

    @Override
    public void fetchCourierList(ScopeContext scopeContext, String str, String str2, String str3, BaseRpcCallback<CourierListEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getShopCourierList(str, str2, str3, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderInfo(ScopeContext scopeContext, String str, String str2, String str3, BaseRpcCallback<SuccessEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().exchangeItem(str, str2, str3, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void submitOrderOperation(ScopeContext scopeContext, String str, String str2, int i, BaseRpcCallback<NullData> baseRpcCallback) {
        // The service takes the two strings in the opposite order from this method's parameters:
        // str2 goes first, then str. Swapping them here would send each value in the other's
        // place. The scope is also bound without a null check.
        bindRpc(scopeContext, NetServiceFactory.getOrderService().setItemSoldOut(str2, str, i, baseRpcCallback));
    }

    @Override
    public TextInfo getOrderSummary(String str, String str2, String str3) {
        return NetServiceFactory.getOrderService().partialCancelOrder(str, str2, str3);
    }

    @Override
    public RefundAmountInfo getOrderStatistics(String str, String str2, String str3) {
        return NetServiceFactory.getOrderService().calculatePartialCancel(str, str2, str3);
    }

    @Override
    public void fetchCancelPopup(ScopeContext scopeContext, BaseRpcCallback<PopupBeforeCancelEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getPopupBeforeCancel(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public NullData createOrder(String str, String str2, int i, String str3, String str4, String str5, String str6, List<String> list, List<OrderDishModel2> list2, String str7) {
        String str8;
        // Both JSON fields default to null, so an empty or null list is sent as null rather than
        // as an empty JSON array.
        String str9 = null;
        if (CollectionUtil.isEmpty(list)) {
            str8 = null;
        } else {
            str8 = JsonParser2.toJson(list);
        }
        if (!CollectionUtil.isEmpty(list2)) {
            str9 = JsonParser2.toJson(list2);
        }
        // The argument order differs from the signature: str3 is passed before i, and the two JSON
        // strings go between str6 and str7.
        return NetServiceFactory.getOrderService().applyRefund(str, str2, str3, i, str4, str5, str6, str8, str9, str7);
    }

    @Override
    public NullData createOrderDirect(String str, int i, String str2, String str3, String str4, String str5) {
        return NetServiceFactory.getOrderService().applyCancel(str, i, str2, str3, str4, str5);
    }

    @Override
    public void fetchOrderExtra(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<SettlementResultEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().verifyRefundItemPrice(str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public ReplaceItemListEntity getOrderPayment(String str, String str2, String str3, String str4) {
        return NetServiceFactory.getOrderService().searchItems(str, str2, str3, str4);
    }

    @Override
    public void fetchOrderTrack(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<RiderInfoTipEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getBlockRiderPopup(str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderAlert(ScopeContext scopeContext, String str, String str2, int i, BaseRpcCallback<OrderCallModel> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().callUser(str, str2, i, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public Rpc fetchCourierStatus(ScopeContext scopeContext, String str, BaseRpcCallback<OrderListEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().searchOngoingOrders(str, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    @Override
    public Rpc fetchOrderRecord(ScopeContext scopeContext, String str, int i, BaseRpcCallback<OrderListResult> baseRpcCallback) {
        // As in fetchOrderList, a fixed 20 follows the caller's int and cannot be changed by
        // callers.
        Rpc rpc = NetServiceFactory.getOrderService().searchOrders(str, i, 20, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    @Override
    public NullData getOrderSnapshot(String str, String str2) {
        return NetServiceFactory.getOrderService().startShopDelivery(str, str2);
    }

    @Override
    public VerifyHandShakeCodeEntity verifyPickupCode(String str, String str2, BaseRpcCallback<VerifyHandShakeCodeEntity> baseRpcCallback) {
        return NetServiceFactory.getOrderService().sendRiderCode(str, str2, baseRpcCallback);
    }

    @Override
    public NullData getCachedOrder(String str, int i, String str2) {
        // A constant 1 is inserted as the third service argument, between i and str2.
        return NetServiceFactory.getOrderService().setAckEvent(str, i, 1, str2);
    }

    @Override
    public void fetchOrderFlow(ScopeContext scopeContext, String str, String str2, String str3, BaseRpcCallback<BaseResponseEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().assignShopRiders(str, str2, str3, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public NullData getOrderBrief(String str, String str2, String str3) {
        return NetServiceFactory.getOrderService().pickShopOption(str, str2, str3);
    }

    @Override
    public NullData getOrderStatus(String str, String str2) {
        // The service expects an array-formatted value, so the single id is wrapped in a
        // one-element array before formatting.
        return NetServiceFactory.getOrderService().startPicking(ArrayFormatter.format(new String[]{str}), str2);
    }

    @Override
    public void fetchOrderReport(ScopeContext scopeContext, String str, String str2, String str3, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().saveTicket(str, str2, str3, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderDishes(ScopeContext scopeContext, String str, String str2, String str3, String str4, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().submitBlockRider(str, str2, str3, str4, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public OrderAlertEntity buildOrderRequest(String str, String str2, String str3, String str4, String str5, int i, String str6) {
        return NetServiceFactory.getOrderService().cancelOrderV2(str, str2, str3, str4, str5, i, str6);
    }

    @Override
    public void submitOrderSelection(ScopeContext scopeContext, String str, List<String> list, OrderPackageCount selection, String str2, BaseRpcCallback<NullData> baseRpcCallback) {
        // Both the list and the selection are serialized with no empty check. This differs from
        // createOrder, which sends null for an empty list.
        Rpc rpc = NetServiceFactory.getOrderService().saveEvidence(str, JsonParser2.toJson(list), JsonParser2.toJson(selection), str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderFee(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<OrderPopupStatus> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().getPreparedWarning(str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderTags(ScopeContext scopeContext, String str, String str2, String str3, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().assignPicker(str, str2, str3, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public OrderApiResult getOrderSettings(String str, String str2, String str3) {
        return NetServiceFactory.getOrderService().completeShopOrder(str, str2, str3);
    }

    @Override
    public void fetchOrdersByIds(ScopeContext scopeContext, List<String> list, BaseRpcCallback<NullData> baseRpcCallback) {
        // The id list is sent as one JSON string rather than as separate parameters.
        Rpc rpc = NetServiceFactory.getOrderService().submitViewOrder(JsonParser2.toJson(list), baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public NullData getOrderItem(String str, String str2) {
        return NetServiceFactory.getOrderService().completeOrder(str, str2);
    }

    @Override
    public void submitOrderAction(ScopeContext scopeContext, String str, String str2, String str3, String str4, String str5, String str6, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().updateItemWeight(str, str2, str3, str4, str5, str6, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public NullData getOrderPrice(String str, String str2) {
        return NetServiceFactory.getOrderService().payConfirm(str, str2);
    }

    @Override
    public VerifyStatusEntity getOrderDiscount(String str, String str2, String str3, int i) {
        return NetServiceFactory.getOrderService().verifyRiderCode(str, str2, str3, i);
    }

    @Override
    public OrderMatchResult getOrderShare(String str, String str2, String str3, String str4) {
        return NetServiceFactory.getOrderService().verifyPickingCode(str, str2, str3, str4);
    }

    @Override
    public NullData getOrderFare(String str, String str2) {
        return NetServiceFactory.getOrderService().markOrderPrepared(str, str2);
    }

    @Override
    public RefundBatchResult getOrderSchedule(String str, int i) {
        return NetServiceFactory.getOrderService().confirmOrderV2(str, i);
    }

    @Override
    public void fetchOrderDelivery(ScopeContext scopeContext, String str, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().confirmOrderPopup(str, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderPickup(ScopeContext scopeContext, String str, BaseRpcCallback<NullData> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().confirmPickupPopup(str, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public NullData createOrderRecord(String str, String str2, String str3, String str4, String str5) {
        return NetServiceFactory.getOrderService().evaluateCourier(str, str2, str3, str4, str5);
    }

    @Override
    public void fetchAccountStatus(ScopeContext scopeContext, BaseRpcCallback<BaseResponse> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().createTestOrder(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public RefundBatchResultExt getOrderQueue(String str, int i, String str2) {
        return NetServiceFactory.getOrderService().delayOutMeal(str, i, str2);
    }

    @Override
    public NullData getOrderAmount(String str, String str2, String str3) {
        return NetServiceFactory.getOrderService().fullRefundOrder(str, str2, str3);
    }

    @Override
    public void fetchProtectionNumber(ScopeContext scopeContext, String str, String str2, String str3, int i, String str4, BaseRpcCallback<OrderProtectionNumResultEntity> baseRpcCallback) {
        Rpc rpc = NetServiceFactory.getOrderService().preCallUser(str, str2, str3, i, str4, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    @Override
    public void fetchOrderHistoryDetail(ScopeContext scopeContext, String str, String str2, BaseRpcCallback<OrderDetailEntity2> baseRpcCallback) {
        // A constant 1 is passed ahead of the caller's two strings. Callers cannot choose this
        // value.
        Rpc rpc = NetServiceFactory.getOrderService().getOrderDetailAsync(1, str, str2, baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }
}
