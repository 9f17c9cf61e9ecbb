package com.didi.beatles.im.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Sizes and visibility helpers for the IM views.
 */
public class IMViewUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static int getWindowWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getWindowHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static Drawable getDrawableById(Dialog dialog, int resId) {
        return ContextCompat.getDrawable(dialog.getContext(), resId);
    }

    /**
     * The enabled color for an enabled view, the other one while it is disabled.
     */
    public static ColorStateList createColorSelector(int enabledColor, int disabledColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };
        return new ColorStateList(states, new int[]{enabledColor, disabledColor});
    }
}
