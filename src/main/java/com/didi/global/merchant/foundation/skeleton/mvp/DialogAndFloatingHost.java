package com.didi.global.merchant.foundation.skeleton.mvp;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;

/**
 * Provide {@link DialogController} and {@link FloatingController} to pages,
 * See {@link DialogAndFloatingProvider}
 */
public interface DialogAndFloatingHost {
    /**
     * Shortcut to get the dialog controller of the host activity.
     *
     * @return the dialog controller of the host activity.
     */
    DialogController getDialogController();

    /**
     * Shortcut to get the floating controller of the host activity. The implementations shown
     * throw IllegalStateException when the context does not implement it.
     */
    FloatingController getFloatingController();
}
