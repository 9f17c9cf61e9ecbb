package com.didi.global.merchant.foundation.skeleton.dialog;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;

/**
 * MVP counterpart of the dialog page base: push and pop change handlers are null and declared
 * final, so no subclass can reintroduce a transition. Unlike the non-MVP base, needHookView keeps
 * its inherited behaviour.
 */
public abstract class BaseMvpDialogPage<V extends MvpView, P extends MvpPresenter> extends BaseMvpPage<V, P> {

    @Override
    public final ControllerChangeHandler getPushHandler() {
        return null;
    }

    @Override
    public final ControllerChangeHandler getPopHandler() {
        return null;
    }
}
