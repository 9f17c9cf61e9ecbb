// Stand-in for the IM SDK's click guard.
package com.didi.beatles.im.common.util;

import android.os.SystemClock;

public final class IMUtils {
    private static long lastClickTime;

    private IMUtils() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /** True when the last click was less than interval ms ago. */
    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }
}
