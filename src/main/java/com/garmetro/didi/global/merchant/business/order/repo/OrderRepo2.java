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
   * Every method here is concrete, so a subclass overrides only the calls it supports. A call that
   * was not overridden still compiles but throws a RuntimeException carrying NOT_CALLABLE_MESSAGE
   * at the call site. The callback is then never invoked, so callers must not wait on it.
   */
  public void fetchCancelReasons(ScopeContext context, int cancelAction, String orderId, String sellerId, BaseRpcCallback<OrderCancelReasonEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchRefundDetail(ScopeContext context, String orderId, String refundId, BaseRpcCallback<RefundApplyForm> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchDelayMeal(ScopeContext context, String orderId, BaseRpcCallback<OrderDelayMealEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Twelve parameters, so the annotation silences lint's parameter-count check. The two longs sit
   * side by side, and so do the six trailing ints. Swapping any of them still compiles, so
   * overrides and callers must keep this exact order. Unlike most fetch methods, this one returns
   * the Rpc.
   */
  @SuppressLint("ParameterNumber")
  public Rpc fetchOrderList(ScopeContext context, long statusCategoryDate, long statusCategoryNewDate, String shopId, String keyword, int pickUpType, int orderScope, int source, int requireCount, int filterType, int statusCategory, BaseRpcCallback<OrderListResponse> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * dateStart comes before dateEnd, and both are long, so passing them reversed is not caught by
   * the compiler. The same holds for cancelTimes and pickupType, which are both int.
   */
  @SuppressLint("ParameterNumber")
  public Rpc fetchOrderHistory(ScopeContext context, long dateStart, long dateEnd, String shopId, String keyword, int cancelTimes, int pickupType, BaseRpcCallback<OrderStatisticInfo> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * The get methods take no ScopeContext or callback and hand their result back as the return
   * value. Callers of these need no callback plumbing.
   */
  public OrderNewListEntity2 getNewOrderList() {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public OrderOngoingListEntity2 getOngoingOrderList() {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public OrderDetailEntity2 getOrderDetail(String orderId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchGuidePopup(ScopeContext context, String orderId, BaseRpcCallback<OrderGuidePopupEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchStatusInfo(ScopeContext context, BaseRpcCallback<ReasonGroupEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public PickerListEntity getPickerList(String sellerId, String orderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchRefundReasons(ScopeContext context, BaseRpcCallback<OrderRefundReasonEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchRefundInfo(ScopeContext context, String orderId, String sellerId, BaseRpcCallback<RefundReasonList> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * This method both returns an entity and takes a callback. Which one carries the result is up to
   * the override, because the base neither returns nor calls back.
   */
  public VerifyHandShakeCodeEntity verifyHandShakeCode(String handShakeCode, String orderId, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderLocation(ScopeContext context, String orderId, String courierId, BaseRpcCallback<OrderLocationEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * upcomingCount is typed as a String here, not a number. Callers must format it themselves.
   */
  public void fetchCourierList(ScopeContext context, String upcomingCount, String courierName, String orderId, BaseRpcCallback<CourierListEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderInfo(ScopeContext context, String partnerId, String scoreInfo, String handShakeCode, BaseRpcCallback<SuccessEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Parameter names are kept as declared, including the underscore style. The two new values
   * follow orderId in this order.
   */
  public void submitOrderOperation(ScopeContext context, String orderId, String new_couponId, int new_filterType, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public TextInfo getOrderSummary(String sellerId, String preMerchantId, String orderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public RefundAmountInfo getOrderStatistics(String sellerId, String orderId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchCancelPopup(ScopeContext context, BaseRpcCallback<PopupBeforeCancelEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Ten parameters, seven of them Strings, with remark, extra and receiverName among them. Only
   * their position tells them apart, so argument order must match exactly.
   */
  @SuppressLint("ParameterNumber")
  public NullData createOrder(String receiverPhoneZone, String receiverPhone, int type, String maskPhone, String maskNumber, String remark, String extra, List<String> recommendDelivery, List<OrderDishModel2> orderItems, String receiverName) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Five of the six parameters are Strings, with phone and returnExt next to each other. Swapping
   * them compiles silently.
   */
  @SuppressLint("ParameterNumber")
  public NullData createOrderDirect(String sellerId, int userCheckErrorCode, String orderType, String countryCode, String phone, String returnExt) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderExtra(ScopeContext context, String orderId, String sellerId, BaseRpcCallback<SettlementResultEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public ReplaceItemListEntity getOrderPayment(String orderId, String title, String sellerId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderTrack(ScopeContext context, String sellerId, String orderId, BaseRpcCallback<RiderInfoTipEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * shopId is an int here, while fetchOrderList takes shopId as a String. Values passed between
   * the two need converting.
   */
  public void fetchOrderAlert(ScopeContext context, String itemCount, String alertExt, int shopId, BaseRpcCallback<OrderCallModel> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * pageNum is passed as a String here, while fetchOrderRecord takes pageSize as an int.
   */
  public Rpc fetchCourierStatus(ScopeContext context, String pageNum, BaseRpcCallback<OrderListEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public Rpc fetchOrderRecord(ScopeContext context, String orderId, int pageSize, BaseRpcCallback<OrderListResult> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderSnapshot(String orderId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * This has the same shape as verifyHandShakeCode, with the same entity type for both the return
   * value and the callback. orderId comes first here but second there.
   */
  public VerifyHandShakeCodeEntity verifyPickupCode(String orderId, String pickupInfo, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * isDisableTag is an int here. fetchProtectionNumber takes isDisableChannel as a String.
   */
  public NullData getCachedOrder(String sellerId, int isDisableTag, String orderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderFlow(ScopeContext context, String orderId, String preMerchantId, String sellerId, BaseRpcCallback<BaseResponseEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderBrief(String orderId, String sellerId, String mchOrderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderStatus(String orderId, String sellerId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderReport(ScopeContext context, String merchantId, String orderId, String couponId, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderDishes(ScopeContext context, String mallId, String notifier, String businessId, String saasId, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Six Strings surround the single int utcCreateTime. order_id keeps its underscore name and sits
   * between remark and sign.
   */
  @SuppressLint("ParameterNumber")
  public OrderAlertEntity buildOrderRequest(String phone, String returnExt, String remark, String order_id, String sign, int utcCreateTime, String orderPhone) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * orders is a list passed alongside a separate orderId. pageNum again travels as a String.
   */
  public void submitOrderSelection(ScopeContext context, String orderId, List<String> orders, OrderPackageCount shopDetailInfo, String pageNum, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderFee(ScopeContext context, String orderId, String keywordType, BaseRpcCallback<OrderPopupStatus> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderTags(ScopeContext context, String orderId, String sellerId, String keywordType, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public OrderApiResult getOrderSettings(String orderType, String createTimeEnd, String folderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrdersByIds(ScopeContext context, List<String> orderIds, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderItem(String itemName, String orderId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Six consecutive String parameters follow the context. Only their order distinguishes orderId,
   * mchOrderId, couponId, message, merchantId and pageNum.
   */
  public void submitOrderAction(ScopeContext context, String orderId, String mchOrderId, String couponId, String message, String merchantId, String pageNum, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderPrice(String orderId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public VerifyStatusEntity getOrderDiscount(String couponId, String orderId, String sellerId, int scanActionType) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public OrderMatchResult getOrderShare(String orderId, String sellerId, String source, String refundable) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderFare(String orderId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public RefundBatchResult getOrderSchedule(String merchantId, int conventionType) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderDelivery(ScopeContext context, String orderId, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public void fetchOrderPickup(ScopeContext context, String reviewId, BaseRpcCallback<NullData> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  @SuppressLint("ParameterNumber")
  public NullData createOrderRecord(String seqId, String payChannel, String folderId, String refundable, String pageNum) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * The callback type is BaseResponse from the login package, not one of the order entities.
   * Overrides must deliver that type.
   */
  public void fetchAccountStatus(ScopeContext context, BaseRpcCallback<BaseResponse> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public RefundBatchResultExt getOrderQueue(String keyword, int pickupType, String sellerId) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  public NullData getOrderAmount(String orderId, String sellerId, String remark) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * Five values sit between the context and the callback. scanActionType is the only int, and
   * isDisableChannel is a String.
   */
  @SuppressLint("ParameterNumber")
  public void fetchProtectionNumber(ScopeContext context, String preMerchantId, String itemCount, String orderId, int scanActionType, String isDisableChannel, BaseRpcCallback<OrderProtectionNumResultEntity> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }

  /**
   * This delivers OrderDetailEntity2 through a callback. getOrderDetail returns the same type
   * directly, taking orderId and remark instead.
   */
  public void fetchOrderHistoryDetail(ScopeContext context, String preMerchantId, String mchOrderId, BaseRpcCallback<OrderDetailEntity2> callback) {
    throw new RuntimeException(NOT_CALLABLE_MESSAGE);
  }
}
