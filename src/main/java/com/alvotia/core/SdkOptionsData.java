/*
 * Converts SDK options between AlvotiaOptions, JSON and a string-keyed map. The fields are boxed
 * Boolean values plus the app id, filled by one of three constructors or by fromJson. JSON is
 * handled by ConfigJson in both directions. buildOptions passes every field, including nulls, to
 * the AlvotiaOptions builder.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import com.alvotia.AlvotiaOptions;

import java.util.Map;

import org.json.JSONObject;

/**
 * Representation of {@link AlvotiaOptions} as a POJO. Can be serialized/deserialized to/from JSON.
 */
public class SdkOptionsData implements JsonSerializable {

    public String appId;

    public Boolean visitsEnabledByDefault;

    public Boolean screenTrackingEnabled;

    public Boolean privacyConsentRequired;

    public Boolean logEnabled;

    public Boolean backgroundWakeupEnabled;

    public Boolean installedAppsCollectionEnabled;

    /**
     * Empty default constructor. Used internally when serializing/deserializing objects
     * of this class.
     */
    public SdkOptionsData() {
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        // fromJson below performs the reverse conversion through the same helper.
        return ConfigJson.toJson(this);
    }

    /**
     * Builds a new AlvotiaOptions from the current field values on each call; nothing is cached.
     */
    public AlvotiaOptions buildOptions() {
        return new AlvotiaOptions.Builder()
                .appId(this.appId)
                .visitsEnabledByDefault(this.visitsEnabledByDefault)
                .screenTrackingEnabled(this.screenTrackingEnabled)
                .privacyConsentRequired(this.privacyConsentRequired)
                .logEnabled(this.logEnabled)
                .backgroundWakeupEnabled(this.backgroundWakeupEnabled)
                .installedAppsCollectionEnabled(this.installedAppsCollectionEnabled)
                .build();
    }

    /**
     * Mirror of buildOptions: each option is read from its getter into the matching field.
     */
    public SdkOptionsData(@NonNull AlvotiaOptions options) {
        this.appId = options.getAppId();
        this.visitsEnabledByDefault = options.isVisitsEnabledByDefault();
        this.screenTrackingEnabled = options.isScreenTrackingEnabled();
        this.privacyConsentRequired = options.isPrivacyConsentRequired();
        this.logEnabled = options.isLogEnabled();
        this.backgroundWakeupEnabled = options.isBackgroundWakeupEnabled();
        this.installedAppsCollectionEnabled = options.isInstalledAppsCollectionEnabled();
    }

    /**
     * legacy selects one of two key names for six of the options; for example, legacy true reads
     * the app id from the legacy key and false reads it from alvotia_app_id.
     */
    public SdkOptionsData(@NonNull Map<String, Object> optionsMap, boolean legacy) {
        this.appId = MapUtils.getString(optionsMap, legacy ? "inloco_app_id" : "alvotia_app_id");
        this.visitsEnabledByDefault = MapUtils.getBoolean(optionsMap, legacy ? "inloco_visits_enabled_by_default" : "alvotia_visits_enabled_by_default");
        this.screenTrackingEnabled = MapUtils.getBoolean(optionsMap, legacy ? "inloco_screen_tracking_enabled" : "alvotia_screen_tracking_enabled");
        this.privacyConsentRequired = MapUtils.getBoolean(optionsMap, legacy ? "inloco_privacy_consent_required" : "alvotia_privacy_consent_required");
        this.logEnabled = MapUtils.getBoolean(optionsMap, legacy ? "inloco_log_enabled" : "alvotia_log_enabled");
        this.backgroundWakeupEnabled = MapUtils.getBoolean(optionsMap, legacy ? "inloco_background_wakeup_enabled" : "alvotia_background_wakeup_enabled");
        // This option is read from the same key whatever legacy is, so a legacy map must use this
        // key for it.
        this.installedAppsCollectionEnabled = MapUtils.getBoolean(optionsMap, "alvotia_installed_apps_collection_enabled");
    }

    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        ConfigJson.fromJson(this, object);
    }

    /**
     * Runs the empty constructor first, then fills fields from the JSON; a SerializationException
     * from ConfigJson propagates.
     */
    public SdkOptionsData(@NonNull JSONObject object) throws SerializationException {
        this();
        fromJson(object);
    }


}
