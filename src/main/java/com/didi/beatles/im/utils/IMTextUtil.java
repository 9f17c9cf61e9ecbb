package com.didi.beatles.im.utils;

import java.util.Collection;

/**
 * Text and list checks for the IM pages.
 */
public class IMTextUtil {

    /**
     * The number of characters a user sees: an emoji counts once, though it takes two chars.
     */
    public static int getTextNum(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
