/*
 * Converts a DeviceDataRecord to and from JSON under seven field keys computed once at class load.
 * toJson writes the four id fields directly and adds location, events and custom attributes only
 * when they are non-null. fillFromJson copies back only keys that are present and not JSON null,
 * so a field absent from the JSON keeps whatever value the record already had. Any JSONException
 * in either direction is rethrown as a SerializationException with a formatted message and the
 * original exception as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec {

    private static final String DEVICE_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String APP_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String INSTALL_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String USER_ID_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String LOCATION_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String EVENTS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String CUSTOM_ATTRIBUTES_KEY = CryptoHelper.decryptToString(new byte[]{});


    public static JSONObject toJson(DeviceDataRecord record) throws SerializationException {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null id is simply absent from
            // the output.
            jsonObject.put(DEVICE_ID_KEY, record.deviceId);
            jsonObject.put(APP_ID_KEY, record.appId);
            jsonObject.put(INSTALL_ID_KEY, record.installId);
            jsonObject.put(USER_ID_KEY, record.userId);
            if (record.location != null) {
                jsonObject.put(LOCATION_KEY, record.location.toJson());
            }
            if (record.events != null) {
                JSONArray eventsArray = new JSONArray();
                // Null entries are skipped, so the array can be shorter than the events set, and
                // an empty set still writes an empty array.
                for (AddressEntry item : record.events) {
                    if (item != null) {
                        eventsArray.put(item.toJson());
                    }
                }
                jsonObject.put(EVENTS_KEY, eventsArray);
            }
            if (record.customAttributes != null) {
                final JSONObject customAttrJson = new JSONObject();
                for (Map.Entry<String, String> entry : record.customAttributes.entrySet()) {
                    // Attributes whose value is null are dropped rather than written as JSON null.
                    if (entry.getValue() != null) {
                        customAttrJson.put(entry.getKey(), entry.getValue());
                    }
                }
                jsonObject.put(CUSTOM_ATTRIBUTES_KEY, customAttrJson);
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fillFromJson(DeviceDataRecord record, JSONObject data) throws SerializationException {
        try {
            // isNull is true both for a missing key and for JSON null, so either leaves the field
            // unchanged. getString coerces non-string values, so a numeric id such as 42 becomes
            // "42".
            if (!data.isNull(DEVICE_ID_KEY)) {
                record.deviceId = data.getString(DEVICE_ID_KEY);
            }
            if (!data.isNull(APP_ID_KEY)) {
                record.appId = data.getString(APP_ID_KEY);
            }
            if (!data.isNull(INSTALL_ID_KEY)) {
                record.installId = data.getString(INSTALL_ID_KEY);
            }
            if (!data.isNull(USER_ID_KEY)) {
                record.userId = data.getString(USER_ID_KEY);
            }
            if (!data.isNull(LOCATION_KEY)) {
                // A new AddressRecord replaces any existing location. A value that is not a JSON
                // object makes getJSONObject throw, which surfaces as a SerializationException.
                record.location = new AddressRecord();
                record.location.fromJson(data.getJSONObject(LOCATION_KEY));
            }
            if (!data.isNull(EVENTS_KEY)) {
                // The events set is replaced, not merged. If the value is not an array,
                // optJSONArray gives null and the record ends up with an empty set. Each element
                // must be an object, or getJSONObject throws.
                record.events = new HashSet<AddressEntry>();
                JSONArray jsonArray = data.optJSONArray(EVENTS_KEY);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AddressEntry item = new AddressEntry();
                        item.fromJson(jsonArray.getJSONObject(i));
                        record.events.add(item);
                    }
                }
            }
            if (!data.isNull(CUSTOM_ATTRIBUTES_KEY)) {
                // The map is replaced the same way: a non-object value leaves an empty map, and
                // each attribute value is coerced to a string by getString.
                record.customAttributes = new HashMap<>();

                JSONObject customAttrJson = data.optJSONObject(CUSTOM_ATTRIBUTES_KEY);
                if (customAttrJson != null) {
                    Iterator<String> iterator = customAttrJson.keys();
                    while (iterator.hasNext()) {
                        final String k = iterator.next();
                        record.customAttributes.put(k, customAttrJson.getString(k));
                    }
                }
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
