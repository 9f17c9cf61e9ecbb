/*
 * Converts a Snapshot2's count and timestamp to and from a two-key JSONObject, wrapping any
 * JSONException in SerializationException with the original kept as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonCodec {

    private static final String KEY_INT_FIELD =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_LONG_FIELD =
            CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(Snapshot2 snapshot) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_INT_FIELD, snapshot.count);
            json.put(KEY_LONG_FIELD, snapshot.timestamp);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Missing or null keys leave the matching target field unchanged, so a partial object updates
     * only the fields it contains.
     */
    public static void fromJson(Snapshot2 target, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_INT_FIELD)) {
                // getInt coerces numbers, so a stored 3.9 reads back as 3; a non-numeric value
                // throws and becomes SerializationException.
                target.count = json.getInt(KEY_INT_FIELD);
            }
            if (!json.isNull(KEY_LONG_FIELD)) {
                target.timestamp = json.getLong(KEY_LONG_FIELD);
            }
        }catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
