/*
 * Shows and hides the soft keyboard and estimates its height from how much of the window is not
 * visible. Every method that talks to the input method service shares the static
 * inputMethodManager, fetched lazily from whichever Context first needs it and reused after that.
 * hideKeyboardAndClearFocus depends on isKeyboardShown, which measures through getKeyboardHeight.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * 键盘设置相关
 */
public final class KeyboardUtils {
    public static InputMethodManager inputMethodManager;

    /**
     * 隐藏软键盘
     *
     * @param activity {@link Activity}。
     */
    public static boolean hideKeyboard(Activity activity) {
        if (activity == null) {
            return false;
        }

        // With no focused view there is no window token to hide from, so this returns false
        // without touching the service.
        if (activity.getCurrentFocus() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            return inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } else {
            return false;
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param view {@link View}。
     */
    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘,并清除焦点
     *
     * @param activity {@link Activity}。
     */
    public static boolean hideKeyboardAndClearFocus(Activity activity, View view) {
        // Acts only when the measured height is at least 200 px; view must be non-null, and its
        // focus is cleared before the hide request.
        if (isKeyboardShown(activity)) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            view.clearFocus();
            return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            return false;
        }
    }

    /**
     * 确定软键盘是否可见。
     *
     * 警告：不要在oncreate()中判断活动视图的高度，因为测量视图的确切大小可能需要几毫秒。
     *
     * @param activity （activity的引用）
     *
     * @return true，当前软键盘可见。
     */
    public static boolean isKeyboardShown(Activity activity) {
        /* 键盘高度阈值，单位为像素。*/
        return isKeyboardHeightAtLeast(activity, 200);
    }

    /*
     * 判断键盘高度是否不小于给定值
     * @param activity 引用activity
     */
    public static boolean isKeyboardHeightAtLeast(Activity activity, int min) {
        return getKeyboardHeight(activity) >= min;
    }

    /**
     * 获取键盘的高度。
     *
     * @param activity （activity的引用）
     *
     * 返回当前键盘高度。
     */
    public static int getKeyboardHeight(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // Root view height minus visible frame height, for example 1920 - 1120 = 800 px with a
        // keyboard up. The visible frame can also leave out system bars, so the result need not be
        // zero without a keyboard; isKeyboardShown compares it against 200.
        return contentView.getRootView().getHeight() - r.height();
    }

    public static int getDecorKeyboardHeight(Activity activity) {
        Rect r = new Rect();
        View decorView = activity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(r);
        // Same measure as getKeyboardHeight but taken from the decor view; r.bottom - r.top equals
        // r.height().
        int visibleHeight = r.bottom - r.top;
        int keyboardHeight = decorView.getHeight() - visibleHeight;
        return keyboardHeight;
    }

    /**
     * 强制屏幕键盘打开
     *
     * @param editText Edit 框，用于键入文本键
     */
    public static void showKeyboard(@NonNull EditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The EditText is made focusable and given focus first because showSoftInput opens the
        // keyboard for the view that currently has input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    /**
     * 强制屏幕键盘打开
     *
     * @param editText Edit 框，用于键入文本键
     */
    public static void showKeyboardForced(@NonNull EditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Passing SHOW_FORCED instead of 0 is the only difference from showKeyboard.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

}
