/*
 * Converts a MetricsRecord to and from a JSONObject, using three key names decrypted once at class
 * load. toJson writes all three fields. fromJson copies back only keys that are present and
 * non-null, and leaves the other fields untouched. Both methods wrap any JSONException in a
 * SerializationException.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class DO8JsonMapper {
    private static final String keyCount = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyRatio = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyScore = CryptoHelper.decryptToString(new byte[]{});


    public static JSONObject toJson(MetricsRecord model) throws SerializationException {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(keyCount, model.count);
            // model.threshold is stored under keyRatio and model.ratio under keyScore, and
            // fromJson uses the same pairing, so the two methods round-trip. Per org.json, put
            // rejects NaN or infinite doubles with a JSONException.
            json.put(keyRatio, model.threshold);
            json.put(keyScore, model.ratio);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
        return json;
    }

    public static void fromJson(MetricsRecord model, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyCount)) {
                model.count = json.getInt(keyCount);
            }
            if (!json.isNull(keyRatio)) {
                model.threshold = json.getDouble(keyRatio);
            }
            if (!json.isNull(keyScore)) {
                model.ratio = json.getDouble(keyScore);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
