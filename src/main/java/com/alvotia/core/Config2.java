package com.alvotia.core;

/**
 * The SDK options that are reported with the device signals, in the order the settings map lists them.
 */
public class Config2 {
    private final Boolean logEnabled;
    private final Boolean visitsEnabledByDefault;
    private final Boolean backgroundWakeupEnabled;
    private final Boolean installedAppsCollectionEnabled;
    private final Boolean trackingEnabled;

    private Config2(Builder builder) {
        this.logEnabled = builder.logEnabled;
        this.visitsEnabledByDefault = builder.visitsEnabledByDefault;
        this.backgroundWakeupEnabled = builder.backgroundWakeupEnabled;
        this.installedAppsCollectionEnabled = builder.installedAppsCollectionEnabled;
        this.trackingEnabled = builder.trackingEnabled;
    }

    public Boolean isPrimaryEnabled() {
        return logEnabled;
    }

    public Boolean isSecondaryEnabled() {
        return visitsEnabledByDefault;
    }

    public Boolean isTertiaryEnabled() {
        return backgroundWakeupEnabled;
    }

    public Boolean isQuaternaryEnabled() {
        return installedAppsCollectionEnabled;
    }

    public Boolean isQuinaryEnabled() {
        return trackingEnabled;
    }

    public static class Builder {
        private Boolean logEnabled;
        private Boolean visitsEnabledByDefault;
        private Boolean backgroundWakeupEnabled;
        private Boolean installedAppsCollectionEnabled;
        private Boolean trackingEnabled;

        public Builder setLogEnabled(Boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setVisitsEnabledByDefault(Boolean visitsEnabledByDefault) {
            this.visitsEnabledByDefault = visitsEnabledByDefault;
            return this;
        }

        public Builder setBackgroundWakeupEnabled(Boolean backgroundWakeupEnabled) {
            this.backgroundWakeupEnabled = backgroundWakeupEnabled;
            return this;
        }

        public Builder setInstalledAppsCollectionEnabled(Boolean installedAppsCollectionEnabled) {
            this.installedAppsCollectionEnabled = installedAppsCollectionEnabled;
            return this;
        }

        public Builder setTrackingEnabled(Boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public Config2 build() {
            return new Config2(this);
        }
    }
}
