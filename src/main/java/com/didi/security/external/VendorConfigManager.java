/*
 * Keeps the experiment config key's values in private shared preferences and refreshes them. init
 * runs once, opens the preferences and creates SdkConfig, whose constructor calls scheduleSave.
 * scheduleSave loads the stored JSON into configCache and starts a one-shot timer. After 3000 ms
 * the timer runs ConfigSaveTask, which reads fresh toggle values and writes them back through
 * saveConfig.
 */
package com.didi.security.external;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class VendorConfigManager {
    private static final String APOLLO_PREFIX = "wsg_";
    private static final String APOLLO_CONFIG_NAME = "apollo_config_vendor";
    private static final String APOLLO_CONFIG_KEY = "wsg_vendor_sdk_config";

    // Known experiment config classes; the list is built but not kept
    static {
        new ArrayList<Class<? extends ExperimentConfig>>() {{
            add(SdkConfig.class);
        }};
    }

    public static final VendorConfigManager INSTANCE = new VendorConfigManager();

    public static VendorConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * Filled only by scheduleSave when the stored JSON is non-empty, keyed by the config key.
     */
    public HashMap<String, JSONObject> configCache = new HashMap<>();

    /**
     * Static, so the once-only check in init holds across the process; scheduleSave also uses it
     * to refuse work before init.
     */
    public static final AtomicBoolean initCalled = new AtomicBoolean(false);

    public SharedPreferences prefs;

    public final com.didichuxing.apollo.sdk.IToggle getApolloConfig(String experimentKey) {
        try {
            return com.didichuxing.apollo.sdk.ApolloToggles.get(experimentKey, false);
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
    }

    /**
     * Stores the JSON Base64-encoded and falls back to the raw text if encoding throws. commit
     * writes synchronously on the calling thread, and nothing is saved before init has set prefs.
     */
    public static void saveConfig(VendorConfigManager mgr, String key, String jsonConfig) {
        if (mgr.prefs == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = mgr.prefs.edit();
        try {
            byte[] contentByte = jsonConfig.getBytes();
            jsonConfig = Base64.encodeToString(contentByte, Base64.DEFAULT);
        } catch (Exception e) {}
        editor.putString(key, jsonConfig).commit();
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        if (!initCalled.compareAndSet(false, true)) {
            return;
        }
        VendorConfigManager mgr = VendorConfigManager.getInstance();
        // prefs must be assigned before SdkConfig.getInstance, because creating SdkConfig calls
        // scheduleSave, which reads prefs. If SdkConfig already existed, getInstance returns it
        // and no save is scheduled here.
        mgr.prefs = ((Application)context.getApplicationContext()).getSharedPreferences(APOLLO_PREFIX + APOLLO_CONFIG_NAME, Context.MODE_PRIVATE);
        SdkConfig.getInstance();
        Objects.toString(mgr.prefs);
    }

    public final void scheduleSave(Map<String, Class> configClasses) {
        if (!initCalled.get()) {
            return;
        }
        try {
            String cacheJson;
            JSONObject json = new JSONObject();
            cacheJson = json.toString();
            Objects.toString(prefs);
            if (prefs != null) {
                // Values written by saveConfig are Base64, but text that fails to decode is used
                // as is, so a plain JSON value still loads.
                String encodedCache = prefs.getString(APOLLO_CONFIG_KEY, null);
                if (encodedCache != null) {
                    boolean isBase64 = true;
                    try {
                        Base64.decode(encodedCache, Base64.DEFAULT);
                    } catch (Exception e) {
                        isBase64 = false;
                    }
                    if (isBase64) {
                        byte[] decoded = Base64.decode(encodedCache, Base64.DEFAULT);
                        cacheJson = new String(decoded);
                    } else {
                        cacheJson = encodedCache;
                    }
                }
            }
            // Unparseable text falls back to an empty object, which is then not cached.
            try {
                json = new JSONObject(cacheJson);
            } catch (Exception e) {
                json = new JSONObject();
            }
            json.toString();
            if (json.length() > 0) {
                configCache.put(APOLLO_CONFIG_KEY, json);
            }
            final ConfigSaveTask saveTask = new ConfigSaveTask(this, configClasses);
            // Each call creates its own Timer thread. Cancelling it in finally ends that thread
            // after the single run, even when the task throws.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        saveTask.run();
                    } finally {
                        timer.cancel();
                    }
                }
            }, 3000);
        } catch (Throwable t) {
        }
    }
}
