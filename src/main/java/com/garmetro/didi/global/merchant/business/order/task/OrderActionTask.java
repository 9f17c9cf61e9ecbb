/*
 * Base for tasks that perform one action on one order. On success it removes that order's cached
 * detail from OrderCacheManager and then asks OrderDataManager to refresh around the same order
 * id. Failures get only the base class logging.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;

public abstract class OrderActionTask<T> extends BaseOrderTask<T> {

    private String mOrderId;
    private int mActionType;

    public OrderActionTask(String orderId, int actionType, BaseRpcCallback<T> listener) {
        super(listener);
        mOrderId = orderId;
        mActionType = actionType;
    }

    @Override
    public String getCategory() {
        // int plus String concatenates, so action 3 on order "abc" gives the category "3abc".
        return mActionType + mOrderId;
    }

    @Override
    public void onProcessData(T data) {
        OrderCacheManager.getInstance().deleteOrderDetail(mOrderId);
        OrderDataManager.getInstance().refreshAll(mOrderId);
    }

    @Override
    public void onProcessException(MRpcException e) {
        super.onProcessException(e);

    }
}
