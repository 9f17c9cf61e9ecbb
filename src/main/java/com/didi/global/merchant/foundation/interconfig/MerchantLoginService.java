/*
 * Exposes one process-wide LoginService2 that forwards each call to the implementation the SPI
 * ServiceLoader returns when the nested Singleton is first initialized. Every method checks
 * delegate first. With no implementation, String getters return null, getCityId and getRole return
 * 0, isLoggedIn and isAuthorized return false, and logout, modifyPassword, startLogin and release
 * do nothing, so callers must tell these fallbacks from real values.
 */
package com.didi.global.merchant.foundation.interconfig;

import android.app.Activity;
import android.content.Context;

import com.didi.unifylogin.listener.LoginListeners;

public final class MerchantLoginService implements LoginService2 {

    /**
     * Holder idiom: the JVM creates INSTANCE, and so runs the SPI lookup, the first time
     * getInstance touches this class, once per class loader and without explicit locking.
     */
    public static final class Singleton {

        static final MerchantLoginService INSTANCE =
                new MerchantLoginService();

        private Singleton() {
        }
    }

    /**
     * Public and final: it is set once in the constructor and may be null, so reading it directly
     * skips the null checks the methods below apply.
     */
    public final LoginService2 delegate;

    private MerchantLoginService() {
        delegate = (LoginService2) com.didichuxing.foundation.spi.ServiceLoader.load(LoginService2.class).get();
    }

    public static MerchantLoginService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final String getUserName() {
        return delegate != null ? delegate.getUserName() : null;
    }

    @Override
    public final String getEmail() {
        return delegate != null ? delegate.getEmail() : null;
    }

    @Override
    public final void logout() {
        if (delegate != null) {
            delegate.logout();
        }
    }

    @Override
    public final boolean isLoggedIn() {
        return delegate != null && delegate.isLoggedIn();
    }

    @Override
    public final void modifyPassword(final Context context, final LoginListeners.ModifyPasswordListener listener) {
        if (delegate != null) {
            delegate.modifyPassword(context, listener);
        }
    }

    @Override
    public final void startLogin(final Class<? extends Activity> activityClass) {
        if (delegate != null) {
            delegate.startLogin(activityClass);
        }
    }

    @Override
    public final boolean isAuthorized() {
        return delegate != null && delegate.isAuthorized();
    }

    @Override
    public final long getCityId() {
        // A returned 0 cannot be told apart from a delegate that itself reports city 0.
        return delegate != null ? delegate.getCityId() : 0;
    }

    @Override
    public final String getPhone() {
        return delegate != null ? delegate.getPhone() : null;
    }

    @Override
    public final int getRole() {
        return delegate != null ? delegate.getRole() : 0;
    }

    @Override
    public final String getToken() {
        return delegate != null ? delegate.getToken() : null;
    }

    @Override
    public final String getUid() {
        return delegate != null ? delegate.getUid() : null;
    }

    @Override
    public final String getDisplayName() {
        return delegate != null ? delegate.getDisplayName() : null;
    }

    @Override
    public final void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

}
