/*
 * Copies a RingtoneData's name, description, source and priority into a map under the sensor keys,
 * skipping null values through MapUtils.putIfNotNull. A null input gives an empty map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SdkInfoMapper {

    public static Map<String, Serializable> toParamMap(final RingtoneData sdkInfo) {
        final Map<String, Serializable> params = new HashMap<>();

        if (sdkInfo != null) {
            MapUtils.putIfNotNull(params, SensorKeys.SENSOR_KEY_NAME, sdkInfo.getName());
            MapUtils.putIfNotNull(params, SensorKeys.SENSOR_KEY_DESCRIPTION, sdkInfo.getDescription());
            MapUtils.putIfNotNull(params, SensorKeys.SENSOR_KEY_SOURCE, sdkInfo.getSource());
            MapUtils.putIfNotNull(params, SensorKeys.SENSOR_KEY_PRIORITY, sdkInfo.getPriority());
        }

        return params;
    }
}
