package com.didi.beatles.im.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/**
 * Whether the IM pages lay out right to left, as the current locale does.
 */
public class IMRTLUtils {

    public static boolean isRTLLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
