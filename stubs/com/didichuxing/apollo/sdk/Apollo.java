// Stand-in for the toggle SDK: toggles come from a local JSON settings file,
// files/apollo_toggles.json: {"name": {"allow": true, "params": {...}}, ...}; an absent toggle is off.
package com.didichuxing.apollo.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import listener.StateChangeListener;

public class Apollo {

    public static final String SETTINGS_FILE = "apollo_toggles.json";

    private static File settingsFile;

    private static long loadedModified = -1;

    private static JSONObject toggles = new JSONObject();

    private static final List<StateChangeListener> LISTENERS = new ArrayList<>();

    public static synchronized void init(Context context) {
        settingsFile = new File(context.getFilesDir(), SETTINGS_FILE);
        loadedModified = -1;
    }

    public static void start() {
        refreshToggles();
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

    public static j getToggle(String name) {
        return getToggle(name, false);
    }

    public static synchronized j getToggle(String name, boolean defaultAllow) {
        reloadIfChanged();
        JSONObject entry = toggles.optJSONObject(name);
        if (entry == null) {
            return new Toggle(name, defaultAllow, new Experiment(null));
        }
        return new Toggle(name, entry.optBoolean("allow", false), new Experiment(entry.optJSONObject("params")));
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
