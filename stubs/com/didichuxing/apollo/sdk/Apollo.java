// Stand-in for the toggle SDK: toggles come from a local JSON settings file,
// files/apollo_toggles.json: {"name": {"allow": true, "params": {...}, "test_key": "", "log_rate": 0, "cache_plan": 0}, ...};
// a toggle the file leaves out answers as the toggle server holds it (SERVER_TOGGLES), else the caller's default with no params.
package com.didichuxing.apollo.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listener.CacheLoadedListener;
import listener.StateChangeListener;

import com.didichuxing.apollo.sdk.net.RequestParamsHandler;

public class Apollo {

    public static final String SETTINGS_FILE = "apollo_toggles.json";

    private static File settingsFile;

    private static long loadedModified = -1;

    private static JSONObject toggles = new JSONObject();

    /** Toggles as the toggle server holds them: the Epson models toggle (read with default allow) is off, so the app lists its built-in models. */
    private static final JSONObject SERVER_TOGGLES = new JSONObject(Collections.singletonMap(
            "B_Android_Printer_Epson_Device", Collections.singletonMap("allow", false)));

    private static final List<StateChangeListener> LISTENERS = new ArrayList<>();

    private static final List<CacheLoadedListener> CACHE_LISTENERS = new ArrayList<>();

    private static boolean cacheLoaded;

    private static boolean autoUpdate;

    private static long autoUpdateIntervalMs;

    private static Timer autoUpdateTimer;

    private static UserInfoProvider userInfoProvider;

    private static RequestParamsHandler requestParamsHandler;

    private static String serverUrl;

    private static String namespace;

    public static synchronized void init(Context context) {
        settingsFile = new File(context.getFilesDir(), SETTINGS_FILE);
        loadedModified = -1;
    }

    public static void start() {
        refreshToggles();
        List<CacheLoadedListener> listeners;
        synchronized (Apollo.class) {
            cacheLoaded = true;
            listeners = new ArrayList<>(CACHE_LISTENERS);
            if (autoUpdate && autoUpdateIntervalMs > 0 && autoUpdateTimer == null) {
                autoUpdateTimer = new Timer("apollo-auto-update", true);
                autoUpdateTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        refreshToggles();
                    }
                }, autoUpdateIntervalMs, autoUpdateIntervalMs);
            }
        }
        for (CacheLoadedListener listener : listeners) {
            listener.onCacheAlreadyLoaded();
        }
    }

    public static synchronized void setAutoUpdate(boolean enabled, long intervalMs) {
        autoUpdate = enabled;
        autoUpdateIntervalMs = intervalMs;
    }

    public static synchronized void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static synchronized void setRequestParamsHandler(RequestParamsHandler handler) {
        requestParamsHandler = handler;
    }

    public static synchronized void setServerUrl(String url) {
        serverUrl = url;
    }

    public static synchronized void setNamespace(String name) {
        namespace = name;
    }

    /**
     * A listener added after the cache was loaded is told at once.
     */
    public static void addCacheLoadedListener(CacheLoadedListener listener) {
        boolean loaded;
        synchronized (Apollo.class) {
            CACHE_LISTENERS.add(listener);
            loaded = cacheLoaded;
        }
        if (loaded) {
            listener.onCacheAlreadyLoaded();
        }
    }

    public static synchronized boolean isCacheLoaded() {
        return cacheLoaded;
    }

    public static synchronized void removeCacheLoadedListener(CacheLoadedListener listener) {
        CACHE_LISTENERS.remove(listener);
    }

    /**
     * Re-reads the settings file and tells the listeners when it changed.
     */
    public static void refreshToggles() {
        boolean changed;
        List<StateChangeListener> listeners;
        synchronized (Apollo.class) {
            changed = reloadIfChanged();
            listeners = new ArrayList<>(LISTENERS);
        }
        if (changed) {
            for (StateChangeListener listener : listeners) {
                listener.onStateChanged();
            }
        }
    }

    public static synchronized void addStateChangeListener(StateChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static synchronized void removeStateChangeListener(StateChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static Toggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static synchronized Toggle getToggle(String name, boolean defaultAllow) {
        reloadIfChanged();
        JSONObject entry = toggles.has(name) ? toggles.optJSONObject(name) : SERVER_TOGGLES.optJSONObject(name);
        if (entry == null) {
            return new Toggle(name, defaultAllow, new Experiment(null));
        }
        return new Toggle(name, entry.optBoolean("allow", false),
                new Experiment(entry.optString("test_key", ""), entry.optJSONObject("params")),
                entry.optInt("log_rate", 0), entry.optInt("cache_plan", 0));
    }

    private static boolean reloadIfChanged() {
        if (settingsFile == null) {
            return false;
        }
        long modified = settingsFile.exists() ? settingsFile.lastModified() : 0;
        if (modified == loadedModified) {
            return false;
        }
        loadedModified = modified;
        try {
            toggles = modified == 0 ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(settingsFile.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            toggles = new JSONObject();
        }
        return true;
    }
}
