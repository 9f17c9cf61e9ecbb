// Stands in for the router library's logger (getShared = the shared logger).
package com.didi.drouter.utils;

import android.util.Log;

public class RouterLog {

    private static final String TAG = "DRouter";
    private static final RouterLog INSTANCE = new RouterLog();

    public static RouterLog getShared() {
        return INSTANCE;
    }

    public void debug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public void error(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
