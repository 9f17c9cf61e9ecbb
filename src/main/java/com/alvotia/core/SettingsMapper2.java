/*
 * Turns a StringPair3 into a map under two constant keys and skips null parts; a null settings
 * object yields an empty but still mutable map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SettingsMapper2 {
    public static Map<String, Serializable> toMap(StringPair3 settings) {
        Map<String, Serializable> map = new HashMap<>();

        if (settings != null) {
            MapUtils.putIfNotNull(map, KeyConstants5.firstKey, settings.getFirst());
            MapUtils.putIfNotNull(map, KeyConstants5.secondKey, settings.getSecond());
        }

        return map;
    }
}
