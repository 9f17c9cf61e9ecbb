/*
 * Keeps the merchant background service running through the Longevity library. initLongevity
 * registers a heartbeat callback that posts startKeepAlive onto the Dispatcher background queue,
 * where it records a wake-up tick, runs checkService and triggers the PollingService self-check.
 * checkService is throttled by the shared static lastCheckTime and restarts MerchantService only
 * when it is not running. Wake locks are acquired and released through Longevity as well.
 */
package com.garmetro.didi.global.merchant.common.keepalive;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.longevity.Longevity;
import com.didi.longevity.LongevityConfig;
import com.didi.nova.assembly.serial.Dispatcher;
import com.garmetro.didi.global.merchant.common.polling.PollingService;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.service.OnlineTimeRecordService;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import java.util.Map;

import app.telemetry.ExperimentParams;
import app.telemetry.EventTracker;

import org.jetbrains.annotations.NotNull;

@SuppressLint("HideUtilityClassConstructor")
public class WakeUpManager {

    public static final String TAG = "WakeUpManagerTAG";
    /**
     * Two minutes in milliseconds (120000), the minimum gap between two service checks.
     */
    public static final long CHECK_INTERVAL = 120000L;
    public static final String LONGEVITY_ACTION = "com.garmetro.didi.global.merchant.LONGEVITY";

    /**
     * Set at class load, so a check within two minutes of loading is skipped: loaded at t=0, a
     * heartbeat at t=60000 returns early, and one at t=130000 runs and moves this to 130000.
     */
    public static long lastCheckTime = System.currentTimeMillis();

    public static void checkService(Application application) {
         long now = System.currentTimeMillis();
         if (now - lastCheckTime < CHECK_INTERVAL) {
             Logger2.getLogger(TAG).debug("checkService < 2min");
             return;
         }
          boolean serviceExisted = AppUtils.isServiceRunning(application, MerchantService.class.getName());
          Logger2.getLogger(TAG).info("serviceExisted " + serviceExisted);
          if (!serviceExisted) {
              MerchantTrackHelper.trackServiceError(600, "!serviceExisted");
              // A missing service is tracked with code 600 before MerchantService is started with
              // its wake-up intent.
              MerchantService.startWhenIdle(application, MerchantService.makeWakeUpIntent(application));
          }
         // Updated only once the throttle is passed, whether or not a restart was needed, so an
         // early return never pushes the next check further out.
         lastCheckTime = now;
    }

    public static void initLongevity(final Application application) {
        Longevity.Companion.init(new LongevityConfig.Builder(application)
                .debug(true)
                .heartbeat(20, () -> {
                    // Each heartbeat only posts work via scheduleHeartbeat, so the keep-alive
                    // steps run on the background queue rather than inside the callback.
                    WakeUpManager.scheduleHeartbeat(application);
                })
                .logger(WakeUpManager::logLongevity)
                // toggles and experiment params come from Apollo
                .toggle(new ExperimentParams() {
                    @Override
                    public <T> T getExperimentParam(@NotNull String experimentId,
                                                    @NotNull String paramName,
                                                    T defaultValue) {
                        // The defaultValue supplied by Longevity is handed on to the experiment's
                        // getParam.
                        return com.didichuxing.apollo.sdk.ApolloToggles.get(experimentId).getExperiment().getParam(paramName, defaultValue);
                    }

                    @Override
                    public boolean isToggleAllow(@NotNull String experimentId) {
                        return com.didichuxing.apollo.sdk.ApolloToggles.get(experimentId).allow();
                    }
                })
                .tracker(new EventTracker() {
                    @Override
                    public void trackError(@NotNull String category,
                                           @NotNull String name,
                                           @NotNull String action,
                                           @NotNull String msg,
                                           @NotNull Map<String, ?> extras) {
                        // The raw Map cast lets the Map<String, ?> extras be passed to the
                        // tracking helper; trackEvent below uses the same cast.
                        MerchantTrackHelper.trackBizErrorWithExtras(category, name, action, msg, (Map) extras);
                    }

                    @Override
                    public void trackEvent(@NotNull String eventName, @NotNull Map<String, ?> extras) {
                        MerchantTrackHelper.newEvent(eventName)
                                .putAll((Map) extras)
                                .track();
                    }
                })
                .build()
        );
    }

    public static void startKeepAlive(Application application) {
        // The tick is recorded under LONGEVITY_ACTION before the service check and the polling
        // self-check run.
        OnlineTimeRecordService.getInstance().recordWakeUpTick(LONGEVITY_ACTION);
        checkService(application);
        PollingService.INSTANCE.selfCheck();
    }

    public static void scheduleHeartbeat(Application application) {
        Dispatcher.post(Dispatcher.getBackgroundQueue(), () -> {
            WakeUpManager.startKeepAlive(application);
        });
    }

    public static void logLongevity(String msg) {
        Logger2.getLogger(TAG, "longevity").info(msg);
    }

    /**
     * Releases a wake lock through Longevity.
     * @param wakeLock to release.
     */
    public static void releaseWakeLock(@Nullable PowerManager.WakeLock wakeLock) {
        Longevity.Companion.releaseWakeLock(wakeLock);
    }

    /**
     * Acquires a wake lock through Longevity; the context is not used.
     * @param context unused.
     * @return the wake lock, or null.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Nullable
    public static PowerManager.WakeLock acquireWakeLock(Context context) {
        return Longevity.Companion.acquireWakeLock();
    }
}
