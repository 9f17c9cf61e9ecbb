/*
 * Shows one app-wide, non-cancelable, full-screen loading dialog over the top activity and
 * reference-counts show and hide requests. Each static show increments showCount on a lazily
 * created singleton and tries to display the dialog. Each hide decrements the count, and the
 * dialog is dismissed only once the count is back at zero. The top activity is fetched again on
 * every check and kept in context for building the dialog. Deprecated variants forward to
 * showDefault or hide and ignore their extra arguments.
 */
package com.didi.global.merchant.foundation.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;

import logging.Logger2;

/**
 * 底层全局“加载中”的辅助类。
 *
 */
public class MerchantLoading {
    public static final String TAG = "MerchantLoadingTAG";

    /**
     * Created lazily by show. It is null before that and after clearInstance, and while it is
     * null, hide and isShowing do nothing.
     */
    public static MerchantLoading instance;

    /**
     * Drops the singleton without dismissing any dialog, so the next show starts a fresh count at
     * one.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * 减少显示计数，计数归零时关闭加载框
     */
    public static void hide() {
        if (instance == null) {
            return;
        }

        // The count is clamped at zero. For example, show, show, hide, hide, hide gives counts 2,
        // 1, 0, 0, 0, and the dialog is dismissed at the second hide.
        if (instance.showCount > 0) {
            instance.showCount--;
        }

        // Runs even when the count was already zero, so a stray hide still dismisses the dialog.
        instance.handleHide();
    }

    @Deprecated
    public static void dismiss() {
        hide();
    }

    /**
     * 当前加载框是否正在显示
     */
    @Deprecated
    public static boolean isShowing() {
        if (instance == null) {
            return false;
        }
        if (instance.dialog == null) {
            return false;
        }
        return instance.dialog.isShowing();
    }

    public static void showDefault() {
        show(R.string.merchant_loading_hint_default);
    }

    /**
     * messageRes is updated on every call but read only when a new dialog is built, so a dialog
     * already on screen keeps its text.
     */
    public static void show(@StringRes int messageRes) {
        if (instance == null) {
            instance = new MerchantLoading();
        }
        // Two shows give a count of 2, so the first hide leaves the dialog up.
        instance.showCount++;
        instance.messageRes = messageRes;
        instance.handleShow();
    }

    @Deprecated
    public static void showWithContext(ScopeContext scopeContext,
                                       DialogController dialogController) {
        showWithContextAndMessage(scopeContext, dialogController, R.string.merchant_loading_hint_default);
    }

    @Deprecated
    public static void showWithContextAndMessage(ScopeContext scopeContext,
                                                 DialogController dialogController,
                                                 @StringRes int messageRes) {
        showDefault();
    }

    public final Logger2 logger = Logger2.getLogger(TAG);

    public Loading dialog;
    public Context context;
    /**
     * Number of show calls not yet matched by a hide. The static hide keeps it from going below
     * zero.
     */
    public int showCount;
    @StringRes
    public int messageRes;

    public final void handleHide() {
        logger.debug("handleHideLoading " + showCount);

        // Without a live top activity the last hide still dismisses the dialog, so its window
        // does not outlive a finishing activity.
        if (!isActive()) {
            logger.info("handleHideLoading !isActive");
        }

        // Shows are still outstanding, so the dialog stays up.
        if (showCount > 0) {
            logger.warn("handleHideLoading mShowCount > 0");
            return;
        }

        dismissDialog();
    }

    public final void handleShow() {
        logger.debug("handleShowLoading " + showCount);

        // The count has already been incremented even when nothing is displayed, so a matching
        // hide is still needed to bring it back to zero.
        if (!isActive()) {
            logger.info("handleShowLoading !isActive");
            return;
        }

        if (showCount > 0) {
            showDialog();
        } else {
            logger.warn("handleShowLoading mShowCount <= 0");
        }
    }

    public final void dismissDialog() {
        logger.debug("hideLoading");

        if (dialog != null) {
            // A failed dismiss is logged, and the references are cleared either way, so the next
            // show builds a new dialog.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                logger.warn("hide e " + e.getMessage());
            }
        }

        dialog = null;
        context = null;
    }

    public final boolean isActive() {
        // Refreshes context as a side effect. showDialog relies on this call running just before
        // it, so the dialog is built on the current top activity.
        context = MerchantActivityManager.getInstance().getTopActivityContext();

        if (context == null) {
            logger.info("isActive false context null");
            return false;
        }

        // Only an Activity that is neither destroyed nor finishing counts as active; any other
        // context returns false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                logger.info("isActive true");
                return true;
            }
        }
        logger.info("isActive false");
        return false;
    }

    public final void showDialog() {
        logger.debug("showLoading");

        // Repeated shows reuse a visible dialog. A dialog that exists but is not showing is
        // replaced by a new one.
        if (dialog != null && dialog.isShowing()) {
            logger.info("show isShowing " + showCount);
            return;
        }

        // Uses the context set by the preceding isActive call and the latest messageRes.
        dialog = new Loading(context, messageRes);

        // If show throws, the failure is logged and the dialog field still holds the new instance.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            logger.warn("showLoading e " + e.getMessage());
        }
    }

    public static class Loading extends Dialog {

        @StringRes
        private int mMessageRes;

        public Loading(Context context, int messageRes) {
            super(context, R.style.MerchantLoadingDialog);
            mMessageRes = messageRes;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // ChannelSwitch picks between the pad and app layouts here and the matching root
            // container below. Both calls must take the same branch, because container is used
            // without a null check.
            setContentView((Integer) ChannelSwitch.selectByAppFlag(null,
                    o -> R.layout.merchant_layout_loading_pad,
                    o -> R.layout.merchant_layout_loading_app));
            View container = ChannelSwitch.selectByAppFlag(null,
                    o -> findViewById(R.id.merchant_cl_content),
                    o -> findViewById(R.id.merchant_ll_progress_root));
            container.setBackgroundResource(R.color.merchant_color_dialog_shadow);
            TextView messageTv = findViewById(R.id.merchant_tv_loading);
            // The message view is optional in the layout, and its text is set only when it exists.
            if (messageTv != null) {
                messageTv.setText(mMessageRes);
            }

            // Back presses cannot close the dialog, so it goes away only through hide or
            // dismissDialog.
            setCancelable(false);
        }

        @Override
        public void onStart() {
            super.onStart();

            if (getWindow() != null) {
                // Stretches the window to full screen so the shadow background covers the whole
                // display.
                getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }

    }

}
