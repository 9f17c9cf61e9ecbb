/*
 * Converts a JsonRecord's label, code and confidence to and from a flat JSONObject under three
 * keys decoded once at class load. Both directions turn JSONException into SerializationException,
 * appending the parser message to a fixed prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class MvSerializer {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyThird = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(JsonRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // JSONObject.put with a null value removes the key, so a null label is written as
            // absent.
            json.put(keyFirst, record.label);
            json.put(keySecond, record.code);
            // A NaN or infinite confidence makes put throw JSONException.
            json.put(keyThird, record.confidence);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(JsonRecord record, JSONObject json) throws SerializationException {
        try {
            // Missing or JSON-null keys leave the current field untouched, so a partial object
            // overwrites only the fields it holds.
            if (!json.isNull(keyFirst)) {
                record.label = json.getString(keyFirst);
            }
            if (!json.isNull(keySecond)) {
                record.code = json.getInt(keySecond);
            }
            if (!json.isNull(keyThird)) {
                record.confidence = json.getDouble(keyThird);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
