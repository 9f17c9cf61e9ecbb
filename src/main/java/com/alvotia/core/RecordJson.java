/*
 * Writes and reads a module's identifier under one key that CryptoHelper produces at class load,
 * wrapping org.json failures in SerializationException.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJson {
    private static final String valueKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(IdentifiedModule record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // org.json's put removes the key for a null value, so a null identifier produces an
            // empty object.
            json.put(valueKey, record.identifier);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(IdentifiedModule record, JSONObject json) throws SerializationException {
        try {
            // An absent or JSON-null key leaves the current identifier as it was.
            if (!json.isNull(valueKey)) {
                record.identifier = json.getString(valueKey);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
