package com.didi.sdk.logging;

import android.util.Log;

/**
 * A named logger with verbose, debug, info, warn and error levels (warn and one error overload
 * with a throwable). It writes to logcat unless the logger settings turn logcat off.
 */
public class SdkLogger {

    private final String name;

    SdkLogger(String name) {
        this.name = name;
    }

    public void verbose(String msg) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.v(name, msg);
    }

    public void debug(String msg) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.d(name, msg);
    }

    public void info(String msg) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.i(name, msg);
    }

    public void error(String msg) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.e(name, msg);
    }

    public void warn(String msg, Throwable throwable) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.w(name, msg, throwable);
    }

    public void error(String msg, Throwable throwable) {
        if (!SdkLoggerFactory.consoleEnabled()) {
            return;
        }
        Log.e(name, msg, throwable);
    }
}
