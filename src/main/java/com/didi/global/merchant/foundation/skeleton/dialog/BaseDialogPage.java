package com.didi.global.merchant.foundation.skeleton.dialog;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;

/**
 * Marks a page as a dialog: it opts out of view hooking and returns null push and pop change
 * handlers, which subclasses may still override.
 */
public abstract class BaseDialogPage extends BasePage {

    @Override
    public boolean needHookView() {
        return false;
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        return null;
    }

    @Override
    public ControllerChangeHandler getPopHandler() {
        return null;
    }
}
