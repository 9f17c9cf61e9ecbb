// Stand-in for the security SDK's reporter: events meant for the risk server (a host) go to the system log.
package com.didi.security.wireless;

import android.util.Log;

public final class SecurityManager {

    private static final String TAG = "WsgSecurity";

    private SecurityManager() {
    }

    /** Reports an environment event (screenshot, screen recording, clipboard change). */
    public static void report(String type, String data) {
        Log.i(TAG, "report " + type + " " + data);
    }

    /** Runs a command the server pushed and reports its result. */
    public static void reportByCmd(String json) {
        Log.i(TAG, "command " + json);
    }

    /** Collects the device data of the given scene; the native collector is absent, so none. */
    public static String collect(String scene) {
        return null;
    }
}
