package com.didi.beatles.im.utils;

/**
 * Joins the parts of a log line.
 */
public final class I {

    private I() {
    }

    public static String t(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
