package com.didi.beatles.im.access.notify;

import android.os.Build;

/**
 * Notification channels exist from Android O on.
 */
public final class ChannelApiGuard {

    private ChannelApiGuard() {
    }

    public static void check() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new IllegalStateException("notification channels need API 26");
        }
    }
}
