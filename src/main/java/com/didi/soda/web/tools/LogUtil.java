package com.didi.soda.web.tools;

import android.util.Log;

/**
 * The web container's log.
 */
public class LogUtil {

    private static final String TAG = "SodaWeb";

    public interface LogInterface {
        void debug(String s);

        void erro(String s);

        void info(String s);
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
