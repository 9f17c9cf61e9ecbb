// Stand-in for the IM SDK's confirm dialog of the chat page.
package com.didi.beatles.im.views.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didi.beatles.im.common.IMLifecycleHandler;

public class IMDialog extends DialogFragment {

    public interface Callback {
        void onSubmit();

        void onCancel();
    }

    private int icon;
    private CharSequence message;
    private CharSequence okText;
    private CharSequence cancelText;
    private Callback callback;

    public static IMDialog newConfirmDialog(int icon, CharSequence message, CharSequence okText,
                                           CharSequence cancelText, Callback callback) {
        IMDialog dialog = new IMDialog();
        dialog.icon = icon;
        dialog.message = message;
        dialog.okText = okText;
        dialog.cancelText = cancelText;
        dialog.callback = callback;
        return dialog;
    }

    public void show(IMLifecycleHandler.Controller controller, FragmentManager manager, String tag) {
        if (controller == null || controller.isAlive()) {
            show(manager, tag);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(message);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        return builder.setPositiveButton(okText, (d, which) -> {
                    if (callback != null) {
                        callback.onSubmit();
                    }
                })
                .setNegativeButton(cancelText, (d, which) -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
    }
}
