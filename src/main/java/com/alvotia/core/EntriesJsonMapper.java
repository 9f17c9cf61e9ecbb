/*
 * Converts the entries map of an EntryMap to and from a JSON object nested under a single key,
 * delegating each value to MeasurementRecord's own toJson and fromJson. Both directions wrap
 * JSONException in SerializationException.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EntriesJsonMapper {

    /**
     * The key is decoded once at class load and shared by both directions.
     */
    private static final String entriesKey = CryptoHelper.decryptToString(new byte[]{3, -31, -67, 19, 86, -47, 74, -60, -5, -61, -58, -21, -15, 64,
            54, 100, -20, -15, 7, -88, -73, 86, -79, -116, -17, 89, -53, 103, -11, 111, 119, 30});

    public static JSONObject toJson(EntryMap cc) throws SerializationException {
        try {
            JSONObject jsonRequest = new JSONObject();
            // A null map leaves the key out entirely, so the result is an empty object; null
            // values are skipped rather than written.
            if (cc.entries != null) {
                JSONObject idMap = new JSONObject();
                for (Map.Entry<String, MeasurementRecord> item : cc.entries.entrySet()) {
                    if (item.getValue() != null) {
                        idMap.put(item.getKey(), item.getValue().toJson());
                    }
                }
                jsonRequest.put(entriesKey, idMap);
            }
            return jsonRequest;
        } catch (JSONException exception) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }

    public static void fromJson(EntryMap cc, JSONObject jsonObject) throws SerializationException {
        try {
            // A missing key or an explicit JSON null leaves cc.entries untouched; any other value
            // replaces it with a fresh map.
            if (!jsonObject.isNull(entriesKey)) {
                cc.entries = new HashMap<>();
                JSONObject entries = jsonObject.optJSONObject(entriesKey);
                // If the value under the key is not an object, optJSONObject yields null and
                // cc.entries ends up empty; for example, a string value gives an empty map.
                if (entries != null) {
                    Iterator<String> keys = entries.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        MeasurementRecord measurementRecord = new MeasurementRecord();
                        // A non-object value under any key throws here. Entries read before it
                        // stay in cc.entries, because the new map was assigned before the loop.
                        measurementRecord.fromJson(entries.getJSONObject(key));
                        cc.entries.put(key, measurementRecord);
                    }
                }
            }
        } catch (JSONException exception) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
}
