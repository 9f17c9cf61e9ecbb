/*
 * Maps configuration key names to the type name expected for their values, filled once in the
 * static initializer. There are two public maps, one per key set, and the nested interfaces define
 * the key strings. A lookup yields "string" or "bool", or null for a key the map does not hold.
 */
package com.alvotia.core;

import java.util.HashMap;
import java.util.Map;

public class ConfigKeyTypes {

    public static Map<String, String> alvotiaTypes = new HashMap<String, String>();
    public static Map<String, String> inlocoTypes = new HashMap<String, String>();

    static {
        alvotiaTypes.put(AlvotiaKeys.appId, String.class.getSimpleName().toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.visitsEnabledByDefault, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.screenTrackingEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.privacyConsentRequired, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.logEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.backgroundWakeupEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        alvotiaTypes.put(AlvotiaKeys.installedAppsCollectionEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());

        // The second map has six entries, one per InlocoKeys constant. It has no
        // installed-apps-collection key, so looking that key up returns null.
        inlocoTypes.put(InlocoKeys.appId, String.class.getSimpleName().toLowerCase());
        inlocoTypes.put(InlocoKeys.visitsEnabledByDefault, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        inlocoTypes.put(InlocoKeys.screenTrackingEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        inlocoTypes.put(InlocoKeys.privacyConsentRequired, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        inlocoTypes.put(InlocoKeys.logEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
        inlocoTypes.put(InlocoKeys.backgroundWakeupEnabled, Boolean.class.getSimpleName().substring(0, 4).toLowerCase());
    }

    /**
     * Private constructor, since the class is used only through its static members.
     */
    private ConfigKeyTypes() {
    }

    /**
     * Key strings for alvotiaTypes; each of the seven constants is a key in that map.
     */
    public interface AlvotiaKeys {
        String appId = "alvotia_app_id";
        String visitsEnabledByDefault = "alvotia_visits_enabled_by_default";
        String screenTrackingEnabled = "alvotia_screen_tracking_enabled";
        String privacyConsentRequired = "alvotia_privacy_consent_required";
        String logEnabled = "alvotia_log_enabled";
        String backgroundWakeupEnabled = "alvotia_background_wakeup_enabled";
        String installedAppsCollectionEnabled = "alvotia_installed_apps_collection_enabled";
    }

    public interface InlocoKeys {
        String appId = "inloco_app_id";
        String visitsEnabledByDefault = "inloco_visits_enabled_by_default";
        String screenTrackingEnabled = "inloco_screen_tracking_enabled";
        String privacyConsentRequired = "inloco_privacy_consent_required";
        String logEnabled = "inloco_log_enabled";
        String backgroundWakeupEnabled = "inloco_background_wakeup_enabled";
    }
}
