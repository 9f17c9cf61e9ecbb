/*
 * Reads typed settings from the "imconfig" preferences file through an in-memory cache. The
 * constructor hands the preferences editor and the cache map to the shared PreferenceEditorProxy,
 * so values written through the proxy's setters land in this same map and these getters see them
 * at once, before they reach storage. Each getter checks the cache first; otherwise it reads the
 * stored entry and caches it only when the key exists.
 */
package com.didi.sdk.util.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 采用{@link ConcurrentHashMap}来缓存一部分用到的配置项
 */
public class ImConfig {

    public SharedPreferences preferences;

    public PreferenceEditorProxy proxy;

    public static ImConfig instance;

    /**
     * Values are held as boxed objects of any type and getters convert through their string form,
     * so a cached 7 or "7" both read as 7 from getInt, while a cached "abc" there throws
     * NumberFormatException.
     */
    public ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    public ImConfig(Context context) {
        String name = "imconfig";
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // The proxy is a singleton, so building a second ImConfig replaces the editor and map the
        // first one handed over.
        proxy = PreferenceEditorProxy.getInstance();
        proxy.setEditor(preferences.edit());
        proxy.setValues(values);
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object object = values.get(key);
        if (object != null) {
            // Boolean.parseBoolean yields true only for "true" in any letter case; any other
            // cached text reads as false.
            return Boolean.parseBoolean(String.valueOf(object));
        }
        if (preferences.contains(key)) {
            defValue = preferences.getBoolean(key, defValue);
            values.put(key, defValue);
        }
        return defValue;
    }

    public PreferenceEditorProxy getProxy() {
        return proxy;
    }

    public float getFloat(String key, int defValue) {
        Object object = values.get(key);
        if (object != null) {
            return Float.parseFloat(String.valueOf(object));
        }
        float val = Float.MIN_VALUE;
        if (preferences.contains(key)) {
            val = preferences.getFloat(key, defValue);
            values.put(key, val);
        }
        // Float.MIN_VALUE marks "not stored"; an absent key returns the int default widened to
        // float, without caching it.
        if (val == Float.MIN_VALUE) {
            val = defValue;
        }
        return val;
    }

    public int getInt(String key, int defValue) {
        Object object = values.get(key);
        if (object != null) {
            return Integer.parseInt(String.valueOf(object));
        }
        int value = Integer.MIN_VALUE;
        if (preferences.contains(key)) {
            value = preferences.getInt(key, defValue);
            values.put(key, value);
        }
        if (value == Integer.MIN_VALUE) {
            value = defValue;
        }
        return value;
    }

    /**
     * Same as getLongDefault except that the default is an int, widened to long.
     */
    public long getLong(String key, int defValue) {
        Object object = values.get(key);
        if (object != null) {
            return Long.parseLong(String.valueOf(object));
        }
        long value = Long.MIN_VALUE;
        if (preferences.contains(key)) {
            value = preferences.getLong(key, defValue);
            values.put(key, value);
        }
        if (value == Long.MIN_VALUE) {
            value = defValue;
        }
        return value;
    }

    public long getLongDefault(String key, long defValue) {
        Object object = values.get(key);
        if (object != null) {
            return Long.parseLong(String.valueOf(object));
        }
        long value = Long.MIN_VALUE;
        if (preferences.contains(key)) {
            value = preferences.getLong(key, defValue);
            values.put(key, value);
        }
        if (value == Long.MIN_VALUE) {
            value = defValue;
        }
        return value;
    }

    public String getString(String key, String defValue) {
        Object object = values.get(key);
        if (object != null) {
            return String.valueOf(object);
        }
        String val = null;
        if (preferences.contains(key)) {
            val = preferences.getString(key, defValue);
            if (val != null) {
                values.put(key, val);
            }
        }
        // A null result is not cached, so the next call reads storage again.
        if (val == null) {
            val = defValue;
        }
        return val;
    }

    public String getStringRaw(String key, String defValue) {
        // Bypasses the cache, so values set through the proxy but not yet flushed to the editor
        // are not seen here.
        return preferences.getString(key, defValue);
    }
}
