/*
 * A static facade that Controller and Model code use for all order work: it passes stream
 * subscriptions, one-off reads and writes, and server requests on to the OrderDataManager
 * singleton, the order repository from RepoProvider, and the IM chat singleton. Subscriptions and
 * many requests become ScopeTask objects dispatched through a ScopeContext, so the scope manages
 * them, and a null scope skips the dispatch. Three PublishProcessor fields in this class carry
 * order-id, order-list and refresh events: any caller can post to them, and scoped subscribers
 * receive them on the Android main thread. Most request wrappers get a key from getOrderKey, which
 * maps an order id to its shop id, and many record tracking events around the callback.
 */
package com.garmetro.didi.global.merchant.business.order.domain;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.tools.ScopeTask;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.constants.OrderConst;
import com.garmetro.didi.global.merchant.business.order.entity.BaseResponseEntity;
import com.garmetro.didi.global.merchant.business.order.entity.CancelOrderRangeEntity;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SuccessEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.RiderInfoTipEntity;
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyHandShakeCodeEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResponse;
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderListResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderStatisticInfo;
import com.garmetro.didi.global.merchant.business.order.model.PartialRefundReqEntity;
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundApplyForm;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt;
import com.garmetro.didi.global.merchant.business.order.model.RefundReason;
import com.garmetro.didi.global.merchant.business.order.model.RefundReasonList;
import com.garmetro.didi.global.merchant.business.order.model.TextInfo;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import util.CollectionUtils;

import app.repo.RepoProvider;

import logging.Logger2;

import functions.ActionCallback;
import functions.Consumer2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.json2.JsonParser2;

import reddot.RedDotManager;

/**
 * 订单业务领域层
 *
 * 职责：对外暴露订单业务能力（API 请求、状态读写、数据流订阅），Controller / Model 层通过此类调用订单业务。
 */
@SuppressLint({"ParameterNumber", "HideUtilityClassConstructor"})
public final class OrderDomain {

    // Tag that names the logger built on the next line; every log call in this class goes through
    // that logger.
    public static final String logTag = "OrderDomainTAG";
    // Shared logger for the empty-id debug messages and the null-item error below; it is public
    // and non-final, so other code can read or replace it.
    public static Logger2 logger = Logger2.getLogger(logTag);

    // Process-wide boolean that starts false, is read by isFlagEnabled and written by
    // setFlagEnabled; being public it can also be written directly, and it is separate from the
    // toggle stream that observeOrderFlag subscribes to.
    public static boolean flagEnabled = false;

    /** 订单 ID 事件流（热流） */
    public static final PublishProcessor<String> orderIdProcessor = PublishProcessor.create();
    /** 订单列表批量更新事件流（热流） */
    public static final PublishProcessor<List<OrderItemModel>> orderListProcessor = PublishProcessor.create();
    /** 页面刷新事件流（热流） */
    public static final PublishProcessor<Object> refreshProcessor = PublishProcessor.create();

    // -------------------------------------------------------------------------
    // ScopeTask 分发工具方法
    // -------------------------------------------------------------------------

    /**
     * 统一 ScopeTask 分发入口：交给 scopeContext 的分发器执行。
     * scopeContext 为 null 时直接返回，不中断调用链。
     */
    public static void dispatchTask(@Nullable ScopeContext scopeContext, ScopeTask task) {
        // With a null scope the task is dropped silently: nothing is dispatched and no error is
        // raised, so callers without a scope keep running.
        if (scopeContext != null) {
            // The scope's dispatcher receives the task; for wrappers built in addDisposable this
            // hands the subscription over to the scope for management.
            scopeContext.getDispatcher().dispatch(task);
        }
    }

    /** 将订阅包装为 DisposableCancellable 后交给 scopeContext 管理 */
    public static void addDisposable(@Nullable ScopeContext scopeContext, Disposable disposable) {
        // Wraps the Rx Disposable so it can travel as a ScopeTask; if the scope is null the
        // wrapper is thrown away and nothing in this class disposes the subscription.
        dispatchTask(scopeContext, new DisposableCancellable(disposable));
    }

    // -------------------------------------------------------------------------
    // Stream：暴露给外部订阅 Data 层发射的数据
    // -------------------------------------------------------------------------

    /**
     * 订阅订单列表流（Stream 来自 OrderDataManager）
     *
     * @param scopeContext Nova ScopeContext，订阅交由其管理
     * @param action      数据回调
     */
    public static void observeOrderList(@Nullable ScopeContext scopeContext, Consumer2<List<OrderItemModel>> action) {
        // The manager call runs, and the subscription is created, before addDisposable checks the
        // scope, so action is subscribed even when scopeContext is null; the same order holds for
        // every observe method below.
        Disposable disposable = OrderDataManager.getInstance().observeNewOrderList(action);
        addDisposable(scopeContext, disposable);
    }

    /** 订阅全部订单列表流（Stream 来自 OrderDataManager） */
    public static void observeAllOrderList(@Nullable ScopeContext scopeContext, Consumer2<List<OrderItemModel>> action) {
        // Maps to the manager's observeDeliveringList; getCachedOrders and isCachedOrdersEmpty
        // read the manager's getDeliveringOrderList synchronously.
        Disposable disposable = OrderDataManager.getInstance().observeDeliveringList(action);
        addDisposable(scopeContext, disposable);
    }

    /** 订阅全部订单数流（Stream 来自 OrderDataManager） */
    public static void observeAllOrderCount(@Nullable ScopeContext scopeContext, Consumer2<Integer> action) {
        // Forwards the manager's observeCount stream of Integer values; the Disposable it returns
        // goes to the scope like every other observe method here.
        Disposable disposable = OrderDataManager.getInstance().observeCount(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅当前选中订单流（Stream 来自 OrderDataManager）
     *
     * @param scopeContext Nova ScopeContext，订阅交由其管理
     * @param action      数据回调
     */
    public static void observeCurrentOrder(@Nullable ScopeContext scopeContext, Consumer2<OrderModel2> action) {
        // Delivers full OrderModel2 detail models from observeDetailModel, unlike
        // observeSelectedOrder, which hands action OrderItemModel items.
        Disposable disposable = OrderDataManager.getInstance().observeDetailModel(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅订阅信号流（Stream 来自 OrderDataManager）
     */
    public static void observeOrderFlag(@Nullable ScopeContext scopeContext, Consumer2<Boolean> action) {
        // Subscribes to the manager's boolean toggle stream; nothing in this class pushes into it,
        // and the static flagEnabled field is not part of it.
        Disposable disposable = OrderDataManager.getInstance().observeToggle(action);
        addDisposable(scopeContext, disposable);
    }

    /** 订阅订单总数对应的订单列表流（Stream 来自 OrderDataManager） */
    public static void observeOrderNumList(@Nullable ScopeContext scopeContext, Consumer2<List<OrderItemModel>> action) {
        // Backed by the manager's observeOngoingOrderList stream; for a one-off read without
        // subscribing, getInProgressOrders calls getOngoingOrderList.
        Disposable disposable = OrderDataManager.getInstance().observeOngoingOrderList(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅订单总数流（Stream 来自 OrderDataManager）
     */
    public static void observeOrderNum(@Nullable ScopeContext scopeContext, Consumer2<Integer> action) {
        // Forwards observeNewCount; getPendingCount gives a one-off read through the manager's
        // getNewCount.
        Disposable disposable = OrderDataManager.getInstance().observeNewCount(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅单个订单详情流（Stream 来自 OrderDataManager）
     */
    public static void observeOrder(@Nullable ScopeContext scopeContext, String orderId, String orderKey, Consumer2<OrderModel2> action) {
        // The key passed to the manager is always looked up from orderId through getOrderKey,
        // which gives the shop id mapped to that order.
        Disposable disposable = OrderDataManager.getInstance().observeOrderDetail(orderId, getOrderKey(orderId), action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅当前选中订单流（Stream 来自 OrderDataManager）
     */
    public static void observeSelectedOrder(@Nullable ScopeContext scopeContext, Consumer2<OrderItemModel> action) {
        // Backed by the manager's observeRefundableOrders stream; each call to action receives a
        // single OrderItemModel, not a list.
        Disposable disposable = OrderDataManager.getInstance().observeRefundableOrders(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅待处理订单数流（Stream 来自 OrderDataManager）
     */
    public static void observePendingCount(@Nullable ScopeContext scopeContext, Consumer2<Integer> action) {
        // Forwards observeOngoingCount; getCachedOrderCount reads getOngoingCount synchronously.
        Disposable disposable = OrderDataManager.getInstance().observeOngoingCount(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅引导气泡流（Stream 来自 OrderDataManager）
     */
    public static void observeGuidePopups(@Nullable ScopeContext scopeContext, Consumer2<List<OrderGuidePopupEntity>> action) {
        // Subscribes to lists of guide popups; setGuidePopups is this class's write path, and it
        // hands popups to the same manager through publishGuidePopups.
        Disposable disposable = OrderDataManager.getInstance().observeGuidePopups(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅订单状态变更信号流（Stream 来自 OrderDataManager）
     */
    public static void observeOrderStatus(@Nullable ScopeContext scopeContext, Consumer2<Integer> action) {
        // Maps to the manager's observeTab stream; setOrderSource and getOrderSource write and
        // read the manager's selected tab synchronously.
        Disposable disposable = OrderDataManager.getInstance().observeTab(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅订单 ID 事件流（来自 OrderDomain 内部 Processor，热流）
     */
    public static void observeOrderIdEvents(@Nullable ScopeContext scopeContext, Consumer2<String> action) {
        // orderIdProcessor is hot: a subscriber sees only the ids posted through postOrderId after
        // it subscribed, with no replay of earlier ids, and observeOn moves delivery to the main
        // thread whatever thread posted.
        Disposable disposable = orderIdProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅订单列表批量更新事件流（来自 OrderDomain 内部 Processor，热流）
     */
    public static void observeOrderListUpdates(@Nullable ScopeContext scopeContext, Consumer2<List<OrderItemModel>> action) {
        // Same hot behaviour as the id stream; lists come from postOrderListUpdate and reach
        // action by reference, since neither the processor nor observeOn copies items.
        Disposable disposable = orderListProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅聊天未读数流（Stream 来自 MerchantIMChat）
     */
    public static void observeChatUnread(@Nullable ScopeContext scopeContext, Consumer2<Long> action) {
        // Unread counts arrive as Long values from the IM chat singleton; no observeOn is added
        // here, so the delivery thread is whatever that singleton uses.
        Disposable disposable = MerchantIMChat.getInstance().observeUnreadCount(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅聊天用户流（Stream 来自 MerchantIMChat）
     */
    public static void observeChatUsers(@Nullable ScopeContext scopeContext, Consumer2<Set<Long>> action) {
        // Delivers Set<Long> values from the chat singleton's observeChatUsers; as with the unread
        // stream, no scheduler switch is applied.
        Disposable disposable = MerchantIMChat.getInstance().observeChatUsers(action);
        addDisposable(scopeContext, disposable);
    }

    /**
     * 订阅页面刷新事件流，在主线程回调 actionCallback
     */
    public static void subscribeRefresh(@Nullable ScopeContext scopeContext,
                                        ActionCallback actionCallback) {
        // The emitted value is ignored: each event from notifyOrderRefresh becomes one
        // actionCallback.run() on the main thread, and events sent before subscribing are not
        // seen.
        Disposable disposable = refreshProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> actionCallback.run());
        addDisposable(scopeContext, disposable);
    }

    /**
     * 触发页面刷新：向刷新事件流发射一次事件，由 subscribeRefresh 的订阅方处理。
     */
    public static void notifyOrderRefresh() {
        // TRUE is only a non-null marker, because RxJava 2 streams do not accept null items; with
        // no current subscribers the event is simply dropped.
        refreshProcessor.onNext(Boolean.TRUE);
    }

    /** 发射订单 ID 事件，null 按空字符串发射 */
    public static void postOrderId(String orderId) {
        // null is swapped for an empty string because RxJava 2 rejects null items, so subscribers
        // see the same value for a null id and an empty one.
        orderIdProcessor.onNext(orderId == null ? "" : orderId);
    }

    /** 发射订单列表批量更新事件，null 按空列表发射 */
    public static void postOrderListUpdate(List<OrderItemModel> list) {
        // A null list becomes a new empty ArrayList for the same reason; a non-null list is
        // emitted as passed, so posting null and posting an empty list look the same downstream.
        orderListProcessor.onNext(list == null ? new ArrayList<>() : list);
    }

    /** 获取订单 ID 列表的数据流 */
    public static Observable<List<String>> getOrderIdObservable() {
        // Returns the manager's observable as is: unlike the observe methods, the caller
        // subscribes and disposes by itself, and no main-thread scheduling is added.
        return OrderDataManager.getInstance().getNewCountObservable();
    }

    // -------------------------------------------------------------------------
    // 同步方法：直接读取 OrderDataManager 当前状态（无需订阅，一次性读取）
    // -------------------------------------------------------------------------

    /** 获取当前选中订单 */
    public static OrderItemModel getCurrentOrder() {
        // One-off read of the manager's selected item; updateSelectedOrderItem is the write path
        // for it in this class.
        return OrderDataManager.getInstance().getCurrentSelectedItem();
    }

    /** 获取缓存订单列表 */
    public static List<OrderItemModel> getCachedOrders() {
        // Returns the list object the manager hands back, with no wrapping here, so callers should
        // treat it as read-only.
        return OrderDataManager.getInstance().getDeliveringOrderList();
    }

    /** 获取订阅信号 */
    public static boolean isFlagEnabled() {
        // Reads the static field, not OrderDataManager, so it reflects setFlagEnabled calls and
        // any direct writes to flagEnabled.
        return flagEnabled;
    }

    /** 获取订单总数缓存 */
    public static int getCachedOrderTotal() {
        return OrderDataManager.getInstance().getDeliveringCount();
    }

    /** 获取待处理订单数量 */
    public static int getPendingCount() {
        return OrderDataManager.getInstance().getNewCount();
    }

    /** 获取待处理订单列表 */
    public static List<OrderItemModel> getPendingOrders() {
        return OrderDataManager.getInstance().getNewOrderList();
    }

    /** 获取进行中订单列表 */
    public static List<OrderItemModel> getInProgressOrders() {
        return OrderDataManager.getInstance().getOngoingOrderList();
    }

    /** 获取订单数据来源 */
    public static int getOrderSource() {
        // Returns the manager's selected tab; through this class only 1, 2 or 4 can be stored, via
        // setOrderSource.
        return OrderDataManager.getInstance().getSelectedTab();
    }

    /** 获取当前订单流中订单总数（同步读取） */
    public static int getCachedOrderCount() {
        return OrderDataManager.getInstance().getOngoingCount();
    }

    /** 缓存订单列表是否为空（同步读取） */
    public static boolean isCachedOrdersEmpty() {
        // Calls isEmpty on the returned list directly, so it needs the manager to return a
        // non-null list; the two methods below rely on the same thing.
        return OrderDataManager.getInstance().getDeliveringOrderList().isEmpty();
    }

    /** 待处理订单列表是否为空（同步读取） */
    public static boolean isPendingOrdersEmpty() {
        return OrderDataManager.getInstance().getNewOrderList().isEmpty();
    }

    /** 进行中订单列表是否为空（同步读取） */
    public static boolean isInProgressOrdersEmpty() {
        return OrderDataManager.getInstance().getOngoingOrderList().isEmpty();
    }

    /**
     * 是否有订单：模式为 1 时看待处理与进行中订单，否则只看进行中订单。
     */
    public static boolean hasOrders() {
        // The receive type decides which lists count: type 1 counts pending and in-progress
        // orders, and any other value counts only in-progress orders.
        int orderMode = OrderDataManager.getInstance().getReceiveType();
        // Example: type 1 with 0 pending and 2 in progress gives true; type 2 with 3 pending and 0
        // in progress gives false, because pending orders are not checked.
        if (orderMode == 1) {
            // Negating "both empty" gives true as soon as at least one of the two lists has an
            // entry.
            return !(isPendingOrdersEmpty() && isInProgressOrdersEmpty());
        }
        return !isInProgressOrdersEmpty();
    }

    // -------------------------------------------------------------------------
    // 同步方法：写操作（直接修改 OrderDataManager 状态，无需订阅）
    // -------------------------------------------------------------------------

    /** 设置订阅信号 */
    public static void setFlagEnabled(boolean flagEnabled) {
        // The parameter shadows the field, so the assignment goes through the class name; writing
        // flagEnabled = flagEnabled would only reassign the parameter.
        OrderDomain.flagEnabled = flagEnabled;
    }

    /** 设置订单数据来源，仅接受 1、2、4 */
    public static void setOrderSource(int source) {
        // Any other value, such as 0 or 3, is ignored without a log and the previously selected
        // tab stays in place.
        if (source == 1 || source == 2 || source == 4) {
            OrderDataManager.getInstance().setSelectedTab(source);
        }
    }

    /** 设置引导气泡 */
    public static void setGuidePopups(List<OrderGuidePopupEntity> popups) {
        // Passes popups straight to the manager with no null or empty check here.
        OrderDataManager.getInstance().publishGuidePopups(popups);
    }

    /**
     * 更新选中的订单项。
     *
     * 此方法为便捷包装，调用 OrderDataManager.updateOrderSelectedItem 完成实际更新。
     *
     * @param model 要选中的订单模型
     */
    public static void updateSelectedOrderItem(OrderItemModel model) {
        // A null model is logged as an error and the method returns, so the manager's previous
        // selection is left unchanged.
        if (model == null) {
            logger.error("updateOrderSelectedItem item null");
            return;
        }
        OrderDataManager.getInstance().updateSelectedOrder(model);
    }

    /**
     * 通过 ChannelSwitch 选择分支：一支重置订单数据，另一支不做处理。
     */
    public static void resetOrderDataByChannel() {
        // ChannelSwitch picks one of the two functions by app flag, with null as the input; both
        // return null, so only the side effect matters: the first refreshes home detail exactly as
        // clearSelectedOrders does, the second does nothing.
        ChannelSwitch.selectByAppFlag(null, o -> {
            OrderDataManager.getInstance().refreshHomeDetail();
            return null;
        }, o -> null);
    }

    // -------------------------------------------------------------------------
    // Request：API 请求，经 OrderDataManager 发起的请求通过 dispatchTask(scopeContext, task) 交给 scopeContext 管理
    // -------------------------------------------------------------------------

    public static void loadOrderList() {
        // Takes no ScopeContext, so this method does not register the refresh with any scope.
        OrderDataManager.getInstance().refreshOrderList();
    }

    // Starts the manager's polling rather than issuing a single refresh call.
    public static void reloadOrders() {
        OrderDataManager.getInstance().startPolling();
    }

    public static void updateOrderProcess(@Nullable ScopeContext scopeContext, String merchantOrderId,
                                         int processStatus, @Nullable RefundReason reason, String skuId,
                                         BaseRpcCallback<NullData> callback) {
        // With a null reason both the reason id and the message go to the manager as null;
        // otherwise they are copied from reasonId and reasonMsg.
        String reasonId = null;
        String message = null;
        if (reason != null) {
            reasonId = reason.reasonId;
            message = reason.reasonMsg;
        }
        // The manager builds the task as an argument before dispatchTask checks the scope, so that
        // call runs even with a null scopeContext and only the dispatch is skipped; every
        // dispatchTask call below follows this pattern.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().processCustomerRequestCancel(merchantOrderId, processStatus,
                        reasonId, message, skuId, getOrderKey(merchantOrderId), callback));
    }

    public static void getOrderRecordList(@Nullable ScopeContext scopeContext, String orderId, int pager, BaseRpcCallback<OrderCallModel> callback) {
        // Goes straight to the order repo, which receives the scope itself instead of a dispatched
        // task; pager is passed after the key.
        RepoProvider.getOrderRepo().fetchOrderAlert(scopeContext, orderId, getOrderKey(orderId), pager, callback);
    }

    // The refund entries are turned into a JSON string here, so the manager receives text, not the
    // list.
    public static void applyPartialRefund(@Nullable ScopeContext scopeContext, String merchantOrderId, List<PartialRefundReqEntity> aftersales, BaseRpcCallback<TextInfo> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().inSalePartialRefund(merchantOrderId, getOrderKey(merchantOrderId), JsonParser2.toJson(aftersales), callback));
    }

    public static void sendOrderMessage(@Nullable ScopeContext scopeContext, String merchantOrderId, String message, String type, BaseRpcCallback<NullData> callback) {
        // Passes the shop id looked up for the order directly, the same value getOrderKey would
        // return.
        RepoProvider.getOrderRepo().fetchOrderDishes(scopeContext, merchantOrderId,
                OrderDataManager.getInstance().getShopIdByOrderId(merchantOrderId), message, type, callback);
    }

    public static void completeOrder(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmArrival(merchantOrderId, getOrderKey(merchantOrderId), callback));
    }

    public static void getPickerList(@Nullable ScopeContext scopeContext, @NonNull String merchantOrderId, boolean flag, BaseRpcCallback<PickerListEntity> callback) {
        // An empty id is only logged at debug level; the task is still built and dispatched with
        // it.
        if (StringUtils.isEmpty(merchantOrderId)) {
            logger.debug("startPickingOption orderId empty");
        }
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().getPickerList(merchantOrderId, getOrderKey(merchantOrderId), flag, callback));
    }

    public static void previewPartialRefund(@Nullable ScopeContext scopeContext, String merchantOrderId, List<PartialRefundReqEntity> aftersales, BaseRpcCallback<RefundAmountInfo> callback) {
        // Same JSON conversion as applyPartialRefund but sent to the manager's calculation call,
        // whose result type is RefundAmountInfo rather than TextInfo.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().partialCancelCalculate(merchantOrderId, getOrderKey(merchantOrderId), JsonParser2.toJson(aftersales), callback));
    }

    public static void getOrderLineInfo(@Nullable ScopeContext scopeContext, String skuId, String pagerNow, String pagerType, BaseRpcCallback<ReplaceItemListEntity> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().submitOrderVerify(getOrderKey(skuId), skuId, pagerNow, pagerType, callback));
    }

    public static void pickUpOrder(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmCash(merchantOrderId, getOrderKey(merchantOrderId), callback));
    }

    // gllrs is converted to JSON while prompts and afterSaleList go on as lists; the key from
    // getOrderKey is the last argument before callback.
    public static void modifyOrderDishes(@Nullable ScopeContext scopeContext, String merchantOrderId, List<OrderRefundModel> gllrs, int cooperationType, String name, String staticOrder, String skuId, String dynamicInfo, List<String> prompts, List<OrderDishModel2> afterSaleList, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().processAfterSale(merchantOrderId, JsonParser2.toJson(gllrs), cooperationType, name, staticOrder, skuId, dynamicInfo, prompts, afterSaleList, getOrderKey(merchantOrderId), callback));
    }

    // No key from getOrderKey is passed here; areaCode and callFrom go to the manager unchanged.
    public static void getOrderPayStatus(@Nullable ScopeContext scopeContext, String merchantOrderId, String areaCode, int callFrom, BaseRpcCallback<VerifyStatusEntity> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().verifyHandshakeCode(merchantOrderId, areaCode, callFrom, callback));
    }

    public static void startPickingOption(@Nullable ScopeContext scopeContext, @NonNull String shopId, BaseRpcCallback<NullData> callback) {
        // As in getPickerList, an empty shopId is only logged and the task is still dispatched.
        if (StringUtils.isEmpty(shopId)) {
            logger.debug("startPickingOption orderId empty");
        }
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().startPickingOptionTask(shopId, getOrderKey(shopId), callback));
    }

    // endTime goes to the manager as an int with no range check here.
    public static void submitPickOption(@Nullable ScopeContext scopeContext, String orderId, int endTime,
                                         BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().setAckAction(orderId, endTime, getOrderKey(orderId), callback));
    }

    // The SKU status list is sent as a JSON string, and no key is looked up for this request.
    public static void submitOrderDishes(@Nullable ScopeContext scopeContext, String merchantOrderId, List<OrderRefundModel> skuStatusInfo, BaseRpcCallback<SettlementResultEntity> callback) {
        RepoProvider.getOrderRepo().fetchOrderExtra(scopeContext, merchantOrderId, JsonParser2.toJson(skuStatusInfo), callback);
    }

    public static void submitOrderCancel(@Nullable ScopeContext scopeContext, String merchantOrderId, String suiteId, BaseRpcCallback<NullData> callback) {
        RepoProvider.getOrderRepo().fetchOrderReport(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), suiteId, callback);
    }

    public static void submitOrderOperation(@Nullable ScopeContext scopeContext, String orderId, String operation, int type, BaseRpcCallback<NullData> callback) {
        // orderId is used only for the key lookup; the repo receives the key, operation and type,
        // but not the id.
        RepoProvider.getOrderRepo().submitOrderOperation(scopeContext, getOrderKey(orderId), operation, type, callback);
    }

    public static void setShopPickOption(@Nullable ScopeContext scopeContext, @NonNull String shopId, boolean flag, BaseRpcCallback<NullData> callback) {
        // An empty shopId only produces a debug log; the flag and the task are passed on
        // regardless.
        if (StringUtils.isEmpty(shopId)) {
            logger.debug("shopPickOption orderId empty");
        }
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().setShopPickOptionTask(shopId, getOrderKey(shopId), flag, callback));
    }

    public static void acceptOrder(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmMeal(merchantOrderId, getOrderKey(merchantOrderId), callback));
    }

    public static void getSelfRiderList(@Nullable ScopeContext scopeContext, String merchantOrderId, String tempPickId, BaseRpcCallback<CourierListEntity> callback) {
        // A start event with code 0 and an empty message is recorded before the request, so every
        // attempt is counted whatever its outcome.
        MerchantTrackHelper.trackBizMonitorWithOrderId("order_self_rider_list", 0, "", merchantOrderId);
        RepoProvider.getOrderRepo().fetchCourierList(scopeContext, getOrderKey(merchantOrderId), merchantOrderId, tempPickId, new BaseRpcCallback<CourierListEntity>() {
            @Override
            public void onRpcSuccess(CourierListEntity entity) {
                // A null caller callback is allowed on both paths; the request and its tracking
                // still run.
                if (callback != null) callback.onRpcSuccess(entity);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                // The error event is sent after the caller's failure handler and carries the
                // exception's code, message and trace id along with the order id.
                MerchantTrackHelper.trackBizMonitorWithIds("order_self_rider_list_error", e.getCode(), e.getMessage(), merchantOrderId, e.getTraceId());
            }
        });
    }

    /** 为订单指派自配送骑手 */
    public static void assignSelfRider(@Nullable ScopeContext scopeContext, String merchantOrderId, String riderId, BaseRpcCallback<BaseResponseEntity> callback) {
        // Same tracking pattern as getSelfRiderList under the assign event names; the repo
        // receives the key, then the order id, then riderId.
        MerchantTrackHelper.trackBizMonitorWithOrderId("order_assign_self_rider", 0, "", merchantOrderId);
        RepoProvider.getOrderRepo().fetchOrderFlow(scopeContext, getOrderKey(merchantOrderId), merchantOrderId, riderId, new BaseRpcCallback<BaseResponseEntity>() {
            @Override
            public void onRpcSuccess(BaseResponseEntity entity) {
                if (callback != null) callback.onRpcSuccess(entity);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorWithIds("order_assign_self_rider_error", e.getCode(), e.getMessage(), merchantOrderId, e.getTraceId());
            }
        });
    }

    public static void getOrderRoute(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<RefundReasonList> callback) {
        RepoProvider.getOrderRepo().fetchRefundInfo(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), callback);
    }

    public static void verifyHandShakeCodeByOrder(String orderId, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
        RepoProvider.getOrderRepo().verifyPickupCode(orderId, getOrderKey(orderId), callback);
    }

    public static void verifyHandShakeCode(String orderId, BaseRpcCallback<VerifyHandShakeCodeEntity> callback) {
        RepoProvider.getOrderRepo().verifyHandShakeCode(orderId, getOrderKey(orderId), callback);
    }

    public static void getOrderDetail(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<OrderModel2> callback) {
        // The repo returns a raw OrderDetailEntity2, which fromDetailEntity converts to
        // OrderModel2 before the caller sees it; callback is invoked with no null check, so
        // callers must supply one.
        RepoProvider.getOrderRepo().fetchOrderHistoryDetail(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), new BaseRpcCallback<OrderDetailEntity2>() {
            @Override
            public void onRpcSuccess(OrderDetailEntity2 response) {
                callback.onRpcSuccess(OrderModel2.fromDetailEntity(response));
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                callback.onRpcFailure(e);
            }
        });
    }

    public static void updateOrderExtra(@Nullable ScopeContext scopeContext, String merchantOrderId, String status, String orderId, String extraInfo, String skuVer, BaseRpcCallback<NullData> callback) {
        // Both merchantOrderId and orderId are passed on; only merchantOrderId is used for the key
        // lookup.
        RepoProvider.getOrderRepo().submitOrderAction(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), status, orderId, extraInfo, skuVer, callback);
    }

    public static void getOrderAlert(@Nullable ScopeContext scopeContext, String merchantOrderId, String pager, BaseRpcCallback<OrderApiResult> callback) {
        // pager is a String here and reaches the manager unchanged.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().completeWithVerifyCode(merchantOrderId, getOrderKey(merchantOrderId), pager, callback));
    }

    public static void getOrderLocation(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<OrderLocationEntity> callback) {
        RepoProvider.getOrderRepo().fetchOrderLocation(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), callback);
    }

    public static Rpc getOrderFeeDetail(@Nullable ScopeContext scopeContext, long startTime, long endTime, String poiIds, String keyword, int pagerNow, int area, BaseRpcCallback<OrderStatisticInfo> callback) {
        // Returns the Rpc handle the repo gives back; the wrapper adds only null checks on the
        // callback and no tracking.
        return RepoProvider.getOrderRepo().fetchOrderHistory(scopeContext, startTime, endTime, poiIds, keyword, pagerNow, area, new BaseRpcCallback<OrderStatisticInfo>() {
            @Override
            public void onRpcSuccess(OrderStatisticInfo response) {
                if (callback != null) callback.onRpcSuccess(response);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
            }
        });
    }

    public static void getGuidePopup(@Nullable ScopeContext scopeContext, String cashSelectType, BaseRpcCallback<OrderGuidePopupEntity> callback) {
        RepoProvider.getOrderRepo().fetchGuidePopup(scopeContext, cashSelectType, callback);
    }

    public static void getProtectionNumber(@Nullable ScopeContext scopeContext, String merchantOrderId, String phone, String role, int type, BaseRpcCallback<OrderProtectionNumResultEntity> callback) {
        // phone, role and type are passed as given, and the key is looked up from merchantOrderId.
        RepoProvider.getOrderRepo().fetchProtectionNumber(scopeContext, merchantOrderId, phone, role, type, getOrderKey(merchantOrderId), callback);
    }

    // -------------------------------------------------------------------------
    // CALL 类：直接经 Repo 发起的请求
    // -------------------------------------------------------------------------

    public static void getOrderTrack(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<OrderPopupStatus> callback) {
        // The result arrives as an OrderPopupStatus; the key is derived from merchantOrderId like
        // the requests above.
        RepoProvider.getOrderRepo().fetchOrderFee(scopeContext, merchantOrderId, getOrderKey(merchantOrderId), callback);
    }

    public static void getCustomerRefundInfo(@Nullable ScopeContext scopeContext, String suiteId, BaseRpcCallback<RefundApplyForm> callback) {
        // Uses the simple tracking helper, so neither the start event nor the error event carries
        // an order id or trace id.
        MerchantTrackHelper.trackBizMonitorSimple("order_customer_refund_info", 0, "");
        RepoProvider.getOrderRepo().fetchRefundDetail(scopeContext, suiteId, getOrderKey(suiteId), new BaseRpcCallback<RefundApplyForm>() {
            @Override
            public void onRpcSuccess(RefundApplyForm response) {
                if (callback != null) callback.onRpcSuccess(response);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_customer_refund_info_error", e.getCode(), e.getMessage());
            }
        });
    }

    /** 查询订单信息 */
    public static Rpc queryOrderInfo(@Nullable ScopeContext scopeContext, String orderId, BaseRpcCallback<OrderListEntity> callback) {
        // Two tracking events fire before the request: one with the order id, then a trigger event
        // with no arguments.
        MerchantTrackHelper.trackOngoingOrderSearchBh(orderId);
        MerchantTrackHelper.trackOrderDetailSearchTrigger();
        return RepoProvider.getOrderRepo().fetchCourierStatus(scopeContext, orderId, new BaseRpcCallback<OrderListEntity>() {
            @Override
            public void onRpcSuccess(OrderListEntity response) {
                if (callback != null) callback.onRpcSuccess(response);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
            }
        });
    }

    /** 搜索订单 */
    public static Rpc searchOrders(@Nullable ScopeContext scopeContext, String keyword, int pager, BaseRpcCallback<OrderListResult> callback) {
        MerchantTrackHelper.trackBizMonitorSimple("order_search", 0, "");
        // keyword and pager go straight to the repo; the wrapper adds start and error tracking and
        // returns the repo's Rpc handle.
        return RepoProvider.getOrderRepo().fetchOrderRecord(scopeContext, keyword, pager, new BaseRpcCallback<OrderListResult>() {
            @Override
            public void onRpcSuccess(OrderListResult response) {
                if (callback != null) callback.onRpcSuccess(response);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_search_error", e.getCode(), e.getMessage());
            }
        });
    }

    public static void submitOrderStatus(@Nullable ScopeContext scopeContext, String orderId, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().selfDeliveryStartDelivery(orderId, getOrderKey(orderId), callback));
    }

    public static void submitOrderRating(@Nullable ScopeContext scopeContext, String status, List<String> merchantOrderId, OrderPackageCount orderId, BaseRpcCallback<NullData> callback) {
        RepoProvider.getOrderRepo().submitOrderSelection(scopeContext, status, merchantOrderId, orderId, getOrderKey(status), callback);
    }

    public static void submitOrderComment(@Nullable ScopeContext scopeContext, String content, String remark, BaseRpcCallback<NullData> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().fullRefund(content, remark, getOrderKey(content), callback));
    }

    public static void resendOrderNotice(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<NullData> callback) {
        // No key is looked up here; the repo receives only the scope, the order id and the
        // callback.
        RepoProvider.getOrderRepo().fetchOrderDelivery(scopeContext, merchantOrderId, callback);
    }

    public static void confirmOrderArrival(@Nullable ScopeContext scopeContext, String merchantOrderId, BaseRpcCallback<NullData> callback) {
        // Same shape as resendOrderNotice: no key lookup, only the order id goes to the repo.
        RepoProvider.getOrderRepo().fetchOrderPickup(scopeContext, merchantOrderId, callback);
    }

    public static void updateOrderRemark(@Nullable ScopeContext scopeContext, String orderId, String mobileList, String noticeInfo, String hintTime, BaseRpcCallback<NullData> callback) {
        // mobileList, noticeInfo and hintTime follow the key in that order and are passed as
        // strings.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmRiderRate(orderId, getOrderKey(orderId), mobileList, noticeInfo, hintTime, callback));
    }

    /**
     * 批量订单操作
     * @param scopeContext ScopeContext
     * @param list    订单 ID 列表
     * @param callback          结果回调
     */
    public static void batchOrderAction(@Nullable ScopeContext scopeContext, List<String> list, BaseRpcCallback<NullData> callback) {
        // The id list is passed as given, with no empty check and no key lookup.
        RepoProvider.getOrderRepo().fetchOrdersByIds(scopeContext, list, callback);
    }

    /**
     * 批量确认订单
     * @param scopeContext ScopeContext，请求任务交由其管理
     * @param list    订单 ID 列表
     * @param callback          结果回调
     */
    public static void confirmOrders(@Nullable ScopeContext scopeContext, List<String> list, BaseRpcCallback<RefundBatchResult> callback) {
        // true is passed as the second argument here and in confirmOrder, so both go through the
        // same manager call.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmOrders(list, true, callback));
    }

    /**
     * 确认单个订单
     */
    public static void confirmOrder(@Nullable ScopeContext scopeContext, @NonNull String orderId, BaseRpcCallback<RefundBatchResult> callback) {
        // An empty id is logged at debug level but is still wrapped in a list and sent.
        if (StringUtils.isEmpty(orderId)) {
            logger.debug("confirmOrder orderId empty");
        }
        // Example: confirmOrder(ctx, "A1", cb) builds the list ["A1"] and then makes the same
        // manager call as confirmOrders(ctx, ["A1"], cb).
        List<String> orderIdList = new ArrayList<>(1);
        orderIdList.add(orderId);
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmOrders(orderIdList, true, callback));
    }

    /**
     * 从服务端接口获取订单状态
     */
    public static void getOrderStatus(@Nullable ScopeContext scopeContext, String title, int orderId, BaseRpcCallback<RefundBatchResultExt> callback) {
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().delayMeal(title, orderId, getOrderKey(title), callback));
    }

    // -------------------------------------------------------------------------
    // 订单缓存 CUD 方法
    // -------------------------------------------------------------------------

    /**
     * 重置订单状态
     */
    public static void resetOrderState() {
        new HashMap<>().put("source", OrderDataManager.getInstance().getSelectedTab());
        // The three order lists are refreshed as separate steps. The order source read
        // above is not passed to any of them.
        OrderDataManager mgr = OrderDataManager.getInstance();
        mgr.refreshNewOrders();
        mgr.refreshOngoingOrders();
        mgr.stopPollingDelivering();
    }

    /** 从缓存中删除订单 */
    public static void removeOrderFromCache(String orderId) {
        // Only hands the id to the manager's setDetailOrder; no repo or cache-manager call is made
        // here.
        OrderDataManager.getInstance().setDetailOrder(orderId);
    }

    /** 取消订单，成功后删除订单详情缓存并刷新 */
    public static void cancelOrder(@Nullable ScopeContext scopeContext, String orderId, String cancelReason, BaseRpcCallback<NullData> callback) {
        RepoProvider.getOrderRepo()
                .fetchOrderTags(scopeContext, orderId, getOrderKey(orderId), cancelReason, new BaseRpcCallback<NullData>() {
                    @Override
                    public void onRpcSuccess(NullData response) {
                        // The caller is told first, so its success handler runs before
                        // deleteOrderDetail and refreshAll are called.
                        if (callback != null) callback.onRpcSuccess(response);

                        // Cache deletion and the refresh happen only on success; a failure or
                        // cancel leaves the cache as it was.
                        OrderCacheManager.getInstance().deleteOrderDetail(orderId);
                        OrderDataManager.getInstance().refreshAll(orderId);
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        // The base handler runs before the caller is told, the same order
                        // onRpcCancel uses below.
                        super.onRpcFailure(e);
                        if (callback != null) callback.onRpcFailure(e);
                    }

                    @Override
                    public void onRpcCancel(MRpcException e) {
                        super.onRpcCancel(e);
                        // A cancel reaches the caller through onRpcFailure, so callers see
                        // cancellations as failures and need no separate cancel handler.
                        if (callback != null) callback.onRpcFailure(e);
                    }
                });
    }

    /** 获取订单 key */
    public static String getOrderKey(String merchantOrderId) {
        // The key is the shop id the manager maps to this id; every request above that calls
        // getOrderKey depends on this lookup.
        return OrderDataManager.getInstance().getShopIdByOrderId(merchantOrderId);
    }

    /** 清除选中订单 */
    public static void clearSelectedOrders() {
        // Calls refreshHomeDetail, the same call made by the first branch of
        // resetOrderDataByChannel.
        OrderDataManager.getInstance().refreshHomeDetail();
    }

    /** 清除订单缓存 */
    public static void clearOrderCache() {
        OrderDataManager.getInstance().pollHomeDetail();
    }

    /** 删除订单 */
    public static void removeOrderById(String orderId) {
        OrderDataManager.getInstance().pollOrderDetail(orderId);
    }

    /** 获取取消原因列表 */
    public static void getCancelReasons(@Nullable ScopeContext scopeContext, int orderId, String orderKey, BaseRpcCallback<OrderCancelReasonEntity> callback) {
        MerchantTrackHelper.trackBizMonitorSimple("order_cancel_reasons", 0, "");
        // orderKey is passed on and also used as the input to getOrderKey, so the repo receives
        // both the given value and the shop id looked up from it.
        RepoProvider.getOrderRepo().fetchCancelReasons(scopeContext, orderId, orderKey, getOrderKey(orderKey), new BaseRpcCallback<OrderCancelReasonEntity>() {
            @Override
            public void onRpcSuccess(OrderCancelReasonEntity response) {
                if (callback != null) callback.onRpcSuccess(response);
                // After the caller has the result, an empty items list is recorded as an error
                // event with code 0 and reason list_null.
                if (CollectionUtils.isEmpty(response.items)) {
                    MerchantTrackHelper.trackBizMonitorSimple("order_cancel_reasons_error", 0, "list_null");
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_cancel_reasons_error", e.getCode(), e.getMessage());
            }
        });
    }

    /** 获取退款理由 */
    public static void getRefundReasons(@Nullable ScopeContext scopeContext, BaseRpcCallback<OrderRefundReasonEntity> callback) {
        MerchantTrackHelper.trackBizMonitorSimple("order_refund_reasons", 0, "");
        RepoProvider.getOrderRepo().fetchRefundReasons(scopeContext, new BaseRpcCallback<OrderRefundReasonEntity>() {
            @Override
            public void onRpcSuccess(OrderRefundReasonEntity response) {
                if (callback != null) callback.onRpcSuccess(response);
                // Same empty-result tracking as getCancelReasons, checked on the list field of the
                // response.
                if (CollectionUtils.isEmpty(response.list)) {
                    MerchantTrackHelper.trackBizMonitorSimple("order_refund_reasons_error", 0, "list_null");
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_refund_reasons_error", e.getCode(), e.getMessage());
            }
        });
    }

    /** 获取延迟时间列表 */
    public static void getDelayDurations(@Nullable ScopeContext scopeContext, String orderId, BaseRpcCallback<OrderDelayMealEntity> callback) {
        MerchantTrackHelper.trackBizMonitorSimple("order_delay_durations", 0, "");
        RepoProvider.getOrderRepo().fetchDelayMeal(scopeContext, orderId, new BaseRpcCallback<OrderDelayMealEntity>() {
            @Override
            public void onRpcSuccess(OrderDelayMealEntity response) {
                if (callback != null) callback.onRpcSuccess(response);
                // Same empty-result tracking, checked on the times field of the response.
                if (CollectionUtils.isEmpty(response.times)) {
                    MerchantTrackHelper.trackBizMonitorSimple("order_delay_durations_error", 0, "list_null");
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_delay_durations_error", e.getCode(), e.getMessage());
            }
        });
    }

    // -------------------------------------------------------------------------
    // 业务流程方法
    // -------------------------------------------------------------------------

    /** 获取取消确认弹窗信息，请求期间显示 loading */
    public static void getPopupBeforeCancel(@Nullable ScopeContext scopeContext, BaseRpcCallback<PopupBeforeCancelEntity> callback) {
        // Loading is shown before the request. Every overridden path hides it, before forwarding
        // where it forwards, so the caller's handler runs with loading already gone.
        MerchantLoading.showDefault();
        RepoProvider.getOrderRepo()
                .fetchCancelPopup(scopeContext, new BaseRpcCallback<PopupBeforeCancelEntity>() {
                    @Override
                    public void onRpcSuccess(PopupBeforeCancelEntity response) {
                        MerchantLoading.hide();
                        if (callback != null) callback.onRpcSuccess(response);
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        MerchantLoading.hide();
                        if (callback != null) callback.onRpcFailure(e);
                    }

                    // A cancel hides the loading but does not call the caller's callback at all.
                    @Override
                    public void onRpcCancel(MRpcException e) {
                        super.onRpcCancel(e);
                        MerchantLoading.hide();
                    }
                });
    }

    /** 查询订单设置 */
    public static void getOrderSettings(@Nullable ScopeContext scopeContext, BaseRpcCallback<ReasonGroupEntity> callback) {
        RepoProvider.getOrderRepo().fetchStatusInfo(scopeContext, callback);
    }

    /** 获取订单配送信息 */
    public static void getOrderDeliveryInfo(@Nullable ScopeContext scopeContext, String orderId, BaseRpcCallback<RiderInfoTipEntity> callback) {
        RepoProvider.getOrderRepo().fetchOrderTrack(scopeContext, orderId, OrderDataManager.getInstance().getShopIdByOrderId(orderId), callback);
    }

    /** 获取订单骑手信息 */
    public static void getOrderRiderInfo(@Nullable ScopeContext scopeContext, String orderId, String specifiedCarrierId, BaseRpcCallback<SuccessEntity> callback) {
        // The repo gets the key first, then the order id, then the carrier id.
        RepoProvider.getOrderRepo().fetchOrderInfo(scopeContext, getOrderKey(orderId), orderId, specifiedCarrierId, callback);
    }

    /** 获取历史订单列表 */
    public static Rpc getOrderHistoryList(@Nullable ScopeContext scopeContext, long startTime, long endTime, String keyword, String pageSource, int pager, int pageSize, int orderStatus, int chargeType, int pageType, BaseRpcCallback<OrderListResponse> callback) {
        MerchantTrackHelper.trackBizMonitorSimple("order_history_list", 0, "");
        // The fulfillment mode is derived from chargeType through OrderConst.OrderFulfillmentMode,
        // and chargeType is also passed itself, so the repo receives both.
        return RepoProvider.getOrderRepo().fetchOrderList(scopeContext, startTime, endTime, keyword, pageSource, pager, pageSize, orderStatus, OrderConst.OrderFulfillmentMode.getModelByDeliveryType(chargeType), chargeType, pageType, new BaseRpcCallback<OrderListResponse>() {
            @Override
            public void onRpcSuccess(OrderListResponse response) {
                if (callback != null) callback.onRpcSuccess(response);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) callback.onRpcFailure(e);
                MerchantTrackHelper.trackBizMonitorSimple("order_history_list_error", e.getCode(), e.getMessage());
            }
        });
    }

    /** 取消订单（完整参数），成功后用返回的时间范围刷新 RedDotManager */
    public static void cancelOrderWithDetail(@Nullable ScopeContext scopeContext, String orderId, String settleVersion, String detail, String orderPageUrl, String fromSource, int fromPage, BaseRpcCallback<OrderAlertEntity> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cancel_reason", detail);
        dispatchTask(scopeContext,
                OrderDataManager.getInstance()
                        .cancelOrder(orderId, settleVersion, detail, orderPageUrl, fromSource, fromPage, getOrderKey(orderId), new BaseRpcCallback<OrderAlertEntity>() {
                            @Override
                            public void onRpcSuccess(OrderAlertEntity response) {
                                // The red-dot refresh runs only when the response and its
                                // restTimeRange are both present, using minValue and maxValue;
                                // callback is then called without a null check, even for a null
                                // response.
                                if (response != null && response.restTimeRange != null) {
                                    CancelOrderRangeEntity restTimeRange = response.restTimeRange;
                                    RedDotManager.INSTANCE.refresh(restTimeRange.minValue, restTimeRange.maxValue);
                                }
                                callback.onRpcSuccess(response);
                            }

                            @Override
                            public void onFailure(IOException e) {
                                // IO failures run the base handler and then go to the caller's
                                // onFailure; no other failure path is overridden here.
                                super.onFailure(e);
                                callback.onFailure(e);
                            }
                        }));
    }

    /**
     * 简化版取消接口：orderPageUrl 传空字符串，内部调用 cancelOrderWithDetail。
     */
    public static void cancelOrderByRider(@Nullable ScopeContext scopeContext, String orderId, String bindTid, String cancelDesc, String fromSource, int fromPage, BaseRpcCallback<OrderAlertEntity> callback) {
        // bindTid fills the settleVersion slot. Example: cancelOrderByRider(ctx, "A", "t", "d",
        // "s", 2, cb) calls cancelOrderWithDetail(ctx, "A", "t", "d", "", "s", 2, cb).
        cancelOrderWithDetail(scopeContext, orderId, bindTid, cancelDesc, "", fromSource, fromPage, callback);
    }

    /**
     * 简化版取消接口：fromSource 传空字符串、fromPage 传 0，内部调用 cancelOrderWithDetail。
     * @param scopeContext  ScopeContext
     * @param orderId       订单 ID
     * @param settleVersion 结算版本
     * @param cancelDesc    取消描述
     * @param orderPageUrl  订单页面 URL
     * @param callback      结果回调
     */
    public static void cancelOrderSimple(@Nullable ScopeContext scopeContext, String orderId, String settleVersion, String cancelDesc, String orderPageUrl, BaseRpcCallback<OrderAlertEntity> callback) {
        // Example: cancelOrderSimple(ctx, "A", "v", "d", "u", cb) becomes
        // cancelOrderWithDetail(ctx, "A", "v", "d", "u", "", 0, cb), so the fromSource and
        // fromPage slots get "" and 0.
        cancelOrderWithDetail(scopeContext, orderId, settleVersion, cancelDesc, orderPageUrl, "", 0, callback);
    }

    public static void getOrderCharge(@Nullable ScopeContext scopeContext, String merchantOrderId, String status, String orderId, BaseRpcCallback<OrderMatchResult> callback) {
        // status and orderId follow the key in the manager call; only merchantOrderId is used for
        // the key lookup.
        dispatchTask(scopeContext,
                OrderDataManager.getInstance().confirmHandoverCode(merchantOrderId, getOrderKey(merchantOrderId), status, orderId, callback));
    }
}
