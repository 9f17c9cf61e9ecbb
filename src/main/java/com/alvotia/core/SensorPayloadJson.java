/*
 * Converts a MeasurementRecord to and from a JSONObject with three entries: a nested payload, a
 * timestamp and an elapsed time. The three keys are produced once at class load by
 * CryptoHelper.decryptToString. A JSONException in either direction is rethrown as a
 * SerializationException with the formatted message and the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorPayloadJson {
    private final static String DEVICE_INFO_KEY =
            CryptoHelper.decryptToString(new byte[]{});
    private final static String TIMESTAMP_KEY =
            CryptoHelper.decryptToString(new byte[]{});
    private final static String DURATION_KEY =
            CryptoHelper.decryptToString(new byte[]{});

    /**
     * The payload entry is written only when the record has a payload, while the timestamp and
     * elapsed time are always written.
     */
    public static JSONObject toJson(MeasurementRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            if (record.payload != null) json.put(DEVICE_INFO_KEY, record.payload.toJson());
            json.put(TIMESTAMP_KEY, record.timestamp);
            json.put(DURATION_KEY, record.elapsedTime);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Updates the given record in place and leaves a field untouched when its key is absent or
     * JSON null. A present payload replaces the record's payload with a new TaskRecord filled from
     * the nested object.
     */
    public static void fromJson(MeasurementRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(DEVICE_INFO_KEY)) {
                record.payload = new TaskRecord();
                record.payload.fromJson(json.getJSONObject(DEVICE_INFO_KEY));
            }
            if (!json.isNull(TIMESTAMP_KEY)) {
                record.timestamp = json.getLong(TIMESTAMP_KEY);
            }
            if (!json.isNull(DURATION_KEY)) {
                record.elapsedTime = json.getLong(DURATION_KEY);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
