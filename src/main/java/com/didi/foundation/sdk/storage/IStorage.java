package com.didi.foundation.sdk.storage;

import android.os.Parcelable;

/**
 * A named key-value store that also keeps one Parcelable object (or one per key).
 */
public interface IStorage<T extends Parcelable> {

    T getData();

    void setData(T data);

    T getData(String key);

    void setData(String key, T data);

    void setBoolean(String key, boolean code);

    boolean getBoolean(String key);

    void setInt(String key, int code);

    int getInt(String key);

    void setLong(String key, long code);

    long getLong(String key);

    void setString(String key, String value);

    String getString(String key);

    float getFloat(String key);

    void setFloat(String key, float value);

    boolean has(String key);

    void remove(String key);

    IEditor edit();

    void clear();

    /**
     * Batches writes; nothing is stored until apply or commit.
     */
    interface IEditor {

        IEditor putBoolean(String key, boolean value);

        IEditor putInt(String key, int value);

        IEditor putLong(String key, long value);

        IEditor putFloat(String key, float value);

        IEditor putString(String key, String value);

        IEditor remove(String key);

        IEditor clear();

        void apply();

        boolean commit();
    }
}
