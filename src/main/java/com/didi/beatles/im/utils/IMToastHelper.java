package com.didi.beatles.im.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Error toasts of the IM pages.
 */
public final class IMToastHelper {

    private IMToastHelper() {
    }

    public static void showShortError(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongError(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, duration).show();
        }
    }
}
