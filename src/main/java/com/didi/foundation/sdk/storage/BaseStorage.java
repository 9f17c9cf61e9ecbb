/*
 * Wraps one IStorage backend chosen at construction and forwards every IStorage call to it
 * unchanged, so subclasses only pick a name, an optional Context and the Parcelable type.
 * Constructors without a flag go through StorageFactory and get a DualStorage, whose reads follow
 * the global optimized switch at each call. Constructors with useOptimized build one fixed backend
 * instead. The static setters change process-wide state shared by all instances.
 */
package com.didi.foundation.sdk.storage;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Warn: Thread-safe is unsupported now, maybe you need another lock to solve.
 *
 * @param <T> Parcelable data type
 */
public abstract class BaseStorage<T extends Parcelable> implements IStorage<T> {
    /**
     * Assigned only in the constructors, and every method below delegates to it.
     */
    private IStorage<T> mStorage;

    public static void setILog(StorageCallback ILogProxy) {
        StorageUtil.setListener(ILogProxy);
    }

   /**
    * Flips the static switch in StorageFactory. This changes which backend every
    * DualStorage-backed instance reads from and which backend single-value setters write to,
    * including instances already built.
    */
   public static void setOptimizedOn(boolean optimized) {
       StorageFactory.setOptimizedOn(optimized);
   }

    public BaseStorage(String name, Class<T> tClass) {
        mStorage = StorageFactory.createStorage(name, tClass);
    }

    public BaseStorage(@NonNull Class<T> tClass) {
        // Uses the subclass's fully qualified class name as the storage name, so each subclass
        // gets its own storage unless it passes an explicit name.
        mStorage = StorageFactory.createStorage(this.getClass().getName(), tClass);
    }

    public BaseStorage(String name, Context context, Class<T> tClass) {
        mStorage = StorageFactory.createContextStorage(name, context, tClass);
    }

    public BaseStorage(@NonNull Context context, Class<T> tClass) {
        mStorage = StorageFactory.createContextStorage(this.getClass().getName(), context, tClass);
    }

    public BaseStorage(String name, Class<T> tClass, boolean useOptimized) {
        // The flag fixes the backend for this instance's lifetime, unlike the factory path, which
        // returns a DualStorage.
        if (useOptimized) {
            mStorage = new OptimizedSharedPreferencesStorage<T>(name, tClass);
        } else {
            // The plain backend is built without tClass.
            mStorage = new SharedPreferencesStorage<>(name);
        }
    }

    public BaseStorage(@NonNull Class<T> tClass, boolean useOptimized) {
        if (useOptimized) {
            mStorage = new OptimizedSharedPreferencesStorage<>(this.getClass().getName(), tClass);
        } else {
            mStorage = new SharedPreferencesStorage<>(this.getClass().getName());
        }
    }

    public BaseStorage(String name, Context context, Class<T> tClass, boolean useOptimized) {
        if (useOptimized) {
            mStorage = new OptimizedSharedPreferencesStorage<T>(name, context, tClass);
        } else {
            mStorage = new SharedPreferencesStorage<>(name, context);
        }
    }

    public BaseStorage(@NonNull Context context, Class<T> tClass, boolean useOptimized) {
        if (useOptimized) {
            mStorage = new OptimizedSharedPreferencesStorage<>(this.getClass().getName(), context, tClass);
        } else {
            mStorage = new SharedPreferencesStorage<>(this.getClass().getName(), context);
        }
    }


    @Override
    public T getData() {
        return mStorage.getData();
    }

    @Override
    public void setData(T data) {
        mStorage.setData(data);
    }

    @Override
    public T getData(String key) {
        return mStorage.getData(key);
    }

    @Override
    public void setData(String key, T data) {
        mStorage.setData(key, data);
    }

    /**
     * With a DualStorage backend, single-value writes reach only the active backend, while
     * setData, remove and clear reach both backends.
     */
    @Override
    public void setBoolean(String key, boolean code) {
        mStorage.setBoolean(key, code);
    }

    @Override
    public boolean getBoolean(String key) {
        return mStorage.getBoolean(key);
    }

    @Override
    public void setInt(String key, int code) {
        mStorage.setInt(key, code);
    }

    @Override
    public int getInt(String key) {
        return mStorage.getInt(key);
    }

    @Override
    public void setLong(String key, long code) {
        mStorage.setLong(key, code);
    }

    @Override
    public long getLong(String key) {
        return mStorage.getLong(key);
    }

    @Override
    public void setString(String key, String value) {
        mStorage.setString(key, value);
    }

    @Override
    public String getString(String key) {
        return mStorage.getString(key);
    }

    @Override
    public float getFloat(String key) {
        return mStorage.getFloat(key);
    }

    @Override
    public void setFloat(String key, float value) {
        mStorage.setFloat(key, value);
    }

    @Override
    public boolean has(String key) {
        return mStorage.has(key);
    }

    @Override
    public void remove(String key) {
        mStorage.remove(key);
    }

    /**
     * With a DualStorage backend this is the editor of whichever backend is active when edit() is
     * called, not of both backends.
     */
    @Override
    public IStorage.IEditor edit() {
        return mStorage.edit();
    }

    @Override
    public void clear() {
        mStorage.clear();
    }
}
