/*
 * Keeps one process-wide application Context in a static field, set by init and cleared by reset.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

public final class AppContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    private AppContextHolder() {

    }

    public static Context getAppContext() {
        return appContext;
    }

    @VisibleForTesting
    public synchronized static void reset() {
        appContext = null;
    }

    /**
     * Stores the result of getApplicationContext() rather than the given Context; a null argument
     * leaves any earlier value in place.
     */
    public synchronized static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
