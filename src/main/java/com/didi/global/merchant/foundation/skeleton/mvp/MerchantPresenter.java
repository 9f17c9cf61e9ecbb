/*
 * ListPresenter-based presenter, paired with LoadingPageView, that serves dialog and floating
 * controllers straight from its context. Each getter throws IllegalStateException when the context
 * does not implement the matching controller interface, so it never returns null.
 */
package com.didi.global.merchant.foundation.skeleton.mvp;

import recycler.ListPresenter;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;

/**
 * The view bound requires a LoadingPageView whose own presenter is a MerchantPresenter.
 */
public abstract class MerchantPresenter<V extends LoadingPageView<? extends MerchantPresenter>> extends ListPresenter<V> implements DialogAndFloatingProvider {
    @Override
    public DialogController getDialogController() {
        if (!(getContext() instanceof DialogController)) {
            throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
        }
        return (DialogController) getContext();
    }

    @Override
    public FloatingController getFloatingController() {
        if (!(getContext() instanceof FloatingController)) {
            throw new IllegalStateException("The page should attach to the activity that implements IFloatingController.");
        }
        return (FloatingController) getContext();
    }
}
