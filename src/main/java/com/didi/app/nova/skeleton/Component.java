package com.didi.app.nova.skeleton;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A part of a page that works inside one container of the page's view and follows the page's
 * lifecycle.
 */
public abstract class Component {

    protected ViewGroup mContainer;

    public ScopeContext scopeContext;

    public Component(@NonNull ViewGroup container) {
        this.mContainer = container;
    }

    @NonNull
    public ViewGroup getContainer() {
        return mContainer;
    }

    public Context getContext() {
        return mContainer.getContext();
    }

    public ScopeContext getScopeContext() {
        return scopeContext;
    }

    public final void attachScope(ScopeContext scopeContext) {
        this.scopeContext = scopeContext;
        onAttach();
    }

    public final void detachScope() {
        if (scopeContext != null) {
            onDetach();
            scopeContext = null;
        }
    }

    public void onAttach() {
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

    public void onDetach() {
    }

    public boolean onHandleBack() {
        return false;
    }
}
