/*
 * Converts a DeviceSection to and from a JSONObject with three keys: an event array, a timestamp
 * and an enabled flag. Each event record serializes itself through its own toJson and fromJson.
 * Any JSONException in either direction is rethrown as a SerializationException with the cause
 * attached.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RequestJsonCodec {

    public static JSONObject toJson(DeviceSection section) throws SerializationException {
        try {
            JSONObject object = new JSONObject();
            // A null event list omits the key entirely; null entries are skipped, so the array can
            // be shorter than the list.
            if (section.events != null) {
                JSONArray array = new JSONArray();
                for (EventRecord event : section.events) {
                    if (event != null) {
                        array.put(event.toJson());
                    }
                }
                object.put(KEY_EVENTS, array);
            }
            // Timestamp and enabled are written on every call.
            object.put(KEY_TIMESTAMP, section.timestamp);
            object.put(KEY_ENABLED, section.enabled);
            return object;
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }

    public static void fromJson(DeviceSection section, JSONObject object) throws SerializationException {
        try {
            // isNull is true for a missing key or an explicit JSON null; in both cases the field
            // keeps the value it already had.
            if (!(object.isNull(KEY_EVENTS))) {
                // Any non-null value replaces the list, even one that is not an array, because
                // optJSONArray then returns null and the new list stays empty.
                section.events = new Vector<>();
                JSONArray array = object.optJSONArray(KEY_EVENTS);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        EventRecord event = new EventRecord();
                        // An element that is not a JSON object throws here and aborts the whole
                        // parse, leaving events partly filled.
                        event.fromJson(array.getJSONObject(i));
                        section.events.add(event);
                    }
                }
            }
            if (!(object.isNull(KEY_TIMESTAMP))) {
                section.timestamp = object.getLong(KEY_TIMESTAMP);
            }
            if (!(object.isNull(KEY_ENABLED))) {
                section.enabled = object.getBoolean(KEY_ENABLED);
            }
        } catch (JSONException ex) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(ex,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), ex);
        }
    }

    // Encoded JSON keys for section payloads.
    private static final String KEY_EVENTS = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_ENABLED = CryptoHelper.decryptToString(new byte[]{});
}
