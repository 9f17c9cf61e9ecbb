/*
 * Handles the outcome of one preheating request for a card key, and is shared with PickupModel
 * through its retryKeys, pendingTasks and preheatAll. On failure the key is added to retryKeys. On
 * success the key is removed from retryKeys, the "extendResult" array in the response data is
 * parsed into configs, a BizSourceConfig with a timeout is stored under the key, and preheatAll
 * runs with those configs. The latch is counted down in finally, so a thread waiting on it is
 * released after every call, whether it succeeded, failed or threw.
 */
package com.didi.security.external;

import android.app.Application;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PreheatingCallback implements IPreheatingListener {

    public final Application application;
    public final WSGRiskDeviceprintGlobalBizType bizType;
    public final String key;
    public final PickupModel manager;
    /**
     * Counted down exactly once per onResult call, whatever the outcome.
     */
    public final CountDownLatch latch;

    public PreheatingCallback(PickupModel pickupModel, String key, Application application, WSGRiskDeviceprintGlobalBizType bizType, CountDownLatch countDownLatch) {
        this.manager = pickupModel;
        this.key = key;
        this.application = application;
        this.bizType = bizType;
        this.latch = countDownLatch;
    }

    @Override
    public final void onResult(boolean success, PreheatingResponse preheatingResponse) {
        try {
            if (!success) {
                // On failure nothing is parsed and no pending task is stored; the key only waits
                // in retryKeys.
                this.manager.retryKeys.add(key);
                return;
            }
            this.manager.retryKeys.remove(key);
            String data = preheatingResponse.data;
            HashMap configClasses = ConfigParser.configClasses;
            HashMap<String, BaseConfig> map = null;
            try {
                // If data is not a JSON object with an "extendResult" array, map stays null, so
                // nothing is stored and no preheat runs.
                JSONObject jsonObject = new JSONObject(data);
                JSONArray extendResult = jsonObject.getJSONArray("extendResult");
                map = ConfigParser.parseConfigs(extendResult);
            } catch (JSONException unused) {
            }
            Objects.toString(map);
            if (map != null) {
                ExperimentConfig experimentConfig = SdkConfig.getInstance();
                // The timeout defaults to 300 seconds. A negative configured value is ignored and
                // 0 is accepted. For example, newton_config_timeout=60 gives 60000 ms. The
                // multiplication is done in int before widening, so a value above 2147483 wraps.
                int timeoutSeconds = 300;
                try {
                    int configured = experimentConfig.getInt("newton_config_timeout", 300);
                    if (configured >= 0) {
                        timeoutSeconds = configured;
                    }
                } catch (Throwable unused2) {
                }
                long timeoutMillis = timeoutSeconds * 1000;
                BizSourceConfig routeCallback = new BizSourceConfig(key, map, timeoutMillis);
                // A later success for the same key replaces the earlier BizSourceConfig.
                this.manager.pendingTasks.put(key, routeCallback);
                this.manager.preheatAll(application, bizType, key, map);
            }
        } catch (Exception ignored) {
        } finally {
            this.latch.countDown();
        }
    }
}
