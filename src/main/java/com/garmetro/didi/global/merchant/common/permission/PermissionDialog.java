/*
 * Builds the content view of a non-cancelable permission prompt. createDialogView fills a
 * DialogPageModel with a title, a message and cancel and confirm buttons, and inflateDialog places
 * it in a card. The card's width comes from the model, and the app flag chooses between its
 * default width and its item width; the height wraps the content. Each button only runs the
 * Runnable the caller passed in.
 */
package com.garmetro.didi.global.merchant.common.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;

import dialog.DialogViews;

import app.dialog.page2.DialogPageModel;

public class PermissionDialog {
    public Context context;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    public static void onCancelClick(Runnable runnable, View view) {
        runnable.run();
    }

    public static void onConfirmClick(Runnable runnable, View view) {
        runnable.run();
    }

    /**
     * The argument supplied by ChannelSwitch is ignored; only the model's width is used.
     */
    public static Integer primaryWidth(DialogPageModel dialogPageModel, Object obj) {
        return dialogPageModel.getDefaultWidth();
    }

    public static Integer secondaryWidth(DialogPageModel dialogPageModel, Object obj) {
        return dialogPageModel.getItemWidth();
    }

    public View createDialogView(Runnable cancelAction, Runnable confirmAction) {
        DialogPageModel dialogPageModel = new DialogPageModel();
        dialogPageModel.setMessage(this.context.getString(R.string.merchant_permission_apply));
        dialogPageModel.setTitle(this.context.getString(R.string.merchant_permission_go_setting_desc));
        dialogPageModel.setCancelable(false);
        dialogPageModel.addButton(this.context.getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", view -> onCancelClick(cancelAction, view));
        // Cancel gets the grey text style and confirm the dialog library's standard button style.
        dialogPageModel.addButton(this.context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), view -> onConfirmClick(confirmAction, view));
        return inflateDialog(dialogPageModel);
    }

    public final View inflateDialog(final DialogPageModel dialogPageModel) {
        // The view is inflated with no parent, so the root's XML layout params are dropped, which
        // is why they are set explicitly below.
        CardView cardView = (CardView) LayoutInflater.from(this.context).inflate(R.layout.merchant_dialog_base, null, false);
        // width depends on the app flag
        cardView.setLayoutParams(new ViewGroup.LayoutParams(((Integer) ChannelSwitch.selectByAppFlag(null,
                obj -> primaryWidth(dialogPageModel, obj),
                obj -> secondaryWidth(dialogPageModel, obj))).intValue(), ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = (LinearLayout) cardView.findViewById(R.id.merchant_ll_content);
        // The model's payload builds its views into the card's content layout.
        dialogPageModel.getPayload().create(null, content, dialogPageModel);
        return cardView;
    }
}
