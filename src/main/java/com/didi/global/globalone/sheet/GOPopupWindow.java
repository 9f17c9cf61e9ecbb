/*
 * Popup window that closes by playing a slide-out animation on an anchor view, then removes the
 * window and notifies a DismissListener. The plain dismiss entry point is gated by the autoDismiss
 * flag, while dismissAnimated closes the window unconditionally.
 */
package com.didi.global.globalone.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.didi.global.globalone.R;

public class GOPopupWindow extends PopupWindow {
    public View anchorView;
    public boolean autoDismiss;
    public DismissListener dismissListener;
    public Context context;

    public GOPopupWindow(View contentView, int width, int height, View anchorView, Context context,
                         boolean autoDismiss, DismissListener dismissListener) {
        super(contentView, width, height);
        this.anchorView = anchorView;
        this.context = context;
        this.autoDismiss = autoDismiss;
        this.dismissListener = dismissListener;
    }

    public void dismissAnimated() {
        if (anchorView != null) {
            // The animation runs on the anchor only; with a null anchor the window still closes
            // after the same delay.
            anchorView.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.go_drawer_bottom_out));
            anchorView.requestLayout();
        }
        // The 250 ms delay lets the exit animation play before the window is removed. If the
        // Activity is finishing by then, the window is not removed and the listener is not called.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = null;
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    }
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Calls PopupWindow's own dismiss, bypassing the autoDismiss check in the
                    // override below.
                    GOPopupWindow.super.dismiss();
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);
    }

    // Only closes (with the slide-out animation) when auto-dismiss is enabled.
    @Override
    public void dismiss() {
        if (autoDismiss) {
            dismissAnimated();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
