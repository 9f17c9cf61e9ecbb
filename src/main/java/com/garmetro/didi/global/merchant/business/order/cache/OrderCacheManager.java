/*
 * Holds the in-memory state of the order screens: three order lists keyed by order id, their
 * red-dot counts, how many times to play the new-order voice prompt, the currently shown order
 * detail, and a map of cached details. Each stream is a BehaviorProcessor, so a subscriber first
 * gets the latest value and then each later one, on the Android main thread. Update and delete
 * methods rebuild or patch this state under the shared LOCK and publish the result.
 * getValidOrderDetail checks a cached detail against the list item for the same order. init must
 * run before any other call, and dispose completes every stream.
 */
package com.garmetro.didi.global.merchant.business.order.cache;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.util.OrderLogger;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * 订单列表/详情的内存缓存管理器
 */
@SuppressLint("HideUtilityClassConstructor")
public final class OrderCacheManager {
    public static final String LOG_TAG = "OrderCacheManagerTAG";
    /**
     * One static monitor shared by every write path and by getValidOrderDetail; the subscribe
     * methods and the count getters read without it.
     */
    public static final Object LOCK = new Object();

    /** 待接订单列表 */
    public BehaviorProcessor<LinkedHashMap<String, OrderItemModel>> newOrderList;
    /** 进行中订单列表 */
    public BehaviorProcessor<LinkedHashMap<String, OrderItemModel>> ongoingOrderList;
    /** 派送中订单列表 */
    public BehaviorProcessor<LinkedHashMap<String, OrderItemModel>> deliveringOrderList;
    /** 按订单 id 缓存的订单详情 */
    public LinkedHashMap<String, OrderModel2> orderModels;

    /**
     * The list updates publish these counts from the entity's count field, not from the size of
     * the rebuilt map.
     */
    public BehaviorProcessor<Integer> newOrderRedCount;
    public BehaviorProcessor<Integer> ongoingOrderRedCount;
    public BehaviorProcessor<Integer> deliveringOrderRedCount;

    public OrderLogger logger = OrderLogger.forTag(LOG_TAG);

    /** 订单详情 */
    public BehaviorProcessor<OrderModel2> orderDetail;

    /** 待接订单 tts 播放几次*/
    public BehaviorProcessor<Integer> newOrderTtsTimes;

    /**
     * The token is ignored; this only forwards to the private constructor, which leaves every
     * field except logger null until init runs.
     */
    public OrderCacheManager(CacheConstructorToken token) {
        this();
    }

    public static OrderCacheManager getInstance() {
        return OrderCacheManager.InnerHolder.getInstance();
    }

    private OrderCacheManager() { }

    /**
     * Creates fresh processors and an empty detail map. Calling it again replaces them: existing
     * subscriptions stay on the old processors and stop seeing updates.
     */
    public void init() {
        newOrderRedCount = BehaviorProcessor.createDefault(0);
        ongoingOrderRedCount = BehaviorProcessor.createDefault(0);
        deliveringOrderRedCount = BehaviorProcessor.createDefault(0);

        newOrderList = BehaviorProcessor.createDefault(new LinkedHashMap<>());
        ongoingOrderList = BehaviorProcessor.createDefault(new LinkedHashMap<>());
        deliveringOrderList = BehaviorProcessor.createDefault(new LinkedHashMap<>());

        orderModels = new LinkedHashMap<>();

        // Seeds the detail stream with the no-selection model, so a subscriber has a defined value
        // before any detail loads.
        orderDetail = BehaviorProcessor.createDefault(OrderModel2.noOrderSelected());

        // The new-order prompt defaults to three plays until updateNewOrders publishes the
        // entity's ttsNumber.
        newOrderTtsTimes = BehaviorProcessor.createDefault(3);
    }

    /**
     * A list item matches a detail when its totalCount equals the detail's progress and its tag,
     * status and extra-tag lists equal the detail's tags, statusList and shopTags. Objects.equals
     * treats two nulls as equal and null against non-null as different; otherwise each list's own
     * equals decides.
     */
    @SuppressLint("ReturnCount")
    public final boolean isSameOrder(@NonNull final OrderItemModel item, @NonNull final OrderModel2 orderModel) {
        if (item.totalCount != orderModel.progress) {
            return false;
        }

        if (!Objects.equals(item.tagList, orderModel.tags)) {
            return false;
        }

        if (!Objects.equals(item.statusList, orderModel.statusList)) {
            return false;
        }

        if (!Objects.equals(item.extraTagList, orderModel.shopTags)) {
            return false;
        }

        return true;
    }

    /**
     * Rebuilds the whole new-order map from the entity, so orders missing from the entity drop
     * out, then publishes the map, red count and tts times. Highlighted orders go in first,
     * checked. An id present in both lists keeps its highlight position, because LinkedHashMap
     * keeps the first insertion order, but it ends up unchecked because the later put replaces the
     * item. For example, highlight [A] and newOrders [B, A] give the order A, B with A unchecked.
     */
    public void updateNewOrders(@NonNull final OrderNewListEntity2 entity) {
        synchronized (LOCK) {
            logger.logInfo("updateNewOrders");

            LinkedHashMap<String, OrderItemModel> orderMap = new LinkedHashMap<>();

            for (OrderEntity e : entity.highlight) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = true;
                orderMap.put(e.orderId, newItem);
            }

            for (OrderEntity e : entity.newOrders) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = false;
                orderMap.put(e.orderId, newItem);
            }

            newOrderList.onNext(orderMap);
            newOrderRedCount.onNext(entity.count);
            newOrderTtsTimes.onNext(entity.ttsNumber);
        }
    }

    /**
     * Same rebuild as updateNewOrders, with the entity's serving orders after the highlighted
     * ones; the tts stream is left alone.
     */
    public void updateOngoingOrders(@NonNull final OrderOngoingListEntity2 entity) {
        synchronized (LOCK) {
            logger.logInfo("updateOngoingOrders");

            LinkedHashMap<String, OrderItemModel> orderMap = new LinkedHashMap<>();

            for (OrderEntity e : entity.highlight) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = true;
                orderMap.put(e.orderId, newItem);
            }

            for (OrderEntity e : entity.serving) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = false;
                orderMap.put(e.orderId, newItem);
            }

            ongoingOrderList.onNext(orderMap);
            ongoingOrderRedCount.onNext(entity.count);
        }
    }

    /**
     * Built from the same entity type as the ongoing list: highlighted orders first and checked,
     * serving orders after them.
     */
    public void updateDeliveringOrders(@NonNull final OrderOngoingListEntity2 entity) {
        synchronized (LOCK) {
            logger.logInfo("updateDeliveringOrders");

            LinkedHashMap<String, OrderItemModel> orderMap = new LinkedHashMap<>();

            for (OrderEntity e : entity.highlight) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = true;
                orderMap.put(e.orderId, newItem);
            }

            for (OrderEntity e : entity.serving) {
                OrderItemModel newItem = OrderItemModel.fromEntity(e);
                newItem.checked = false;
                orderMap.put(e.orderId, newItem);
            }

            deliveringOrderList.onNext(orderMap);
            deliveringOrderRedCount.onNext(entity.count);
        }
    }

    /**
     * 缓存新的订单详情，并同步更新各列表中对应的条目
     *
     * @param entity 订单详情数据
     *
     * @return 更新后的订单详情
     */
    public OrderModel2 updateOrderDetail(@NonNull final OrderDetailEntity2 entity) {
        // Runs entirely under LOCK, so a list rebuild cannot interleave with the patches below.
        synchronized (LOCK) {
            logger.logInfo("updateOrderDetail");

            FuncUtils.Tuple2 pair = OrderModel2.toTuple(entity);
            final OrderModel2 newModel = (OrderModel2) pair.param1;
            final OrderItemModel newItem = (OrderItemModel) pair.param2;
            // toTuple leaves totalCount unset; the list item's totalCount mirrors the detail's
            // progress, which isSameOrder compares, so copyOrderFields must carry it over.
            newItem.totalCount = newModel.progress;

            // 创建的新对象，这里赋值为未删除
            newModel.deleted = false;
            // The loading and error methods later overwrite this field on the same cached object.
            newModel.uiStatus = 0;

            // Replaces any earlier detail for this id, including one marked deleted, so
            // getValidOrderDetail can return it again.
            orderModels.put(entity.orderId, newModel);

            publishOrderDetail(newModel);

            // 同步更新待接列表中的条目
            final LinkedHashMap<String, OrderItemModel> newList =
                    newOrderList.getValue();
            // The current map is patched in place and the same instance is re-emitted; list
            // streams have no distinctUntilChanged, so subscribers still get it. The old item
            // object is kept, so its map position and fields not copied, such as checked, stay as
            // they were.
            if (newList != null) {
                final OrderItemModel oldItem = newList.get(entity.orderId);
                if (oldItem != null && !isSameOrder(oldItem, newModel)) {
                    logger.logInfo("updateOrderDetail newItem changed");
                    // Only items that differed from the detail are marked not selectable.
                    oldItem.selectable = false;
                    copyOrderFields(oldItem, newItem);
                    newList.put(entity.orderId, oldItem);
                    newOrderList.onNext(newList);
                }
            }

            // 同步更新进行中列表中的条目
            final LinkedHashMap<String, OrderItemModel> ongoingList =
                    ongoingOrderList.getValue();
            if (ongoingList != null) {
                final OrderItemModel oldItem = ongoingList.get(entity.orderId);
                if (oldItem != null && !isSameOrder(oldItem, newModel)) {
                    logger.logInfo("updateOrderDetail ongoingItem changed");
                    oldItem.selectable = false;
                    copyOrderFields(oldItem, newItem);
                    ongoingList.put(entity.orderId, oldItem);
                    ongoingOrderList.onNext(ongoingList);
                }
            }

            // An order found in several lists is patched and re-emitted in each.
            final LinkedHashMap<String, OrderItemModel> deliveringList =
                    deliveringOrderList.getValue();
            if (deliveringList != null) {
                final OrderItemModel oldItem = deliveringList.get(entity.orderId);
                if (oldItem != null && !isSameOrder(oldItem, newModel)) {
                    logger.logInfo("updateOrderDetail deliveringItem changed");
                    oldItem.selectable = false;
                    copyOrderFields(oldItem, newItem);
                    deliveringList.put(entity.orderId, oldItem);
                    deliveringOrderList.onNext(deliveringList);
                }
            }

            return newModel;
        }
    }

    /**
     * totalCount is copied along with the lists, so a patched item matches the detail in
     * isSameOrder.
     */
    public final void copyOrderFields(@NonNull final OrderItemModel oldItem,
                                      @NonNull final OrderItemModel newItem) {
        // Assigns references, so afterwards the old and new items share the same list objects.
        oldItem.totalCount = newItem.totalCount;
        oldItem.tagList = newItem.tagList;
        oldItem.statusList = newItem.statusList;
        oldItem.extraTagList = newItem.extraTagList;
    }

    /**
     * @param orderId    订单详情接口的入参 orderId
     * */
    public void updateOrderDetailError(@NonNull final String orderId,
                                       final int orderType,
                                       final String label) {
        synchronized (LOCK) {
            logger.logInfo("updateOrderDetailError");

            // A missing or deleted entry is replaced by a bare model that carries only the id; it
            // is published but not stored.
            OrderModel2 model = orderModels.get(orderId);

            if (model == null || model.deleted) {
                model = new OrderModel2();
                model.orderId = orderId;
                // uiStatus is 20 when there is no usable cached detail and 21 when there is one.
                // The 21 case changes the cached object itself, so the change stays in
                // orderModels.
                model.uiStatus = 20;
            } else {
                model.uiStatus = 21;
            }
            // Set in both branches, so a cached model also keeps the orderType and label from the
            // failed request.
            model.orderType = orderType;
            model.label = label;

            publishOrderDetail(model);
        }
    }

    /**
     * @param orderId    订单详情接口的入参 orderId
     * */
    public void updateOrderDetailLoading(@NonNull final String orderId) {
        synchronized (LOCK) {
            logger.logInfo("updateOrderDetailLoading");

            // Same lookup as the error path: a cached, non-deleted model is set to uiStatus 10 in
            // place; otherwise a new id-only model is published without being stored.
            OrderModel2 model = orderModels.get(orderId);

            if (model == null || model.deleted) {
                model = new OrderModel2();
                model.orderId = orderId;
            }

            model.uiStatus = 10;

            publishOrderDetail(model);
        }
    }

    /**
     * Copies the current map before removing ids, so the map already sent to subscribers stays
     * unchanged. Each id also loses its cached detail and gets a placeholder published, even if it
     * was not in the list. With ids [X, Y], the detail stream ends on Y's placeholder. Nothing
     * happens if the list has no value.
     */
    public void deleteNewOrders(@NonNull List<String> orderIds) {
        synchronized (LOCK) {
            logger.logInfo("deleteNewOrders");

            LinkedHashMap<String, OrderItemModel> newList = newOrderList.getValue();

            if (newList != null) {
                newList = new LinkedHashMap<>(newList);
                for (String orderId : orderIds) {
                    newList.remove(orderId);
                    orderModels.remove(orderId);

                    OrderModel2 model =
                            OrderModel2.createPlaceholder(orderId);

                    publishOrderDetail(model);
                }

                newOrderList.onNext(newList);
            }
        }
    }

    /**
     * @param orderId    订单详情接口的入参 orderId
     * */
    public void deleteOrderDetail(final String orderId) {
        // Keeps the cached model but flags it deleted with uiStatus 10. getValidOrderDetail then
        // returns null for it, and the loading and error paths build a fresh model instead. An
        // unknown id is ignored and nothing is published.
        synchronized (LOCK) {
            logger.logInfo("deleteOrderDetail");

            OrderModel2 model = orderModels.get(orderId);

            if (model == null) {
                return;
            }

            model.deleted = true;
            model.uiStatus = 10;
            orderModels.put(model.orderId, model);

            publishOrderDetail(model);
        }
    }

    /**
     * Read without LOCK; returns 0 when the processor holds no value.
     */
    public int getDeliveringRedCount() {
        Integer count = deliveringOrderRedCount.getValue();
        return count == null ? 0 : count;
    }

    public int getNewOrderRedCount() {
        Integer count = newOrderRedCount.getValue();
        return count == null ? 0 : count;
    }

    public int getOngoingRedCount() {
        Integer count = ongoingOrderRedCount.getValue();
        return count == null ? 0 : count;
    }

    /**
     * Takes no lock itself; every caller in this class invokes it inside a LOCK block.
     */
    public void publishOrderDetail(OrderModel2 model) {
        orderDetail.onNext(model);
    }

    /**
     * Completes every processor, so subscribers receive onComplete. The fields still point to the
     * completed processors, so updates after this reach no subscriber until init replaces them.
     */
    public void dispose() {
        newOrderRedCount.onComplete();
        ongoingOrderRedCount.onComplete();
        deliveringOrderRedCount.onComplete();
        newOrderList.onComplete();
        ongoingOrderList.onComplete();
        deliveringOrderList.onComplete();
        orderDetail.onComplete();
        orderModels.clear();
        newOrderTtsTimes.onComplete();
    }

    /**
     * 返回仍与列表条目一致的缓存详情，不一致时标记为已删除并返回 null
     */
    @Nullable
    public OrderModel2 getValidOrderDetail(String orderId) {
        synchronized (LOCK) {
        OrderModel2 model = orderModels.get(orderId);

        if (model == null) {
            return null;
        }

        if (model.deleted) {
            return null;
        }

        LinkedHashMap<String, OrderItemModel> ongoingList =
                ongoingOrderList.getValue();

        LinkedHashMap<String, OrderItemModel> deliveryList =
                deliveringOrderList.getValue();

        LinkedHashMap<String, OrderItemModel> newList =
                newOrderList.getValue();

        OrderItemModel ongoingItem = ongoingList != null ?
                ongoingList.get(orderId) : null;

        OrderItemModel deliveryItem = deliveryList != null ?
                deliveryList.get(orderId) : null;

        OrderItemModel newItem = newList != null ?
                newList.get(orderId) : null;

        // Only the first list that holds the id is compared, in the order ongoing, delivering,
        // new. For example, an order in both the ongoing and new lists is judged only against its
        // ongoing item. An id found in no list counts as invalid.
        boolean valid =
                ongoingItem != null ? isSameOrder(ongoingItem, model) :
                deliveryItem != null ? isSameOrder(deliveryItem, model) :
                newItem != null ? isSameOrder(newItem, model) :
                        false;

        if (!valid) {
            // The deleted flag stays until updateOrderDetail stores a fresh model for this id.
            model.deleted = true;
            orderModels.put(model.orderId, model);
            return null;
        } else {
            return model;
        }
        }
    }

    /**
     * A new subscriber gets the current count at once; distinctUntilChanged then skips any count
     * equal to the last one delivered. The consumer runs on the main thread, and errors go to
     * ErrorLogConsumer.
     */
    public Disposable subscribeNewOrderRedCount(
            Consumer2<Integer> consumer) {
        logger.logInfo("subscribeNewOrderRedCount");

        return newOrderRedCount
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }

    public Disposable subscribeOngoingOrderRedCount(
            Consumer2<Integer> consumer) {
        logger.logInfo("subscribeOngoingOrderRedCount");

        return ongoingOrderRedCount
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }

    public Disposable subscribeDeliveringOrderRedCount(
            Consumer2<Integer> consumer) {

        logger.logInfo("subscribeDeliveringOrderRedCount");

        return deliveringOrderRedCount
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }

    /**
     * Each emitted map becomes a list in insertion order. There is no distinct filter, so a
     * re-emitted map is always delivered.
     */
    public Disposable subscribeNewOrderList(
            Consumer2<List<OrderItemModel>> consumer) {
        logger.logInfo("subscribeNewOrderList");

        return newOrderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderListMap -> acceptNewList(consumer, orderListMap), new ErrorLogConsumer());
    }

    /**
     * The ArrayList is a fresh snapshot, so later changes to the map do not alter it, but it holds
     * the same item objects that updateOrderDetail may patch.
     */
    public static void acceptNewList(
            Consumer2<List<OrderItemModel>> consumer,
            LinkedHashMap<String, OrderItemModel> orderListMap
    ) throws Exception {
        ArrayList<OrderItemModel> orderModels = new ArrayList<>(orderListMap.values());
        consumer.accept(orderModels);
    }

    public Disposable subscribeOngoingOrderList(
            Consumer2<List<OrderItemModel>> consumer) {
        logger.logInfo("subscribeOngoingOrderList");

        return ongoingOrderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderListMap -> acceptOngoingList(consumer, orderListMap), new ErrorLogConsumer());
    }

    public static void acceptOngoingList(
            Consumer2<List<OrderItemModel>> consumer,
            LinkedHashMap<String, OrderItemModel> orderListMap
    ) throws Exception {
        ArrayList<OrderItemModel> orderModels = new ArrayList<>(orderListMap.values());
        consumer.accept(orderModels);
    }

    public Disposable subscribeDeliveringOrderList(
            Consumer2<List<OrderItemModel>> consumer) {
        logger.logInfo("subscribeDeliveringOrderList");

        return deliveringOrderList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderListMap -> acceptDeliveringList(consumer, orderListMap), new ErrorLogConsumer());
    }

    public static void acceptDeliveringList(
            Consumer2<List<OrderItemModel>> consumer,
            LinkedHashMap<String, OrderItemModel> orderListMap
    ) throws Exception {
        ArrayList<OrderItemModel> orderModels = new ArrayList<>(orderListMap.values());
        consumer.accept(orderModels);
    }

    /**
     * Delivers every published detail, including placeholders, loading models and error models.
     * Republishing the same mutated model is delivered again.
     */
    public Disposable subscribeOrderDetail(
        Consumer2<OrderModel2> consumer) {
        logger.logInfo("subscribeOrderDetail");

        return orderDetail
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }

    /**
     * INSTANCE is created when InnerHolder is first initialized, which the JVM does once under its
     * class-initialization lock.
     */
    public static final class InnerHolder {
        private static final OrderCacheManager INSTANCE =
                new OrderCacheManager(null);

        public static OrderCacheManager getInstance() {
            return INSTANCE;
        }

        private InnerHolder() { }
    }

    /**
     * As with the count streams, a repeated tts count is filtered out before it reaches the
     * consumer.
     */
    public Disposable subscribeNewOrderTtsTimes(Consumer2<Integer> consumer) {
        logger.logInfo("subscribeNewOrderTtsTimes");

        return newOrderTtsTimes
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
    }
}
