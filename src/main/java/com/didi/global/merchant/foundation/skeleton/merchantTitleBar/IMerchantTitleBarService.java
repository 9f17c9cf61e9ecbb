/*
 * Forwards every title bar call to one MerchantTitleBarApi implementation that the SPI
 * ServiceLoader looks up when the instance is built. Each void method calls the delegate only if
 * it is non-null and otherwise does nothing, so callers need no null checks of their own.
 * createTitleBarView returns null in that case. Callers reach the shared instance through
 * getInstance, which creates it on first use.
 */
package com.didi.global.merchant.foundation.skeleton.merchantTitleBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.title.TitleAttr;

public final class IMerchantTitleBarService implements MerchantTitleBarApi {

    /**
     * Resolved once in the constructor and never reassigned. Null means no implementation was
     * found, and every method below then becomes a no-op.
     */
    public final MerchantTitleBarApi delegate;

    /**
     * The constructor is public, so each instance made outside getInstance repeats the lookup and
     * holds its own delegate.
     */
    public IMerchantTitleBarService() {
        delegate = com.didichuxing.foundation.spi.ServiceLoader.load(MerchantTitleBarApi.class)
                .get();
    }

    /**
     * Holder class: the JVM initializes it, and so builds INSTANCE, only on the first getInstance
     * call. Class initialization makes that creation happen once even when several threads call at
     * the same time.
     */
    public static final class Singleton {
        static final IMerchantTitleBarService INSTANCE = new IMerchantTitleBarService();

        private Singleton() {
            // No instances.
        }
    }

    public static final IMerchantTitleBarService getInstance() {
        return IMerchantTitleBarService.Singleton.INSTANCE;
    }

    @Override
    public final void setTitleBarColor(int color) {
        if (delegate != null) {
            delegate.setTitleBarColor(color);
        }
    }

    @Override
    public final void addLeftItem(com.didi.app.nova.skeleton.title.a_2 item) {
        if (delegate != null) {
            delegate.addLeftItem(item);
        }
    }

    @Override
    public final void addLeftItemAt(com.didi.app.nova.skeleton.title.a_2 item, int index) {
        if (delegate != null) {
            delegate.addLeftItemAt(item, index);
        }
    }

    @Override
    public final void clearItems() {
        if (delegate != null) {
            delegate.clearItems();
        }
    }

    @Override
    public final View createTitleBarView(LayoutInflater inflater, ViewGroup parent) {
        // Unlike the void methods, this one gives callers null when no delegate exists, so they
        // must handle a missing title bar view.
        return delegate != null ? delegate.createTitleBarView(inflater, parent) : null;
    }

    @Override
    public final void setTitleBarHeight(int h) {
        if (delegate != null) {
            delegate.setTitleBarHeight(h);
        }
    }

    @Override
    public final void addRightItemAt(com.didi.app.nova.skeleton.title.a_2 item, int index) {
        if (delegate != null) {
            delegate.addRightItemAt(item, index);
        }
    }

    @Override
    public final void refresh() {
        if (delegate != null) {
            delegate.refresh();
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        if (delegate != null) {
            delegate.setVisible(visible);
        }
    }

    @Override
    public final void addItems(com.didi.app.nova.skeleton.title.a_2[] items) {
        if (delegate != null) {
            delegate.addItems(items);
        }
    }

    @Override
    public final void setTitleRes(int title) {
        if (delegate != null) {
            delegate.setTitleRes(title);
        }
    }

    @Override
    public final void setFitSystemWindow(boolean fit) {
        if (delegate != null) {
            delegate.setFitSystemWindow(fit);
        }
    }

    @Override
    public final void setLeft(com.didi.app.nova.skeleton.title.a_2[] left) {
        if (delegate != null) {
            delegate.setLeft(left);
        }
    }

    @Override
    public final void setRight(com.didi.app.nova.skeleton.title.a_2[] right) {
        if (delegate != null) {
            delegate.setRight(right);
        }
    }

    @Override
    public final void setTitle(TitleAttr attr) {
        if (delegate != null) {
            delegate.setTitle(attr);
        }
    }
}
