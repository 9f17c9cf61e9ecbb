package com.didi.global.merchant.foundation.skeleton.mvp;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;

/**
 * Presenter可以显示Dialog/Floating.
 *
 * See {@link DialogAndFloatingHost}
 */
public interface DialogAndFloatingProvider {
    /**
     * Shortcut to get DialogController from the host activity.
     *
     * @return IDialogController
     */
    DialogController getDialogController();

    /**
     * Shortcut to get the FloatingController of the host activity. The implementations shown throw
     * IllegalStateException when the context lacks it.
     */
    FloatingController getFloatingController();
}
