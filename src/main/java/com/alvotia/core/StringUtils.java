/*
 * Converts a GeofenceSource to and from a JSONObject with one key each for id, key, label and
 * timeoutMillis. toJson writes every field, while fromJson copies back only the entries that are
 * present and leaves the other fields as they were. Any JSONException becomes a
 * SerializationException whose message starts with "Failed to parse json: ".
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class StringUtils {

    /**
     * The four JSON keys are decoded once when the class loads and shared by both directions, so
     * reading and writing use the same names.
     */
    private static final String KEY_FIRST
            = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND
            = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_THIRD
            = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_FOURTH
            = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(GeofenceSource responseInfo) throws SerializationException {
        try {
            JSONObject root = new JSONObject();
            root.put(KEY_FIRST, responseInfo.id);
            root.put(KEY_SECOND, responseInfo.key);
            root.put(KEY_THIRD, responseInfo.label);
            root.put(KEY_FOURTH, responseInfo.timeoutMillis);
            return root;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(GeofenceSource responseInfo, JSONObject json) throws SerializationException {
        try {
            // isNull is true for a missing key or a JSON null, so such entries keep the object's
            // existing value instead of failing.
            if (!json.isNull(KEY_FIRST)) {
                responseInfo.id = json.getString(KEY_FIRST);
            }
            if (!json.isNull(KEY_SECOND)) {
                responseInfo.key = json.getString(KEY_SECOND);
            }
            if (!json.isNull(KEY_THIRD)) {
                responseInfo.label = json.getString(KEY_THIRD);
            }
            if (!json.isNull(KEY_FOURTH)) {
                // A value that cannot be read as a long throws JSONException after the earlier
                // fields have already been overwritten.
                responseInfo.timeoutMillis = json.getLong(KEY_FOURTH);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

}
