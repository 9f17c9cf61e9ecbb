/*
 * Flattens an EventMeta's status, type and message into a new HashMap under the ProtectedKeys
 * constants through MapUtils.putIfNotNull; a null input yields an empty map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProviderMapper {

    public static Map<String, Serializable> toMap(EventMeta data) {
        Map<String, Serializable> dataMap = new HashMap<>();
        if (data != null) {
            MapUtils.putIfNotNull(dataMap, ProtectedKeys.primaryKey, data.getStatus());
            MapUtils.putIfNotNull(dataMap, ProtectedKeys.secondaryKey, data.getType());
            MapUtils.putIfNotNull(dataMap, ProtectedKeys.tertiaryKey, data.getMessage());
        }

        return dataMap;
    }
}
