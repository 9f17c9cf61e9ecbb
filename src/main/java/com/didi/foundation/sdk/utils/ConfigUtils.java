package com.didi.foundation.sdk.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import org.json.JSONObject;

/**
 * Reads remote configuration kept in toggles.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * The parameters of the named toggle as JSON text, or "" when the toggle is off or has none.
     */
    public static String getConfigValue(String name) {
        IToggle toggle = Apollo.getToggle(name);
        if (toggle == null || !toggle.allow() || toggle.getExperiment() == null) {
            return "";
        }
        JSONObject params = toggle.getExperiment().toJson();
        return params == null ? "" : params.toString();
    }
}
