package com.didi.foundation.sdk.application;

import android.app.Application;

/**
 * The first ApplicationListener: keeps the Application for the foundation code.
 */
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
