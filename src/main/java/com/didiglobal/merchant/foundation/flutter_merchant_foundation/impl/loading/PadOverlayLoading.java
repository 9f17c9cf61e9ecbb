/*
 * Shows one full-screen, non-cancelable loading dialog on the top activity and keeps it up while
 * nested show and hide calls are unbalanced. The static show and hide adjust a counter on a lazily
 * created shared instance, then call handleShow or handleHide, which consult isActive and open or
 * close the dialog. isActive also stores the top context in the context field, and showDialog
 * builds the dialog from that field, so isActive must run first.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.didiglobal.merchant.foundation.flutter_merchant_foundation.R;
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager;

import util.Log2;

/**
 * 用于展示 Loading 弹窗
 */
public class PadOverlayLoading {
    /**
     * Shared instance created by show; clearInstance drops it without dismissing any dialog, so
     * the next show starts again from a count of zero.
     */
    public static PadOverlayLoading instance;
    public Log2 log = Log2.INSTANCE;
    /**
     * Number of shows not yet matched by a hide. For example, two shows give 2; one hide leaves 1
     * and the dialog stays; a second hide reaches 0 and dismisses it.
     */
    public int showCount;
    public Context context;
    public Loading dialog;

    /**
     * 清空 instance
     */
    public static void clearInstance() {
        PadOverlayLoading.instance = null;
    }

    /**
     * 隐藏 loading
     */
    public static void hide() {
        if (PadOverlayLoading.instance == null) return;
        PadOverlayLoading.instance.showCount--;
        PadOverlayLoading.instance.handleHide();
    }

    /**
     * 判断dialog是否有效
     */
    public static boolean isShowing() {
        if (PadOverlayLoading.instance == null) {
            return false;
        }
        if (PadOverlayLoading.instance.dialog == null) {
            return false;
        }
        return PadOverlayLoading.instance.dialog.isShowing();
    }

    /**
     * 显示 loading
     */
    public static void show() {
        if (PadOverlayLoading.instance == null) {
            PadOverlayLoading.instance = new PadOverlayLoading();
        }
        PadOverlayLoading.instance.showCount++;
        PadOverlayLoading.instance.handleShow();
    }

    public final void handleHide() {
        log.info("handleHideLoading " + showCount);
        // When the top context cannot host a dialog, the last hide still dismisses it and drops
        // the reference.
        if (isActive()) {
            log.debug("handleHideLoading !isActive");
        }
        if (showCount > 0) {
            log.error("handleHideLoading mShowCount > 0");
            return;
        }
        dismissDialog();
    }

    public final void handleShow() {
        log.info("handleShowLoading " + showCount);
        // When no live activity is on top, the count is still kept but nothing is shown, and a
        // later show tries again.
        if (isActive()) {
            log.debug("handleShowLoading !isActive");
            return;
        }
        if (showCount > 0) {
            showDialog();
        } else {
            log.error("handleShowLoading mShowCount <= 0");
        }
    }

    /**
     * 清除 loading
     */
    public final void dismissDialog() {
        log.info("hideLoading");
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                log.error("hide e " + e.getMessage());
            }
        }
        // Both references are cleared even when dismiss threw, so the instance no longer holds the
        // dialog or its activity.
        this.dialog = null;
        this.context = null;
    }

    /**
     * Returns true when the top context cannot host the dialog.
     */
    public final boolean isActive() {
        // Reassigns the shared context on every call. A non-Activity context, or a destroyed or
        // finishing activity, counts as unable to host.
        context = ActivityManager.INSTANCE.getTopContext();
        if (context == null) {
            log.debug("isActive false context null");
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                log.debug("isActive false");
                return true;
            }
            log.debug("isActive true");
            return false;
        }
        log.debug("isActive false");
        return true;
    }

    /**
     * 展示 loading
     */
    public final void showDialog() {
        log.info("showLoading");
        // A dialog already on screen is reused, so repeated shows do not stack dialogs; otherwise
        // a new one replaces any old reference.
        if (dialog != null && dialog.isShowing()) {
            log.debug("show isShowing " + showCount);
            return;
        }
        dialog = new Loading(context);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            log.error("showLoading e " + e.getMessage());
        }
    }

    /**
     * onStart sizes the window to MATCH_PARENT in both directions after the base class has set it
     * up; a missing window is skipped.
     */
    public static class Loading extends Dialog {
        public Loading(Context context) {
            super(context, R.style.SolvaRixDialog);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_overlay_loading_pad);
            setCancelable(false);
        }

        @Override
        public void onStart() {
            super.onStart();
            if (getWindow() != null) {
                getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
