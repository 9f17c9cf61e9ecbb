package com.didichuxing.util;

import android.util.Log;

/**
 * The upgrade SDK's log, written while LogUtil2 allows it.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (LogUtil2.loggable) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LogUtil2.loggable) {
            Log.e(tag, msg);
        }
    }
}
