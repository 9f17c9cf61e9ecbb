// Stand-in for the analytics SDK's logger: writes to the Android log.
package com.didichuxing.omega.sdk.common.utils;

import android.util.Log;

public class OLog {

    public static final String TAG = "Omega";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
