package com.garmetro.didi.global.merchant;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.didi.foundation.sdk.application.ApplicationListener;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.swarm.launcher.SwarmLauncher;

/**
 * The app's Application: registers itself on the bundle's context, as the module host does, and
 * hands each lifecycle call to the ApplicationListener providers.
 */
public class MerchantApplication extends Application {
    private Iterable<ApplicationListener> listeners;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, this, null);
        listeners = ServiceLoader.load(ApplicationListener.class);
        for (ApplicationListener listener : listeners) {
            listener.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        for (ApplicationListener listener : listeners) {
            listener.onCreate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        for (ApplicationListener listener : listeners) {
            listener.onConfigurationChanged(this, configuration);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ApplicationListener listener : listeners) {
            listener.onLowMemory(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (ApplicationListener listener : listeners) {
            listener.onTerminate(this);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ApplicationListener listener : listeners) {
            listener.onTrimMemory(this, level);
        }
    }
}
