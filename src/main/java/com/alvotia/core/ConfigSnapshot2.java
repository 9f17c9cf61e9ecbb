/*
 * Holds one LocationInfo and three flags in final fields, and can be created only through the
 * nested Builder because the constructor is private. equals and hashCode both cover all four
 * fields, so two snapshots built from the same values match as map or set keys. toBuilder copies
 * every field into a fresh Builder, so a modified copy can be built while the original stays
 * unchanged.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ConfigSnapshot2 implements Describable {
    private final LocationInfo settings;
    private final boolean trackingEnabled;
    private final boolean debugEnabled;
    private final boolean testMode;

    private ConfigSnapshot2(ConfigSnapshot2.Builder builder) {
        this.settings = ConfigSnapshot2.Builder.getSettings(builder);
        this.trackingEnabled = ConfigSnapshot2.Builder.getTrackingEnabled(builder);
        this.debugEnabled = ConfigSnapshot2.Builder.getDebugEnabled(builder);
        this.testMode = ConfigSnapshot2.Builder.getTestMode(builder);
    }

    public boolean getTestMode() {
        return this.testMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass rather than instanceof means an instance of a subclass is never
        // equal to a plain ConfigSnapshot2.
        if (o == null || getClass() != o.getClass()) return false;

        ConfigSnapshot2 that = (ConfigSnapshot2) o;

        if (trackingEnabled != that.trackingEnabled) return false;
        if (debugEnabled != that.debugEnabled) return false;
        if (testMode != that.testMode) return false;
        return settings != null ? settings.equals(that.settings) : that.settings == null;

    }

    public boolean getDebugEnabled() {
        return this.debugEnabled;
    }

    @Override
    public int hashCode() {
        // The 31-multiplier fold runs in field order, with a null settings counting as 0. For
        // example, null settings, tracking true, debug false and test true give 1, then 31, then
        // 31*31+1 = 962.
        int result = settings != null ? settings.hashCode() : 0;
        result = 31 * result + (trackingEnabled ? 1 : 0);
        result = 31 * result + (debugEnabled ? 1 : 0);
        result = 31 * result + (testMode ? 1 : 0);
        return result;
    }

    public LocationInfo getSettings() {
        return this.settings;
    }

    public boolean getTrackingEnabled() {
        return this.trackingEnabled;
    }

    public Builder toBuilder() {
        return new Builder()
                .setSettings(settings)
                .setTrackingEnabled(trackingEnabled)
                .setDebugEnabled(debugEnabled)
                .setTestMode(testMode);
    }

    /**
     * Fields that are never set keep Java defaults: false for each flag and null for settings.
     * build passes them on unchanged.
     */
    public static class Builder {
        private boolean testMode;
        private LocationInfo settings;
        private boolean debugEnabled;
        private boolean trackingEnabled;

        public ConfigSnapshot2.Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public ConfigSnapshot2.Builder setDebugEnabled(boolean debugEnabled) {
            this.debugEnabled = debugEnabled;
            return this;
        }

        public ConfigSnapshot2.Builder setSettings(LocationInfo settings) {
            this.settings = settings;
            return this;
        }

        public ConfigSnapshot2.Builder setTrackingEnabled(boolean trackingEnabled) {
            this.trackingEnabled = trackingEnabled;
            return this;
        }

        public ConfigSnapshot2 build() {
            return new ConfigSnapshot2(this);
        }

        public static boolean getTestMode(ConfigSnapshot2.Builder builder) {
            return builder.testMode;
        }

        public static LocationInfo getSettings(ConfigSnapshot2.Builder builder) {
            return builder.settings;
        }

        public static boolean getDebugEnabled(ConfigSnapshot2.Builder builder) {
            return builder.debugEnabled;
        }

        public static boolean getTrackingEnabled(ConfigSnapshot2.Builder builder) {
            return builder.trackingEnabled;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Object.toString prints the class name and the hex form of hashCode(), which is
        // overridden here, so equal snapshots produce the same text.
        return super.toString();
    }
}
