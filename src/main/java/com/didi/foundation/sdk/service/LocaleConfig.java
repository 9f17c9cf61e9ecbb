package com.didi.foundation.sdk.service;

import android.content.Context;

import java.util.Map;

/**
 * What the locale service is set up with: whether it follows the system language, the bundled
 * language configuration, the remote one and where errors are reported.
 */
public class LocaleConfig {

    public Boolean followSystem = Boolean.TRUE;
    public boolean debug;
    public ConfigProvider localConfigProvider;
    public ConfigInitializer remoteConfigInitializer;
    public ConfigProvider remoteConfigProvider;
    public ErrorTracker errorTracker;

    public interface ConfigProvider {
        Map getConfig(Context context);
    }

    public interface ConfigInitializer {
        void init(Context context);
    }

    public interface ErrorTracker {
        void trackError(String errorCode, String extraInfo);
    }
}
