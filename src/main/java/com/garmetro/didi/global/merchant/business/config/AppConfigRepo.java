/*
 * Serves the app configuration from a cache that is filled lazily from local storage, and
 * refreshes it by queuing a network task on a serial queue. FetchAppConfigTask writes the fetched
 * interval to storage, not into the cached field, so getConfig sees a fetched value only while the
 * cache is still empty. Caller callbacks are wrapped in FetchConfigCallback, which reports success
 * or failure but does not pass the data on.
 */
package com.garmetro.didi.global.merchant.business.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.app.nova.skeleton.repo.RepoObserver;
import com.didi.app.nova.skeleton.repo.Subscription;
import com.didi.app.nova.skeleton.tools.TaskHandle;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.support.RpcCallback;
import com.didi.nova.assembly.serial.SerialTaskQueue;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;

import logging.Logger;

/**
 * < 类描述 : 从服务端获取应用配置的Repo  >
 */
public class AppConfigRepo extends Repo<AppConfig> {

    public final static String TAG = "AppConfigRepoTAG";

    public AppConfig config;

    public SerialTaskQueue taskQueue = new SerialTaskQueue();

    public AppConfigRepo() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    @Deprecated
    public Subscription fetchUnsupported(ScopeContext scope, RepoObserver<AppConfig> reTaskInf) {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads storage only on the first call. On every call it then replaces an interval of zero or
     * below with 30; for example, a stored -1 yields 30, while a stored 60 stays 60.
     */
    @NonNull
    public AppConfig getConfig() {
        if (null == config) {
            config = new AppConfig();
            config.pollingInterval =
                    MerchantStorageManager.getInstance().getLongForType(0, "storage.common.polling.interval");
            Logger.getLogger(TAG).log("StorageLoggerTAG getValue polling " + config.pollingInterval);
        }
        if (config.pollingInterval <= 0) {
            config.pollingInterval = 30;
        }

        return config;
    }

    public void fetchConfig(@Nullable ScopeContext host, @Nullable RpcCallback callback) {
        FetchConfigCallback configCallback = new FetchConfigCallback();
        configCallback.mCallback = callback;

        FetchAppConfigTask task = new FetchAppConfigTask(configCallback);

        // The task is appended in DiscardStrict mode, so SerialTaskQueue decides how it relates to
        // a task already queued. The handle is bound through bindTask only when a non-null host is
        // given.
        TaskHandle netTask = taskQueue.append(task, SerialTaskQueue.AppendMode.DiscardStrict);
        if (null !=host) {
            bindTask(host, netTask);
        }
    }

    @Deprecated
    public void saveUnsupported(AppConfig config) {
        throw new UnsupportedOperationException();
    }

    public static class FetchConfigCallback extends BaseRpcCallback<AppConfig> {

        RpcCallback mCallback;

        @Override
        public void onRpcSuccess(AppConfig data) {
            if (mCallback != null) mCallback.onSuccess();
        }

        @Override
        public void onRpcFailure(MRpcException e) {
            super.onRpcFailure(e);
            if (mCallback != null) mCallback.onFailure(e);
        }
    }

}
