package com.didi.unifylogin.utils;

import android.util.Log;

import com.didi.unifylogin.base.api.ServiceLocator;

/**
 * The login module's log: to logcat, and to the reporter the host set in LoginConfig2.
 */
public class LoginLogger {
    private static final String TAG = "UnifyLogin";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
        if (ServiceLocator.getLogReporter() != null) {
            ServiceLocator.getLogReporter().log(TAG, msg);
        }
    }
}
