package com.didi.unifylogin.base.view;

import com.didi.sdk.view.dialog.AlertDialogFragment;

/**
 * One button of a login dialog: its text and what a click does.
 */
public class ButtonSpec {
    public final String text;
    public final AlertDialogFragment.OnClickListener listener;

    public ButtonSpec(String text, AlertDialogFragment.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
