// Stands in for the router library's logger under its short name (a = debug, b = error, d = the shared logger).
package com.didi.drouter.utils;

import android.util.Log;

public class e_2 {

    private static final String TAG = "DRouter";
    private static final e_2 INSTANCE = new e_2();

    public static e_2 d() {
        return INSTANCE;
    }

    public void a(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public void b(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public void b(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
