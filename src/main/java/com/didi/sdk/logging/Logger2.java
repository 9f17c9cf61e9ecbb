package com.didi.sdk.logging;

import android.util.Log;

/**
 * A named logger writing to the platform log under its name.
 */
public class Logger2 {

    private final String name;

    Logger2(String name) {
        this.name = name;
    }

    public void debug(String msg) {
        Log.d(name, msg);
    }

    public void info(String msg) {
        Log.i(name, msg);
    }

    public void error(String msg) {
        Log.e(name, msg);
    }

    public void log(String msg) {
        Log.i(name, msg);
    }
}
