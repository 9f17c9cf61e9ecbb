package com.didi.beatles.im.utils;

/**
 * Switches of the IM pages' logging.
 */
public final class IMField {
    public static final boolean DEBUG = false;

    private IMField() {
    }

    public static String getTag(String tag) {
        return "IM_" + tag;
    }
}
