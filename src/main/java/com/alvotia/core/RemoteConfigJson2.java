/*
 * Converts the device-state fields of a FlagConverter to and from a JSONObject. These cover event
 * type, install id, integrity and connectivity booleans, permissions, SDK and device details,
 * resource levels, timestamp, carrier and locale. Key names come from CryptoHelper.decryptToString
 * once at class load and are shared by both directions, so output from toJson read back by
 * fromJson lands in the same fields. Both methods wrap any JSONException in a
 * SerializationException that keeps the original as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigJson2 {

    /**
     * Each key is computed once during static initialization. The keys must differ from one
     * another, because JSONObject.put with a repeated name overwrites the earlier value.
     */
    private static final String EVENT_TYPE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String INSTALL_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String ROOTED_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String EMULATOR_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String DEBUGGABLE_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String HOOKED_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String LOCKED_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String CHARGING_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String NETWORK_ON_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String GPS_ON_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String MOCK_LOCATION_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String PERMISSIONS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String SDK_VERSION_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String DEVICE_MODEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String BATTERY_LEVEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String STORAGE_LEVEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String MEMORY_LEVEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String CARRIER_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String LOCALE_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(FlagConverter source) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // Every value is written without a check. For object-typed fields, JSONObject.put with
            // a null value removes the key, so null strings are simply absent from the output.
            json.put(EVENT_TYPE_KEY, source.eventType);
            json.put(INSTALL_ID_KEY, source.installId);
            json.put(ROOTED_KEY, source.rooted);
            json.put(EMULATOR_KEY, source.emulator);
            json.put(DEBUGGABLE_KEY, source.debuggable);
            json.put(HOOKED_KEY, source.hooked);
            json.put(LOCKED_KEY, source.locked);
            json.put(CHARGING_KEY, source.charging);
            json.put(NETWORK_ON_KEY, source.networkOn);
            json.put(GPS_ON_KEY, source.gpsOn);
            json.put(MOCK_LOCATION_KEY, source.mockLocation);
            // A null permissions set leaves the key out entirely. Null entries inside the set are
            // skipped, so the array can hold fewer items than the set.
            if (source.permissions != null) {
                JSONArray array = new JSONArray();
                for (String permission : source.permissions) {
                    if (permission != null) {
                        array.put(permission);
                    }
                }
                json.put(PERMISSIONS_KEY, array);
            }
            json.put(SDK_VERSION_KEY, source.sdkVersion);
            json.put(DEVICE_MODEL_KEY, source.deviceModel);
            json.put(BATTERY_LEVEL_KEY, source.batteryLevel);
            json.put(STORAGE_LEVEL_KEY, source.storageLevel);
            json.put(MEMORY_LEVEL_KEY, source.memoryLevel);
            json.put(TIMESTAMP_KEY, source.timestamp);
            json.put(CARRIER_KEY, source.carrier);
            json.put(LOCALE_KEY, source.locale);
            return json;
        } catch (JSONException e) {
            // The message puts a fixed prefix before the JSON error text.
            throw new com.alvotia.core.SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Reads only keys that are present with a non-null value. A missing or JSON-null key leaves
     * the model's current value untouched, so this lays values over the model rather than
     * replacing it.
     */
    public static void fromJson(FlagConverter model, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(EVENT_TYPE_KEY)) {
                // The typed getters coerce compatible values such as numeric strings, but an
                // incompatible value throws. The read then stops partway, with earlier fields
                // already assigned.
                model.eventType = json.getInt(EVENT_TYPE_KEY);
            }
            if (!json.isNull(INSTALL_ID_KEY)) {
                model.installId = json.getString(INSTALL_ID_KEY);
            }
            if (!json.isNull(ROOTED_KEY)) {
                model.rooted = json.getBoolean(ROOTED_KEY);
            }
            if (!json.isNull(EMULATOR_KEY)) {
                model.emulator = json.getBoolean(EMULATOR_KEY);
            }
            if (!json.isNull(DEBUGGABLE_KEY)) {
                model.debuggable = json.getBoolean(DEBUGGABLE_KEY);
            }
            if (!json.isNull(HOOKED_KEY)) {
                model.hooked = json.getBoolean(HOOKED_KEY);
            }
            if (!json.isNull(LOCKED_KEY)) {
                model.locked = json.getBoolean(LOCKED_KEY);
            }
            if (!json.isNull(CHARGING_KEY)) {
                model.charging = json.getBoolean(CHARGING_KEY);
            }
            if (!json.isNull(NETWORK_ON_KEY)) {
                model.networkOn = json.getBoolean(NETWORK_ON_KEY);
            }
            if (!json.isNull(GPS_ON_KEY)) {
                model.gpsOn = json.getBoolean(GPS_ON_KEY);
            }
            if (!json.isNull(MOCK_LOCATION_KEY)) {
                model.mockLocation = json.getBoolean(MOCK_LOCATION_KEY);
            }
            if (!json.isNull(PERMISSIONS_KEY)) {
                // Always installs a fresh set. If the stored value is not an array, optJSONArray
                // returns null and the model ends with an empty set rather than null.
                model.permissions = new HashSet<>();
                JSONArray array = json.optJSONArray(PERMISSIONS_KEY);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // getString converts non-string array items to text, and duplicate entries
                        // collapse because the target is a HashSet.
                        model.permissions.add(array.getString(i));
                    }
                }
            }
            if (!json.isNull(SDK_VERSION_KEY)) {
                model.sdkVersion = json.getInt(SDK_VERSION_KEY);
            }
            if (!json.isNull(DEVICE_MODEL_KEY)) {
                model.deviceModel = json.getString(DEVICE_MODEL_KEY);
            }
            if (!json.isNull(BATTERY_LEVEL_KEY)) {
                model.batteryLevel = json.getInt(BATTERY_LEVEL_KEY);
            }
            if (!json.isNull(STORAGE_LEVEL_KEY)) {
                model.storageLevel = json.getInt(STORAGE_LEVEL_KEY);
            }
            if (!json.isNull(MEMORY_LEVEL_KEY)) {
                model.memoryLevel = json.getInt(MEMORY_LEVEL_KEY);
            }
            if (!json.isNull(TIMESTAMP_KEY)) {
                model.timestamp = json.getLong(TIMESTAMP_KEY);
            }
            if (!json.isNull(CARRIER_KEY)) {
                model.carrier = json.getString(CARRIER_KEY);
            }
            if (!json.isNull(LOCALE_KEY)) {
                model.locale = json.getString(LOCALE_KEY);
            }
        } catch (JSONException e) {
            throw new com.alvotia.core.SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
