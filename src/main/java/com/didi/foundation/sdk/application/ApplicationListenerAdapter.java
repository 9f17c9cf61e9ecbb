package com.didi.foundation.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class ApplicationListenerAdapter implements ApplicationListener {
    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onConfigurationChanged(Application application, Configuration configuration) {
    }

    @Override
    public void onLowMemory(Application application) {
    }

    @Override
    public void onTerminate(Application application) {
    }

    @Override
    public void onTrimMemory(Application application, int level) {
    }
}
