/*
 * Keeps one process-wide context, either set explicitly or taken lazily from the foundation
 * application on first read.
 */
package com.didi.global.merchant.foundation.utility.support;

import android.annotation.SuppressLint;
import android.content.Context;

import com.didi.foundation.sdk.application.FoundationApplicationListener;

public class AppContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    @SuppressLint("PrivateApi")
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = FoundationApplicationListener.getApplication();
        }
        return appContext;
    }

    public static void setAppContext(Context context) {
        // Stores the application context rather than the one passed in, so an activity passed here
        // is not held.
        appContext = context.getApplicationContext();
    }

}
