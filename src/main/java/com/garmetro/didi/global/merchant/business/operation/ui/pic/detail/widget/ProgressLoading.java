package com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;

public class ProgressLoading {

    public static class LoadingDialog extends BaseDialogPage {

        private String mMessage;

        @Override
        @NonNull
        public View inflateLayout(@NonNull LayoutInflater inflater,
                                  @NonNull ViewGroup parent) {
            return inflater.inflate(R.layout.merchant_layout_loading_progress, parent, false);
        }

        @Override
        public void onCreate(@NonNull View view) {
            super.onCreate(view);
            TextView msg = (TextView) view.findViewById(R.id.merchant_loading_msg);
            if (msg == null) {
                return;
            }
            if (!TextUtils.isEmpty(mMessage)) {
                msg.setText(mMessage);
            }
        }

        public void setMessage(String pMessage) {
            mMessage = pMessage;
        }
    }

    public ScopeContext page;
    public DialogController dialogHost;
    public LoadingDialog dialog;

    public static ProgressLoading instance;

    public static final int MAX_PROGRESS = 99;

    /**
     * Prepares the shared instance with a new loading dialog for the given page
     *
     * @param page       execution context
     * @param dialogHost dialog host
     * @return false if page or dialog host is null
     */
    public static boolean show(ScopeContext page, DialogController dialogHost) {
        if ((page == null) || (dialogHost == null)) {
            return false;
        }
        if (instance == null) {
            instance = new ProgressLoading();
        }
        instance.attach(page, dialogHost);
        return true;
    }

    /**
     * Whether the loading dialog is active
     */
    public static boolean isShowing() {
        if (instance != null && instance.dialog != null) {
            return instance.dialog.isActive();
        }
        return false;
    }

    /**
     * Display the loading view with progress percentage
     *
     * @param page       execution context
     * @param dialogHost dialog host
     * @param progress   progress percentage
     */
    public static void showProgress(ScopeContext page, DialogController dialogHost, int progress) {
        if (!show(page, dialogHost)) {
            return;
        }
        if (progress >= MAX_PROGRESS) {
            progress = MAX_PROGRESS;
        }
        instance.updateMessage(progress + "%");
    }

    /**
     * Display the loading view with message
     *
     * @param page       execution context
     * @param dialogHost dialog host
     * @param msg        loading message
     */
    public static void showMessage(ScopeContext page, DialogController dialogHost, String msg) {
        if (!show(page, dialogHost)) {
            return;
        }
        instance.updateMessage(msg);
    }

    /**
     * Dismiss the loading view
     */
    public static void dismiss() {
        if (instance == null) {
            return;
        }
        instance.hideDialog();
        instance.reset();
    }

    /**
     * Clears the dialog, page and dialog host
     */
    public final void reset() {
        dialog = null;
        page = null;
        dialogHost = null;
    }

    /**
     * Close dialog
     */
    public final void hideDialog() {
        if (dialog == null) {
            return;
        }
        dialogHost.close();
    }

    /**
     * Attach to dialog host
     *
     * @param page       execution context
     * @param dialogHost dialog host
     */
    public final void attach(ScopeContext page, DialogController dialogHost) {
        hideDialog();
        reset();
        dialog = new LoadingDialog();
        this.page = page;
        this.dialogHost = dialogHost;
    }

    /** Whether the page is still alive */
    public final boolean isPageAlive() {
        if (page == null) {
            return false;
        }
        return !page.getHost().isDestroyed();
    }

    /** update dialog msg */
    public final void updateMessage(String pMsg) {
        if (!isPageAlive() || dialog == null || dialogHost == null) {
            return;
        }
        dialog.setMessage(pMsg);
        dialogHost.pushPage(dialog);
    }

}
