/*
 * Sets up the platform push channel through PushService. init builds a PushConfig from
 * environment, device and login data, initialises the service with a logging callback and attaches
 * one ExternalPushReceiver. start reuses that stored config, so init must run first or a null
 * config is passed. release3 detaches the listener and releases the service.
 */
package com.garmetro.didi.global.merchant.common.push;

import android.content.Context;

import com.didi.foundation.sdk.push.PushConfig;
import com.didi.foundation.sdk.push.PushMessageListener;
import com.didi.foundation.sdk.push.PushService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;

import logging.Logger2;

import merchant.push.ExternalPushReceiver;

/**
 * 推送管理
 */
public class MerchantPush {
    public static final String TAG = "MerchantPush";

    public static MerchantPush getInstance() {
        return InstanceHolder.getInstance();
    }

    public static class InstanceHolder {
        /**
         * Created on the first getInstance call, when InstanceHolder is loaded.
         */
        private static MerchantPush sInstance = new MerchantPush();

        private InstanceHolder() {
        }

        public static MerchantPush getInstance() {
            return sInstance;
        }
    }

    public MerchantPush() {
    }

    public Logger2 logger = Logger2.getLogger(TAG);

    /**
     * One instance for the object's lifetime, so release3 removes exactly the listener that init
     * added.
     */
    public PushMessageListener pushListener = new ExternalPushReceiver();
    public PushConfig pushConfig;

    public boolean initialized = false;

    public void release3() {
        PushService.getInstance().removeListener(pushListener);
        PushService.getInstance().release();
        initialized = false;
    }

    public void init(Context context) {
        logger.info("init, mInitialized = " + this.initialized);

        pushConfig = new PushConfig();
        pushConfig.setBusinessId(1052);
        pushConfig.setAppVersion(String.valueOf(2026060106));
        pushConfig.setEnv(RepoFactory.getRepo(EnvironmentRepo.class).getPushEnv());
        pushConfig.setImei(DeviceUtils.getImei());
        pushConfig.setPhone(MerchantLoginService.getInstance().getPhone());
        pushConfig.setToken(MerchantLoginService.getInstance().getToken());
        pushConfig.setUid(MerchantLoginService.getInstance().getUid());
        // Debug mode is on whenever the environment config is not a release build.
        pushConfig.setDebug(!RepoFactory.getRepo(EnvironmentRepo.class).getEnvConfig().isRelease);

        PushService.getInstance().init(context, pushConfig, msg -> log(msg));
        PushService.getInstance().addListener(pushListener);

        this.initialized = true;
    }

    public final void log(String msg) {
        logger.info(msg);
    }

    public void start(Context context) {
        // pushConfig is null until init has run.
        PushService.getInstance().start(context, pushConfig);
    }
}
