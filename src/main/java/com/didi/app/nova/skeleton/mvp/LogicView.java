package com.didi.app.nova.skeleton.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the views of the app's screens.
 */
public abstract class LogicView<P extends LogicPresenter> extends MvpView<P> {

    /**
     * A view that works on its component's container inflates nothing of its own.
     */
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }
}
