package com.didi.global.merchant.foundation.widget.toast;

import android.content.Context;

import androidx.annotation.StringRes;

import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.rfusion.widget.toast.RFToast;

/**
 * Shows a short message from any thread. Error, success and warning toasts look the same; empty
 * text shows nothing.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        RFToast.showText(text);
    }

    public static void show(@StringRes int resId) {
        show(AppContextHolder.getAppContext(), resId);
    }

    public static void show(Context context, CharSequence text) {
        RFToast.showText(text);
    }

    public static void show(Context context, @StringRes int resId) {
        Context ctx = context != null ? context : AppContextHolder.getAppContext();
        if (ctx != null) {
            RFToast.showText(ctx.getString(resId));
        }
    }

    public static void showWithContext(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showMessageRes(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showToast(Throwable throwable) {
        if (throwable != null) {
            show(throwable.getMessage());
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(CharSequence text) {
        show(text);
    }

    public static void showToastRes(@StringRes int resId) {
        show(resId);
    }

    public static void showError(CharSequence text) {
        show(text);
    }

    public static void showError(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(CharSequence text) {
        show(text);
    }

    public static void showSuccess(@StringRes int resId) {
        show(resId);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, @StringRes int resId) {
        show(context, resId);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }
}
