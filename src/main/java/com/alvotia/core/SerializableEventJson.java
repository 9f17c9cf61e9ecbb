/*
 * Maps a SerializableEvent to and from a flat JSON object, with every key produced by CryptoHelper
 * at class load. The key constant names do not match the fields they carry; for instance idKey
 * holds ownerName and nameKey holds ownerId, so go by the put and get pairs. org.json failures
 * become SerializationException carrying the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SerializableEventJson {
    private static final String idKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String nameKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String typeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String countKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String timeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String pathKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String flagKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String itemsKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String sizeKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(SerializableEvent event) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // org.json drops a key whose value is null, so null string fields are absent from the
            // output.
            json.put(idKey, event.ownerName);
            json.put(nameKey, event.ownerId);
            json.put(typeKey, event.eventType);
            json.put(countKey, event.count);
            json.put(timeKey, event.timestamp);
            json.put(pathKey, event.sessionId);
            json.put(flagKey, event.enabled);
            // A null tags list leaves the key out; null elements are filtered, so a list of "a",
            // null, "b" is written as two entries.
            if (event.tags != null) {
                JSONArray array = new JSONArray();
                for (String item : event.tags) {
                    if (item != null) {
                        array.put(item);
                    }
                }
                json.put(itemsKey, array);
            }
            json.put(sizeKey, event.durationMs);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(SerializableEvent event, JSONObject json) throws SerializationException {
        try {
            // Each field is assigned only when its key is present and not JSON null, so missing
            // keys leave the event's current values in place.
            if (!json.isNull(idKey)) {
                event.ownerName = json.getString(idKey);
            }
            if (!json.isNull(nameKey)) {
                event.ownerId = json.getString(nameKey);
            }
            if (!json.isNull(typeKey)) {
                event.eventType = json.getString(typeKey);
            }
            if (!json.isNull(countKey)) {
                // getInt and getLong throw JSONException when the value cannot be read as a
                // number; fields assigned before that keep their new values.
                event.count = json.getInt(countKey);
            }
            if (!json.isNull(timeKey)) {
                event.timestamp = json.getLong(timeKey);
            }
            if (!json.isNull(pathKey)) {
                event.sessionId = json.getString(pathKey);
            }
            if (!json.isNull(flagKey)) {
                event.enabled = json.getBoolean(flagKey);
            }
            if (!json.isNull(itemsKey)) {
                // The list is replaced, not appended to; a value that is not an array gives an
                // empty list.
                event.tags = new ArrayList<>();
                JSONArray array = json.optJSONArray(itemsKey);
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        event.tags.add(array.getString(i));
                    }
                }
            }
            if (!json.isNull(sizeKey)) {
                event.durationMs = json.getLong(sizeKey);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
