/*
 * Key-value settings backed by an AttributesHolder, whose whole attribute map is loaded into an
 * in-memory cache on first use. Reads return a cached value only if it has the requested type.
 * Writes change the cache and then write the whole map back. Once the last key is removed, both
 * the cache and the stored map become null. Cache access goes through synchronized methods.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.HashMap;

public class SettingsStore implements KeyValueStore {
    @VisibleForTesting
    public HashMap<String, Serializable> cache;

    private final AttributesHolder storage;

    public SettingsStore(AttributesHolder storage) {
        this.storage = storage;
    }

    @Nullable
    private synchronized Serializable getValue(String key) {
        if (cache == null) {
            cache = storage.getAttributes();
        }
        // Storage may return null, and reads then act as if the map were empty without creating
        // one.
        return cache != null ? cache.get(key) : null;
    }

    @Nullable
    @Override
    public Boolean readBoolean(String key) {
        Serializable value = getValue(key);
        // A value of another type under this key reads as null, the same as a missing key.
        return value instanceof Boolean ? (Boolean) value : null;
    }

    @Nullable
    @Override
    public String readString(String key) {
        Serializable value = getValue(key);
        return value instanceof String ? (String) value : null;
    }

    @Override
    public void remove(String key) {
        // Removal is a put of null, so it also writes the whole map back.
        putValue(key, null);
    }

    @Override
    @Nullable
    public synchronized HashMap<String, Serializable> getAll() {
        if (cache == null) {
            cache = storage.getAttributes();
        }
        // Returns a copy, so changes made by the caller do not reach the cache.
        return cache != null ? new HashMap<>(cache) : null;
    }

    @Override
    public synchronized HashMap<String, Serializable> getSelected(@NonNull String... includes) {
        HashMap<String, Serializable> result = new HashMap<>();
        // Keys without a value are left out rather than mapped to null; a repeated key just writes
        // the same entry again.
        for (String key : includes) {
            Serializable value = getValue(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    private synchronized void putValue(String key, Serializable value) {
        if (cache == null) {
            cache = storage.getAttributes();
            if (cache == null) {
                cache = new HashMap<>();
            }
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
        // An empty map is stored as null; removing the only key stores null rather than an empty
        // map.
        if (cache.isEmpty()) {
            cache = null;
        }
        storage.setAttributes(cache);
    }

    @Override
    public void putString(String key, String value) {
        putValue(key, value);
    }

    @Override
    public void putMap(String key, HashMap<String, Serializable> map) {
        putValue(key, map);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        putValue(key, value);
    }
}
