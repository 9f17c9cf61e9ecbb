package com.didi.app.nova.skeleton;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.internal.page.PageWrapper;
import com.didi.app.nova.skeleton.tools.Cancellable;
import com.didi.app.nova.skeleton.tools.ScopeTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of one scope: its current state, and the actions run once when it is destroyed.
 */
public class ScopeLifecycle {

    public final AfterSalesInfoEntity scope;
    public ScopeState state;
    public final List<Runnable> destroyActions = new ArrayList<>();

    public ScopeLifecycle(AfterSalesInfoEntity scope) {
        this.scope = scope;
    }

    public boolean isActive() {
        return state == ScopeState.RESUMED;
    }

    public boolean isDestroyed() {
        return state == ScopeState.DESTROYED;
    }

    @Nullable
    public PageWrapper getHost() {
        return scope.getHost();
    }

    /**
     * Runs the action when the scope is destroyed; at once if it already is.
     */
    public void addOnDestroy(Runnable action) {
        if (isDestroyed()) {
            action.run();
        } else {
            destroyActions.add(action);
        }
    }

    public void addDestroyCallback(Runnable action) {
        addOnDestroy(action);
    }

    public void doOnDestroy(Runnable action) {
        addOnDestroy(action);
    }

    public void addDisposeAction(Runnable action) {
        addOnDestroy(action);
    }

    public void addCancellable(Cancellable cancellable) {
        addOnDestroy(cancellable::cancel);
    }

    /**
     * Keeps the task until the scope is destroyed, then cancels it.
     */
    public void dispatch(ScopeTask task) {
        addOnDestroy(task::cancel);
    }

    public void moveTo(ScopeState newState) {
        state = newState;
        if (newState == ScopeState.DESTROYED) {
            List<Runnable> actions = new ArrayList<>(destroyActions);
            destroyActions.clear();
            for (Runnable action : actions) {
                action.run();
            }
        }
    }
}
