package com.didi.sdk.view.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * An alert dialog of the common view library.
 */
public class AlertDialogFragment extends DialogFragment {
    public interface OnClickListener {
        void onClick(AlertDialogFragment dialog, View view);
    }
}
