package com.didi.app.nova.skeleton;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.internal.page.PageWrapper;

/**
 * What a page, an activity or a component hands to the code working for it: its alias and
 * arguments, navigation, and its lifecycle.
 */
public interface ScopeContext {

    String alias();

    Bundle getBundle();

    PageNavigator getNavigator();

    default PageNavigator navigator() {
        return getNavigator();
    }

    default PageNavigator getPageNavigator() {
        return getNavigator();
    }

    default PageNavigator getPageInstrument() {
        return getNavigator();
    }

    default PageNavigator fragmentManager() {
        return getNavigator();
    }

    default PageNavigator getDialogManager() {
        return getNavigator();
    }

    /**
     * The page that owns this scope, or null for an activity scope.
     */
    @Nullable
    PageWrapper getPage();

    @Nullable
    default PageWrapper getHost() {
        return getPage();
    }

    @Nullable
    default ScopeHost getScopeHost() {
        return getPage();
    }

    @Nullable
    Activity getActivity();

    ScopeLifecycle getLifecycle();

    default ScopeLifecycle getLifecycleState() {
        return getLifecycle();
    }

    default ScopeLifecycle getLifecycleHandler() {
        return getLifecycle();
    }

    default ScopeLifecycle getScope() {
        return getLifecycle();
    }

    default ScopeLifecycle getDispatcher() {
        return getLifecycle();
    }

    void addObserver(IScopeLifecycle observer);

    void removeObserver(IScopeLifecycle observer);

    default void addScopeLifecycle(IScopeLifecycle observer) {
        addObserver(observer);
    }

    default void removeScopeLifecycle(IScopeLifecycle observer) {
        removeObserver(observer);
    }
}
