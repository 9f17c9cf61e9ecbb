package com.didi.app.nova.support.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

/**
 * Visibility, colour, size and background of views from resources.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void visible(View view) {
        show(view);
    }

    public static void setVisible(View view) {
        show(view);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void gone(View view) {
        hide(view);
    }

    public static void setGone(View view) {
        hide(view);
    }

    public static void invisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static void setInvisible(View view) {
        invisible(view);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimension(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, @DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    public static void setTextColorRes(TextView textView, @ColorRes int colorRes) {
        if (textView != null) {
            textView.setTextColor(getColor(textView.getContext(), colorRes));
        }
    }

    public static void setTextColor(TextView textView, @ColorRes int colorRes) {
        setTextColorRes(textView, colorRes);
    }

    public static void setTextSizeRes(TextView textView, @DimenRes int dimenRes) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimension(dimenRes));
        }
    }

    /**
     * Takes a dimension's id, or a plain size in sp (a value below any resource id, as the popups give).
     */
    public static void setTextSize(TextView textView, int sizeOrDimenRes) {
        if (textView != null && (sizeOrDimenRes >>> 24) == 0) {
            textView.setTextSize(sizeOrDimenRes);
            return;
        }
        setTextSizeRes(textView, sizeOrDimenRes);
    }

    public static void setBackgroundRes(View view, @DrawableRes int drawableRes) {
        if (view != null) {
            view.setBackgroundResource(drawableRes);
        }
    }

    public static void setBackground(View view, @DrawableRes int drawableRes) {
        setBackgroundRes(view, drawableRes);
    }

    public static void setBackgroundColorRes(View view, @ColorRes int colorRes) {
        if (view != null) {
            view.setBackgroundColor(getColor(view.getContext(), colorRes));
        }
    }

    /**
     * Tints the view's background (an edit text's underline) with the colour.
     */
    public static void setTint(View view, @ColorRes int colorRes) {
        if (view != null) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(getColor(view.getContext(), colorRes)));
        }
    }

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides the view until its enter animation starts, so it does not flash in place first.
     */
    public static void beforeEnterAnimation(View view) {
        invisible(view);
    }

    public static void afterEnterAnimation(View view) {
        show(view);
    }
}
