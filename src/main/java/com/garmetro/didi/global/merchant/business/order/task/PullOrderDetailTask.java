/*
 * Loads one order's detail. execute first posts dispatch of any cached detail to the main thread.
 * It then requests the detail from the repo, using the shop id OrderDataManager holds for the
 * order. Success caches the entity. Failure stores the error code and message against the order id
 * in OrderCacheManager and tracks a sampled error event.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import androidx.annotation.NonNull;

import app.repo.RepoProvider;
import app.util3.MainHandler;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

/**
 * 拉去订单详情Task
 */
public class PullOrderDetailTask extends BaseOrderTask<OrderDetailEntity2> {
    public static final String TAG = "PullOrderDetailTaskTAG";

    public String orderId;

    public PullOrderDetailTask(@NonNull String orderId, BaseRpcCallback<OrderDetailEntity2> listener) {
        super(listener);
        this.orderId = orderId;
    }

    @Override
    public OrderDetailEntity2 execute() {
        // This is posted, not awaited, so cached detail can be dispatched on the main thread while
        // this work thread blocks on the request.
        MainHandler.runOnMainThread(() -> OrderDataManager.getInstance().dispatchCachedDetail(orderId));
        mLogger.logInfo("execute orderId: %1$s", orderId);
        return RepoProvider.getOrderRepo().getOrderDetail(orderId, OrderDataManager.getInstance().getShopIdByOrderId(orderId));
    }

    @Override
    public void onProcessData(OrderDetailEntity2 entity) {
        OrderDataManager.getInstance().cacheOrderDetail(entity);
    }

    @Override
    public String getCategory() {
        // The category is the order id alone, so tasks for the same order share a category.
        return orderId;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onProcessException(MRpcException e) {
        super.onProcessException(e);
        // The error is recorded per order in the cache, so readers of that order's detail can see
        // the failure code and message.
        OrderCacheManager.getInstance().updateOrderDetailError(orderId, e.getCode(), e.getMessage());

        MerchantTrackHelper.trackOrderDetailErrorSampled(e.getCode(), e.getMessage(), orderId);
    }
}
