/*
 * Base for vendor preheaters. preheat runs at most one request at a time per instance: it asks the
 * subclass for its vendor data, adds app info and hands everything to sendPreheat, which posts it
 * asynchronously through HttpPoster. PreheatCallback then records status, cost and response code
 * and releases the running flag. startPreheat runs initVendor at most once per instance, and
 * subclasses read the status fields back in getStatsJson.
 */
package com.didi.security.external;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class VendorPreheater {


    public abstract int getVendorId();


    public abstract String buildVendorData(Application app, BaseConfig cfg, WSGRiskDeviceprintGlobalBizType type);


    public abstract void clearAccount();


    public abstract JSONObject getStatsJson();


    public abstract void initVendor(Application app, WSGRiskDeviceprintGlobalBizType type);

    /**
     * Set before initVendor runs, so an init that throws is never retried on this instance.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Held from the start of preheat until the callback or a failure clears it; while it is held,
     * further preheat calls return at once.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    public final void startPreheat(Application app, WSGRiskDeviceprintGlobalBizType type) {
        if (!initStarted.compareAndSet(false, true)) {
            return;
        }
        try {
            initVendor(app, type);
        } catch (Throwable t) {
            // Ignore init failure
        }
    }

    /**
     * Builds the request body and queues the post. The listener must be a PreheatCallback, as
     * preheat always passes, because the failure path reads its start time.
     */
    public final void sendPreheat(int vendorId, String deviceData, WSGRiskDeviceprintGlobalBizType type,
                                   String snapshotId, String riskParam,
                                   IPreheatingListener listener) {
        try {
            JSONObject json = new JSONObject();
            json.put("vendorName", vendorId);
            json.put("vendorData", deviceData);
            json.put("bizType", type.getValue());
            json.put("bizSource", snapshotId);
            json.put("otherParam", riskParam);
            String endpoint = "https://api-sec.example/sec/risk-gateway/common/dfp_preheat_vender_api?apiVersion=1.0.0";
            HttpPoster.postAsync(endpoint, json.toString(), listener);
        } catch (Throwable t) {
            // Record a failed preheat using the start time held by the callback
            PreheatCallback callback = (PreheatCallback) listener;
            preheatStatus = 403;
            costTime = System.currentTimeMillis() - callback.watchStart;
            responseCode = 0;
            running.set(false);
            getVendorId();
        }
    }

    /**
     * preheatStatus is 400 before any run, 401 while a request is in flight, 402 after success and
     * 403 after failure. costTime spans from the start of preheat to the result.
     */
    public long costTime = 0L;
    public int preheatStatus = 400;
    public int responseCode = 0;

    public final void preheat(Application app, BaseConfig config,
                              WSGRiskDeviceprintGlobalBizType type, String snapshotId) {
        // A call while another preheat is in flight leaves every status field untouched.
        if (!running.compareAndSet(false, true)) {
            int id=getVendorId();
            return;
        }
        preheatStatus = 401;

        final long watchStart = System.currentTimeMillis();
        try {
            int id=getVendorId();
            id=getVendorId();
            // Sent as is when buildVendorData throws, so the request still goes out with an empty
            // vendor object.
            String deviceData = "{}";
            try {
                deviceData = buildVendorData(app, config, type);
            } catch (Throwable t) {
                // Ignore build body failure
            }
            String appInfo = SecurityHelper.buildAppInfo(app);

            sendPreheat(id, deviceData, type, snapshotId, appInfo, new PreheatCallback(config, watchStart));
        } catch (Throwable t) {
            // Clears running so later calls can proceed; preheatStatus stays 401 in this case.
            running.set(false);
        }
    }

    /**
     * Ties one request to the config it marks done and to the time the preheat began, so the cost
     * covers building the data, the HTTP attempts and the retry waits. For example, a start at
     * 1000 ms and a result at 4500 ms give costTime 3500.
     */
    private final class PreheatCallback implements IPreheatingListener {
        private final BaseConfig config;
        private final long watchStart;

        PreheatCallback(BaseConfig config, long watchStart) {
            this.config = config;
            this.watchStart = watchStart;
        }

        @Override
        public void onResult(boolean success, PreheatingResponse rsp) {
            if (success) {
                preheatStatus = 402;
                // After this, needPreHot on the config returns false.
                config.setPrehotDone(Boolean.TRUE);
            } else {
                preheatStatus = 403;
            }
            costTime = System.currentTimeMillis() - watchStart;
            responseCode = rsp.apiCode;
            running.set(false);
            getVendorId();
        }
    }
}
