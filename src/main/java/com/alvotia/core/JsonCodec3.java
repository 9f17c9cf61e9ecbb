/*
 * Maps the start time, end time and payload of a TimestampedPayload to the three ResourceKeys
 * keys. The string forms are thin layers over the JSONObject forms.
 */
package com.alvotia.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility for converting a {@link TimestampedPayload} to and from JSON.
 */
public class JsonCodec3 {

    /**
     * Default that fromJson uses when the start key is missing or not a number. zeroValueB does
     * the same for the end key.
     */
    private static final long zeroValueA = 0L;
    private static final long zeroValueB = 0L;

    /**
     * Only text that is not a JSON object throws. Missing keys still produce a record with 0
     * times.
     */
    public static TimestampedPayload fromJsonString(String jsonValue)
            throws SerializationException {
        try {
            return fromJson(new JSONObject(jsonValue));
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse from string", e);
        }
    }

    public static String toJsonString(TimestampedPayload record) throws SerializationException {
        return toJson(record).toString();
    }

    /**
     * Does not throw: missing or mistyped fields become 0 or a null payload, so {} yields (0, 0,
     * null).
     */
    public static TimestampedPayload fromJson(JSONObject json) {
        long startTime = json.optLong(ResourceKeys.firstResourceKey, zeroValueA);
        long endTime = json.optLong(ResourceKeys.secondResourceKey, zeroValueB);
        JSONObject payload = json.optJSONObject(ResourceKeys.thirdResourceKey);
        return new TimestampedPayload(startTime, endTime, payload);
    }

    public static JSONObject toJson(TimestampedPayload record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(ResourceKeys.firstResourceKey, record.getStartTime());
            json.put(ResourceKeys.secondResourceKey, record.getEndTime());
            // JSONObject.put with a null value removes the key. A record without a payload is
            // therefore written without the third key, and fromJson reads it back as null.
            json.put(ResourceKeys.thirdResourceKey, record.getPayload());
            return json;
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse to json", e);
        }
    }
}
