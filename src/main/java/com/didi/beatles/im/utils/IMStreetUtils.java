package com.didi.beatles.im.utils;

import android.os.SystemClock;

import com.didi.beatles.im.module.entity.IMMessage;
import com.didi.beatles.im.module.entity.IMSession;

/**
 * Street-view pictures of a chat: whether it shows one, and how often one may be sent.
 */
public final class IMStreetUtils {
    private static final int TYPE_STREET_IMAGE = 393232;
    private static final long SEND_INTERVAL_MS = 60_000L;
    private static long lastSendTime;

    private IMStreetUtils() {
    }

    public static boolean containsStreetImage(IMSession session) {
        if (session == null || session.getRecentMessages() == null) {
            return false;
        }
        for (IMMessage message : session.getRecentMessages()) {
            if (message != null && message.getType() == TYPE_STREET_IMAGE) {
                return true;
            }
        }
        return false;
    }

    /** One street view a minute: true, and the minute starts, when the last one is older. */
    public static synchronized boolean canClickStreetView() {
        long now = SystemClock.elapsedRealtime();
        if (lastSendTime != 0 && now - lastSendTime < SEND_INTERVAL_MS) {
            return false;
        }
        lastSendTime = now;
        return true;
    }
}
