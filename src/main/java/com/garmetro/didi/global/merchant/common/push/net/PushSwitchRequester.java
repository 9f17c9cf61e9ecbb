/*
 * Asks the server to switch push for the current shop, passing the origin string given at
 * construction. A monitor event is tracked before each request. On failure, a second event records
 * the error's code and message. On success, the returned result is only logged.
 */
package com.garmetro.didi.global.merchant.common.push.net;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.data.order.PushSwitchEntity;

import logging.Logger2;

public class PushSwitchRequester {

    /**
     * Read when requestPushSwitch runs, so a later change to this public field affects the next
     * request.
     */
    public String switchFrom;

    public PushSwitchRequester(String switchFrom) {
        this.switchFrom = switchFrom;
    }

    public void requestPushSwitch() {
        if (RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() == null) {
            // Nothing to switch without a current shop
            return;
        }
        // Tracked with code 0 and an empty message for every request that gets past the shop
        // check.
        MerchantTrackHelper.trackMonitorBasic("push_switch", 0, "");
        NetServiceFactory.getPushApi().switchPush(switchFrom, new BaseRpcCallback<PushSwitchEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                // The base callback's failure handling runs first, then the error is tracked.
                super.onRpcFailure(exception);
                MerchantTrackHelper.trackMonitorBasic("push_switch_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(PushSwitchEntity data) {
                // Logs the result field of the response under the pushlog logger.
                Logger2.getLogger("pushlog").log("switch -> " + data.result);
            }
        });
    }
}
