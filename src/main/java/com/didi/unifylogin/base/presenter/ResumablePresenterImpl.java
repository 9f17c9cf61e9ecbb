/*
 * Presenter for action pages that continues the flow from the view's current state.
 */
package com.didi.unifylogin.base.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import login.ActionLoginView;

public class ResumablePresenterImpl<V extends ActionLoginView> extends LoginBasePresenter<V> implements ResumablePresenter {

    public ResumablePresenterImpl(@NonNull V view, @NonNull Context context) {
        super(view, context);
    }

    @Override
    public void resume() {
        // Passing a non-null state makes transitionState show progress after switching.
        transitionState(view.getCurrentState());
    }
}
