/*
 * Converts SdkOptionsData to and from a flat JSONObject holding an app id and six boolean flags.
 * The JSON key names are produced once at class initialization by CryptoHelper.decryptToString,
 * and both methods use the same constants, so output of toJson can be read back by fromJson.
 * fromJson updates the passed object in place and leaves a field unchanged when its key is missing
 * or JSON null. Both methods wrap a JSONException in SerializationException with a "Failed to
 * parse json: " prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigJson {

    /**
     * Each field must be written and read under the same constant; using a different one on either
     * side would silently drop that field on a round trip.
     */
    private static final String KEY_APP_ID = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_VISITS_ENABLED_BY_DEFAULT = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SCREEN_TRACKING_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_PRIVACY_CONSENT_REQUIRED = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_LOG_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_BACKGROUND_WAKEUP_ENABLED = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_INSTALLED_APPS_COLLECTION_ENABLED = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(SdkOptionsData options) throws SerializationException {
        try {
            JSONObject object = new JSONObject();
            // With org.json, putting a null value removes the key, so a null appId is left out and
            // a later fromJson keeps whatever appId the target already has.
            object.put(KEY_APP_ID, options.appId);
            object.put(KEY_VISITS_ENABLED_BY_DEFAULT, options.visitsEnabledByDefault);
            object.put(KEY_SCREEN_TRACKING_ENABLED, options.screenTrackingEnabled);
            object.put(KEY_PRIVACY_CONSENT_REQUIRED, options.privacyConsentRequired);
            object.put(KEY_LOG_ENABLED, options.logEnabled);
            object.put(KEY_BACKGROUND_WAKEUP_ENABLED, options.backgroundWakeupEnabled);
            object.put(KEY_INSTALLED_APPS_COLLECTION_ENABLED, options.installedAppsCollectionEnabled);
            return object;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Partial update: a field is overwritten only when its key is present and not null, so
     * defaults set on options before the call survive absent keys. A type mismatch, e.g. a flag
     * holding "maybe", throws partway through, and fields assigned before it stay changed.
     */
    public static void fromJson(SdkOptionsData options, JSONObject json) throws SerializationException {
        try {
            // isNull is true both for a missing key and for an explicit JSON null.
            if (!json.isNull(KEY_APP_ID)) {
                options.appId = json.getString(KEY_APP_ID);
            }
            if (!json.isNull(KEY_VISITS_ENABLED_BY_DEFAULT)) {
                options.visitsEnabledByDefault = json.getBoolean(KEY_VISITS_ENABLED_BY_DEFAULT);
            }
            if (!json.isNull(KEY_SCREEN_TRACKING_ENABLED)) {
                options.screenTrackingEnabled = json.getBoolean(KEY_SCREEN_TRACKING_ENABLED);
            }
            if (!json.isNull(KEY_PRIVACY_CONSENT_REQUIRED)) {
                options.privacyConsentRequired = json.getBoolean(KEY_PRIVACY_CONSENT_REQUIRED);
            }
            if (!json.isNull(KEY_LOG_ENABLED)) {
                options.logEnabled = json.getBoolean(KEY_LOG_ENABLED);
            }
            if (!json.isNull(KEY_BACKGROUND_WAKEUP_ENABLED)) {
                options.backgroundWakeupEnabled = json.getBoolean(KEY_BACKGROUND_WAKEUP_ENABLED);
            }
            if (!json.isNull(KEY_INSTALLED_APPS_COLLECTION_ENABLED)) {
                options.installedAppsCollectionEnabled = json.getBoolean(KEY_INSTALLED_APPS_COLLECTION_ENABLED);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
