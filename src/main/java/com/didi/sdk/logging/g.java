package com.didi.sdk.logging;

import android.util.Log;

/**
 * A named logger: m verbose, k debug, i info, E error, n warn and a error with a throwable. It
 * writes to logcat unless the logger settings turn logcat off.
 */
public class g {

    private final String name;

    g(String name) {
        this.name = name;
    }

    public void m(String msg) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.v(name, msg);
    }

    public void k(String msg) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.d(name, msg);
    }

    public void i(String msg) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.i(name, msg);
    }

    public void E(String msg) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.e(name, msg);
    }

    public void n(String msg, Throwable throwable) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.w(name, msg, throwable);
    }

    public void a(String msg, Throwable throwable) {
        if (!i.consoleEnabled()) {
            return;
        }
        Log.e(name, msg, throwable);
    }
}
