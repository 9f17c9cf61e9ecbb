/*
 * Declares an abstract set of order-related calls in which every method body throws a
 * RuntimeException carrying NOT_CALLABLE_MESSAGE, so a concrete subclass has to override each
 * method its callers use. Two call shapes appear. Methods taking a ScopeContext and a
 * BaseRpcCallback hand results to the callback, and a few of them also return an Rpc. Methods
 * without a context return an entity to the caller directly. The class keeps no fields beyond the
 * message constant, and nothing here imposes an order of calls between methods.
 */
package com.garmetro.didi.global.merchant.business.order.repo;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.order.entity.BaseResponseEntity;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SuccessEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyForm;
import com.garmetro.didi.global.merchant.business.order.model.OrderStatisticInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse;
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonList;
import com.garmetro.didi.global.merchant.business.order.model.TextInfo;

import java.util.List;

/**
 * Declares the order repository calls; every method throws unless a subclass overrides it.
 */
public abstract class OrderRepo2 extends Repo<Void> {

  /**
   * Message of the exception thrown by every method that is not overridden.
   */
  public static final String NOT_CALLABLE_MESSAGE = "Can not call RepoInterface";

  /**
   * Base version throws before touching the callback, so the callback never fires and the
   * exception reaches the caller synchronously. cancelAction is the one int and sits before the
   * two String ids.
   */
  public void fetchCancelReasons(ScopeContext context, int cancelAction, String orderId, String shopId, BaseRpcCallback<OrderCancelReasonEntity> callback) {
    // RuntimeException is unchecked, so the compiler does not make callers catch it, and a missing
    // override only shows up at run time.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * orderId precedes shopId here, the order most methods in this class follow.
   */
  public void fetchRefundDetail(ScopeContext context, String orderId, String shopId, BaseRpcCallback<RefundApplyForm> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Takes only orderId, with no shopId, unlike most order lookups here.
   */
  public void fetchDelayMeal(ScopeContext context, String orderId, BaseRpcCallback<OrderDelayMealEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * The lint suppression is needed because of the parameter count. Both long timestamps and their
   * String forms are passed, then page and five more ints: type, afterSaleType, fulfillmentMode,
   * deliveryType, orderChannel. All six ints are told apart only by position.
   */
  @SuppressLint("ParameterNumber")
  public Rpc fetchOrderList(ScopeContext context, long startTime, long endTime, String startTimeStr, String endTimeStr, int page, int type, int afterSaleType, int fulfillmentMode, int deliveryType, int orderChannel, BaseRpcCallback<OrderListResponse> callback) {
    // For example, calling fetchOrderList on a subclass that does not override it throws "Can not
    // call RepoInterface" at once, so no Rpc is returned and the callback is never invoked.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * startTime comes before endTime, and both are long, so passing them reversed is not caught by
   * the compiler. The same holds for type and afterSaleType, which are both int.
   */
  @SuppressLint("ParameterNumber")
  public Rpc fetchOrderHistory(ScopeContext context, long startTime, long endTime, String startTimeStr, String endTimeStr, int type, int afterSaleType, BaseRpcCallback<OrderStatisticInfo> callback) {
    // Throws before either time pair is read, so no check that startTime precedes endTime happens
    // here.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * No arguments and no callback. The result comes back as the return value, so the caller waits
   * until an override returns.
   */
  public OrderNewListEntity2 getNewOrderList() {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Same shape as getNewOrderList but typed to the ongoing-list entity. The two are not
   * interchangeable at compile time.
   */
  public OrderOngoingListEntity2 getOngoingOrderList() {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Returns the detail entity directly. It takes orderId then shopId.
   */
  public OrderDetailEntity2 getOrderDetail(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Takes orderId but no shopId, like fetchDelayMeal.
   */
  public void fetchGuidePopup(ScopeContext context, String orderId, BaseRpcCallback<OrderGuidePopupEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Neither id is passed, only the context and callback.
   */
  public void fetchStatusInfo(ScopeContext context, BaseRpcCallback<ReasonGroupEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Synchronous lookup keyed by orderId then shopId.
   */
  public PickerListEntity getPickerList(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * No ids at all, unlike fetchRefundInfo below, which needs orderId and shopId.
   */
  public void fetchRefundReasons(ScopeContext context, BaseRpcCallback<OrderRefundReasonEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchRefundInfo(ScopeContext context, String orderId, String shopId, BaseRpcCallback<RefundReasonList> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Unlike the fetch methods, this takes a callback but no ScopeContext. It also declares a return
   * value of the same type the callback receives.
   */
  public VerifyHandShakeCodeEntity verifyHandShakeCode(String orderId, String shopId, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Callback-based, with orderId before shopId.
   */
  public void fetchOrderLocation(ScopeContext context, String orderId, String shopId, BaseRpcCallback<OrderLocationEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * shopId is typed as a String here, not a number. Callers must format it themselves.
   */
  public void fetchCourierList(ScopeContext context, String shopId, String orderId, String keyWord, BaseRpcCallback<CourierListEntity> callback) {
    // shopId comes first here, ahead of orderId, the reverse of most methods in this class.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * shopId again precedes orderId. exchangeInfo is a third String after them, so all three are
   * told apart only by position.
   */
  public void fetchOrderInfo(ScopeContext context, String shopId, String orderId, String exchangeInfo, BaseRpcCallback<SuccessEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * shopId comes before itemIds here, while the order service takes itemIds first. soldOutType
   * follows them.
   */
  public void submitOrderOperation(ScopeContext context, String shopId, String itemIds, int soldOutType, BaseRpcCallback<NullData> callback) {
    // Base version throws before soldOutType or itemIds are read.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Shares the exact parameter list of getOrderStatistics below but returns TextInfo. The method
   * name alone selects which entity comes back.
   */
  public TextInfo getOrderSummary(String orderId, String shopId, String items) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Same (orderId, shopId, items) parameters as getOrderSummary, returning RefundAmountInfo
   * instead.
   */
  public RefundAmountInfo getOrderStatistics(String orderId, String shopId, String items) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Takes no ids, only the context and callback.
   */
  public void fetchCancelPopup(ScopeContext context, BaseRpcCallback<PopupBeforeCancelEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Ten parameters, seven of them Strings, with applyCancelReason, applyCancelReasonId and shopId among them. Only
   * their position tells them apart, so argument order must match exactly.
   */
  @SuppressLint("ParameterNumber")
  public NullData createOrder(String orderId, String allApplyItems, int applyType, String reason, String applyId, String applyCancelReason, String applyCancelReasonId, List<String> imageList, List<OrderDishModel2> applyItemList, String shopId) {
    // Declared return type is NullData rather than void, so an override must still return a value.
    // Here the throw makes the return unreachable.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Five of the six parameters are Strings, with applyId and shopId next to each other. Swapping
   * them compiles silently.
   */
  @SuppressLint("ParameterNumber")
  public NullData createOrderDirect(String orderId, int applyType, String reasonId, String reason, String applyId, String shopId) {
    // Takes four of createOrder's ten parameters under the same names (orderId, applyType, reason,
    // applyId) plus shopId. It also adds reasonId, and there are no lists.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * allApplyItems is passed as a single String, the same name and type createOrder uses next to
   * its separate applyItemList.
   */
  public void fetchOrderExtra(ScopeContext context, String orderId, String allApplyItems, BaseRpcCallback<SettlementResultEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Four Strings with shopId first, then orderId, queryWords and itemId.
   */
  public ReplaceItemListEntity getOrderPayment(String shopId, String orderId, String queryWords, String itemId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * orderId before shopId, callback last.
   */
  public void fetchOrderTrack(ScopeContext context, String orderId, String shopId, BaseRpcCallback<RiderInfoTipEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * callUserType is an int here, while orderId and shopId are Strings.
   */
  public void fetchOrderAlert(ScopeContext context, String orderId, String shopId, int callUserType, BaseRpcCallback<OrderCallModel> callback) {
    // Throws before callUserType is read, so no range is checked in the base version.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * keyword is passed as a String here, while fetchOrderRecord takes query and an int page.
   */
  public Rpc fetchCourierStatus(ScopeContext context, String keyword, BaseRpcCallback<OrderListEntity> callback) {
    // One of the methods returning an Rpc. The base throws, so no Rpc is produced.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * query is a String and page an int. The method returns an Rpc, like fetchOrderList and
   * fetchOrderHistory.
   */
  public Rpc fetchOrderRecord(ScopeContext context, String query, int page, BaseRpcCallback<OrderListResult> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Synchronous, keyed by orderId then shopId, returning NullData.
   */
  public NullData getOrderSnapshot(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * This has the same shape as verifyHandShakeCode, with the same entity type for both the return
   * value and the callback. orderId comes first in both.
   */
  public VerifyHandShakeCodeEntity verifyPickupCode(String orderId, String shopId, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
    // Throws before either code is checked, so no verification happens in the base version.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * ackId is an int here. fetchProtectionNumber takes shopId as a String.
   */
  public NullData getCachedOrder(String orderId, int ackId, String shopId) {
    // Same (String, int, String) shape as getOrderQueue further down, where the int is delayTime
    // instead of ackId.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Three Strings in the order shopId, orderId, riderId. shopId leads here too.
   */
  public void fetchOrderFlow(ScopeContext context, String shopId, String orderId, String riderId, BaseRpcCallback<BaseResponseEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * operate is a third String after the two ids.
   */
  public NullData getOrderBrief(String orderId, String shopId, String operate) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Same parameters as getOrderSnapshot and getOrderItem, told apart only by name.
   */
  public NullData getOrderStatus(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * ticketId is a third String after orderId and shopId.
   */
  public void fetchOrderReport(ScopeContext context, String orderId, String shopId, String ticketId, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Four Strings between context and callback: orderId, shopId, riderId, reason.
   */
  public void fetchOrderDishes(ScopeContext context, String orderId, String shopId, String riderId, String reason, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Six Strings surround the single int soldOutType. remark sits between reasonId and
   * soldOutItemIds.
   */
  @SuppressLint("ParameterNumber")
  public OrderAlertEntity buildOrderRequest(String orderId, String reason, String reasonId, String remark, String soldOutItemIds, int soldOutType, String shopId) {
    // Returns an OrderAlertEntity, not NullData, unlike the other request-building methods with
    // many Strings.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * imageList is a list passed alongside a separate orderId. shopId travels as a String.
   */
  public void submitOrderSelection(ScopeContext context, String orderId, List<String> imageList, OrderPackageCount shopDetailInfo, String shopId, BaseRpcCallback<NullData> callback) {
    // Throws before imageList or shopDetailInfo are read, so null lists are not checked here.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * orderId then shopId, callback typed to the popup status entity.
   */
  public void fetchOrderFee(ScopeContext context, String orderId, String shopId, BaseRpcCallback<OrderPopupStatus> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * pickerUid is the third String after the two ids.
   */
  public void fetchOrderTags(ScopeContext context, String orderId, String shopId, String pickerUid, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * dcPickupCode is a third String after orderId and shopId.
   */
  public OrderApiResult getOrderSettings(String orderId, String shopId, String dcPickupCode) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Order ids come as a List of Strings here, while getOrderSchedule takes them as one String.
   */
  public void fetchOrdersByIds(ScopeContext context, List<String> orderIds, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Another (orderId, shopId) lookup returning NullData.
   */
  public NullData getOrderItem(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Six consecutive String parameters follow the context. Only their order distinguishes orderId,
   * shopId, itemId, mduId, beforeWeight and afterWeight.
   */
  public void submitOrderAction(ScopeContext context, String orderId, String shopId, String itemId, String mduId, String beforeWeight, String afterWeight, BaseRpcCallback<NullData> callback) {
    // Base throws before any weight String is read, so nothing checks that they parse as numbers.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Same signature as getOrderFare, told apart only by name.
   */
  public NullData getOrderPrice(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * code is a String and type an int, both after the two ids.
   */
  public VerifyStatusEntity getOrderDiscount(String orderId, String shopId, String code, int type) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Four Strings: orderId, shopId, cityId, handCode, matched only by position.
   */
  public OrderMatchResult getOrderShare(String orderId, String shopId, String cityId, String handCode) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Synchronous, returns NullData.
   */
  public NullData getOrderFare(String orderId, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * orderIds is one String, not a list, and no shopId is taken. confirmMethod is the only int.
   */
  public RefundBatchResult getOrderSchedule(String orderIds, int confirmMethod) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Identical signature to fetchOrderPickup below, so only the method name decides which call is
   * made.
   */
  public void fetchOrderDelivery(ScopeContext context, String popupType, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Same (context, popupType, callback) shape as fetchOrderDelivery.
   */
  public void fetchOrderPickup(ScopeContext context, String popupType, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Five Strings, with type typed as a String here although other methods pass type as an int.
   */
  @SuppressLint("ParameterNumber")
  public NullData createOrderRecord(String orderId, String shopId, String type, String tagIds, String content) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Callback type is BaseResponse from the login networking package, not one of the order entities
   * used elsewhere.
   */
  public void fetchAccountStatus(ScopeContext context, BaseRpcCallback<BaseResponse> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * delayTime is the int between orderId and shopId.
   */
  public RefundBatchResultExt getOrderQueue(String orderId, int delayTime, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * reason sits between orderId and shopId, all three Strings.
   */
  public NullData getOrderAmount(String orderId, String reason, String shopId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Five values sit between the context and the callback. callUserType is the only int, and
   * shopId is a String.
   */
  @SuppressLint("ParameterNumber")
  public void fetchProtectionNumber(ScopeContext context, String orderId, String callingCode, String userPhone, int callUserType, String shopId, BaseRpcCallback<OrderProtectionNumResultEntity> callback) {
    // Throws before callingCode or userPhone are read, so neither value is checked in the base
    // version.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * This delivers OrderDetailEntity2 through a callback. getOrderDetail returns the same type
   * directly, taking the same orderId and shopId.
   */
  public void fetchOrderHistoryDetail(ScopeContext context, String orderId, String shopId, BaseRpcCallback<OrderDetailEntity2> callback) {
    // Base throws, so the callback is never invoked with a detail entity.
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }
}
