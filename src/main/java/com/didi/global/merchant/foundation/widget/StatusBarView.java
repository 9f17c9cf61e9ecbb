/*
 * A layout whose measured height is always set to the system status bar height. onMeasure replaces
 * the height spec with an exact one taken from getStatusBarHeight. That method returns 0 when the
 * callback from CallbackUtils is a StatusBarUtils. Otherwise it reads the platform
 * status_bar_height dimension, giving 0 if that dimension is not found.
 */
package com.didi.global.merchant.foundation.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import callback.CallbackUtils;
import statusbar.StatusBarUtils;

public class StatusBarView extends RelativeLayout {

    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public StatusBarView(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("WrongConstant")
    public static int getStatusBarHeight(Context context) {
        if (CallbackUtils.getCallback() != null && CallbackUtils.getCallback() instanceof StatusBarUtils) {
            return 0;
        }
        int statusBarHeight = 0;
        // getIdentifier looks the dimension up by name in the android package and returns 0 when
        // it is missing, which leaves the height at 0.
        int resourceId = context.getResources().getIdentifier(STATUS_BAR_HEIGHT_RES, "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = StatusBarView.getStatusBarHeight(getContext());
        // EXACTLY overrides the parent's height constraint and any layout_height, so children are
        // measured within the status bar height; the width spec is passed through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
