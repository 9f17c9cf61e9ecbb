/*
 * Fetches the new-order list from OrderRepo after a sampled tracking call. On success it stores
 * the entity in OrderDataManager and OrderCacheManager, then gives OrderRecordTracker the combined
 * highlight and new orders. Failures are logged and reported through a sampled error event.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.repo.OrderRepo;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取新订单任务
 */
public class PullNewOrderListTask extends BaseOrderTask<OrderNewListEntity2> {
    public static final String TAG = "PullNewOrderListTaskTAG";

    public PullNewOrderListTask(BaseRpcCallback<OrderNewListEntity2> listener) {
        super(listener);
    }

    @Override
    public OrderNewListEntity2 execute() {
        mLogger.logInfo("execute");
        MerchantTrackHelper.trackOrderNewListSampled();

        OrderRepo orderRepo = RepoFactory.getRepo(OrderRepo.class);
        return orderRepo.getNewOrderList();
    }

    @Override
    public void onProcessData(OrderNewListEntity2 entity) {
        OrderDataManager.getInstance().cacheNewOrderEntity(entity);
        OrderCacheManager.getInstance().updateNewOrders(entity);
        // This raw list merges highlight first and newOrders after it, so the tracker sees both
        // groups in one refresh call.
        List tempList = new ArrayList<>(entity.highlight);
        tempList.addAll(entity.newOrders);
        OrderRecordTracker.INSTANCE.refreshNewRecords(tempList);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onProcessException(MRpcException e) {
        super.onProcessException(e);
        // Code, message and trace id are reported, the same fields the base class logs.
        MerchantTrackHelper.trackOrderNewListErrorSampled(e.getCode(), e.getMessage(), e.getTraceId());
    }
}
