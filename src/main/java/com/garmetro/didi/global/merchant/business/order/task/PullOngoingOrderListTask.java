/*
 * Fetches the ongoing-order list from OrderRepo after a sampled tracking call. On success the
 * entity is cached in OrderDataManager. On failure the base log runs, then a sampled error event
 * with code, message and trace id.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.repo.OrderRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

/**
 * 拉去进行中订单任务
 */
public class PullOngoingOrderListTask extends BaseOrderTask<OrderOngoingListEntity2> {
    public static final String TAG = "PullOngoingOrderListTaskTAG";

    public PullOngoingOrderListTask(BaseRpcCallback<OrderOngoingListEntity2> listener) {
        super(listener);
    }

    @Override
    public OrderOngoingListEntity2 execute() {
        mLogger.logInfo("execute");
        MerchantTrackHelper.trackOngoingOrderListSampled();

        OrderRepo orderRepo = RepoFactory.getRepo(OrderRepo.class);
        return orderRepo.getOngoingOrderList();
    }

    @Override
    public void onProcessData(OrderOngoingListEntity2 entity) {
        // Unlike the new-order task, only OrderDataManager is updated here; OrderCacheManager is
        // not touched.
        OrderDataManager.getInstance().cacheOngoingDetail(entity);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onProcessException(MRpcException e) {
        super.onProcessException(e);
        MerchantTrackHelper.trackOrderOngoingListErrorSampled(e.getCode(), e.getMessage(), e.getTraceId());
    }
}
