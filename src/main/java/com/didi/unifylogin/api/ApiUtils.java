package com.didi.unifylogin.api;

/**
 * Settings of the login pages that the host app gives.
 */
public class ApiUtils {
    private static CharSequence lawText;
    private static boolean deleteFailedTextStyle;

    public static void setLawText(CharSequence text) {
        lawText = text;
    }

    public static CharSequence getLawText() {
        return lawText;
    }

    public static void setDeleteFailedTextStyle(boolean textStyle) {
        deleteFailedTextStyle = textStyle;
    }

    public static boolean isDeleteFailedTextStyle() {
        return deleteFailedTextStyle;
    }
}
