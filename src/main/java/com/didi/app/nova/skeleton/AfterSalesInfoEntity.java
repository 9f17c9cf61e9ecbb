package com.didi.app.nova.skeleton;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.internal.page.PageWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the scope contexts: makes the navigator once and keeps the lifecycle observers, which the
 * owner notifies through dispatch.
 */
public abstract class AfterSalesInfoEntity implements ScopeContext {

    public PageNavigator navigator;

    public final List<IScopeLifecycle> observers = new ArrayList<>();

    /**
     * The page that made this scope; null for an activity scope.
     */
    public PageWrapper host;

    public Activity hostActivity;

    public final ScopeLifecycle lifecycle = new ScopeLifecycle(this);

    public abstract PageNavigator createNavigator();

    @Override
    public PageNavigator getNavigator() {
        if (navigator == null) {
            navigator = createNavigator();
        }
        return navigator;
    }

    @Nullable
    @Override
    public PageWrapper getPage() {
        return host;
    }

    @Nullable
    @Override
    public Activity getActivity() {
        if (host != null) {
            return host.getActivity();
        }
        return hostActivity;
    }

    @Override
    public ScopeLifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void addObserver(IScopeLifecycle observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(IScopeLifecycle observer) {
        observers.remove(observer);
    }

    /**
     * Tells every observer that the host entered the given state.
     */
    public void dispatch(ScopeState state, ScopeHost host) {
        for (IScopeLifecycle observer : new ArrayList<>(observers)) {
            state.notify(observer, host);
        }
        lifecycle.moveTo(state);
    }
}
