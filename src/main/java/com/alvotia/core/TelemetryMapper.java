/*
 * Flattens a ConfigSnapshot into a new HashMap keyed by ConfigKeys5 constants, passing each of its
 * eight getter values through MapUtils.putIfNotNull. A null snapshot gives an empty map rather
 * than null, so callers can merge the result without a check.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TelemetryMapper {
    public static Map<String, Serializable> toMap(ConfigSnapshot pProfile) {
        HashMap<String, Serializable> map = new HashMap<>();

        if(pProfile != null) {
            MapUtils.putIfNotNull(map, ConfigKeys5.firstKey, pProfile.getLabel());
            MapUtils.putIfNotNull(map, ConfigKeys5.eighthKey, pProfile.getDelay());
            MapUtils.putIfNotNull(map, ConfigKeys5.secondKey, pProfile.getPriority());
            MapUtils.putIfNotNull(map, ConfigKeys5.fifthKey, pProfile.getEnabled());
            MapUtils.putIfNotNull(map, ConfigKeys5.thirdKey, pProfile.getRatio());
            MapUtils.putIfNotNull(map, ConfigKeys5.fourthKey, pProfile.getLimit());
            MapUtils.putIfNotNull(map, ConfigKeys5.sixthKey, pProfile.getActive());
            MapUtils.putIfNotNull(map, ConfigKeys5.seventhKey, pProfile.getRetries());
        }

        return map;
    }
}
