package com.didichuxing.util;

/**
 * Whether the upgrade SDK writes its log.
 */
public class LogUtil2 {
    static boolean loggable;

    public static void setLoggable(boolean loggable) {
        LogUtil2.loggable = loggable;
    }
}
