package com.didi.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An alert dialog of the common view library.
 */
public class AlertDialogFragment extends DialogFragment {
    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, View view);
    }

    private CharSequence title;
    private CharSequence message;
    private AlertController.IconType iconType;
    private CharSequence positiveText;
    private CharSequence neutralText;
    private CharSequence negativeText;
    private OnClickListener positiveListener;
    private OnClickListener neutralListener;
    private OnClickListener negativeListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message);
        if (iconType == AlertController.IconType.INFO) {
            builder.setIcon(android.R.drawable.ic_dialog_info);
        } else if (iconType == AlertController.IconType.RIGHT) {
            builder.setIcon(android.R.drawable.checkbox_on_background);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, null);
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText, null);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        final AlertDialog dialog = builder.create();
        // The buttons call the caller's listeners, which decide themselves whether to dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
                bind(dialog.getButton(DialogInterface.BUTTON_NEUTRAL), neutralListener);
                bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
            }
        });
        return dialog;
    }

    private void bind(Button button, final OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AlertDialogFragment.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public static class Builder {
        private final AlertDialogFragment fragment = new AlertDialogFragment();

        public Builder(Context context) {
        }

        public Builder setTitle(CharSequence title) {
            fragment.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            fragment.message = message;
            return this;
        }

        public Builder setIcon(AlertController.IconType iconType) {
            fragment.iconType = iconType;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            fragment.setCancelable(cancelable);
            return this;
        }

        public Builder setSupprtMullineTitle(boolean multiline) {
            return this;
        }

        public Builder setPositiveButtonDefault() {
            return this;
        }

        public Builder hideDiverContentLine() {
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnClickListener listener) {
            fragment.positiveText = text;
            fragment.positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, OnClickListener listener) {
            fragment.neutralText = text;
            fragment.neutralListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnClickListener listener) {
            fragment.negativeText = text;
            fragment.negativeListener = listener;
            return this;
        }

        public AlertDialogFragment create() {
            return fragment;
        }
    }
}
