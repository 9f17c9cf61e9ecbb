package com.didi.foundation.sdk.application;

import android.app.Application;

import spi.ServiceProvider;

/**
 * The first ApplicationListener: keeps the Application for the foundation code.
 */
@ServiceProvider(ApplicationListener.class)
public class FoundationApplicationListener extends ApplicationListenerAdapter {
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }

    @Override
    public void onCreate(Application application) {
        sApplication = application;
    }
}
