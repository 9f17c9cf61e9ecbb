/*
 * Builds dialog models for a two-button confirm or cancel choice, with the cancel-edit prompt as a
 * preset case. Each button click runs the Runnable the caller supplied.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog;

import android.content.Context;
import android.view.View;

import com.garmetro.didi.global.merchant.R;

import dialog.DialogViews;

import app.dialog.page2.DialogPageModel;

public final class CommonDialogs {

    /** 确认还是取消 */
    public static DialogPageModel createConfirmDialog(Context context, String title, String message, Runnable onConfirmRunnable, Runnable onCancelRunnable) {
        // 构造页面数据
        DialogPageModel dialogPageModelConfirm = new DialogPageModel();
        dialogPageModelConfirm.setMessage(message);
        dialogPageModelConfirm.setTitle(title);
        // The model is marked not cancelable, and the two buttons are added below.
        dialogPageModelConfirm.setCancelable(false);

        // Cancel is added first with a grey text style and confirm second with the shared
        // DialogViews style. Each click forwards to a static handler that runs the matching
        // Runnable.
        dialogPageModelConfirm.addButton(context.getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", view -> onCancelClick(onCancelRunnable, view));
        dialogPageModelConfirm.addButton(context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), view -> onConfirmClick(onConfirmRunnable, view));
        return dialogPageModelConfirm;
    }

    /**
     * The runnable is run directly, so callers must pass a non-null one. The clicked view is
     * ignored.
     */
    public static void onConfirmClick(Runnable onConfirmRunnable, View v) {
        onConfirmRunnable.run();
    }

    public static void onCancelClick(Runnable onCancelRunnable, View v) {
        onCancelRunnable.run();
    }

    /**
     * The same confirm dialog with the fixed cancel-edit title and message strings taken from
     * resources.
     */
    public static DialogPageModel createCancelEditDialog(Context context, Runnable onConfirmRunnable, Runnable onCancelRunnable) {

        return createConfirmDialog(
                context,
                context.getString(R.string.merchant_common_popup_cancel_edit),
                context.getString(R.string.merchant_common_popup_cancel_edit_message),
                onConfirmRunnable,
                onCancelRunnable
        );

    }

}
