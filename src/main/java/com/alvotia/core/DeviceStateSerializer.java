/*
 * Flattens a SignalReport into a map of serializable values keyed by the StringConstants12 keys,
 * so the report can be stored or passed on as plain key-value data.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateSerializer {
    /**
     * Builds a new HashMap on each call; obj must be non-null because every getter is invoked on
     * it.
     */
    public static Map<String, Serializable> toMap(SignalReport obj) {
        Map<String, Serializable> deviceInfoMap = new HashMap<>();

        // The timestamp is put directly rather than through putIfPresent, so its key is present
        // even when the value is null, which HashMap accepts.
        deviceInfoMap.put(StringConstants12.TIMESTAMP_KEY, obj.getTimestamp());
        putIfPresent(deviceInfoMap, StringConstants12.DEVICE_NAME_KEY, obj.getDeviceName());
        putIfPresent(deviceInfoMap, StringConstants12.SEQUENCE_NUMBER_KEY, obj.getSequenceNumber());
        putIfPresent(deviceInfoMap, StringConstants12.DEVICE_NAME_LENGTH_KEY, obj.getDeviceNameLength());
        putIfPresent(deviceInfoMap, StringConstants12.SESSION_PRIORITY_KEY, obj.getSessionPriority());
        putIfPresent(deviceInfoMap, StringConstants12.HAS_SESSION_PAYLOAD_KEY, obj.hasSessionPayload());
        putIfPresent(deviceInfoMap, StringConstants12.SESSION_PAYLOAD_KEY, obj.getSessionPayload());
        putIfPresent(deviceInfoMap, StringConstants12.SESSION_COUNT_KEY, obj.getSessionCount());
        putIfPresent(deviceInfoMap, StringConstants12.APP_NAME_KEY, obj.getAppName());
        putIfPresent(deviceInfoMap, StringConstants12.APP_VERSION_KEY, obj.getAppVersion());
        putIfPresent(deviceInfoMap, StringConstants12.SESSION_ID_KEY, obj.getSessionId());
        putIfPresent(deviceInfoMap, StringConstants12.SESSION_ACTIVE_KEY, obj.getSessionActive());
        return deviceInfoMap;
    }

    private static void putIfPresent(Map<String, Serializable> deviceInfoMap, String key, Serializable entry) {
        // Skips the pair when either the key or the value is null, so an absent field leaves no
        // key at all rather than a null entry; for example, a report with no app name yields a map
        // without APP_NAME_KEY.
        if (key != null && entry != null) {
            deviceInfoMap.put(key, entry);
        }
    }
}
