package com.didi.app.nova.skeleton.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;

/**
 * A page made of a view and a presenter, which follow the page's lifecycle.
 */
public abstract class MvpPage<V extends MvpView, P extends MvpPresenter> extends Page {

    public V logicView;

    public P presenter;

    public abstract V onCreateLogicView(View rootView);

    public abstract P onCreatePresenter();

    public V getLogicView() {
        return logicView;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onInitialize() {
        super.onInitialize();
        presenter = onCreatePresenter();
        logicView = onCreateLogicView(null);
        if (logicView != null) {
            logicView.attachContext(getBaseContext()); // the activity, which the pages' presenters ask for their dialog and floating controllers
            logicView.attachPresenter(presenter);
        }
        if (presenter != null) {
            presenter.attachScopeContext(getScopeContext());
            presenter.attachView(logicView);
        }
    }

    @NonNull
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return logicView.createView(inflater, container);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        if (logicView != null) {
            logicView.onCreate();
        }
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (logicView != null) {
            logicView.onStart();
        }
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (logicView != null) {
            logicView.onResume();
        }
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (logicView != null) {
            logicView.onPause();
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (logicView != null) {
            logicView.onStop();
        }
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logicView != null) {
            logicView.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
