/*
 * ListLogicView-based page, paired with MerchantPresenter, that shows loading, empty and error
 * states through an optional MerchantPageLoadingView. inflateView lets the subclass inflate its
 * layout and then binds annotated fields to it. onCreate looks up the loading view and routes its
 * retry action to onPageRetry. The page-state methods act on that view only if it was found, and
 * otherwise do nothing.
 */
package com.didi.global.merchant.foundation.skeleton.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;

import recycler.ListLogicView;

import pagestate.PageStateView;

public abstract class LoadingPageView<P extends MerchantPresenter> extends ListLogicView<P> implements DialogAndFloatingHost, PageStateView {
    /**
     * Null before onCreate runs, and afterwards too when the layout lacks the view named by
     * getLoadingViewId.
     */
    public MerchantPageLoadingView loadingView;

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

    @NonNull
    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflateLayout(inflater, parent);
        // Binding must follow inflation because the annotated fields are looked up inside the
        // returned view.
        ButterKnife.bind(this, view);
        return view;
    }

    public abstract View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    @Override
    public void onCreate() {
        super.onCreate();
        loadingView = getView().findViewById(getLoadingViewId());
        if (loadingView != null) {
            loadingView.setOnRetryListener(this::onPageRetry);
        }
    }

    /**
     * Override to point at a different loading view id. The lookup happens once in onCreate, so an
     * id that changes later has no effect.
     */
    public int getLoadingViewId() {
        return R.id.merchant_custom_loading_default_view_id;
    }

    @Override
    public void onPageRetry() {
        // Override this.
    }

    @Override
    public void showPageError(int code, String message) {
        if (loadingView == null) {
            return;
        }

        // The code and message are passed through unchanged; unlike MerchantPage, no display mode
        // is chosen.
        loadingView.showError(code, message);
    }

    @Override
    public void showPageEmpty() {
        if (loadingView == null) {
            return;
        }

        loadingView.showEmptyView();
    }

    @Override
    public void showPageLoading() {
        if (loadingView == null) {
            return;
        }

        loadingView.showLoadingView();
    }

    @Override
    public void hidePageLoading() {
        if (loadingView == null) {
            return;
        }

        loadingView.hideLayout();
    }
}
