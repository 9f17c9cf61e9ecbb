/*
 * A PopupWindow whose dismiss becomes a delayed, animated close. When autoDismiss is set, dismiss
 * plays an exit animation on the anchor view, closes the window 250 ms later on the main thread,
 * and then notifies dismissListener. When autoDismiss is false, dismiss does nothing and the
 * window stays open.
 */
package com.didi.global.globaluikit.drawer;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.didi.global.globaluikit.button.R;

public class LEGOPopupWindow extends PopupWindow {

    public boolean autoDismiss;
    public DismissListener dismissListener;

    public Context context;
    public View anchorView;

    public LEGOPopupWindow(View contentView, int width, int height, View anchorView, Context context,
            boolean autoDismiss, DismissListener dismissListener) {
        super(contentView, width, height);
        this.anchorView = anchorView;
        this.context = context;
        this.autoDismiss = autoDismiss;
        this.dismissListener = dismissListener;
    }

    public void dismissWithAnimation() {
        if (anchorView != null) {
            anchorView.startAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.lego_drawer_bottom_out));
            anchorView.requestLayout();
        }
        // Posted to the main looper, so the real dismiss and the listener run on the UI thread
        // even when this method is called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    // The window is closed and the listener called only when context is an
                    // Activity that is not finishing; otherwise the window is left as is and the
                    // listener is skipped.
                    if (activity != null && !activity.isFinishing()) {
                        // Calls PopupWindow.dismiss directly. Going through the overridden dismiss
                        // would start another animated dismissal instead of closing the window.
                        LEGOPopupWindow.super.dismiss();
                        if (dismissListener != null) {
                            dismissListener.onDismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 250);
    }

    @Override
    public void dismiss() {
        if (autoDismiss) {
            dismissWithAnimation();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

}
