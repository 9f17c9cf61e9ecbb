package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

/**
 * Debug lines of the location SDK.
 */
public final class DLog {

    private static final String TAG = "LocSDK";

    private DLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
