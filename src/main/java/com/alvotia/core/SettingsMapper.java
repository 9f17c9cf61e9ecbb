/*
 * Flattens a Config2's five enabled flags into a Serializable map keyed by ConfigStrings3 names,
 * passing each flag through MapUtils.putIfNotNull.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SettingsMapper {
    public static Map<String, Serializable> toSettingsMap(Config2 config) {
        Map<String, Serializable> settings = new HashMap<>();

        // A null config yields an empty, mutable HashMap rather than null.
        if (config != null) {
            MapUtils.putIfNotNull(settings, ConfigStrings3.primaryKey,
                    config.isPrimaryEnabled());
            MapUtils.putIfNotNull(settings, ConfigStrings3.secondaryKey,
                    config.isSecondaryEnabled());
            MapUtils.putIfNotNull(settings, ConfigStrings3.tertiaryKey,
                    config.isTertiaryEnabled());
            MapUtils.putIfNotNull(settings, ConfigStrings3.quaternaryKey,
                    config.isQuaternaryEnabled());
            MapUtils.putIfNotNull(settings, ConfigStrings3.quinaryKey,
                    config.isQuinaryEnabled());
        }

        return settings;
    }
}
