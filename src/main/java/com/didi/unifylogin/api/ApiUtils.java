package com.didi.unifylogin.api;

/**
 * Settings of the login pages that the host app gives.
 */
public class ApiUtils {
    private static CharSequence lawText;

    public static void setLawText(CharSequence text) {
        lawText = text;
    }

    public static CharSequence getLawText() {
        return lawText;
    }
}
