package com.alvotia.core;

import com.alvotia.AlvotiaOptions;

public class OptionsConfig implements ConfigProvider {

    private final AlvotiaOptions options;
    private final boolean trackingEnabled;

    public OptionsConfig(AlvotiaOptions options, boolean trackingEnabled) {
        this.options = options;
        this.trackingEnabled = trackingEnabled;
    }

    @Override
    public Config2 getConfig() {
        return new Config2.Builder()
                .setLogEnabled(options.isLogEnabled())
                .setVisitsEnabledByDefault(options.isVisitsEnabledByDefault())
                .setBackgroundWakeupEnabled(options.isBackgroundWakeupEnabled())
                .setInstalledAppsCollectionEnabled(options.isInstalledAppsCollectionEnabled())
                .setTrackingEnabled(trackingEnabled)
                .build();
    }
}
