package com.alvotia;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.core.Logger2;

/**
 * SDK configuration.
 */
@Keep
public final class AlvotiaOptions {
    private static final boolean LOG_ENABLED_DEFAULT = true;
    private static final boolean PRIVACY_CONSENT_REQUIRED_DEFAULT = false;
    private static final boolean SCREEN_TRACKING_ENABLED_DEFAULT = false;
    private static final boolean BACKGROUND_WAKEUP_ENABLED_DEFAULT = true;
    private static final boolean INSTALLED_APPS_COLLECTION_ENABLED = false;
    private static final boolean VISITS_ENABLED_BY_DEFAULT = true;

    private final String appId;
    private final boolean logEnabled;
    private final boolean privacyConsentRequired;
    private final boolean screenTrackingEnabled;
    private final boolean backgroundWakeupEnabled;
    private final boolean installedAppsCollectionEnabled;
    private final boolean visitsEnabledByDefault;

    private AlvotiaOptions(final Builder builder) {
        this.appId = builder.appId;
        this.visitsEnabledByDefault = builder.visitsEnabledByDefault != null ? builder.visitsEnabledByDefault
                : VISITS_ENABLED_BY_DEFAULT;
        this.screenTrackingEnabled = builder.screenTrackingEnabled != null ? builder.screenTrackingEnabled
                : SCREEN_TRACKING_ENABLED_DEFAULT;
        this.privacyConsentRequired = builder.privacyConsentRequired != null ? builder.privacyConsentRequired
                : PRIVACY_CONSENT_REQUIRED_DEFAULT;
        this.logEnabled = builder.logEnabled != null ? builder.logEnabled : LOG_ENABLED_DEFAULT;
        this.backgroundWakeupEnabled = builder.backgroundWakeupEnabled != null
                ? builder.backgroundWakeupEnabled : BACKGROUND_WAKEUP_ENABLED_DEFAULT;
        this.installedAppsCollectionEnabled = builder.installedAppsCollectionEnabled != null
                ? builder.installedAppsCollectionEnabled : INSTALLED_APPS_COLLECTION_ENABLED;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final AlvotiaOptions that = (AlvotiaOptions) o;

        if (visitsEnabledByDefault != that.visitsEnabledByDefault) return false;
        if (screenTrackingEnabled != that.screenTrackingEnabled) return false;
        if (privacyConsentRequired != that.privacyConsentRequired) return false;
        if (logEnabled != that.logEnabled) return false;
        if (backgroundWakeupEnabled != that.backgroundWakeupEnabled) return false;
        if (installedAppsCollectionEnabled != that.installedAppsCollectionEnabled) return false;
        return appId != null ? appId.equals(that.appId) : that.appId == null;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Override
    public int hashCode() {
        int result = appId != null ? appId.hashCode() : 0;
        result = 31 * result + (visitsEnabledByDefault ? 1 : 0);
        result = 31 * result + (screenTrackingEnabled ? 1 : 0);
        result = 31 * result + (privacyConsentRequired ? 1 : 0);
        result = 31 * result + (logEnabled ? 1 : 0);
        result = 31 * result + (backgroundWakeupEnabled ? 1 : 0);
        result = 31 * result + (installedAppsCollectionEnabled ? 1 : 0);
        return result;
    }

    public boolean isBackgroundWakeupEnabled() {
        return backgroundWakeupEnabled;
    }

    public boolean isInstalledAppsCollectionEnabled() {
        return installedAppsCollectionEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isPrivacyConsentRequired() {
        return privacyConsentRequired;
    }

    public boolean isScreenTrackingEnabled() {
        return screenTrackingEnabled;
    }

    public boolean isVisitsEnabledByDefault() {
        return visitsEnabledByDefault;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    @Keep
    public static class Builder {
        private String appId;
        private Boolean logEnabled;
        private Boolean privacyConsentRequired;

        private Boolean screenTrackingEnabled;
        private Boolean backgroundWakeupEnabled;
        private Boolean installedAppsCollectionEnabled;
        private Boolean visitsEnabledByDefault;

        /**
         * Set your application's App ID.
         *
         * @param appId App ID.
         * @return {@code Builder} object.
         */
        public Builder appId(@Nullable final String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Set if background wake up is enabled. Enabled when not set.
         *
         * @param backgroundWakeupEnabled if background wake up is enabled.
         * @return {@code Builder} object.
         */
        public Builder backgroundWakeupEnabled(@Nullable final Boolean backgroundWakeupEnabled) {
            this.backgroundWakeupEnabled = backgroundWakeupEnabled;
            return this;
        }

        public AlvotiaOptions build() {
            if (appId == null) {
                Logger2.logError("AlvotiaOptions is missing App ID: SDK won't work if " +
                        "initialized with this AlvotiaOptions");
            }

            return new AlvotiaOptions(this);
        }

        /**
         * Specify if the installed apps collection is enabled. Disabled when not set.
         *
         * @param installedAppsCollectionEnabled if installed apps should be collected
         * @return {@code Builder} object.
         */
        public Builder installedAppsCollectionEnabled(@Nullable final Boolean installedAppsCollectionEnabled) {
            this.installedAppsCollectionEnabled = installedAppsCollectionEnabled;
            return this;
        }

        /**
         * Turns on logging. Enabled when not set.
         *
         * @param logEnabled whether logs should be active or not
         * @return {@code Builder} object.
         */
        public Builder logEnabled(@Nullable final Boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Set if the SDK is required to get privacy consent before init or not. Not required when not set.
         *
         * @return {@code Builder} object.
         */
        public Builder privacyConsentRequired(@Nullable final Boolean privacyConsentRequired) {
            this.privacyConsentRequired = privacyConsentRequired;
            return this;
        }

        /**
         * Enable automatic screen tracking. Disabled when not set.
         *
         * @param screenTrackingEnabled if user navigation should be passively tracked.
         * @return {@code Builder} object.
         */
        public Builder screenTrackingEnabled(@Nullable final Boolean screenTrackingEnabled) {
            this.screenTrackingEnabled = screenTrackingEnabled;
            return this;
        }

        /**
         * Set if the SDK is allowed to collect visits by default. Allowed when not set.
         *
         * @return {@code Builder} object.
         */
        public Builder visitsEnabledByDefault(@Nullable final Boolean visitsEnabledByDefault) {
            this.visitsEnabledByDefault = visitsEnabledByDefault;
            return this;
        }

    }
}
