/*
 * Reads and writes the four fields of a TrackingRecord (name, value, timestamp, source) as a JSON
 * object, under keys decrypted when the class loads. Both directions wrap JSONException in
 * SerializationException with the same message prefix.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionJson {

    private static final String keyStringOne = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyStringTwo = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyLong = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyStringThree = CryptoHelper.decryptToString(new byte[]{});

    public static void fromJson(TrackingRecord object, JSONObject json)
            throws SerializationException {
        try {
            // isNull is true for missing keys as well as explicit nulls, so such fields keep
            // whatever value the object already had.
            if (!json.isNull(keyStringOne)) {
                object.name = json.getString(keyStringOne);
            }
            if (!json.isNull(keyStringTwo)) {
                object.value = json.getString(keyStringTwo);
            }
            if (!json.isNull(keyLong)) {
                // getLong also coerces numeric strings and doubles, as org.json does.
                object.timestamp = json.getLong(keyLong);
            }
            if (!json.isNull(keyStringThree)) {
                object.source = json.getString(keyStringThree);
            }
        } catch (JSONException e) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static JSONObject toJson(TrackingRecord object)
            throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // A null field makes put remove the key rather than store null, so it is simply
            // absent, which fromJson then treats the same as null.
            json.put(keyStringOne, object.name);
            json.put(keyStringTwo, object.value);
            json.put(keyLong, object.timestamp);
            json.put(keyStringThree, object.source);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
