/*
 * Shrinks an activity's root content view while the visible window area is much smaller than the
 * view, by setting its bottom margin to the hidden height. The constructor takes the first child
 * of the content frame and hooks a global layout listener, so every layout pass rechecks the
 * visible frame and relayouts only when its height changed.
 */
package com.garmetro.didi.global.merchant.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    public View contentView;

    public int previousVisibleHeight;

    public FrameLayout.LayoutParams contentLayoutParams;

    public KeyboardAdjuster(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The lambda captures this object, so the observer keeps the adjuster alive even though
        // attach drops its reference.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustBottomMargin());
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        new KeyboardAdjuster(activity);
    }

    public final int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    public final void adjustBottomMargin() {
        int currentVisibleHeight = getVisibleHeight();
        // previousVisibleHeight starts at 0, so the first pass always adjusts; skipping unchanged
        // heights stops requestLayout from looping through this listener.
        if (currentVisibleHeight != previousVisibleHeight) {
            int screenHeight = contentView.getHeight();
            int heightDifference = screenHeight - currentVisibleHeight;
            // More than a quarter of the view hidden is taken as the soft keyboard being shown
            if (heightDifference > (screenHeight / 4)) {
                // E.g. view height 2000, visible 1200: difference 800 exceeds 500, so the margin
                // is 800 minus the height StatusBarHelper reports.
                contentLayoutParams.bottomMargin = heightDifference - StatusBarHelper.statusBar.getHeight(contentView.getContext());
            } else {
                contentLayoutParams.bottomMargin = 0;
            }
            contentView.requestLayout();
            previousVisibleHeight = currentVisibleHeight;
        }
    }
}
