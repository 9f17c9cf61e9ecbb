package com.didi.app.nova.skeleton.internal.page;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.didi.app.nova.skeleton.BaseAudioPlayer;
import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeState;
import com.didi.app.nova.skeleton.Skeleton;
import com.didi.app.nova.skeleton.conductor.Router;
import com.didi.app.nova.skeleton.conductor.RouterTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Page instrument over a conductor Router: each page is pushed as a BaseAudioPlayer controller
 * tagged with the page's class name. It follows the activity's lifecycle on its own.
 */
public abstract class InternalPageInstrument extends PageInstrument implements Application.ActivityLifecycleCallbacks {

    public final Activity activity;

    public final Router router;

    public final List<IScopeLifecycle> pageObservers = new ArrayList<>();

    public BackInterceptor backInterceptor;

    public ViewGroup dialogContainer;

    public InternalPageInstrument(@NonNull Activity activity, @NonNull ViewGroup container) {
        this.activity = activity;
        this.router = new Router(activity, container);
        if (activity instanceof LifecycleOwner) {
            Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
            router.activityStarted = state.isAtLeast(Lifecycle.State.STARTED);
            router.activityResumed = state.isAtLeast(Lifecycle.State.RESUMED);
        }
        activity.registerActivityLifecycleCallbacks(this);
    }

    public RouterTransaction transactionOf(@NonNull Page page) {
        BaseAudioPlayer controller = new BaseAudioPlayer(page);
        page.attach(activity, this, controller);
        if (pageListener != null) {
            pageListener.onPage(page);
        }
        Skeleton.log("PageInstrument", "show " + page.alias());
        return RouterTransaction.with(controller)
                .tag(page.getClass().getName())
                .pushChangeHandler(page.getPushHandler())
                .popChangeHandler(page.getPopHandler());
    }

    @Override
    public void push(@NonNull Page page) {
        router.pushController(transactionOf(page));
    }

    @Override
    public void pop() {
        router.popCurrentController();
    }

    @Override
    public void popToRoot() {
        router.popToRoot();
    }

    @Override
    public void setRoot(@NonNull Page page) {
        router.setRoot(transactionOf(page));
    }

    @Override
    public boolean hasRoot() {
        return router.hasRootController();
    }

    @Nullable
    @Override
    public Page getRootPage() {
        return pageAt(0);
    }

    @Nullable
    @Override
    public Page getTopPage() {
        return pageAt(router.getBackstackSize() - 1);
    }

    @Nullable
    public Page pageAt(int index) {
        List<RouterTransaction> backstack = router.getBackstack();
        if (index < 0 || index >= backstack.size()) {
            return null;
        }
        PageWrapper wrapper = ((PageController) backstack.get(index).getController()).getPageWrapper();
        return wrapper instanceof Page ? (Page) wrapper : null;
    }

    @Override
    public int getPageCount() {
        return router.getBackstackSize();
    }

    @Override
    public boolean isDestroyed() {
        return activity.isDestroyed();
    }

    @Override
    public boolean containsPage(Class<?> pageClass) {
        for (RouterTransaction entry : router.getBackstack()) {
            if (pageClass.getName().equals(entry.getTag())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleBack() {
        if (backInterceptor != null && backInterceptor.interceptBack()) {
            return true;
        }
        return router.handleBack();
    }

    @Override
    public void addPageLifecycleObserver(IScopeLifecycle observer) {
        if (observer != null && !pageObservers.contains(observer)) {
            pageObservers.add(observer);
        }
    }

    @Override
    public void removePageLifecycleObserver(IScopeLifecycle observer) {
        pageObservers.remove(observer);
    }

    public void dispatchPageState(ScopeState state, PageWrapper page) {
        for (IScopeLifecycle observer : new ArrayList<>(pageObservers)) {
            state.notify(observer, page);
        }
    }

    @Nullable
    @Override
    public BackInterceptor getBackInterceptor() {
        return backInterceptor;
    }

    @Override
    public void setBackInterceptor(@Nullable BackInterceptor interceptor) {
        this.backInterceptor = interceptor;
    }

    @Override
    public void setDialogContainer(@Nullable ViewGroup container) {
        this.dialogContainer = container;
    }

    @Nullable
    @Override
    public ViewGroup getDialogContainer() {
        return dialogContainer;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity == this.activity) {
            router.onActivityStarted();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity == this.activity) {
            router.onActivityResumed();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity == this.activity) {
            router.onActivityPaused();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity == this.activity) {
            router.onActivityStopped();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity == this.activity) {
            activity.unregisterActivityLifecycleCallbacks(this);
            router.onActivityDestroyed();
        }
    }
}
