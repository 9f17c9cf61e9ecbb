package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationJson {
    private static final String KEY_SESSION_ID = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SOURCE_NAME = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_DEVICE_LOCATION = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(SessionRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_SESSION_ID, record.sessionId);
            json.put(KEY_SOURCE_NAME, record.sourceName);
            json.put(KEY_TIMESTAMP, record.timestamp);
            if (record.deviceLocation != null) {
                json.put(KEY_DEVICE_LOCATION, record.deviceLocation.toJson());
            }
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(SessionRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_SESSION_ID)) record.sessionId = json.getString(KEY_SESSION_ID);
            if (!json.isNull(KEY_SOURCE_NAME)) record.sourceName = json.getString(KEY_SOURCE_NAME);
            if (!json.isNull(KEY_TIMESTAMP)) record.timestamp = json.getDouble(KEY_TIMESTAMP);
            if (!json.isNull(KEY_DEVICE_LOCATION)) {
                record.deviceLocation = new ResultRecord();
                record.deviceLocation.fromJson(json.getJSONObject(KEY_DEVICE_LOCATION));
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
