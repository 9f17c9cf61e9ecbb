package com.didi.rfusion.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import appcontext.AppContextHolder;

/**
 * Shows short messages through the application context, from any thread. The duration is
 * Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1) for every later toast.
 */
public final class RFToast {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int duration = Toast.LENGTH_SHORT;

    private RFToast() {
    }

    public static void setDuration(int toastDuration) {
        duration = toastDuration;
    }

    /**
     * Empty text, or no context because AppContextHolder has not been initialised, shows nothing.
     */
    public static void showText(CharSequence text) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}
