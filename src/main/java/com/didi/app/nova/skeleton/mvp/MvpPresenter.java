package com.didi.app.nova.skeleton.mvp;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;

/**
 * The logic half of a screen part: gets the scope of the page or activity it works in and the view
 * it drives, and follows their lifecycle.
 */
public abstract class MvpPresenter<V> {

    public ScopeContext scopeContext;

    public V logicView;

    public void attachScopeContext(ScopeContext scopeContext) {
        this.scopeContext = scopeContext;
    }

    public ScopeContext getScopeContext() {
        return scopeContext;
    }

    public void attachView(V view) {
        this.logicView = view;
    }

    public V getLogicView() {
        return logicView;
    }

    /**
     * The context of the view, when the view is an MvpView.
     */
    public Context getContext() {
        return logicView instanceof MvpView ? ((MvpView<?>) logicView).getContext() : null;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * True once the scope of the page, component or activity that holds this presenter is destroyed.
     */
    public boolean isDestroyed() {
        return scopeContext != null && scopeContext.getLifecycle().isDestroyed();
    }
}
