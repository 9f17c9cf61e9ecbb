// Stands in for the map SDK's exception reporter (the SDK is absent): writes the exception to the log.
package com.didi.util;

import android.util.Log;

public final class ExceptionReporter {

    private static final String TAG = "ExceptionReporter";

    private ExceptionReporter() {
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "reported", throwable);
    }
}
