/*
 * Converts a ProfileRecord's enabled, score and weight fields to and from a JSONObject under three
 * key names that CryptoHelper produces once, when the class loads. Any JSONException is rethrown
 * as a SerializationException that keeps the original as its cause.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorJsonCodec {
    private static final String enabledKey = CryptoHelper.decryptToString(
            new byte[]{});
    private static final String scoreKey = CryptoHelper.decryptToString(
            new byte[]{});
    private static final String weightKey = CryptoHelper.decryptToString(
            new byte[]{});

    public static JSONObject toJson(ProfileRecord source) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(enabledKey, source.enabled);
            json.put(scoreKey, source.score);
            json.put(weightKey, source.weight);

            return json;
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    /**
     * Only keys that are present with non-null values overwrite dest, so missing fields keep their
     * previous values. A value that cannot be read as the expected type raises a
     * SerializationException.
     */
    public static void fromJson(ProfileRecord dest, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(enabledKey)) {
                dest.enabled = json.getBoolean(enabledKey);
            }

            if (!json.isNull(scoreKey)) {
                dest.score = json.getDouble(scoreKey);
            }

            if (!json.isNull(weightKey)) {
                dest.weight = json.getDouble(weightKey);
            }
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
