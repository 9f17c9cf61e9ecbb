// Stand-in for the IM SDK's text helper of quick replies: the shown content is the text itself.
package com.didi.beatles.im.access.utils;

public final class IMTextUtils {

    private IMTextUtils() {
    }

    public static String getContent(String text) {
        return text == null ? "" : text;
    }
}
