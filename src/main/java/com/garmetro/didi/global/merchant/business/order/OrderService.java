/*
 * Declares the merchant order operations as one RpcService interface with no logic of its own.
 * Each method carries an @Path2 route, the same @ContentTypeHeader,
 * @Converter2(RpcResultDeserializer) and @ResponseParser(FormSerializer) annotations, and an
 * @ParamName on every plain argument. Most methods take one of two shapes. Some return their
 * result type directly and take no callback. Others return an Rpc handle and end with a
 * BaseRpcCallback marked @RpcThread(ThreadType.MAIN). A few routes, such as /order/border/detail
 * and /order/setAckEvent, are declared once in each shape. Lists such as order ids or refund items
 * go in as single String arguments, so callers must encode them before the call.
 */
package com.garmetro.didi.global.merchant.business.order;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.garmetro.didi.global.merchant.business.order.entity.BaseResponseEntity;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity;
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SuccessEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderStatisticInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel;
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo;
import com.garmetro.didi.global.merchant.business.order.model.TextInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyForm;
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonList;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;

import app.print.entity.TicketInstruction;

import rpcheader.ContentTypeHeader;

import rpcannotation.ParamName;
import rpcannotation.Converter2;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;

@SuppressLint("ParameterNumber")
public interface OrderService extends RpcService{

    /**
     * Confirms one or more orders in a single call. orderIds is one String, so a batch must be
     * joined by the caller into whatever format the server reads; that format is not fixed by this
     * declaration. confirmMethod goes over as an int form field. There is no callback parameter,
     * so the RefundBatchResult arrives as the method's return value rather than through a
     * BaseRpcCallback. Any per-order outcome has to be read from that returned object.
     */
    @ContentTypeHeader
    @Path2("/order/confirmV2")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    RefundBatchResult confirmOrderV2(@ParamName("orderIds") String orderIds,
                                                                  @ParamName("confirmMethod") int confirmMethod);

    /**
     * 获取店铺骑手列表
     * @param shopId
     * @param orderId
     * @param keyWord
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/getShopCourierList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getShopCourierList(@ParamName("shopId") String shopId,
                           @ParamName("orderId") String orderId,
                           @ParamName("keyWord") String keyWord,
                           @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<CourierListEntity> callback);

    /**
     * 确认订单支付
     * @param orderId
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/payConfirm")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData payConfirm(@ParamName("orderId") String orderId,
                        @ParamName("shopId") String shopId);
    /**
     * 退款原因列表
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/refund/refundReasonList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getRefundReasonList(@RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderRefundReasonEntity> callback);

    /**
     * Second half of the block-rider flow. getBlockRiderPopup fetches the prompt text for the same
     * orderId and shopId, and this call adds the chosen riderId and the merchant's reason. The
     * response body is typed as NullData, so the callback only signals completion or error and
     * carries no payload to read.
     */
    @ContentTypeHeader
    @Path2("/order/border/blockRiderSubmit")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc submitBlockRider(@ParamName("orderId")  String orderId,
                                          @ParamName("shopId") String shopId,
                                          @ParamName("riderId") String riderId,
                                          @ParamName("reason") String reason,
                                          @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * Checks a refund's item prices before the refund is submitted. allApplyItems uses the same
     * field name as the one sent by applyRefund, so the same encoded item string can be passed to
     * both calls. The SettlementResultEntity comes back through the main-thread callback rather
     * than as a return value.
     */
    @ContentTypeHeader
    @Path2("/order/refundItemPriceVerify")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc verifyRefundItemPrice(@ParamName("orderId") String orderId,
                                                           @ParamName("allApplyItems") String allApplyItems,
                                                           @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<SettlementResultEntity> callback);
    /**
     * 核对拣货校验码
     * @param orderId
     * @param shopId
     * @param cityId
     * @param handCode
     * @return
     */
    @ContentTypeHeader
    @Path2("/gate/bfulfillment/order/picking/verifyCode")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    OrderMatchResult verifyPickingCode(@ParamName("orderId") String orderId,
                                       @ParamName("shopId") String shopId,
                                       @ParamName("cityId") String cityId,
                                       @ParamName("handCode") String handCode);
    /**
     * 出餐前提醒
     * @param orderId
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/preparedWarning")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getPreparedWarning(@ParamName("orderId") String orderId,
                                                @ParamName("shopId") String shopId,
                                                @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderPopupStatus> callback);
    /**
     * 申请取消
     *
     * @param orderId
     * @param applyType 申请类型
     * @param reasonId
     * @param reason
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/applyCancel")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData applyCancel(@ParamName("orderId") String orderId,
                                              @ParamName("applyType") int applyType,
                                              @ParamName("reasonId") String reasonId,
                                              @ParamName("reason") String reason,
                                              @ParamName("applyId") String applyId,
                                              @ParamName("shopId") String shopId);
    /**
     * 订单统计信息
     *
     * @return
     */
    @ContentTypeHeader
    @Path2("bench/order/getorderstatistic")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getOrderStatistic(@ParamName("startTime") long startTime,
                                               @ParamName("endTime") long endTime,
                                               @ParamName("startTimeStr") String startTimeStr,
                                               @ParamName("endTimeStr") String endTimeStr,
                                               @ParamName("type") int type,
                                               @ParamName("afterSaleType") int afterSaleType,
                                               @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderStatisticInfo> callback);
    /**
     * 订单申请退款/取消单申请详情
     * @param orderId
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/applyInfo")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getApplyInfo(@ParamName("orderId") String orderId,
                                          @ParamName("shopId") String shopId,
                                          @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<RefundApplyForm> callback);


    /**
     * 取消订单，需要带上取消原因
     *
     * @param orderId
     * @param reason
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/cancelV2")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    @SuppressLint("ParameterNumber")
    OrderAlertEntity cancelOrderV2(@ParamName("orderId") String orderId,
                                                            @ParamName("reason") String reason,
                                                            @ParamName("reasonId") String reasonId,
                                                            @ParamName("remark") String remark,
                                                            @ParamName("soldOutItemIds") String soldOutItemIds,
                                                            @ParamName("soldOutType") int soldOutType,
                                                            @ParamName("shopId") String shopId);


    /**
     * 开始拣货
     *
     * @return
     */
    @ContentTypeHeader
    @Path2("/gate/bfulfillment/order/picking/start")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData startPicking(@ParamName("orderId") String orderId,
                          @ParamName("shopId") String shopId);
    /**
     * 请求骑手位置和骑手距离信息
     * @param orderId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/getRiderPositionAndDistance")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getRiderPositionAndDistance(@ParamName("orderId") String orderId,
                                    @ParamName("shopId") String shopId,
                                    @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderLocationEntity> callback);

    /**
     * 骑手端校验码列表
     */
    @ContentTypeHeader
    @Path2("/order/border/getRiderCodeList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    VerifyHandShakeCodeEntity getRiderCodeList(@ParamName("orderId") String orderId, @ParamName("shopId")  String shopId,
        @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<VerifyHandShakeCodeEntity> callback);

    /**
     * 取消订单前的弹窗
     *
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/popupBeforeCancel")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getPopupBeforeCancel(@RpcThread(value = ThreadType.MAIN) BaseRpcCallback<PopupBeforeCancelEntity> callback);
    /**
     * 保存小票
     *
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("order/border/saveTicket")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc saveTicket(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId,
        @ParamName("ticketId") String ticketId,
        @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);
    /**
     * 获取拉黑提示文案
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/blockRiderPopup")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getBlockRiderPopup(@ParamName("orderId") String orderId,
                                                @ParamName("shopId") String shopId,
                                                @RpcThread(value = ThreadType.MAIN)
                                                        BaseRpcCallback<RiderInfoTipEntity> callback);
    /**
     * 商家配送出发配送接口
     * @param orderId
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/shopStartDelivery")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData startShopDelivery(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId);

    /**
     * 取货弹窗信息
     * @param orderId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/pickupPopupInfo")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getPickupPopupInfo(
            @ParamName("orderId") String orderId,
            @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderGuidePopupEntity> callback);

    /**
     * 商家延迟出餐
     *
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/delayOutMeal")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    RefundBatchResultExt delayOutMeal(@ParamName("orderId") String orderId, @ParamName("delayTime") int delayTime, @ParamName("shopId") String shopId);
    /**
     * Pages through order history. Both numeric and string forms of the start and end times are
     * sent, and nothing here derives one from the other, so the caller must keep the two pairs
     * consistent. page and pageSize are plain ints whose base, 0 or 1, is set by the server. The
     * remaining int filters, type, afterSaleType, fulfillmentMode, deliveryType and orderChannel,
     * are sent as given, and zero is sent like any other value. With eleven fields plus the
     * callback, this is the widest method here and relies on the interface's ParameterNumber
     * suppression.
     */
    @ContentTypeHeader
    @Path2("/bench/order/history")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getOrderHistory(
            @ParamName("startTime") long startTime,
            @ParamName("endTime") long endTime,
            @ParamName("startTimeStr") String startTimeStr,
            @ParamName("endTimeStr") String endTimeStr,
            @ParamName("page") int page,
            @ParamName("pageSize") int pageSize,
            @ParamName("type") int type,
            @ParamName("afterSaleType") int afterSaleType,
            @ParamName("fulfillmentMode") int fulfillmentMode,
            @ParamName("deliveryType") int deliveryType,
            @ParamName("orderChannel") int orderChannel,
            @RpcThread(value = ThreadType.MAIN)
            BaseRpcCallback<OrderListResponse> callback);
    /**
     * 取货弹框确认
     * */
    @ContentTypeHeader
    @Path2("/order/border/pickupPopupConfirm")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc confirmPickupPopup(@ParamName("popupType") String popupType,
                               @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);
    /**
     * 取消原因
     *
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/cancelReasonListV2")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getCancelReasonList(@ParamName("deliveryType") int deliveryType,
                            @ParamName("orderId") String orderId,
                            @ParamName("shopId") String shopId,
                            @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderCancelReasonEntity> callback);
    /**
     * 设置订单确认事件状态
     *
     * @param orderId
     * @param ackId
     * @param ackEventStatus
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/setAckEvent")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData setAckEvent(@ParamName("orderId") String orderId,
                                              @ParamName("ackId") int ackId,
                                              @ParamName("ackEventStatus") int ackEventStatus,
                                              @ParamName("shopId") String shopId);
    /**
     * 提交订单凭证图片
     * @param orderId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/saveEvidence")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc saveEvidence(@ParamName("orderId") String orderId,
                     @ParamName("imageList") String imageList,
                     @ParamName("packageInfo") String packageInfo,
                     @ParamName("shopId") String shopId,
                     @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * 查询可延时出餐的时间
     *
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/delayTime")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getDelayMealTime(@ParamName("orderId") String orderId, @RpcThread(value = ThreadType.MAIN)
    BaseRpcCallback<OrderDelayMealEntity> callback);
    /**
     * 虚拟号码预拨
     * @param orderId
     * @param callingCode
     * @param callUserType
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/virtualtel/preCall")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc preCallUser(@ParamName("orderId") String orderId,
                    @ParamName("callingCode") String callingCode,
                    @ParamName("userPhone") String userPhone,
                    @ParamName("callUserType") int callUserType,
                    @ParamName("shopId") String shopId,
                    @RpcThread(value = ThreadType.MAIN)
                    BaseRpcCallback<OrderProtectionNumResultEntity> callback);
    /**
     * 搜索订单
     *
     * @param query    搜索关键词
     * @param page     页码
     * @param pageSize 每页数量
     * @return
     */
    @ContentTypeHeader
    @Path2("/bench/order/search")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc searchOrders(@ParamName("query") String query,
                                          @ParamName("page") int page,
                                          @ParamName("pageSize") int pageSize,
                                          @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderListResult> callback);
    /**
     * 获取可分配的拣货员列表
     *
     * @return
     */
    @ContentTypeHeader
    @Path2("/gate/bfulfillment/order/picking/getPickerList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    PickerListEntity getPickerList(@ParamName("orderId") String orderId,
                                   @ParamName("shopId") String shopId);
    /**
     * 商家配送完成订单
     *
     * @param orderId
     * @param shopId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/shopOrderComplete")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    OrderApiResult completeShopOrder(@ParamName("orderId") String orderId,
                                     @ParamName("shopId") String shopId,
                                     @ParamName("DCPickupCode") String DCPickupCode);
    /**
     * 体验单
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/createTestOrder")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc createTestOrder(@RpcThread(value = ThreadType.MAIN) BaseRpcCallback<BaseResponse> callback);

    /**
     * Assigns a picker to an order's picking task. pickerUid is expected to come from the
     * PickerListEntity that getPickerList returns for the same orderId and shopId. The route
     * segment AssignPicker is written with a capital A, and the path is sent as written here.
     */
    @ContentTypeHeader
    @Path2("/gate/bfulfillment/order/picking/AssignPicker")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc assignPicker(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId,
        @ParamName("pickerUid") String pickerUid,
        @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * Submits a code for checking against an order. The int type field tells the server which kind
     * of code is being checked; its values are not defined here. Unlike getRiderCodeList and
     * sendRiderCode, this method takes no callback and hands its VerifyStatusEntity back as the
     * return value.
     */
    @ContentTypeHeader
    @Path2("/order/border/verifyRiderCode")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    VerifyStatusEntity verifyRiderCode(@ParamName("orderId") String orderId,
        @ParamName("shopId") String shopId,
        @ParamName("code") String code, @ParamName("type") int type);

    /**
     * Callback form of the order-detail request. It shares the /order/border/detail route and the
     * OrderDetailEntity2 result with getOrderDetail, but sends an extra int source field first. A
     * change to the detail contract therefore has to be made in both methods.
     */
    @ContentTypeHeader
    @Path2("/order/border/detail")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getOrderDetailAsync(@ParamName("source") int source,
                                                       @ParamName("orderId") String orderId,
                                                       @ParamName("shopId") String shopId,
                                                       @RpcThread(value = ThreadType.MAIN)
                                                           BaseRpcCallback<OrderDetailEntity2> callback);


    @ContentTypeHeader
    @Path2("/order/border/printerV2")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    @SuppressLint("ParameterNumber")
    TicketInstruction printOrder(@ParamName("orderId") String orderId,
                                 @ParamName("printType") int printType,
                                 @ParamName("ticketType") int ticketType,
                                 @ParamName("manufacturer") String manufacturer,
                                 @ParamName("printerModel") String printerModel,
                                 @ParamName("shopName") String shopName,
                                 @ParamName("ticketSize") int ticketSize,
                                 @ParamName("shopId") String shopId,
                                 @ParamName("printerName") String printerName,
                                 @ParamName("printerAddress") String printerAddress);

    /**
     * 发送骑手端校验码
     */
    @ContentTypeHeader
    @Path2("/order/border/sendRiderCode")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    VerifyHandShakeCodeEntity sendRiderCode(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId,
                            @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<VerifyHandShakeCodeEntity> callback);

    /**
     * Loads reasons for an apply-cancel request and returns a RefundReasonList. It is separate
     * from getCancelReasonList, which also needs a deliveryType and yields
     * OrderCancelReasonEntity. It is also separate from getRefundReasonList, which takes no order
     * at all. Callers must pick the list that matches the flow the reasons will be submitted to.
     */
    @ContentTypeHeader
    @Path2("/order/applyCancelReasonList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getApplyCancelReasonList(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId,
                                 @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<RefundReasonList> callback);

    /**
     *  提交已查看订单的orderIdList
     */
    @ContentTypeHeader
    @Path2("/order/border/submitViewOrder")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc submitViewOrder(@ParamName("orderIdList") String orderIdList,
                            @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * Computes the amounts for a partial cancel without performing it. It takes exactly the same
     * orderId, shopId and encoded items fields as partialCancelOrder, so the items string shown to
     * the merchant can be sent to both. This call returns a RefundAmountInfo, while
     * partialCancelOrder returns a TextInfo.
     */
    @ContentTypeHeader
    @Path2("/order/cancel/partialCancelCalculate")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    RefundAmountInfo calculatePartialCancel(
            @ParamName("orderId") String orderId,
            @ParamName("shopId") String shopId,
            @ParamName("items") String items);


    /**
     * Acknowledges an order popup by its popupType string and returns no payload. It mirrors
     * confirmPickupPopup, which sends the same single field to /order/border/pickupPopupConfirm.
     * Callers must send the popupType the server issued, since nothing here checks it.
     */
    @ContentTypeHeader
    @Path2("/order/border/orderPopupConfirm")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc confirmOrderPopup(@ParamName("popupType") String popupType,
                              @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);
    /**
     *  商家部分取消
     */
    @ContentTypeHeader
    @Path2("/order/cancel/partialCancel")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    TextInfo partialCancelOrder(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId,
                                @ParamName("items") String items);
    /**
     *  商家商品替换
     */
    @ContentTypeHeader
    @Path2("/order/border/itemExchange")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc exchangeItem(@ParamName("shopId") String shopId,
                                          @ParamName("orderId") String orderId,
                                          @ParamName("exchangeInfo") String exchangeInfo,
                                          @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<SuccessEntity> callback);
    /**
     *  标记订单已出餐
     */
    @ContentTypeHeader
    @Path2("/order/prepared")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData markOrderPrepared(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId);

    /**
     *  当日订单
     */
    @ContentTypeHeader
    @Path2("/bench/order/dailyOrders")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    OrderOngoingListEntity2 getDailyOrders();

    /**
     * 更新商品称重
     */
    @ContentTypeHeader
    @Path2("order/border/itemUpdateWeight")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc updateItemWeight(@ParamName("orderId") String orderId,
                                       @ParamName("shopId") String shopId,
                                       @ParamName("itemId") String itemId,
                                       @ParamName("mduId") String mduId,
                                       @ParamName("beforeWeight") String beforeWeight,
                                       @ParamName("afterWeight") String afterWeight,
                                       @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * 指定骑手
     */
    @ContentTypeHeader
    @Path2("/order/border/shopAssignRiders")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc assignShopRiders(@ParamName("shopId") String shopId,
                         @ParamName("orderId") String orderId,
                         @ParamName("riderId") String riderId,
                         @RpcThread(value = ThreadType.MAIN)
                                 BaseRpcCallback<BaseResponseEntity> callback);

    /**
     * Rates the courier for an order and returns NullData directly. Here type is a String rather
     * than the int used by verifyRiderCode and getOrderHistory. tagIds is one String, so multiple
     * tags are encoded by the caller. content is sent as a plain form field.
     */
    @ContentTypeHeader
    @Path2("/order/order/evaluateCourier")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData evaluateCourier(@ParamName("orderId") String orderId,
                                     @ParamName("shopId") String shopId,
                                     @ParamName("type") String type,
                                     @ParamName("tagIds") String tagIds,
                                     @ParamName("content") String content);

    /**
     * Places a call for an order and returns an OrderCallModel. It sends only orderId, shopId and
     * callUserType, while preCallUser also sends callingCode and userPhone to its own route. The
     * route here uses a capitalised Virtualtel prefix, unlike preCallUser's /virtualtel/preCall.
     * Both paths are sent exactly as declared.
     */
    @ContentTypeHeader
    @Path2("/Virtualtel/Virtualtel/callUser")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc callUser(@ParamName("orderId") String orderId,
                                      @ParamName("shopId") String shopId,
                                      @ParamName("callUserType") int callUserType,
                                      @RpcThread(value = ThreadType.MAIN)
                                      BaseRpcCallback<OrderCallModel> callback);
    /**
     * 新订单列表
     */
    @ContentTypeHeader
    @Path2("/bench/order/newOrders")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    OrderNewListEntity2 getNewOrders();

    /**
     * 将商品设为售罄
     * @param itemIds
     * @param shopId
     * @param soldOutType
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/item/itemv4/itemSoldOut")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc setItemSoldOut(@ParamName("itemIds") String itemIds, @ParamName("shopId") String shopId,
                       @ParamName("soldOutType") int soldOutType, @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     * 菜品替换 - 搜索可替换菜
     * @param shopId
     * @param orderId
     * @param queryWords
     * @param itemId
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/itemSearch")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    ReplaceItemListEntity searchItems(@ParamName("shopId") String shopId,
                                                 @ParamName("orderId") String orderId,
                                                 @ParamName("queryWords") String queryWords,
                                                 @ParamName("itemId") String itemId);

    /**
     * Marks an order complete and returns NullData directly. It is distinct from
     * completeShopOrder, which targets /order/border/shopOrderComplete, also sends DCPickupCode
     * and returns an OrderApiResult. Its route string is relative, with no leading slash, like
     * saveTicket and updateItemWeight.
     */
    @ContentTypeHeader
    @Path2("order/complate")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData completeOrder(@ParamName("orderId") String orderId, @ParamName("shopId")  String shopId);

    /**
     * Sends a merchant's pick choice for an order as the free-form operate string. The accepted
     * values are not defined here. The NullData return means success is signalled only by the call
     * completing without error.
     */
    @ContentTypeHeader
    @Path2("/order/border/shopPickOption")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData pickShopOption(@ParamName("orderId") String orderId, @ParamName("shopId")  String shopId,
                                 @ParamName("operate") String operate);

    /**
     * 订单超时原因列表
     * @param callback
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/border/orderTimeoutReasonList")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getOrderTimeoutReasonList(@RpcThread(value = ThreadType.MAIN) BaseRpcCallback<ReasonGroupEntity> callback);

    /**
     * Returning form of the order-detail request on the same /order/border/detail route as
     * getOrderDetailAsync. It sends only orderId and shopId, with no source field, and hands the
     * OrderDetailEntity2 back as the return value.
     */
    @ContentTypeHeader
    @Path2("/order/border/detail")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    OrderDetailEntity2 getOrderDetail(@ParamName("orderId") String orderId, @ParamName("shopId") String shopId);

    /**
     * Refunds a whole order with only a reason string. Unlike applyRefund, it sends no item lists,
     * images or apply ids. NullData is returned directly, so there is no refund amount in the
     * response to read.
     */
    @ContentTypeHeader
    @Path2("/order/fullrefundV2")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData fullRefundOrder(@ParamName("orderId") String orderId,
                                 @ParamName("reason") String reason,
                                 @ParamName("shopId") String shopId);
    /**
     * 申请退款提交
     *
     * @param orderId 订单id
     * @param shopId 店铺id
     * @return
     */
    @ContentTypeHeader
    @Path2("/order/applyRefund")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    NullData applyRefund(@ParamName("orderId") String orderId,
                         @ParamName("allApplyItems") String allApplyItems,
                         @ParamName("reason") String reason,
                         @ParamName("applyType") int applyType,
                         @ParamName("applyId") String applyId,
                         @ParamName("applyCancelReason") String applyCancelReason,
                         @ParamName("applyCancelReasonId") String applyCancelReasonId,
                         @ParamName("images") String images,
                         @ParamName("applyItems") String applyItems,
                         @ParamName("shopId") String shopId);


    /**
     * Callback form of setAckEvent. It sends the same route and the same four fields, orderId,
     * ackId, ackEventStatus and shopId. Keeping the two declarations in step matters because both
     * must match one server contract.
     */
    @ContentTypeHeader
    @Path2("/order/setAckEvent")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc setAckEventAsync(@ParamName("orderId") String orderId,
                         @ParamName("ackId") int ackId,
                         @ParamName("ackEventStatus") int ackEventStatus,
                         @ParamName("shopId") String shopId,
                         @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<NullData> callback);

    /**
     *  搜索进行中的订单
     */
    @ContentTypeHeader
    @Path2("/order/border/searchOngoingOrders")
    @Converter2(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc searchOngoingOrders(@ParamName("keyword") String keyword,
                                                       @RpcThread(value = ThreadType.MAIN) BaseRpcCallback<OrderListEntity> callback);
}
