package com.didi.sdk.util;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * True for a non-empty string of ASCII digits only.
     */
    public static boolean isDigits(String string) {
        if (isEmpty(string)) {
            return false;
        }
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
