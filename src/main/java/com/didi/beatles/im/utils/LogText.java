package com.didi.beatles.im.utils;

/**
 * Joins the parts of a log line.
 */
public final class LogText {

    private LogText() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
