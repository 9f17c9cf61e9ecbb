package com.didi.beatles.im.utils;

import android.util.Log;

/**
 * Log of the chat module: the arguments are joined with spaces, a Throwable adds its stack trace.
 */
public final class IMLog {

    private static final String TAG = "IM";

    private IMLog() {
    }

    public static void d(Object... args) {
        Log.d(TAG, join(args));
    }

    public static void i(Object... args) {
        Log.i(TAG, join(args));
    }

    public static void w(Object... args) {
        Log.w(TAG, join(args));
    }

    public static void e(Object... args) {
        Log.e(TAG, join(args));
    }

    private static String join(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(arg instanceof Throwable ? Log.getStackTraceString((Throwable) arg) : String.valueOf(arg));
        }
        return sb.toString();
    }
}
