/*
 * Accepts a batch of orders. execute serializes the ids, reports a tracking event and maps the
 * current receive type to an operation type. It then sends shop/order pairs to
 * OrderRepo.getOrderSchedule. On success the batch result is tagged with the id JSON and handed to
 * OrderDataManager. On failure an error event is tracked with the same JSON. orderIdsJson is
 * written in execute and read later by both hooks.
 */
package com.garmetro.didi.global.merchant.business.order.task;

import androidx.annotation.NonNull;

import app.json2.JsonParser2;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.repo.OrderRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接单Task
 */
public class ConfirmOrderTask extends BaseOrderTask<RefundBatchResult> {
    public static final String TAG = "ConfirmOrderTaskTAG";

    public List<String> orderIds;

    public String orderIdsJson;

    public ConfirmOrderTask(@NonNull List<String> orderIds, BaseRpcCallback<RefundBatchResult> listener) {
        super(listener);
        this.orderIds = orderIds;
    }

    @Override
    public RefundBatchResult execute() {
        orderIdsJson = JsonParser2.toJson(orderIds);
        int receiveType = OrderDataManager.getInstance().getReceiveType();
        mLogger.logInfo("execute orderIds: %1$s, receiveType: %2$d", orderIdsJson, receiveType);
        // 上报：接单
        MerchantTrackHelper.trackBizMonitorWithOrderId("order_confirm", 0, "", orderIdsJson);

        // receiveType 0 maps to 1 and 1 maps to 2; any other value is sent as -1.
        int operationType = -1;
        if (receiveType == 0) {
            operationType = 1;
        } else if (receiveType == 1) {
            operationType =  2;
        }
        OrderRepo orderRepo = RepoFactory.getRepo(OrderRepo.class);
        return orderRepo.getOrderSchedule(buildShopOrderJson(), operationType);
    }

    @Override
    public void onProcessData(RefundBatchResult result) {
        // The result carries the id JSON so OrderDataManager can tell which orders the batch
        // covered.
        result.extraInfo = orderIdsJson;
        OrderDataManager.getInstance().handleBatchResult(result);
    }

    /**
     * Builds a JSON list of {shopId, orderId} maps. Orders whose shop id OrderDataManager reports
     * as empty are dropped, so ids ["a","b"] where only "a" has a shop id yield a one-element
     * list. If CollectionUtils reports the id list empty, the empty string is returned without
     * serializing.
     */
    public final String buildShopOrderJson() {
        String shopOrderJson = "";
        if (!CollectionUtils.isEmpty(orderIds)) {
            List<Map<String, String>> requestList = new ArrayList<>();
            for (String orderId : orderIds) {
                String shopId = OrderDataManager.getInstance().getShopIdByOrderId(orderId);
                if (!StringUtils.isEmpty(shopId)) {
                    Map<String, String> orderInfo = new HashMap<>();
                    orderInfo.put("shopId", shopId);
                    orderInfo.put("orderId", orderId);
                    requestList.add(orderInfo);
                }
            }
            shopOrderJson = JsonParser2.toJson(requestList);
        }
        return shopOrderJson;
    }

    @Override
    public String getCategory() {
        // The category is the id list's toString, for example "[a, b]", and the base class logs it
        // on cancel.
        return orderIds.toString();
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onProcessException(MRpcException e) {
        super.onProcessException(e);
        // 上报：接单error
        MerchantTrackHelper.trackBizMonitorWithIds("order_confirm_error", e.getCode(),
                e.getMessage(), orderIdsJson, e.getTraceId());
    }
}
