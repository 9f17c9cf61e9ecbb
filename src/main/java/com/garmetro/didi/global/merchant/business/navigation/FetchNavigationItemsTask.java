/*
 * Background RPC task that fetches the sidebar navigation items from the account service. The
 * constructor wraps the caller's callback. Each result is first forwarded to that callback, when
 * one is given, and then checked for monitoring. Failures, an empty item list and items without a
 * schema are each reported as a "sidebar_list_error" event.
 */
package com.garmetro.didi.global.merchant.business.navigation;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.ExceptionUtil;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationFunctionsEntity;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import util.CollectionUtils;

import logging.Logger2;

import net.rallalin.AsyncRpcTask;

public class FetchNavigationItemsTask extends AsyncRpcTask<NavigationFunctionsEntity> {
    public final Logger2 logger = Logger2.getLogger("FetchShopFuncsTask");
    public static final String CATEGORY = "navigation.data.task";

    public FetchNavigationItemsTask(BaseRpcCallback<NavigationFunctionsEntity> callback) {
        // The caller's callback may be null; the monitoring events are still sent in that case.
        super(new BaseRpcCallback<NavigationFunctionsEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                if (callback != null) {
                    callback.onRpcFailure(e);
                }
                MerchantTrackHelper.trackBizMonitorSimple("sidebar_list_error", e.getCode(), e.getMessage());
            }

            @Override
            public void onRpcSuccess(NavigationFunctionsEntity result) {
                if (callback != null) {
                    callback.onRpcSuccess(result);
                }

                // An empty list yields one "list_null" event. Otherwise one event, carrying the
                // item name, is sent for each item whose schema is empty, so three such items
                // produce three events.
                if (CollectionUtils.isEmpty(result.funcItems)) {
                    MerchantTrackHelper.trackBizMonitorSimple("sidebar_list_error", 0, "list_null");
                } else {
                    for (NavigationItemModel model : result.funcItems) {
                        if (StringUtils.isEmpty(model.schema)) {
                            MerchantTrackHelper.trackBizMonitorSimple("sidebar_list_error", 0, "url null name " + model.itemName);
                        }
                    }
                }
            }
        });
    }

    @Override
    public NavigationFunctionsEntity execute() throws Exception {
        MerchantTrackHelper.trackBizMonitorSimple("sidebar_list", 0,"");
        NavigationFunctionsEntity shopFunctionsEntity = null;
        try {
            shopFunctionsEntity = NetServiceFactory.getAccountService().getSidebar();
            logger.info("from server : " + GsonUtil.toJson(shopFunctionsEntity));
        } catch (Exception e) {
            MerchantTrackHelper.trackBizError("sidebar", "sidebar_fetch_fail","", e.getMessage());
            logger.info(ExceptionUtil.stackTraceToString(e));
        }
        return shopFunctionsEntity;
    }

    @Override
    public String getCategory() {
        return CATEGORY;
    }
}
