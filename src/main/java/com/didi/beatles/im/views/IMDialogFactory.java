package com.didi.beatles.im.views;

import android.app.Activity;

import com.didi.beatles.im.views.dialog.IMDialog;

/**
 * The dialogs of the chat page.
 */
public final class IMDialogFactory {

    private IMDialogFactory() {
    }

    public static IMDialog getConfirmDialog(Activity activity, int icon, String message, String okText, String cancelText,
                                            IMDialog.Callback callback) {
        return IMDialog.newConfirmDialog(icon, message, okText, cancelText, callback);
    }
}
