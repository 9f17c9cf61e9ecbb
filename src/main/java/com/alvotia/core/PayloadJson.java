/*
 * Converts a ConfigMap's map of SyncRecord values to and from a nested JSON object stored under
 * one key, which CryptoHelper produces once at class load. Any org.json failure is rethrown as
 * SerializationException with a formatted message and the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJson {
    private static final String mapKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(ConfigMap entry) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // A null map writes no key at all, so the result is an empty object; null values are
            // skipped, not written.
            if (entry.entries != null) {
                JSONObject map = new JSONObject();
                for (Map.Entry<String, SyncRecord> item : entry.entries.entrySet()) {
                    if (item.getValue() != null) {
                        map.put(item.getKey(), item.getValue().toJson());
                    }
                }
                json.put(mapKey, map);
            }
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(ConfigMap record, JSONObject json) throws SerializationException {
        try {
            // A missing or JSON-null key leaves the existing map untouched. Otherwise the map is
            // replaced, and it stays empty if the value is not an object.
            if (!json.isNull(mapKey)) {
                record.entries = new HashMap<>();
                JSONObject obj = json.optJSONObject(mapKey);
                if (obj != null) {
                    Iterator<String> it = obj.keys();
                    while(it.hasNext()) {
                        String key = it.next();
                        SyncRecord sd = new SyncRecord();
                        // getJSONObject throws when an entry is not an object, leaving
                        // record.entries holding only the keys read before it.
                        sd.fromJson(obj.getJSONObject(key));
                        record.entries.put(key, sd);
                    }
                }
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
