package com.didichuxing.mas.sdk.quality.report.utils;

import android.util.Log;

/**
 * Log of the quality reporter.
 */
public class QualityLog {

    public static final String TAG = "QualityLog";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
