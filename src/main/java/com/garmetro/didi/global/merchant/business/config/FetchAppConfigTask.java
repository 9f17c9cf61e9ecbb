/*
 * Runs as an AsyncRpcTask that requests the app configuration from the account service. It stores
 * the polling interval in local storage before returning the config to the rpc callback given at
 * construction.
 */
package com.garmetro.didi.global.merchant.business.config;

import net.rallalin.AsyncRpcTask;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;

/**
 * < 类描述 : FetchAppConfigTask的任务  >
 */
public class FetchAppConfigTask extends AsyncRpcTask<AppConfig> {

    public FetchAppConfigTask(BaseRpcCallback<AppConfig> rpcCallback) {
        super(rpcCallback);
    }

    @Override
    public AppConfig execute() throws Exception {
        AppConfig config = NetServiceFactory.getAccountService().getAppConfig();
        MerchantStorageManager.getInstance().setLongForType(0,
                "storage.common.polling.interval", config.pollingInterval);

        return config;
    }
}
