package com.didichuxing.bigdata.dp.locsdk.utils;

public class Utils {

    /**
     * The wall clock time in milliseconds that new location records are stamped with.
     */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
