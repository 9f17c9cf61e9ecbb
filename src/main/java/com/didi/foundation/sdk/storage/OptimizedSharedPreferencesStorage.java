package com.didi.foundation.sdk.storage;

import android.content.Context;
import android.os.Parcelable;

/**
 * The optimized backend: its own preferences file, and the data object read back as the declared
 * class.
 */
public class OptimizedSharedPreferencesStorage<T extends Parcelable> extends SharedPreferencesStorage<T> {

    public OptimizedSharedPreferencesStorage(String name, Class<T> tClass) {
        super(name, null, tClass);
    }

    public OptimizedSharedPreferencesStorage(String name, Context context, Class<T> tClass) {
        super(name, context, tClass);
    }

    @Override
    public String fileName() {
        return name + "_optimized";
    }
}
