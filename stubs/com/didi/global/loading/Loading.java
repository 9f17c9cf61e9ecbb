// Stand-in for the loading SDK: an indeterminate progress indicator laid into a parent view.
package com.didi.global.loading;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class Loading {

    private static final String TAG = "com.didi.global.loading.Loading";

    private final View parent;

    private final ProgressBar indicator;

    private final LoadingConfig config;

    private Loading(Context context, View parent, LoadingConfig config) {
        this.parent = parent;
        this.config = config != null ? config : LoadingConfig.builder().build();
        this.indicator = new ProgressBar(context);
        this.indicator.setIndeterminate(true);
        this.indicator.setTag(TAG);
    }

    public static Loading make(Context context, View parent, LoadingConfig config) {
        return new Loading(context, parent, config);
    }

    public void show() {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        hide(group);
        int gravity = config.getLoadingGravity() | Gravity.CENTER_HORIZONTAL;
        ViewGroup.LayoutParams params;
        if (group instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        } else if (group instanceof LinearLayout) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = gravity;
            params = lp;
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if ((config.getLoadingGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            group.addView(indicator, 0, params);
        } else {
            group.addView(indicator, params);
        }
    }

    public static void hide(View parent) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        View indicator = parent.findViewWithTag(TAG);
        if (indicator != null && indicator.getParent() instanceof ViewGroup) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
        }
    }
}
