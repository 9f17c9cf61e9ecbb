package com.didi.hawaii.basic;

import android.util.Log;

/**
 * Debug log of the map engine.
 */
public class HwDLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
