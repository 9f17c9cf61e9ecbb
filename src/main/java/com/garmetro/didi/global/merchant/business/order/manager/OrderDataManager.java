/*
 * Singleton that holds the merchant app's order state for three tabs (1 new, 2 ongoing, 4
 * delivering) and connects the order cache, the UI and the order repository. List updates arrive
 * from OrderCacheManager subscriptions and are pushed into BehaviorProcessors on a single
 * background thread. From there they drive auto-confirm, TTS, notifications and auto-print, and
 * then decide which item each tab selects. Selecting an item puts in a placeholder detail and
 * requests the real one, which applyOrderDetail later swaps in and republishes to the home detail
 * stream. Order actions run as tasks on SerialTaskQueues, and periodic list refreshes run through
 * PollingService keys that init registers and release removes. init and release flip the
 * initialized flag, so they must alternate; after release the completed processors return null
 * values, which the getters guard against.
 */
package com.garmetro.didi.global.merchant.business.order.manager;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import util.CollectionUtils;

import functions.Consumer2;

import app.json2.JsonParser2;

import app.ixtebex.IxteBexBridge;
import app.ixtebex.IxteBexSwitch;

import app.repo.RepoProvider;

import com.didi.app.nova.skeleton.tools.TaskHandle;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.InstanceProvider;
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils;
import com.didi.global.merchant.foundation.utility.utils.StackTraceUtils;
import com.didi.nova.assembly.serial.SerialTaskQueue;
import com.didi.sdk.util.StringUtils;
import com.didi.soda.router.Router2;
import com.didichuxing.apollo.sdk.Apollo;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAlertEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.VerifyStatusEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.TextInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundAmountInfo;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResultExt;
import com.garmetro.didi.global.merchant.business.order.model.RefundFailItem;
import com.garmetro.didi.global.merchant.business.order.storage.OrderRefundStorage2;
import com.garmetro.didi.global.merchant.business.order.storage.OrderStorage2;
import com.garmetro.didi.global.merchant.business.order.task.ConfirmOrderTask;
import com.garmetro.didi.global.merchant.business.order.task.OrderActionTask;
import com.garmetro.didi.global.merchant.business.order.task.OrderPartialCancelCalculateTask;
import com.garmetro.didi.global.merchant.business.order.task.PullNewOrderListTask;
import com.garmetro.didi.global.merchant.business.order.task.PullOngoingOrderListTask;
import com.garmetro.didi.global.merchant.business.order.task.PullOrderDetailTask;
import com.garmetro.didi.global.merchant.business.order.task.ReplaceItemSearchTask;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderChecklistCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderConfigCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker;
import com.garmetro.didi.global.merchant.business.order.util.OrderConfirmUtilsKt;
import com.garmetro.didi.global.merchant.business.order.util.OrderErrorConsumer;
import com.garmetro.didi.global.merchant.business.order.util.OrderLogger;
import com.garmetro.didi.global.merchant.business.order.util.OrderTtsPlayer;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager;
import com.garmetro.didi.global.merchant.common.polling.PollingService;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@SuppressLint({"HideUtilityClassConstructor", "ParameterNumber", "FileLength"})
public final class OrderDataManager {
    // Holder-class idiom: INSTANCE is built when InnerHolder is first initialized. The JVM does
    // that once and under a lock, so the constructor, and with it init(), runs a single time on
    // the first getInstance call.
    public static final class InnerHolder {
        private static final OrderDataManager INSTANCE = new OrderDataManager();

        private InnerHolder() {
        }

        public static OrderDataManager getInstance() {
            return INSTANCE;
        }
    }

    public static final String TAG = "OrderDataManagerTAG";
    // Polling keys. startPolling registers services under these exact strings, cancelPollingKeys
    // unregisters them, and cacheNewEntity and cacheOngoingOrderEntity update their intervals by
    // the same keys.
    public static final String NEW_ORDERS_KEY = "newOrders";
    public static final String ONGOING_ORDERS_KEY = "ingOrders";

    // processors
    public BehaviorProcessor<Integer> tabProcessor;
    // Selected item per tab: this one for tab 1, ongoingSelectedItem for tab 2,
    // deliveringSelectedItem for tab 4. The select methods only compare and overwrite its orderId.
    // The model from createNoSelect means nothing is selected.
    public OrderItemModel newSelectedItem;
    public OrderItemModel ongoingSelectedItem;
    public OrderItemModel deliveringSelectedItem;
    // Seconds timestamp, refreshed each time handleNewOrderData, handleOngoingData or
    // handleDeliveringData processes a list.
    public BehaviorProcessor<Long> lastUpdateTime;
    // Latest list per tab. A BehaviorProcessor replays its last value to each new observer. Once
    // release completes it, getValue returns null, which is why the get*OrderList methods fall
    // back to an empty list.
    public BehaviorProcessor<List<OrderItemModel>> newOrderProcessor;
    public BehaviorProcessor<List<OrderItemModel>> ongoingOrderProcessor;
    public BehaviorProcessor<List<OrderItemModel>> deliveringOrderProcessor;
    // Detail shown on the home screen, fed by notifyDetailChanged, setDetailOrder and
    // applyOrderDetail. It starts as the no-order-selected model, so pollHomeDetail has nothing to
    // fetch until an order is chosen.
    public BehaviorProcessor<OrderModel2> homeDetailProcessor;
    // Online switch state, starting false. setOnlineToggle emits only on a real change, and
    // observeToggle also drops repeats.
    public BehaviorProcessor<Boolean> onlineProcessor;

    // Detail model for each tab's selected item. It becomes a placeholder when the selected id
    // changes and the fetched model once applyOrderDetail sees a matching id. notifyDetailChanged
    // publishes the one that belongs to the current tab.
    public OrderModel2 newSelectedOrder;
    public OrderModel2 ongoingSelectedOrder;
    public OrderModel2 deliveringSelectedOrder;
    public OrderLogger logger = OrderLogger.forTag(TAG);
    // Guard flag so init and release each take effect once per cycle. The constructor sets it
    // through init, so a later init without a release in between is a no-op.
    public boolean initialized;
    // Order id of the detail page that observes detailProcessor, set by observeOrderDetail.
    // onOrderDetailChanged forwards details only for this id, and refreshAll re-polls the detail
    // only when its argument equals it.
    public String currentOrderId = "";
    // Secondary id passed to observeOrderDetail; init and release reset it to null.
    public String detailOrderId = null;
    // Id requested by setDetailOrder. When its detail arrives, applyOrderDetail publishes it
    // straight to the home detail stream and clears this field, skipping the tab-selection match.
    public String pendingOrderId = null;
    // Detail stream for the standalone detail page. A PublishProcessor does not replay, so a page
    // sees only details that arrive after it subscribes. hasSubscribers tells
    // openOrderDetailIfNeeded whether such a page is open.
    public PublishProcessor<OrderModel2> detailProcessor;
    public PublishProcessor<List<OrderGuidePopupEntity>> guidePopupProcessor;
    public CompositeDisposable disposables = new CompositeDisposable();
    // Separate queues per request family: order actions, batch confirm, new list, ongoing list,
    // detail fetch and replace-item search each append to their own. release clears every one of
    // them.
    public SerialTaskQueue orderActionQueue;
    public SerialTaskQueue confirmQueue;
    public SerialTaskQueue newOrderQueue;
    public SerialTaskQueue ongoingOrderQueue;
    public SerialTaskQueue reserveQueue;
    public SerialTaskQueue detailFetchQueue;
    public SerialTaskQueue taskQueue;
    // Cache read by getShopIdByOrderId and filled lazily from the three lists on a miss.
    // selectOngoingOrder and selectDeliveringOrder clear it whenever they are called.
    public Map<String, String> shopIdByOrderId = new ConcurrentHashMap<>();
    // Ids confirmed manually through confirmOrders. The next ongoing or delivering list that
    // contains one of them selects that item and clears the whole set. The new list never reads it
    // because it passes skip=true.
    public CopyOnWriteArrayList<String> willSelectedOngoingIds = new CopyOnWriteArrayList<>();

    // Private so the holder is the only creator. It runs init at once, so the first getInstance
    // also attaches the cache subscriptions and registers polling.
    private OrderDataManager() {
        init();
    }

    // Delegates to the holder, so the instance and its init are created on first use rather than
    // at class load of OrderDataManager.
    public static OrderDataManager getInstance() {
        return InnerHolder.getInstance();
    }

    public void init() {
        logger.logInfo("init mInit " + initialized);
        // Return early on repeat calls so that subscriptions and polling services are not
        // registered a second time.
        if (initialized) {
            return;
        }
        initialized = true;

        // The starting tab follows the receive type: 1 (manual) starts on tab 1, and anything else
        // on tab 2.
        tabProcessor = BehaviorProcessor.createDefault(getDefaultTab());
        newSelectedItem = OrderItemModel.createNoSelect();
        ongoingSelectedItem = OrderItemModel.createNoSelect();
        deliveringSelectedItem = OrderItemModel.createNoSelect();
        lastUpdateTime = BehaviorProcessor.createDefault(LocalizationUtils.DateUtils.getCurrentTimestampSeconds());
        // Processors are recreated on every init because release completes them, and a completed
        // processor ignores further onNext calls.
        newOrderProcessor = BehaviorProcessor.createDefault(new ArrayList<>());
        ongoingOrderProcessor = BehaviorProcessor.createDefault(new ArrayList<>());
        deliveringOrderProcessor = BehaviorProcessor.createDefault(new ArrayList<>());
        homeDetailProcessor = BehaviorProcessor.createDefault(OrderModel2.noOrderSelected());
        onlineProcessor = BehaviorProcessor.createDefault(false);
        newSelectedOrder = OrderModel2.noOrderSelected();
        ongoingSelectedOrder = OrderModel2.noOrderSelected();
        deliveringSelectedOrder = OrderModel2.noOrderSelected();
        currentOrderId = "";
        detailOrderId = null;
        detailProcessor = PublishProcessor.create();
        guidePopupProcessor = PublishProcessor.create();
        orderActionQueue = new SerialTaskQueue();
        confirmQueue = new SerialTaskQueue();
        newOrderQueue = new SerialTaskQueue();
        ongoingOrderQueue = new SerialTaskQueue();
        reserveQueue = new SerialTaskQueue();
        detailFetchQueue = new SerialTaskQueue();
        taskQueue = new SerialTaskQueue();

        // The cache is initialised before the subscriptions below attach to it, and release
        // disposes it only after clearing those subscriptions.
        OrderCacheManager.getInstance().init();
        MerchantIMChat.getShared().initProcessors();

        // Each cache stream feeds one handler: the new, ongoing and delivering lists, detail
        // updates, and the new-order TTS value, which is passed to
        // SettingsDomain.setPrintTemplate.
        disposables.add(OrderCacheManager.getInstance()
                .subscribeNewOrderList(this::handleNewOrdersList));
        disposables.add(OrderCacheManager.getInstance()
                .subscribeOngoingOrderList(this::handleOngoingList));
        disposables.add(OrderCacheManager.getInstance()
                .subscribeDeliveringOrderList(this::handleDeliveringList));
        disposables.add(OrderCacheManager.getInstance()
                .subscribeOrderDetail(this::onOrderDetailChanged));
        disposables.add(OrderCacheManager.getInstance()
                .subscribeNewOrderTtsTimes(SettingsDomain::setPrintTemplate));
        // Each time the current shop is emitted with online status 1, onShopOnline refreshes all
        // three lists.
        disposables.add(RepoFactory.getRepo(MerchantRepo.class)
                .observeCurrentShop(null,
                        shop -> {
                            onShopOnline(shop);
                        }
                ));

        // Registered last, after every processor exists, because the poll callbacks read the list
        // processors through getNewOrderList and getOngoingOrderList.
        startPolling();
    }

    public void release() {
        logger.logInfo("release mInit " + initialized);
        // Ignore release when not initialized, so processors are never completed twice and queues
        // are not cleared for nothing.
        if (!initialized) {
            return;
        }
        initialized = false;

        // Completing the BehaviorProcessors ends every observer stream. Their getValue then
        // returns null until init builds new ones, which the getters and getSelectedTab handle.
        tabProcessor.onComplete();
        newSelectedItem = OrderItemModel.createNoSelect();
        ongoingSelectedItem = OrderItemModel.createNoSelect();
        lastUpdateTime.onComplete();
        newOrderProcessor.onComplete();
        ongoingOrderProcessor.onComplete();
        deliveringOrderProcessor.onComplete();
        homeDetailProcessor.onComplete();
        onlineProcessor.onComplete();
        newSelectedOrder = OrderModel2.noOrderSelected();
        ongoingSelectedOrder = OrderModel2.noOrderSelected();
        deliveringSelectedOrder = OrderModel2.noOrderSelected();
        currentOrderId = "";
        detailOrderId = null;
        detailProcessor.onComplete();
        guidePopupProcessor.onComplete();
        orderActionQueue.clear();
        newOrderQueue.clear();
        confirmQueue.clear();
        ongoingOrderQueue.clear();
        reserveQueue.clear();
        detailFetchQueue.clear();
        taskQueue.clear();
        // clear rather than dispose keeps the CompositeDisposable usable, so the next init can add
        // subscriptions to the same field.
        disposables.clear();

        OrderCacheManager.getInstance().dispose();
        MerchantIMChat.getShared().dispose();
        // Polling is unregistered so no further poll callbacks run between release and the next
        // init.
        cancelPollingKeys();
    }

    public final void cancelPollingKeys() {
        // Removes both services registered by startPolling, using the same key constants.
        PollingService pollingService = PollingService.INSTANCE;
        pollingService.unregisterService(NEW_ORDERS_KEY);
        pollingService.unregisterService(ONGOING_ORDERS_KEY);
    }

    // ui interaction
    public final int getDefaultTab() {
        // Receive type 1 (manual confirm) maps to tab 1, so new orders show first. Type 0 or any
        // other value maps to tab 2.
        return getReceiveType() == 1 ? 1 : 2;
    }

    @SuppressLint("DeclarationOrder")
    public int getSelectedTab() {
        // getValue is null after release completes the processor. In that case the stack trace is
        // logged and the default tab is returned instead of throwing on unboxing.
        Integer tab = tabProcessor.getValue();
        if (tab == null) {
            logger.logInfo("getSelectedTab null: StackTrace: " + StackTraceUtils.INSTANCE.getStackTraceString());
            return getDefaultTab();
        }
        return tab;
    }

    public void setSelectedTab(int tab) {
        Integer currentTab = tabProcessor.getValue();
        // Only a real change emits. A null current value, which is the case after release, makes
        // the whole call a no-op, including the list refresh.
        if (currentTab != null && currentTab != tab) {
            logger.logInfo("updateOrderSelectedTab tabType: " + tab);
            tabProcessor.onNext(tab);

            // One ChannelSwitch branch republishes the home detail for the new tab, and the other
            // does nothing. Either way the list for the new tab is then refreshed through
            // refreshOrderList.
            ChannelSwitch.selectByAppFlag(null,
                    param -> {
                        notifyDetailChanged();
                        return null;
                    },
                    param -> null); // no-op
            refreshOrderList();
        }
    }

    public int getNewCount() {
        return OrderCacheManager.getInstance().getDeliveringRedCount();
    }

    public int getOngoingCount() {
        return OrderCacheManager.getInstance().getNewOrderRedCount();
    }

    public int getDeliveringCount() {
        return OrderCacheManager.getInstance().getOngoingRedCount();
    }

    public int getReceiveType() {
        // Read from the config repo on every call, so a changed setting affects the next list that
        // is handled and the next refresh.
        return RepoProvider.getConfigRepo().getPageSize();
    }

    public boolean isOnlineToggle() {
        // hasValue is false once release has completed the processor, so the toggle reads false
        // then.
        if (onlineProcessor.hasValue()) {
            return onlineProcessor.getValue();
        }
        return false;
    }

    public void setOnlineToggle(boolean value) {
        // Emits only when the value differs. Once the processor has completed, hasValue is false
        // and the call does nothing.
        if (onlineProcessor.hasValue()) {
            if (value != onlineProcessor.getValue()) {
                onlineProcessor.onNext(value);
            }
            return;
        }
    }


    public void refreshHomeDetail() {
        notifyDetailChanged();
    }

    public final void notifyDetailChanged() {
        // Tab 1 picks the new order and tab 2 the ongoing order. Every other tab value, including
        // 4, picks the delivering order.
        int tab = getSelectedTab();
        OrderModel2 order;
        if (tab == 1) {
            order = newSelectedOrder;
        } else if (tab == 2) {
            order = ongoingSelectedOrder;
        } else {
            order = deliveringSelectedOrder;
        }
        // The no-selection sentinel is never published, so the home detail keeps the last order it
        // showed.
        if ("NO_ORDER_SELECT".equals(order.orderId)) {
            return;
        }
        logger.logDebug("notifyHomeDetailDataChanged order " + order);
        homeDetailProcessor.onNext(order);
    }

    public void updateSelectedOrder(@NonNull OrderItemModel item) {
        int tab = getSelectedTab();
        // Marked selectable first because each select*Order method returns early on items that are
        // not selectable.
        item.selectable = true;

        Map<String, Object> params = new HashMap<>();
        params.put("source", tab);

        // Reselecting the current id returns early, so no placeholder or detail request is issued
        // twice. Tab values other than 1, 2 and 4 change nothing.
        if (tab == 1) {
            if (item.orderId.equals(newSelectedItem.orderId)) {
                return;
            }
            logger.logInfo("updateOrderSelectedItem id: %1$s, tab: new", item.orderId);
            selectNewOrder(item);
        } else if (tab == 2) {
            if (item.orderId.equals(ongoingSelectedItem.orderId)) {
                return;
            }
            logger.logInfo("updateOrderSelectedItem id: %1$s, tab: ongoing", item.orderId);
            selectOngoingOrder(item);
        } else if (tab == 4) {
            if (item.orderId.equals(deliveringSelectedItem.orderId)) {
                return;
            }
            logger.logInfo("updateOrderSelectedItem id: %1$s, tab: delivering", item.orderId);
            selectDeliveringOrder(item);
        }
    }

    public final void handleNewOrdersList(@NonNull List<OrderItemModel> orders) {
        // Runs handleNewOrderData on Schedulers.single(), one shared thread, so cache updates are
        // processed one at a time in arrival order. With no observeOn, onNewItemChanged also runs
        // on that thread.
        disposables.add(Observable
                .just(orders)
                .subscribeOn(Schedulers.single())
                .map(list -> handleNewOrderData(list))
                .subscribe(this::onNewItemChanged, new OrderErrorConsumer())
        );
    }

    public final OrderItemModel handleNewOrderData(final List<OrderItemModel> list) throws Exception {
        logger.logInfo("onNewListDataChanged list " + list);

        // The list is published before selection is resolved, so getNewOrderList and the list
        // observers already see the new data.
        newOrderProcessor.onNext(list);
        lastUpdateTime.onNext(LocalizationUtils.DateUtils.getCurrentTimestampSeconds());

        int receiveType = getReceiveType();
        // 0: auto confirm, 1: manual confirm
        switch (receiveType) {
            case 0:
                autoConfirmOrder(list);
                break;

            case 1:
                processNewOrder(list);
                break;
        }

        // skip=true, so willSelectedOngoingIds is never consulted for the new tab. Depending on
        // the ChannelSwitch branch, the result is the kept selection, the first item, or no
        // selection.
        return resolveSelected(list, newSelectedItem, true);
    }

    public final void onNewItemChanged(final OrderItemModel item) throws Exception {
        // Only one ChannelSwitch branch applies the resolved item as the new-tab selection; the
        // other leaves the selection as it is.
        ChannelSwitch.selectByAppFlag(null,
                param -> onNewSelectedItem(item, param),
                param -> null);
    }

    public final List copyNewList(List<OrderItemModel> list, Object param) {
        // Builds the list that observers receive. Each item gets hasGift true only when its id
        // equals the selected id. The flag is set on the original before it is cloned, so both
        // carry it. Example: selected B and list [A,B,C] give clones flagged false, true, false.
        List<OrderItemModel> validItems = new ArrayList<>();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            OrderItemModel item2 = (OrderItemModel) it.next();
            item2.hasGift = item2.orderId.equals(newSelectedItem.orderId);
            validItems.add((OrderItemModel) item2.clone());
        }
        // An empty list resets the tab's selected item and detail to the no-select models, so a
        // later list starts from a clean selection.
        if (validItems.isEmpty()) {
            newSelectedOrder = OrderModel2.noOrderSelected();
            newSelectedItem = OrderItemModel.createNoSelect();
        }
        return validItems;
    }

    public final void selectNewOrder(OrderItemModel item) {
        // The sentinel and items that are not selectable are ignored, leaving the selection, the
        // detail and the list unchanged.
        if ("NO_ORDER_SELECT".equals(item.orderId)) {
            return;
        }
        if (!item.selectable) {
            return;
        }
        logger.logDebug("新订单选中项更新");

        // The existing item object is changed in place rather than replaced, so only its orderId
        // follows the new selection.
        newSelectedItem.orderId = item.orderId;
        // A placeholder stands in until the fetched detail arrives. applyOrderDetail replaces it
        // when the detail's id matches newSelectedItem.
        if (!newSelectedOrder.orderId.equals(newSelectedItem.orderId)) {
            newSelectedOrder = OrderModel2.createPlaceholder(newSelectedItem.orderId);
        }

        notifyDetailChanged();

        logger.logDebug("刷新对应的详情 id " + item.orderId);
        // Asks for the detail of the newly selected order. Its result comes back through
        // onOrderDetailChanged.
        pollOrderDetail(item.orderId);

        // Re-emitting the current list makes observeNewOrderList run copyNewList again, which
        // moves hasGift to the new selection.
        newOrderProcessor.onNext(getNewOrderList());
    }

    @NonNull
    public List<OrderItemModel> getNewOrderList() {
        // getValue is null after release; an empty list is returned instead, so callers may
        // iterate without a null check.
        List<OrderItemModel> list = newOrderProcessor.getValue();
        if (list == null) {
            logger.logInfo("getNewOrderList null: StackTrace: " + StackTraceUtils.INSTANCE.getStackTraceString());
            list = new ArrayList<>();
        }
        return list;
    }

    public final void processNewOrder(final List<OrderItemModel> list) {
        logger.logInfo("processNewOrder list " + list);
        // Collects the ids of unchecked items on an io thread. If none remain, the TTS player is
        // stopped, the notification text is changed and the chain ends. Otherwise the ids go to
        // processNewOrderStorage.
        disposables.add(Observable
                .just(list)
                .subscribeOn(Schedulers.io())
                .map(l -> {
                    List<String> ids = new ArrayList<>();
                    for (OrderItemModel item : l) {
                        if (!item.checked) {
                            ids.add(item.orderId);
                        }
                    }
                    return ids;
                })
                .filter(ids -> {
                    if (CollectionUtils.isEmpty(ids)) {
                        OrderTtsPlayer.getInstance().stop();
                        MerchantNtfManager.getInstance().setText("close_notification");
                        return false;
                    }
                    return true;
                })
                .subscribe(this::processNewOrderStorage, new OrderErrorConsumer())
        );
    }

    public final void processNewOrderStorage(final List<String> list) throws Exception {
        // Compares against the persisted id set so that each order alerts only once. Example:
        // stored [A] and incoming [A,B] give newOrderIds [B] and store [A,B]; manual mode also
        // sets the notification text, then alertNewOrder runs. Incoming [A] alone stores nothing
        // and raises no alert.
        OrderStorage2 storage = InstanceProvider.get(OrderStorage2.class);
        List<String> orderIds = storage.getNewOrderIds();

        List<String> newOrderIds = new ArrayList<>();
        boolean hasNewIncreasedOrder = false;
        for (String id : list) {
            if (orderIds.contains(id)) {
                continue;
            }
            hasNewIncreasedOrder = true;
            orderIds.add(id);
            newOrderIds.add(id);
        }

        logger.logInfo("processNewOrder hasNewIncreasedOrder " + hasNewIncreasedOrder);

        if (hasNewIncreasedOrder) {
            storage.setNewOrderIds(orderIds);
            if (getReceiveType() == 1) {
                MerchantNtfManager.getInstance().setText("new_order");
            }
            alertNewOrder();
        }

        // Called whether or not a new id arrived, so the TTS state is reconciled on every
        // processed list.
        playOrderTts(JsonParser2.toJson(newOrderIds), hasNewIncreasedOrder);
    }

    public final void playOrderTts(String newOrderIdsJson, boolean hasNewIncreasedOrder) {
        // Chooses TTS behaviour from the newOrderPrompt setting. For -1, any player not already in
        // play type -1 is stopped first. Auto-confirm then stops the player and announces once,
        // only when there are new ids. Manual confirm starts the player with interval -1 on every
        // call. For any other value, a player in type -1 is stopped, and only new ids restart it
        // with that interval.
        logger.logInfo("playOrderTts hasNewIncreasedOrder " + hasNewIncreasedOrder);

        boolean autoConfirm = getReceiveType() == 0;
        int loopInterval = RepoProvider.getConfigRepo().getSettingConfig().newOrderPrompt;
        if (loopInterval == -1) {
            if (OrderTtsPlayer.getInstance().getPlayType() != -1) {
                OrderTtsPlayer.getInstance().stop();
            }
            if (autoConfirm) {
                OrderTtsPlayer.getInstance().stop();
                if (hasNewIncreasedOrder) {
                    logger.logInfo("newOrderTts: loop-autoConfirm");
                    MerchantTtsHelper.playTtsWithTrack(newOrderIdsJson, "NEW_ORDER_ARRIVAL");
                }
            } else {
                logger.logInfo("newOrderTts: loop-manualConfirm");
                OrderTtsPlayer.getInstance().start(newOrderIdsJson, loopInterval);
            }
        } else {
            if (OrderTtsPlayer.getInstance().getPlayType() == -1) {
                OrderTtsPlayer.getInstance().stop();
            }
            logger.logInfo("newOrderTts: noLoop");
            if (hasNewIncreasedOrder) {
                OrderTtsPlayer.getInstance().stop();
                OrderTtsPlayer.getInstance().start(newOrderIdsJson, loopInterval);
            }
        }
    }

    public final void autoConfirmOrder(List<OrderItemModel> list) {
        logger.logInfo("autoConfirmOrder newList " + list);
        // Auto-confirm path on an io thread. It drops empty lists, requires the current shop to be
        // online (status 1), and keeps the unchecked ids. If any remain, they are confirmed in one
        // batch.
        disposables.add(Observable
                .just(list)
                .subscribeOn(Schedulers.io())
                .filter(l -> !CollectionUtils.isEmpty(l))
                .filter(l -> {
                    Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
                    if (shop != null) {
                        return shop.getShopOnlineStatus() == 1;
                    }
                    return false;
                })
                .map(l -> {
                    List<String> ids = new ArrayList<>();
                    for (OrderItemModel item : l) {
                        if (!item.checked) {
                            ids.add(item.orderId);
                        }
                    }
                    return ids;
                })
                .filter(l -> !CollectionUtils.isEmpty(l))
                .subscribe(this::confirmAutomatically, new OrderErrorConsumer())
        );
    }

    public final void confirmAutomatically(List<String> newIds) throws Exception {
        // isManual=false, so success neither records ids for auto-selection nor switches tab. The
        // batch result goes to the shared submit handler together with the dialog controller.
        confirmOrders(newIds, false, new BaseRpcCallback<RefundBatchResult>() {
            @Override
            public void onRpcSuccess(RefundBatchResult refundBatchResult) {
                OrderConfirmUtilsKt.handleSubmitResult(OrderConfirmUtilsKt.getDialogController(), refundBatchResult,
                        null);
            }
        });
    }

    public final void handleOngoingList(@NonNull List<OrderItemModel> ongoingList) {
        // Same pattern as the new list on the same single thread. The resolved item is delivered
        // on the main thread, where notifySelectedItem may open a route.
        disposables.add(Observable
                .just(ongoingList)
                .subscribeOn(Schedulers.single())
                .map(list -> handleOngoingData(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::notifySelectedItem, new OrderErrorConsumer())
        );
    }

    public final OrderItemModel handleOngoingData(final List<OrderItemModel> ongoingList) throws Exception {
        logger.logInfo("onOngoingListDataChanged list " + ongoingList);

        ongoingOrderProcessor.onNext(ongoingList);
        lastUpdateTime.onNext(LocalizationUtils.DateUtils.getCurrentTimestampSeconds());

        int receiveType = getReceiveType();
        // Both modes try to auto-print the ongoing list. Auto-confirm mode also runs the new-order
        // TTS and notification path over it, since processNewOrder looks only at unchecked items.
        switch (receiveType) {
            case 0:
                autoPrintOrders(ongoingList);
                processNewOrder(ongoingList);
                break;

            case 1:
                autoPrintOrders(ongoingList);
                break;
        }

        // skip=false, so an id just confirmed by hand takes priority over the kept selection.
        return resolveSelected(ongoingList, ongoingSelectedItem, false);
    }

    public final void notifySelectedItem(OrderItemModel item) throws Exception {
        // One ChannelSwitch branch selects the item in the ongoing tab; the other opens its detail
        // page when openOrderDetailIfNeeded allows it.
        ChannelSwitch.selectByAppFlag(null,
                param -> onOngoingSelected(item, param),
                param -> {
                    openOrderDetailIfNeeded(item);
                    return null;
                });
    }

    public final List copyOngoingList(List<OrderItemModel> list, Object param) {
        // Same as copyNewList but for the ongoing selection. Every item is cloned with hasGift
        // true only for the selected id, and an empty list resets the ongoing selection and
        // detail.
        List<OrderItemModel> validItems = new ArrayList<>();
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            OrderItemModel item2 = (OrderItemModel) it.next();
            item2.hasGift = item2.orderId.equals(ongoingSelectedItem.orderId);
            validItems.add((OrderItemModel) item2.clone());
        }
        if (validItems.isEmpty()) {
            ongoingSelectedOrder = OrderModel2.noOrderSelected();
            ongoingSelectedItem = OrderItemModel.createNoSelect();
        }
        return validItems;
    }

    public final void openOrderDetailIfNeeded(OrderItemModel item) {
        if (!Apollo.getToggle("B_Android_open_detail_after_confirm_order", true).allow()) {
            logger.logInfo("openOrderDetailIfNeeded: toggle not allow");
            return;
        }
        // another order's detail page is already being observed
        boolean otherDetailOpen = detailProcessor.hasSubscribers() && !Objects.equals(currentOrderId, item.orderId);
        // Example: a page for order X is subscribed and the item is Y, so nothing opens. With no
        // subscriber, or with X itself, the route opens in single_top mode with orderType 2. The
        // no-select item never opens a route.
        if (!Objects.equals(item.orderId, "NO_ORDER_SELECT") && !otherDetailOpen) {
            logger.logInfo("openOrderDetailIfNeeded: open order detail: " + item.orderId);
            Router2.build().path("/orderDetail").putString("page_launcher_mode", "single_top")
                    .putString("orderType", String.valueOf(2)).putString("orderId", item.orderId).open();
        }
    }

    public final void selectOngoingOrder(OrderItemModel item) {
        // The shop-id cache is cleared before the guards, so even an ignored selection empties it.
        shopIdByOrderId.clear();
        if ("NO_ORDER_SELECT".equals(item.orderId)) {
            return;
        }
        if (!item.selectable) {
            return;
        }
        logger.logDebug("进行中订单选中项更新");
        // As in selectNewOrder: update the id in place, put in a placeholder when the id changed,
        // publish it, request the detail, and re-emit the list so hasGift moves.
        ongoingSelectedItem.orderId = item.orderId;
        if (!ongoingSelectedOrder.orderId.equals(ongoingSelectedItem.orderId)) {
            ongoingSelectedOrder = OrderModel2.createPlaceholder(ongoingSelectedItem.orderId);
        }
        notifyDetailChanged();
        logger.logDebug("刷新对应的详情 id " + item.orderId);
        pollOrderDetail(item.orderId);
        ongoingOrderProcessor.onNext(getOngoingOrderList());
    }

    @NonNull
    public List<OrderItemModel> getOngoingOrderList() {
        // getValue is null after release; an empty list is returned instead.
        List<OrderItemModel> list = ongoingOrderProcessor.getValue();
        if (list == null) {
            logger.logInfo("getOngoingOrderList null: StackTrace: " + StackTraceUtils.INSTANCE.getStackTraceString());
            list = new ArrayList<>();
        }
        return list;
    }

    public final void autoPrintOrders(List<OrderItemModel> orders) {
        // Runs on an io thread and only for non-empty lists, and only when auto print is on and
        // supported in the config repo.
        disposables.add(Observable
                .just(orders)
                .subscribeOn(Schedulers.io())
                .filter(o -> !CollectionUtils.isEmpty(o))
                .filter(o -> RepoProvider.getConfigRepo().isAutoPrint() && RepoProvider.getConfigRepo().isSupported())
                .subscribe(this::printOrders, new OrderErrorConsumer())
        );
    }

    public final void printOrders(List<OrderItemModel> list) throws Exception {
        // Uses the persisted no-need-print set so this path prints each order at most once.
        // Example: stored [A] and list [A,B,C], where C has hasDiscount, print only B and then
        // store [A,B,C]. C is recorded without printing, so it is skipped later as well.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null) {
            return;
        }
        logger.logInfo("printOrders subscribe list " + list);
        shop.getShopName();
        OrderStorage2 storage = InstanceProvider.get(OrderStorage2.class);
        List<String> orderIds = storage.getNoNeedPrintOrderIds();
        boolean changed = false;
        for (final OrderItemModel order : list) {
            String id = order.orderId;
            if (orderIds.contains(id)) {
                continue;
            }
            changed = true;
            if (!order.hasDiscount) {
                logger.logInfo("printOrder id:" + id);
                BluetoothServiceHolder.INSTANCE.printOrder(id, 0, null);
            }
            orderIds.add(id);
        }
        // Storage is written only when at least one id was added, which avoids a write on every
        // poll.
        if (changed) {
            storage.setNoNeedPrintOrderIds(orderIds);
        }
    }

    public final void handleDeliveringList(@NonNull List<OrderItemModel> list) {
        // Same single-thread processing as the other lists, with the resolved item handed to
        // onDeliveringItem on the main thread.
        disposables.add(Observable
                .just(list)
                .subscribeOn(Schedulers.single())
                .map(l -> handleDeliveringData(l))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeliveringItem, new OrderErrorConsumer())
        );
    }

    public final OrderItemModel handleDeliveringData(List<OrderItemModel> list) throws Exception {
        logger.logDebug("onDeliveringListDataChanged list " + list);
        deliveringOrderProcessor.onNext(list);
        lastUpdateTime.onNext(LocalizationUtils.DateUtils.getCurrentTimestampSeconds());
        // skip=false here as well, so a manually confirmed id found in the delivering list also
        // consumes willSelectedOngoingIds.
        return resolveSelected(list, deliveringSelectedItem, false);
    }

    public final void onDeliveringItem(OrderItemModel item) throws Exception {
        // Only one ChannelSwitch branch applies the resolved item as the delivering selection; the
        // other does nothing.
        ChannelSwitch.selectByAppFlag(null,
                param -> onDeliveringSelected(item, param),
                param -> null);// no-op
    }

    public final OrderItemModel resolveSelected(List<OrderItemModel> list, OrderItemModel selected, boolean skip) {
        // One branch keeps or falls back from the current selection through getSelectedItem. The
        // other only picks a just-confirmed id through getAppSelectedItem and otherwise returns no
        // selection.
        return ChannelSwitch.selectByAppFlag(null,
                param -> getSelectedItem(list, selected, skip),
                param -> getAppSelectedItem(list, skip));
    }

    public final void selectDeliveringOrder(OrderItemModel item) {
        // Same flow as selectOngoingOrder for tab 4. The shop-id cache is cleared first, then the
        // id is updated in place, the placeholder is published, the detail is requested and the
        // list re-emitted.
        shopIdByOrderId.clear();
        if ("NO_ORDER_SELECT".equals(item.orderId)) {
            return;
        }
        if (!item.selectable) {
            return;
        }
        logger.logDebug("配送中订单选中项更新");

        deliveringSelectedItem.orderId = item.orderId;
        if (!deliveringSelectedOrder.orderId.equals(deliveringSelectedItem.orderId)) {
            deliveringSelectedOrder = OrderModel2.createPlaceholder(deliveringSelectedItem.orderId);
        }

        notifyDetailChanged();

        logger.logDebug("刷新对应的详情 id " + item.orderId);
        pollOrderDetail(item.orderId);

        deliveringOrderProcessor.onNext(getDeliveringOrderList());
    }

    @NonNull
    public List<OrderItemModel> getDeliveringOrderList() {
        // getValue is null after release; an empty list is returned instead.
        List<OrderItemModel> list = deliveringOrderProcessor.getValue();
        if (list == null) {
            logger.logInfo("getDeliveringOrderList null: StackTrace: " + StackTraceUtils.INSTANCE.getStackTraceString());
            list = new ArrayList<>();
        }
        return list;
    }

    public final void alertNewOrder() {
        // One ChannelSwitch branch does nothing; the other vibrates through vibrateAlert.
        ChannelSwitch.selectByAppFlag(null,
                param -> null,
                param -> vibrateAlert(param));
    }

    public final OrderItemModel getAppSelectedItem(List<OrderItemModel> list, boolean skip) {
        // step1, 尝试将刚刚被选中的订单置为app-自动选中
        if (!skip && !CollectionUtils.isEmpty(list)) {
            for (OrderItemModel item : list) {
                if (!CollectionUtils.isEmpty(willSelectedOngoingIds) && willSelectedOngoingIds.contains(item.orderId)) {
                    logger.logInfo("getAppSelectedItem: select from willSelectedOngoingOrders: " + item.orderId);
                    willSelectedOngoingIds.clear();
                    return item;
                }
            }
        }

        return OrderItemModel.createNoSelect();
    }

    public final OrderItemModel getSelectedItem(List<OrderItemModel> list, OrderItemModel selected, boolean skip) {
        // Priority order: a just-confirmed id, then the current selection, then the first item.
        // Example: confirmed [C], selected A and list [A,B,C] return C. With nothing confirmed it
        // returns A. Selected A and list [B,C] return B.
        if (CollectionUtils.isEmpty(list)) {
            return OrderItemModel.createNoSelect();
        }
        OrderItemModel newItem = null;
        // step1, 尝试将刚刚被选中的订单置为自动选中
        if (!skip && !CollectionUtils.isEmpty(willSelectedOngoingIds)) {
            for (OrderItemModel item : list) {
                if (willSelectedOngoingIds.contains(item.orderId)) {
                    newItem = item;
                    logger.logInfo("getSelectedItem: select from willSelectedOngoingOrders: " + item.orderId);
                    willSelectedOngoingIds.clear();
                    break;
                }
            }
        }

        if (newItem == null) {
            for (final OrderItemModel item : list) {
                if (item.orderId.equals(selected.orderId)) {
                    newItem = item;
                    break;
                }
            }
        }

        // The fallback sets hasGift on the first item of the list itself, so that item already
        // shows as selected before copyNewList or copyOngoingList runs.
        if (newItem == null) {
            newItem = list.get(0);
            newItem.hasGift = true;
        }
        return newItem;
    }

    // order service
    public void fetchNewOrders() {
        // Appended in Replace mode on the new-list queue. On failure the current list is
        // re-emitted to its observers; on success the entity goes to cacheNewEntity.
        newOrderQueue.append(new PullNewOrderListTask(new BaseRpcCallback<OrderNewListEntity2>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                notifyNewList();
            }

            @Override
            public void onRpcSuccess(OrderNewListEntity2 entity) {
                cacheNewEntity(entity);
            }
        }), SerialTaskQueue.AppendMode.Replace);
    }

    public void cacheNewEntity(OrderNewListEntity2 entity) {
        // Treats newOrders plus highlight as the current set for the checklist and config caches.
        // The server's pollingInterval is then turned from seconds into milliseconds for
        // PollingService.
        MerchantTrackHelper.trackOrderNewListSwitch(entity.newOrders, entity.getRequestId());

        List<OrderEntity> temp = new ArrayList<>(entity.newOrders);
        temp.addAll(entity.highlight);

        OrderChecklistCacheManager.INSTANCE.clearNewRecords(temp);
        OrderConfigCacheManager.INSTANCE.markNew(temp);

        // Example: a pollingInterval of 15 becomes 15000. It is persisted only when
        // updatePollingData reports a change, and startPolling reads that stored value on the next
        // init.
        int interval = entity.pollingInterval * 1000;
        boolean hasChanged = PollingService.INSTANCE.updatePollingData(NEW_ORDERS_KEY, interval);
        if (hasChanged) {
            MerchantStorageManager.getInstance().setIntForType(0, "storage.polling.new.orders.internal", interval);
        }
    }

    public void cacheNewOrderEntity(OrderNewListEntity2 entity) {
        // Updates the cache's new orders, then refreshes the record tracker with newOrders plus
        // highlight.
        OrderCacheManager.getInstance().updateNewOrders(entity);

        List<OrderEntity> temp = new ArrayList<>(entity.newOrders);
        temp.addAll(entity.highlight);
        OrderRecordTracker.INSTANCE.refreshNewRecords(temp);
    }

    public void notifyNewList() {
        // Re-emits the current value so observers run their mapping again without new data.
        newOrderProcessor.onNext(getNewOrderList());
    }

    public void fetchOngoingOrders() {
        // Appended in Replace mode on the ongoing queue. On failure the current ongoing list is
        // re-emitted; on success cacheOngoingOrderEntity applies the entity.
        ongoingOrderQueue.append(new PullOngoingOrderListTask(new BaseRpcCallback<OrderOngoingListEntity2>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                notifyOngoingList();
            }

            @Override
            public void onRpcSuccess(OrderOngoingListEntity2 entity) {
                cacheOngoingOrderEntity(entity);
            }
        }), SerialTaskQueue.AppendMode.Replace);
    }

    public void notifyOngoingList() {
        ongoingOrderProcessor.onNext(getOngoingOrderList());
    }

    public void cacheOngoingEntity(OrderOngoingListEntity2 entity) {
        // Feeds the delivering cache from the ongoing entity, and uses highlight plus serving as
        // the set for the record tracker, the checklist cache and the config cache.
        OrderCacheManager.getInstance().updateDeliveringOrders(entity);

        List<OrderEntity> temp = new ArrayList<>(entity.highlight);
        temp.addAll(entity.serving);
        OrderRecordTracker.INSTANCE.refreshDeliveringRecords(temp);
        OrderChecklistCacheManager.INSTANCE.clearDeliveringRecords(temp);
        OrderConfigCacheManager.INSTANCE.markDelivering(temp);
    }

    public void cacheOngoingOrderEntity(OrderOngoingListEntity2 entity) {
        // Uses highlight plus serving as the ongoing set, then converts and persists the ongoing
        // polling interval the same way as cacheNewEntity, for example 20 seconds to 20000.
        List<OrderEntity> temp = new ArrayList<>(entity.highlight);
        temp.addAll(entity.serving);
        OrderChecklistCacheManager.INSTANCE.clearOngoingRecords(temp);
        OrderConfigCacheManager.INSTANCE.markOnGoing(temp);

        int interval = entity.pollingInterval * 1000;
        boolean needUpdate = PollingService.INSTANCE.updatePollingData(ONGOING_ORDERS_KEY, interval);
        if (needUpdate) {
            MerchantStorageManager.getInstance().setIntForType(0, "storage.polling.ing.orders.internal", interval);
        }
    }

    public void cacheOngoingDetail(OrderOngoingListEntity2 entity) {
        // Updates the cache's ongoing orders and refreshes the ongoing records with highlight plus
        // serving.
        OrderCacheManager.getInstance().updateOngoingOrders(entity);

        List<OrderEntity> temp = new ArrayList<>(entity.highlight);
        temp.addAll(entity.serving);
        OrderRecordTracker.INSTANCE.refreshOngoingRecords(temp);
    }

    public void refreshAll(String id) {
        // Refreshes all three lists, then re-polls the detail only when id is the order whose page
        // registered through observeOrderDetail.
        refreshNewOrders();
        refreshOngoingOrders();
        stopPollingDelivering();

        if (currentOrderId.equals(id)) {
            pollOrderDetail(id);
        }
    }

    public Disposable observeTab(Consumer2<Integer> observer) {
        // tabProcessor replays its current tab, so a new observer gets it immediately on the main
        // thread.
        return tabProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public Disposable observeNewCount(Consumer2<Integer> observer) {
        return OrderCacheManager.getInstance()
                .subscribeNewOrderRedCount(observer);
    }

    public Disposable observeOngoingCount(Consumer2<Integer> observer) {
        return OrderCacheManager.getInstance()
                .subscribeOngoingOrderRedCount(observer);
    }

    public Disposable observeCount(Consumer2<Integer> observer) {
        return OrderCacheManager.getInstance()
                .subscribeDeliveringOrderRedCount(observer);
    }

    public Disposable observeToggle(Consumer2<Boolean> observer) {
        // distinctUntilChanged drops repeated values, and delivery is on the main thread. Errors
        // are only logged.
        return onlineProcessor
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new ErrorLogConsumer());
    }

    public Disposable observeNewOrderList(Consumer2<List<OrderItemModel>> observer) {
        // Each list is mapped through resolveNewItems before it is delivered on the main thread. A
        // new subscriber at once receives the current list.
        return newOrderProcessor
                .subscribeOn(Schedulers.io())
                .map(list -> resolveNewItems(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public Disposable observeOngoingOrderList(Consumer2<List<OrderItemModel>> observer) {
        // Same as observeNewOrderList, mapped through resolveOngoingItems.
        return ongoingOrderProcessor
                .subscribeOn(Schedulers.io())
                .map(list -> resolveOngoingItems(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public Disposable observeDeliveringList(Consumer2<List<OrderItemModel>> observer) {
        // Same as observeNewOrderList, mapped through resolveDeliveringItems.
        return deliveringOrderProcessor
                .subscribeOn(Schedulers.io())
                .map(list -> resolveDeliveringItems(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public Disposable observeDetailModel(Consumer2<OrderModel2> observer) {
        // Replays the current home detail, which starts as the no-order-selected model, then every
        // later one, on the main thread.
        return homeDetailProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public final List<OrderItemModel> resolveDeliveringItems(List<OrderItemModel> list) throws Exception {
        // One branch returns cloned, flagged copies from copyDeliveringList; the other returns the
        // list unchanged.
        return ChannelSwitch.selectByAppFlag(null,
                param -> copyDeliveringList(list, param),
                param -> list);
    }

    public final List copyDeliveringList(List<OrderItemModel> list, Object param) {
        // Clones every item with hasGift true only for the delivering selection, and resets that
        // selection and its detail when the list is empty.
        List<OrderItemModel> validItems = new ArrayList<>();
        for (OrderItemModel item : list) {
            item.hasGift = item.orderId.equals(deliveringSelectedItem.orderId);
            validItems.add((OrderItemModel) item.clone());
        }
        if (validItems.isEmpty()) {
            deliveringSelectedOrder = OrderModel2.noOrderSelected();
            deliveringSelectedItem = OrderItemModel.createNoSelect();
        }
        return validItems;
    }

    public final Object onDeliveringSelected(OrderItemModel item, Object param) {
        selectDeliveringOrder(item);
        return null;
    }

    public final Object onNewSelectedItem(OrderItemModel item, Object param) {
        selectNewOrder(item);
        return null;
    }

    // Passes DeviceUtils.vibrate a six-entry timing array alternating 1000 and 1300 ms. It is
    // static because it uses no instance state.
    public static Object vibrateAlert(Object param) {
        DeviceUtils.vibrate(new long[]{1000L, 1300L, 1000L, 1300L, 1000L, 1300L});
        return null;
    }

    public final Object onOngoingSelected(OrderItemModel item, Object param) {
        selectOngoingOrder(item);
        return null;
    }

    public final List<OrderItemModel> resolveOngoingItems(List<OrderItemModel> list) throws Exception {
        // One branch returns copies from copyOngoingList; the other returns the list unchanged.
        return ChannelSwitch.selectByAppFlag(null,
                param -> copyOngoingList(list, param),
                param -> list);
    }

    public final List<OrderItemModel> resolveNewItems(List<OrderItemModel> list) throws Exception {
        // One branch returns copies from copyNewList; the other returns the list unchanged.
        return ChannelSwitch.selectByAppFlag(null,
                param -> copyNewList(list, param),
                param -> list);
    }

    public Disposable observeRefundableOrders(Consumer2<OrderItemModel> observer) {
        // For each ongoing list, keeps the items that isSpecialStatus accepts and whose id is not
        // yet in the refund storage, and gives only the first match to the observer. A list with
        // no match emits nothing. The one-element array lets the lambda assign the storage lazily.
        final OrderRefundStorage2[] storage = new OrderRefundStorage2[1];
        if (!StabilityUtils.INSTANCE.isStopLagEnabled()) {
            storage[0] = InstanceProvider.get(OrderRefundStorage2.class);
        }

        return ongoingOrderProcessor
                .flatMapSingle(list -> {
                    // otherwise the storage is looked up off the main thread
                    if (StabilityUtils.INSTANCE.isStopLagEnabled()) {
                        storage[0] = InstanceProvider.get(OrderRefundStorage2.class);
                    }
                    return Flowable.fromIterable(list)
                            .filter(item -> item.isSpecialStatus() && !storage[0].containsOrderId(item.orderId))
                            .toList();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> {
                            if (!list.isEmpty()) {
                                observer.accept(list.get(0));
                            }
                        },
                        new OrderErrorConsumer()
                );
    }

    // 取消
    public TaskHandle cancelOrder(String id, String reason,
                                  String reasonId, String remark,
                                  String soldOutItemIds, int soldOutType, String shopId,
                                  BaseRpcCallback<OrderAlertEntity> callback) {
        // Action code 101 on the shared action queue. Each attempt is tracked before the repo
        // call, and failures are tracked with the order id, error code and trace id.
        return orderActionQueue.append(new OrderActionTask(id, 101, callback) {
            @Override
            public String getTag() {
                return "cancelOrder";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_cancel_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public OrderAlertEntity execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_cancel", 0, "", id);
                return RepoProvider.getOrderRepo().buildOrderRequest(
                        id, reason, reasonId, remark, soldOutItemIds, soldOutType, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 接单
    public TaskHandle confirmOrders(List<String> orderIds, boolean isManual,
                                    final BaseRpcCallback<RefundBatchResult> callback) {
        // Batch confirm on its own queue in DiscardStrict mode. The wrapper passes both outcomes
        // to the caller. For manual confirms it also records the confirmed ids for auto-selection
        // and switches to tab 2.
        return confirmQueue.append(new ConfirmOrderTask(orderIds, new BaseRpcCallback<RefundBatchResult>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                callback.onRpcFailure(e);
            }

            @Override
            public void onRpcSuccess(RefundBatchResult result) {
                // The caller's callback runs before the selection bookkeeping and the tab switch,
                // so it sees the old tab.
                callback.onRpcSuccess(result);
                if (isManual) {
                    if (result != null && !CollectionUtils.isEmpty(result.confirmedIds)) {
                        if (willSelectedOngoingIds == null) {
                            willSelectedOngoingIds = new CopyOnWriteArrayList<>();
                        }
                        willSelectedOngoingIds.clear();
                        willSelectedOngoingIds.addAll(result.confirmedIds);
                        logger.logInfo("confirmOrders success : save orders = " + result.confirmedIds);
                    }
                    // setSelectedTab(2) does nothing if tab 2 is already showing. The recorded ids
                    // then wait for the next ongoing list that arrives.
                    setSelectedTab(2);
                }
            }
        }), SerialTaskQueue.AppendMode.DiscardStrict);
    }

    public TaskHandle inSalePartialRefund(String id, String shopId, String items,
                                          final BaseRpcCallback<TextInfo> callback) {
        // Action code 600 on the shared action queue, with its attempts and failures tracked under
        // their own event names.
        return orderActionQueue.append(new OrderActionTask<TextInfo>(id, 600, callback) {
            @Override
            public String getTag() {
                return "inSalePartialRefund";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_in_sale_partial_refund_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public TextInfo execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_in_sale_partial_refund", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderSummary(id, shopId, items);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle partialCancelCalculate(String id, String shopId, String items,
                                             final BaseRpcCallback<RefundAmountInfo> callback) {
        // Uses a dedicated calculate task in ReplaceStrict mode. Its attempt is tracked without
        // the order id, while its failure is tracked with it.
        return orderActionQueue.append(new OrderPartialCancelCalculateTask<RefundAmountInfo>(id, callback) {
            @Override
            public String getTag() {
                return "partialCancelCalculate";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_in_sale_partial_refund_calculate_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public RefundAmountInfo execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorSimple("order_in_sale_partial_refund_calculate", 0, "");
                return RepoProvider.getOrderRepo().getOrderStatistics(id, shopId, items);
            }
        }, SerialTaskQueue.AppendMode.ReplaceStrict);
    }

    // 拒单
    public TaskHandle fullRefund(String id, String reason,
                                 String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 102; tracked before execution and on failure with the order id.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 102, callback) {
            @Override
            public String getTag() {
                return "fullRefund";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_refund_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_refund", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderAmount(id, reason, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 延单
    public TaskHandle delayMeal(String id, int duration, String shopId,
                                final BaseRpcCallback<RefundBatchResultExt> callback) {
        // Action code 205. On success, onProcessData runs the shared batch handling in addition to
        // the caller's callback path.
        return orderActionQueue.append(new OrderActionTask<RefundBatchResultExt>(id, 205, callback) {
            @Override
            public String getTag() {
                return "delayMeal";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_delay_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public RefundBatchResultExt execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_delay", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderQueue(id, duration, shopId);
            }

            @Override
            public void onProcessData(RefundBatchResultExt data) {
                // extraInfo is filled with a one-element JSON array holding this id before
                // handleBatchResult reads the result.
                List<String> orderIds = new ArrayList<>();
                orderIds.add(id);
                data.extraInfo = JsonParser2.toJson(orderIds);
                handleBatchResult(data);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public void handleBatchResult(RefundBatchResult data) {
        // Any confirmed id removes those orders from the new cache and refreshes everything; the
        // detail is re-polled if the first confirmed id is the open one. Otherwise, when a failure
        // carries errno 55030 and the print status from SettingsDomain is 1, only the new list is
        // refreshed.
        if (!CollectionUtils.isEmpty(data.confirmedIds)) {
            OrderCacheManager.getInstance().deleteNewOrders(data.confirmedIds);
            OrderDataManager.getInstance().refreshAll(data.confirmedIds.get(0));
        } else if (!CollectionUtils.isEmpty(data.failIds)) {
            boolean isCurOpen = SettingsDomain.getPrintStatus() == 1;
            boolean errorStatusNeedReflush = false;
            for (RefundFailItem temp : data.failIds) {
                if (temp.errno == 55030) {
                    errorStatusNeedReflush = true;
                    break;
                }
            }

            if (isCurOpen && errorStatusNeedReflush) {
                logger.logInfo("onProcessData:refresh list by order status error");
                OrderDataManager.getInstance().refreshNewOrders();
            }
        }
    }

    // 码核销
    public TaskHandle verifyHandshakeCode(String id, String verifyCode, int verifyType,
                                          final BaseRpcCallback<VerifyStatusEntity> callback) {
        // Action code 212. The shop id is worked out at execution time through getShopIdByOrderId
        // instead of being passed in by the caller.
        return orderActionQueue.append(new OrderActionTask<VerifyStatusEntity>(id, 212, callback) {
            @Override
            public String getTag() {
                return "verifyHandShakeCode";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
            }

            @Override
            public VerifyStatusEntity execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().getOrderDiscount(id,
                        OrderDataManager.this.getShopIdByOrderId(id),
                        verifyCode, verifyType);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle completeWithVerifyCode(String id, String orderShopId, String code,
                                             final BaseRpcCallback<OrderApiResult> callback) {
        // Action code 301; sends the caller's shop id and code, tracked before execution and on
        // failure.
        return orderActionQueue.append(new OrderActionTask<OrderApiResult>(id, 301, callback) {
            @Override
            public String getTag() {
                return "completeWithVerifyCode";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_complete_verify_code_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public OrderApiResult execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_complete_verify_code", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderSettings(id, orderShopId, code);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 确认餐品
    public TaskHandle confirmMeal(String id, String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 2; tracked before execution and on failure.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 2, callback) {
            @Override
            public String getTag() {
                return "confirmMeal";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_meal_confirm_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_meal_confirm", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderFare(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle processAfterSale(String id, String applyItems, int type, String reason,
                                       String applyId, String applyCancelReason, String applyCancelReasonId,
                                       List<String> images, List<OrderDishModel2> refundItemList, String shopId,
                                       final BaseRpcCallback<NullData> callback) {
        // Action code 5. Unlike most actions here it overrides no failure handling, so errors
        // reach only the task's own handling and the callback.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 5, callback) {
            @Override
            public String getTag() {
                return "processAfterSale";
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().createOrder(id, applyItems, type,
                        reason, applyId, applyCancelReason, applyCancelReasonId, images, refundItemList, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle processCustomerRequestCancel(String id, int type, String reasonId, String reasonMessage,
                                                   String applyId, String shopId,
                                                   final BaseRpcCallback<NullData> callback) {
        // Action code 4. The attempt is tracked without the order id, and failures with it.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 4, callback) {
            @Override
            public String getTag() {
                return "processCustomerRequestCancel";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_customer_refund_process_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorSimple("order_customer_refund_process", 0, "");
                return RepoProvider.getOrderRepo().createOrderDirect(id, type, reasonId, reasonMessage,
                        applyId, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 刷新订单
    public void refreshNewOrders() {
        // List refreshes go through IxteBexBridge. The poll callbacks, onShopOnline and
        // refreshOrderList all use these methods rather than fetchNewOrders or fetchOngoingOrders.
        IxteBexBridge.INSTANCE.refreshNewOrderList();
    }

    public void refreshOngoingOrders() {
        IxteBexBridge.INSTANCE.refreshOngoingOrderList();
    }

    public void stopPollingDelivering() {
        // Delegates to IxteBexBridge.refreshOrders. Every caller here uses it as the third refresh
        // next to the new and ongoing lists.
        IxteBexBridge.INSTANCE.refreshOrders();
    }

    public void setDetailOrder(String orderId) {
        // The placeholder is published at once so the home detail switches to this id. The fetched
        // detail then replaces it through applyOrderDetail, because of pendingOrderId.
        pendingOrderId = orderId;
        homeDetailProcessor.onNext(OrderModel2.createPlaceholder(pendingOrderId));
        pollOrderDetail(orderId);
    }

    public void pollOrderDetail(String id) {
        IxteBexBridge.INSTANCE.refreshOrderDetail(id);
    }

    public void pollHomeDetail() {
        // getValue is null after release; the stack trace is logged and nothing is polled. The
        // no-select sentinel is skipped as well.
        if (homeDetailProcessor.getValue() == null) {
            logger.logInfo("HomeOrderDetail null: StackTrace: " + StackTraceUtils.INSTANCE.getStackTraceString());
            return;
        }
        String orderId = homeDetailProcessor.getValue().orderId;
        if (!"NO_ORDER_SELECT".equals(orderId)) {
            pollOrderDetail(orderId);
        }
    }

    public void dispatchCachedDetail(String orderId) {
        // Replays a cached detail through onOrderDetailChanged when the cache holds a valid one,
        // so selection and the detail page both receive it without a request.
        OrderModel2 order = OrderCacheManager.getInstance().getValidOrderDetail(orderId);
        if (order != null) {
            OrderDataManager.getInstance().onOrderDetailChanged(order);
        }
    }

    public void handleOrderDetail(OrderDetailEntity2 entity) {
        // Only a complete entity with IM enabled switches the IM session, using the id derived
        // from its cUid.
        if (entity.im != null && entity.im.isImEnabled() && entity.isComplete()) {
            MerchantIMChat.getShared().onSessionChanged(MerchantIMChat.getShared().toSessionId(entity.im.cUid));
        }
    }

    public final void onShopOnline(Shop shop) throws Exception {
        // A null shop or a status other than 1 triggers nothing; an online shop refreshes all
        // three lists.
        if (shop != null && shop.getShopOnlineStatus() == 1) {
            refreshNewOrders();
            refreshOngoingOrders();
            stopPollingDelivering();
        }
    }

    @SuppressLint("ReturnCount")
    public final void startPolling() {
        // Registers both polling keys with the intervals persisted by cacheNewEntity and
        // cacheOngoingOrderEntity. Each tick calls the matching poll method with the key and a
        // count.
        int newInterval = MerchantStorageManager.getInstance().getIntForType
                (0, "storage.polling.new.orders.internal");
        PollingService pollingService = PollingService.INSTANCE;

        final OrderDataManager manager = this;
        pollingService.registerService(
                NEW_ORDERS_KEY, newInterval,
                (key, count) -> {
                    manager.pollNewOrders(key, count);
                }
        );
        int ingInterval = MerchantStorageManager.getInstance()
                .getIntForType(0, "storage.polling.ing.orders.internal");
        pollingService.registerService(
                ONGOING_ORDERS_KEY, ingInterval,
                (key, count) -> {
                    manager.pollOngoingOrders(key, count);
                }
        );
    }

    public final void pollNewOrders(String key, int count) {
        // Checks run in order, and the first failing one ends the tick. The switch check comes
        // first, then login, then a shop with a non-empty id, then the shop must be online or have
        // orders.
        if (IxteBexSwitch.INSTANCE.isNewOrderListEnabled()) {
            return;
        }

        if (!MerchantLoginService.getInstance().isLoggedIn()) {
            logger.logDebug("polling intercept no login, key: " + key);
            return;
        }
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null || StringUtils.isEmpty(shop.shopId)) {
            logger.logDebug("polling intercept shop null, key: " + key);
            return;
        }
        // An offline shop keeps polling while orders remain. Example: status 0 with two new orders
        // still refreshes, while status 0 with none stops here.
        if (shop.getShopOnlineStatus() != 1 && getNewOrderList().isEmpty()) {
            logger.logDebug("polling intercept list empty, key: " + key);
            return;
        }
        logger.logDebug("polling key: %s, count: %d", key, count);
        OrderDataManager.getInstance().refreshNewOrders();
    }

    public final void pollOngoingOrders(String key, int count) {
        // Same guard chain as pollNewOrders, checked against the ongoing switch and the ongoing
        // list.
        if (IxteBexSwitch.INSTANCE.isOngoingOrderListEnabled()) {
            return;
        }

        if (!MerchantLoginService.getInstance().isLoggedIn()) {
            logger.logDebug("polling intercept no login, key: " + key);
            return;
        }
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null || StringUtils.isEmpty(shop.shopId)) {
            logger.logDebug("polling intercept shop null, key: " + key);
            return;
        }
        if (shop.getShopOnlineStatus() != 1 && getOngoingOrderList().isEmpty()) {
            logger.logDebug("polling intercept list empty, key: " + key);
            return;
        }
        logger.logDebug("polling key: %s, count: %d", key, count);
        OrderDataManager.getInstance().refreshOngoingOrders();
    }

    public void refreshOrderList() {
        // Manual confirm (type 1) refreshes only the list of the visible tab. Any other receive
        // type refreshes all three lists.
        int type = getReceiveType();
        if (type == 1) {
            int tab = getSelectedTab();
            if (tab == 1) {
                logger.logDebug("refreshOrderList receiveType manual new");
                refreshNewOrders();
            } else if (tab == 2) {
                logger.logDebug("refreshOrderList receiveType manual ongoing");
                refreshOngoingOrders();
            } else if (tab == 4) {
                logger.logDebug("refreshOrderList receiveType manual delivering");
                stopPollingDelivering();
            }
        } else {
            logger.logDebug("refreshOrderList receiveType: " + type);
            refreshNewOrders();
            refreshOngoingOrders();
            stopPollingDelivering();
        }
    }

    public Disposable observeGuidePopups(Consumer2<List<OrderGuidePopupEntity>> observer) {
        // Popups are delivered on the main thread; errors are only logged.
        return guidePopupProcessor.observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new ErrorLogConsumer());
    }

    public void publishGuidePopups(List<OrderGuidePopupEntity> entities) {
        // PublishProcessor, so only observers subscribed right now receive these popups; nothing
        // is replayed later.
        guidePopupProcessor.onNext(entities);
    }

    public void cacheOrderDetail(OrderDetailEntity2 entity) {
        OrderCacheManager.getInstance().updateOrderDetail(entity);
    }

    // 获取商品替换信息
    public TaskHandle getPickerList(String id, String shopId, boolean isAction,
                                    final BaseRpcCallback<PickerListEntity> callback) {
        // isAction chooses between two action codes. Failures have no tracking beyond the task's
        // own handling.
        return orderActionQueue.append(new OrderActionTask<PickerListEntity>(id,
                        isAction ? 245 : 243, callback) {
            @Override
            public String getTag() {
                return "getPickerList";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
            }

            @Override
            public PickerListEntity execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().getPickerList(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 获取替换商品列表
    public TaskHandle submitOrderVerify(String shopId, String id, String shopfp, String shopv,
                                        final BaseRpcCallback<ReplaceItemListEntity> callback) {
        // Runs on taskQueue in Replace mode rather than on the action queue, using a dedicated
        // search task.
        return taskQueue.append(new ReplaceItemSearchTask(shopId, id, shopfp, shopv, callback),
                SerialTaskQueue.AppendMode.Replace);
    }

    public TaskHandle setAckAction(String id, int action, String shopId, final BaseRpcCallback<NullData> callback) {
        // The action code comes from the caller. Attempts and failures are tracked under the ack
        // event names.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, action, callback) {
            @Override
            public String getTag() {
                return "setAck";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_ack_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_ack", 0, "", id);
                return RepoProvider.getOrderRepo().getCachedOrder(id, action, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 商品拣货
    public TaskHandle setShopPickOptionTask(String id, String shopId, boolean isPicking,
                                            final BaseRpcCallback<NullData> callback) {
        // isPicking chooses both the action code and the status string sent to the repo: 230 with
        // "10", or 231 with "20". Failures are tracked under the same event name as confirmMeal.
        return orderActionQueue.append(new OrderActionTask<NullData>(id,
                        isPicking ? 230 : 231, callback) {
            @Override
            public String getTag() {
                return "shopPickOption";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_meal_confirm_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo()
                        .getOrderBrief(id, shopId,
                                isPicking ? "10" : "20");
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 拣货开始
    public TaskHandle startPickingOptionTask(String id, String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 240, with no failure tracking beyond the task's own handling.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 240, callback) {
            @Override
            public String getTag() {
                return "startPickingOption";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().getOrderStatus(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle confirmRiderRate(String id, String shopId, String source, String labelIds,
                                       String comments,
                                       final BaseRpcCallback<NullData> callback) {
        // Action code 700. It overrides no failure handling, so errors reach only the task and the
        // callback.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 700, callback) {
            @Override
            public String getTag() {
                return "confirmRiderRate";
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().createOrderRecord(id, shopId, source, labelIds, comments);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 确认到店
    public TaskHandle confirmArrival(String id, String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 300; tracked before execution and on failure.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 300, callback) {
            @Override
            public String getTag() {
                return "confirmArrival";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_arrived_confirm_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_arrived_confirm", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderItem(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 开始配送
    public TaskHandle selfDeliveryStartDelivery(String id, String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 310, with no failure tracking beyond the task's own handling.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 310, callback) {
            @Override
            public String getTag() {
                return "selfDeliveryStartDelivery";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                return RepoProvider.getOrderRepo().getOrderSnapshot(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle confirmCash(String id, String shopId, final BaseRpcCallback<NullData> callback) {
        // Action code 206; tracked before execution and on failure.
        return orderActionQueue.append(new OrderActionTask<NullData>(id, 206, callback) {
            @Override
            public String getTag() {
                return "confirmCash";
            }

            @Override
            public void onProcessException(MRpcException e) {
                super.onProcessException(e);
                // For error code 11067 the cached detail is removed and everything refreshed
                // before the failure is tracked. Any other code is only tracked.
                if (e.getCode() == 11067) {
                    // delete order record
                    OrderCacheManager.getInstance().deleteOrderDetail(id);
                    // refresh order list
                    OrderDataManager.getInstance().refreshAll(id);
                }
                MerchantTrackHelper.trackBizMonitorWithIds(
                        "order_cash_confirm_error",
                        e.getCode(), e.getMessage(),
                        id, e.getTraceId()
                );
            }

            @Override
            public NullData execute() {
                mLogger.logInfo("execute");
                MerchantTrackHelper.trackBizMonitorWithOrderId("order_cash_confirm", 0, "", id);
                return RepoProvider.getOrderRepo().getOrderPrice(id, shopId);
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    public TaskHandle confirmHandoverCode(
            final String id, String shopId,
            String orderCityId, String handactCode,
            final BaseRpcCallback<OrderMatchResult> callback
    ) {
        // Action code 801. It sends the city id and handover code along with the shop id, and has
        // no extra tracking.
        return orderActionQueue.append(new OrderActionTask<OrderMatchResult>(id, 801, callback) {
            @Override
            public String getTag() {
                return "confirmHandoverCode";
            }

            @Override
            public OrderMatchResult execute() {
                return RepoProvider.getOrderRepo().getOrderShare(
                        id,
                        shopId,
                        orderCityId,
                        handactCode
                );
            }
        }, SerialTaskQueue.AppendMode.Normal);
    }

    // 查询订单详情
    public void fetchOrderDetail(final String id) {
        // Replace mode on the detail queue. Success only passes the entity to handleOrderDetail
        // for the IM session; failures reach only the base callback.
        detailFetchQueue.append(new PullOrderDetailTask(id, new BaseRpcCallback<OrderDetailEntity2>() {
            @Override
            public void onRpcSuccess(OrderDetailEntity2 entity) {
                handleOrderDetail(entity);
            }
        }), SerialTaskQueue.AppendMode.Replace);
    }

    public void notifyDeliveringList() {
        // Re-emits the current delivering list so observers recompute their copies.
        deliveringOrderProcessor.onNext(getDeliveringOrderList());
    }

    public Disposable observeOrderDetail(String id, String subId, Consumer2<OrderModel2> observer) {
        // The page's ids are registered before subscribing so details for it are forwarded.
        // currentOrderId is not reset when the subscription is disposed.
        currentOrderId = id;
        detailOrderId = subId;
        return detailProcessor
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer, new OrderErrorConsumer());
    }

    public void onOrderDetailChanged(@NonNull OrderModel2 order) {
        // One branch may update the home selection and detail; the other does nothing. Forwarding
        // to the detail page happens either way.
        ChannelSwitch.selectByAppFlag(null,
                param -> applyOrderDetail(order, param),
                param -> null);

        // Only the order whose page called observeOrderDetail is forwarded. Details of other
        // orders reach only the home path above.
        if (currentOrderId.equals(order.orderId)) {
            logger.logDebug("onOrderDetailChanged mDetailPage order " + order);
            detailProcessor.onNext(order);
        }
    }

    public final Object applyOrderDetail(OrderModel2 order, Object param) {
        // A pending request from setDetailOrder takes priority. Its detail is published directly,
        // whatever the tab selection, and the pending id is cleared so later updates take the
        // normal path.
        if (order.orderId.equals(pendingOrderId)) {
            pendingOrderId = null;
            homeDetailProcessor.onNext(order);
            return null;
        }

        // Otherwise the detail is stored only when it matches the selected item of the visible
        // tab, and then published. Details for tabs that are not showing are dropped.
        int tab = getSelectedTab();
        if (tab == 1) {
            if (order.orderId.equals(newSelectedItem.orderId)) {
                newSelectedOrder = order;
                notifyDetailChanged();
            }
        } else if (tab == 2) {
            if (order.orderId.equals(ongoingSelectedItem.orderId)) {
                ongoingSelectedOrder = order;
                notifyDetailChanged();
            }
        } else if (tab == 4) {
            if (order.orderId.equals(deliveringSelectedItem.orderId)) {
                deliveringSelectedOrder = order;
                notifyDetailChanged();
            }
        }
        return null;
    }

    public String getCurrentSelectedOrderId() {
        // When AppUtils.isSupported is true, the detail page's id is returned. In a test
        // environment the visible tab's selected id is preferred, falling back to currentOrderId.
        // Otherwise the result is empty.
        if (AppUtils.isSupported()) {
            return currentOrderId;
        }

        if (AppUtils.isTestEnvironment()) {
            if (getCurrentSelectedItem() != null) {
                return getCurrentSelectedItem().orderId;
            }
            return currentOrderId;
        }

        return "";
    }

    public OrderItemModel getCurrentSelectedItem() {
        // Tabs 1, 2 and 4 map to their selected items. A null tab after release, or any other
        // value, returns null.
        Integer orderType = tabProcessor.getValue();
        if (orderType == null) {
            return null;
        }
        switch (orderType) {
            case 1:
                return newSelectedItem;

            case 2:
                return ongoingSelectedItem;

            case 4:
                return deliveringSelectedItem;
        }
        return null;
    }

    public String getShopIdByOrderId(String id) {
        // On a miss, the cache is filled from the new, ongoing and delivering lists, without
        // overwriting entries that are already non-empty, and the lookup is retried.
        String temp = shopIdByOrderId.get(id);
        if (StringUtils.isEmpty(temp)) {
            for (OrderItemModel order : getNewOrderList()) {
                if (StringUtils.isEmpty(shopIdByOrderId.get(order.orderId))) {
                    shopIdByOrderId.put(order.orderId, order.orderName);
                }
            }
            for (OrderItemModel order : getOngoingOrderList()) {
                if (StringUtils.isEmpty(shopIdByOrderId.get(order.orderId))) {
                    shopIdByOrderId.put(order.orderId, order.orderName);
                }
            }
            for (OrderItemModel order : getDeliveringOrderList()) {
                if (StringUtils.isEmpty(shopIdByOrderId.get(order.orderId))) {
                    shopIdByOrderId.put(order.orderId, order.orderName);
                }
            }
            temp = shopIdByOrderId.get(id);
        }

        // Builds a dump of every cached pair for the log line below.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : shopIdByOrderId.entrySet()) {
            builder.append("orderId=").append(entry.getKey());
            builder.append(",shopId=").append(entry.getValue()).append("\n");
        }

        // Last resort: when the id is still unknown and a current merchant exists, the current
        // shop's id is used.
        if (StringUtils.isEmpty(temp)
                && RepoFactory.getRepo(MerchantRepo.class).getCurrentMerchant() != null) {
            temp = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop().shopId;
        }
        logger.logInfo("getShopIdByOrderId\n%s\n" +
                        " currentOrderId=%s \t" +
                        " currentShopId=%s \t" +
                        " currentOrderSize=%d",
                builder.toString(), id, temp,
                shopIdByOrderId.size());
        return temp;
    }

    public Observable<List<String>> getNewCountObservable() {
        // Emits the ids of unchecked new orders, worked out on io and delivered on the main
        // thread. The list is read when this method is called, not when a subscriber subscribes.
        final List<String> orders = new ArrayList<>();
        return Observable
                .just(getNewOrderList())
                .map(list -> {
                    for (OrderItemModel order : list) {
                        if (!order.checked) {
                            orders.add(order.orderId);
                        }
                    }
                    return orders;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> {
                    logger.logError("getNewCount e " + throwable.getMessage());
                    return orders;
                });
    }
}
