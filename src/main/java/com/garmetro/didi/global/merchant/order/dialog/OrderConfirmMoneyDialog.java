/*
 * Shows a two-button popup with the given text as its amount. Cancel only dismisses it, while
 * confirm dismisses it and then calls the supplied listener if one was given.
 */
package com.garmetro.didi.global.merchant.order.dialog;

import android.content.Context;
import android.view.View;

import com.didi.app.nova.skeleton.ScopeContext;
import com.garmetro.didi.global.merchant.R;

import app.popup.OrderConfirmPopup;
import app.popup.PopupDialog;

public final class OrderConfirmMoneyDialog {

    public static final String TAG = "OrderConfirmMoneyDialogTAG";

    public static void showConfirmMoneyDialog(ScopeContext context, Context activity, String message, OnConfirmListener listener) {
        PopupDialog dialog = new PopupDialog(activity);

        OrderConfirmPopup model = new OrderConfirmPopup();
        model.amount = message;
        // Cancel is added before confirm, and each lambda hands the dialog to a static handler
        // that dismisses it; the clicked view is not used.
        model.addButton(activity.getString(R.string.merchant_common_cancel), "BUTTON_GHOST_DARK", (v) -> onCancelClick(dialog, v));
        model.addButton(activity.getString(R.string.merchant_common_confirm), "BUTTON_MAIN_ORANGE", (v) -> onConfirmClick(dialog, listener, v));
        dialog.setContent(model);
        context.getDialogManager().showDialog(dialog, TAG);

    }

    public static void onConfirmClick(PopupDialog dialog, OnConfirmListener listener, View view) {
        dialog.dismiss();
        // A null listener is allowed, and confirm then only closes the popup.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public static void onCancelClick(PopupDialog dialog, View view) {
        dialog.dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
