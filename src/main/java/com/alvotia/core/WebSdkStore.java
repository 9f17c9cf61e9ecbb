/*
 * Keeps one optional timestamp of the last Web SDK load in a named preferences bucket, reached
 * through the app context holder that the constructor sets; reads return null when the value is
 * unset or can't be read.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alvotia.core.LocalStorage.PrefsBucket;

/**
 * Data access object for Web SDK information
 */
public class WebSdkStore {

    @VisibleForTesting
    public static final String DB_NAME = "com.alvotia.core.websdk.WebSdkDb";

    private static final String LAST_LOADED_KEY = "last_web_sdk_loaded_timestamp";

    /**
     * The holder must be initialized before openDb runs, so every other call depends on this
     * constructor having run.
     */
    public WebSdkStore(Context appContext) {
        AppContextHolder.init(appContext);
    }

    /**
     * Returns the preferences bucket of this store.
     * @return   the preferences bucket named {@link #DB_NAME}.
     */
    private PrefsBucket openDb() {
        PrefsBucket result;
        try {
            result = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
        } catch (IllegalArgumentException e) {
            result = LocalStorage.getInstance(AppContextHolder.getAppContext()).getBucket(DB_NAME);
        }

        return result;
    }

    /**
     * If reading throws IllegalArgumentException, the entry is removed and null returned, so the
     * next read finds no value.
     */
    @Nullable
    public Long getLastLoadedTimestamp() {
        Long result;

        try {
            result = openDb().contains(LAST_LOADED_KEY)
                    ? openDb().getLong(LAST_LOADED_KEY)
                    : null;
        } catch (IllegalArgumentException ignore) {
            openDb().remove(LAST_LOADED_KEY).commit();
            result = null;
        }

        return result;
    }

    public void clearLastLoaded() {
        openDb().remove(LAST_LOADED_KEY).commit();
    }

    /**
     * A null timestamp leaves any stored value as it is; clearLastLoaded is the way to remove it.
     */
    public void setLastLoaded(@Nullable Long timestamp) {
        if (timestamp != null) {
            openDb().putLong(LAST_LOADED_KEY, timestamp).commit();
        }
    }

}
