/*
 * Mirrors Parcelable data across a plain backend and an optimized backend created with the same
 * name, so setData results stay readable whichever way the global switch in StorageFactory is set.
 * Reading methods consult activeStorage() on every call, so a flip takes effect at once for
 * existing instances. Failures in the getData and setData paths are printed and reported through
 * StorageUtil instead of being thrown.
 */
package com.didi.foundation.sdk.storage;

import android.content.Context;
import android.os.Parcelable;

/**
 * Keeps two backends under one name. setData, remove and clear go to both, while reads, edit and
 * single-value setters use only the backend the global switch selects at call time.
 */
public class DualStorage<T extends Parcelable> implements IStorage<T> {


    /**
     * Public and mutable. It is assigned only in the constructors and is written alongside
     * optimizedStorage by setData, remove and clear.
     */
    public SharedPreferencesStorage<T> plainStorage;
    public OptimizedSharedPreferencesStorage<T> optimizedStorage;

    public DualStorage(String name, Class<T> tClass) {
        optimizedStorage = new OptimizedSharedPreferencesStorage<T>(name, tClass);
        plainStorage = new SharedPreferencesStorage<>(name);
    }

    public DualStorage(String name, Context context, Class<T> tClass) {
        optimizedStorage = new OptimizedSharedPreferencesStorage<T>(name, context, tClass);
        plainStorage = new SharedPreferencesStorage<>(name, context);
    }

    /**
     * Returns the optimized storage when the optimized switch is on, otherwise the plain one.
     */
    public final IStorage<T> activeStorage() {
        // Reads the static flag on each call rather than caching it, so an instance built with the
        // switch off starts reading from the optimized backend as soon as the switch is turned on.
        return StorageFactory.isOptimizedOn() ? optimizedStorage : plainStorage;
    }

    @Override
    public T getData() {
        // Stays null if the active backend throws, so a failed read returns the same null as an
        // absent value. An empty key is reported because this overload has no key.
        T result = null;
        try {
            result = (T) activeStorage().getData();
        } catch (Throwable e) {
            e.printStackTrace();
            StorageUtil.trackGetError("", e);
        }

        return result;
    }

    /**
     * Get the serialize data by key.
     *
     * @param key target key.
     * @return Parcelable instance.
     */
    @Override
    public T getData(String key) {
        T result = null;
        try {
            result = (T) activeStorage().getData(key);
        } catch (Exception e) {
            e.printStackTrace();
            StorageUtil.trackGetError(key, e);
        }

        return result;
    }

    @Override
    public void clear() {
        plainStorage.clear();
        optimizedStorage.clear();
    }

    @Override
    public void setData(T data) {
        // The plain backend is written first. If that write throws, the optimized write is skipped
        // and the error is only reported.
        try {
            plainStorage.setData(data);
            optimizedStorage.setData(data);
        }  catch (Throwable e) {
            e.printStackTrace();
            // Reports the runtime class of the data, or "null" when data is null, together with an
            // empty key for the unkeyed slot.
            StorageUtil.trackSetError("", e, data != null ? data.getClass().toString() : "null");
        }
    }

    /**
     * Save the serialize data by key.
     *
     * @param key target key.
     * @param data storage data.
     */
    @Override
    public void setData(String key, T data) {
        try {
            plainStorage.setData(key, data);
            optimizedStorage.setData(key, data);
        }  catch (Throwable e) {
            e.printStackTrace();
            StorageUtil.trackSetError(key, e, data != null ? data.getClass().toString() : "null");
        }
    }

    @Override
    public IEditor edit() {
        return activeStorage().edit();
    }

    @Override
    public boolean getBoolean(String key) {
        return activeStorage().getBoolean(key);
    }

    @Override
    public float getFloat(String key) {
        return activeStorage().getFloat(key);
    }

    @Override
    public int getInt(String key) {
        return activeStorage().getInt(key);
    }

    @Override
    public long getLong(String key) {
        return activeStorage().getLong(key);
    }

    @Override
    public String getString(String key) {
        return activeStorage().getString(key);
    }

    @Override
    public boolean has(String key) {
        return activeStorage().has(key);
    }

    @Override
    public void remove(String key) {
        // Removal goes to both backends so that flipping the switch later cannot bring back a
        // deleted key.
        plainStorage.remove(key);
        optimizedStorage.remove(key);
    }

    @Override
    public void setBoolean(String key, boolean code) {
        // Only the active backend receives single-value writes, so after a switch flip these
        // values are not visible until they are written again.
        activeStorage().setBoolean(key, code);
    }

    @Override
    public void setFloat(String key, float value) {
       activeStorage().setFloat(key, value);
    }

    @Override
    public void setInt(String key, int code) {

        activeStorage().setInt(key, code);
    }

    @Override
    public void setLong(String key, long code) {
        activeStorage().setLong(key, code);
    }

    @Override
    public void setString(String key, String value) {
        activeStorage().setString(key, value);
    }
}
