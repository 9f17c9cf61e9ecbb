package com.didi.foundation.sdk.service;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * The app's locale service: the registered provider, or the built-in one.
 */
public final class LocaleService {

    private static LocaleServiceProvider sInstance;

    private LocaleService() {
    }

    public static synchronized LocaleServiceProvider getInstance() {
        if (sInstance == null) {
            LocaleServiceProvider provider = ServiceLoader.load(LocaleServiceProvider.class).get();
            sInstance = provider != null ? provider : new LocaleServiceImpl();
        }
        return sInstance;
    }
}
