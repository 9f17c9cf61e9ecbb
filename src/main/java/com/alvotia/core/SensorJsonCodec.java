package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorJsonCodec {
    private static final String enabledKey = StringDecoder.decryptToString(
            new byte[]{});
    private static final String scoreKey = StringDecoder.decryptToString(
            new byte[]{});
    private static final String weightKey = StringDecoder.decryptToString(
            new byte[]{});

    public static JSONObject toJson(ProfileRecord source) throws JsonParseException2 {
        try {
            JSONObject json = new JSONObject();
            json.put(enabledKey, source.enabled);
            json.put(scoreKey, source.score);
            json.put(weightKey, source.weight);

            return json;
        } catch (JSONException e) {
            throw new JsonParseException2("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(ProfileRecord dest, JSONObject json) throws JsonParseException2 {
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
            throw new JsonParseException2("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
