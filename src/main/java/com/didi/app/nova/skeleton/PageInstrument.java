package com.didi.app.nova.skeleton;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A stack of pages shown in one container of an activity.
 */
public abstract class PageInstrument {

    public interface BackInterceptor {
        boolean interceptBack();
    }

    public interface PageListener {
        void onPage(Page page);
    }

    @Nullable
    public PageListener pageListener;

    /**
     * The listener sees each page before it is shown in this instrument.
     */
    public void setPageListener(@Nullable PageListener listener) {
        this.pageListener = listener;
    }

    public abstract void push(@NonNull Page page);

    public void pushPage(@NonNull Page page) {
        push(page);
    }

    public abstract void pop();

    public abstract void popToRoot();

    public abstract void setRoot(@NonNull Page page);

    public void setRootPage(@NonNull Page page) {
        setRoot(page);
    }

    public abstract boolean hasRoot();

    public boolean hasRootPage() {
        return hasRoot();
    }

    @Nullable
    public abstract Page getRootPage();

    @Nullable
    public abstract Page getTopPage();

    public abstract int getPageCount();

    public abstract boolean isDestroyed();

    public int getBackstackSize() {
        return getPageCount();
    }

    public abstract boolean containsPage(Class<?> pageClass);

    /**
     * Gives the back press to the top page; pops it when it does not take it. False when nothing
     * was done, so the activity can go back itself.
     */
    public abstract boolean handleBack();

    public abstract void addPageLifecycleObserver(IScopeLifecycle observer);

    public abstract void removePageLifecycleObserver(IScopeLifecycle observer);

    public void addScopeLifecycle(IScopeLifecycle observer) {
        addPageLifecycleObserver(observer);
    }

    public void removeScopeLifecycle(IScopeLifecycle observer) {
        removePageLifecycleObserver(observer);
    }

    @Nullable
    public abstract BackInterceptor getBackInterceptor();

    public abstract void setBackInterceptor(@Nullable BackInterceptor interceptor);

    public abstract void setDialogContainer(@Nullable ViewGroup container);

    public void attachDialogContainer(@Nullable ViewGroup container) {
        setDialogContainer(container);
    }

    @Nullable
    public abstract ViewGroup getDialogContainer();
}
