package com.didi.foundation.sdk.service;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's account service: the registered provider, or the built-in one.
 */
public final class AccountService {

    private static AccountServiceProvider sInstance;

    private AccountService() {
    }

    public static synchronized AccountServiceProvider getInstance() {
        if (sInstance == null) {
            AccountServiceProvider provider = ServiceLoader.load(AccountServiceProvider.class).get();
            sInstance = provider != null ? provider : new AccountServiceImpl();
        }
        return sInstance;
    }
}
