package com.didi.foundation.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Receives the Application's lifecycle; providers are found through the service registry.
 */
public interface ApplicationListener {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onConfigurationChanged(Application application, Configuration configuration);

    void onLowMemory(Application application);

    void onTerminate(Application application);

    void onTrimMemory(Application application, int level);
}
