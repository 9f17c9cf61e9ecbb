package com.didi.app.nova.skeleton.repo;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.tools.Cancellable;
import com.didi.app.nova.skeleton.tools.TaskHandle;
import com.didichuxing.foundation.rpc.Rpc;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide store of data of type T, made and kept by a RepoManager. Observers get every
 * value dispatched while their scope lives; requests and work bound to a scope are cancelled when
 * it is destroyed.
 */
public abstract class Repo<T> {

    public T data;

    public final List<RepoObserver<T>> observers = new ArrayList<>();

    public void onCreate() {
    }

    public void onDestroy() {
        observers.clear();
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        dispatch(data);
    }

    /**
     * Keeps the value and hands it to every observer.
     */
    public void dispatch(T value) {
        this.data = value;
        for (RepoObserver<T> observer : new ArrayList<>(observers)) {
            observer.onChanged(value);
        }
    }

    /**
     * Adds the observer until the scope is destroyed; it gets the current value at once when there
     * is one.
     */
    public Subscription subscribe(@Nullable ScopeContext scopeContext, RepoObserver<T> observer) {
        observers.add(observer);
        RepoSubscription subscription = new RepoSubscription(this, observer);
        if (scopeContext != null) {
            scopeContext.getLifecycle().addOnDestroy(subscription::unsubscribe);
        }
        if (data != null) {
            observer.onChanged(data);
        }
        return subscription;
    }

    public Subscription subscribe(@Nullable ScopeContext scopeContext, RepoCallback<T> callback) {
        return subscribe(scopeContext, (RepoObserver<T>) callback);
    }

    public Subscription fetchUnsupported(@Nullable ScopeContext scopeContext, RepoObserver<T> observer) {
        return subscribe(scopeContext, observer);
    }

    public void removeObserver(RepoObserver<?> observer) {
        observers.remove(observer);
    }

    /**
     * Cancels the request when the scope is destroyed.
     */
    public void bindRpc(ScopeContext scopeContext, Rpc rpc) {
        if (scopeContext != null && rpc != null) {
            scopeContext.getLifecycle().addOnDestroy(rpc::cancel);
        }
    }

    public void bindCancellable(ScopeContext scopeContext, Cancellable cancellable) {
        if (scopeContext != null && cancellable != null) {
            scopeContext.getLifecycle().addCancellable(cancellable);
        }
    }

    public void bindToScope(ScopeContext scopeContext, Cancellable cancellable) {
        bindCancellable(scopeContext, cancellable);
    }

    public void bindTask(ScopeContext scopeContext, TaskHandle task) {
        bindCancellable(scopeContext, task);
    }
}
