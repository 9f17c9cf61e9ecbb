/*
 * Delivers a downgrade config to a callback once per process by racing a 2000 ms timer, which
 * supplies a default DowngradeConfig, against a background thread that makes a native request and
 * parses its JSON reply. Both paths must win the shared volatile requested flag through
 * tryMarkRequested before calling back, so whichever finishes first delivers and the other drops
 * its result. Once the flag is set, later requestConfig calls still start both paths, but neither
 * invokes its callback.
 */
package com.didi.security.wireless;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Helper for asynchronously fetching downgrade config.
 *
 */
public class DowngradeConfigHelper {
    public static volatile boolean requested = false;

    public interface IDowngradeConfigCallback {
        void onConfig(DowngradeConfig downgradeConfig);
    }

    public static boolean shouldRequest() {
        return tryMarkRequested();
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the flag is set, and the
     * recheck inside the lock lets exactly one caller across all threads get true.
     */
    public static boolean tryMarkRequested() {
        if (!requested) {
            synchronized (DowngradeConfigHelper.class) {
                if (!requested) {
                    requested = true;
                    return true;
                }
            }
        }
        return false;
    }

    public static void requestConfig(final Context context, final IDowngradeConfigCallback callback) {
        // This is the fallback path: a new Timer per call fires after 2000 ms, and if the native
        // thread has not claimed the flag by then, the callback gets a default config.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (shouldRequest()) {
                    callback.onConfig(new DowngradeConfig());
                }
            }
        }, 2000L);

        new Thread() {
            @Override
            public void run() {
                String ret = null;
                try {
                    long st1 = System.currentTimeMillis();
                    // The request and its logging run before the flag is checked, so they still
                    // happen even when the timer has already delivered the default.
                    ret = SecurityLib.nativeSyncRequestDowngradeConfig(context);
                    if (DowngradeApolloHelper.isDowngradeLog()) {
                        boolean fail = TextUtils.isEmpty(ret);
                        long time = System.currentTimeMillis() - st1;
                        Map<String, Object> params = new HashMap<>();
                        params.put("code", fail ? 1 : 0);
                        // The error text is fetched only when the reply is empty; a successful
                        // reply logs an empty error.
                        params.put("error", !fail ? "" : SecurityLib.nativeGetDowngradeApiError());
                        params.put("time", time);
                        params.put("data", ret);

                        Omega.trackEvent("tech_wsg_downgrade_config", params);
                    }
                } catch (Throwable ignore) {
                    // May throw UnsatisfiedLinkError
                }

                // ret stays null if the native call threw, and then the config below is delivered
                // without any flag set here.
                if (shouldRequest()) {
                    DowngradeConfig config = new DowngradeConfig();

                    // Only a reply shaped {"data":{"data":"0"}} or {"data":{"data":"1"}} sets a
                    // flag; any other value, a missing key or a parse error leaves both flags
                    // untouched, and the config is still delivered.
                    if (!TextUtils.isEmpty(ret)) {
                        try {
                            JSONObject json = new JSONObject(ret);
                            if (json.has("data")) {
                                JSONObject dataJson = json.getJSONObject("data");
                                if (dataJson != null) {
                                    String data = dataJson.getString("data");
                                    if ("0".equals(data)) {
                                        config.isDataZero = true;
                                    } else if ("1".equals(data)) {
                                        config.isDataOne = true;
                                    }
                                }
                            }
                        } catch (Throwable ignore) {
                        }
                    }

                    callback.onConfig(config);
                }
            }
        }.start();
    }
}
