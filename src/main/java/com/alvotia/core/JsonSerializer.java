/*
 * Converts a KeyValueRecord to and from a two-field JSONObject whose field names come from
 * CryptoHelper.decryptToString. Both directions wrap a JSONException in a SerializationException
 * that carries a "Failed to parse json: " message and keeps the original exception as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonSerializer {
    private static final String KEY_NAME = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_VALUE = CryptoHelper.decryptToString(new byte[]{});

    /**
     * A null key or value field is left out of the object, because JSONObject.put with a null
     * value removes that name.
     */
    public static JSONObject toJson(KeyValueRecord keyValuePair) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_NAME, keyValuePair.key);
            json.put(KEY_VALUE, keyValuePair.value);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Updates the given record in place. A field is assigned only when its JSON name is present
     * and not null; otherwise the record keeps its existing value.
     */
    public static void fromJson(KeyValueRecord keyValuePair, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_NAME)) {
                keyValuePair.key = json.getString(KEY_NAME);
            }
            if (!json.isNull(KEY_VALUE)) {
                keyValuePair.value = json.getString(KEY_VALUE);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
