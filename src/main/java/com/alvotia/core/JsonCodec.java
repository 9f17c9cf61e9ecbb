package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * EventRecord (a stored wifi scan entry) to and from JSON, under the keys of its map form.
 */
public final class JsonCodec {

    public static JSONObject toJson(EventRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(JsonConfigKeys.timestampKey, record.count);
            json.put(JsonConfigKeys.intervalKey, record.level);
            json.put(JsonConfigKeys.retryKey, record.enabled);
            json.put(JsonConfigKeys.sessionKey, record.active);
            json.put(JsonConfigKeys.versionKey, record.key);
            json.put(JsonConfigKeys.enabledKey, record.value);
            json.put(JsonConfigKeys.endpointKey, record.timestampMillis);
            json.put(JsonConfigKeys.tokenKey, record.label);
            json.put(JsonConfigKeys.nameKey, record.source);
            json.put(JsonConfigKeys.lastFetchKey, record.flagged);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(EventRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(JsonConfigKeys.timestampKey)) record.count = json.getInt(JsonConfigKeys.timestampKey);
            if (!json.isNull(JsonConfigKeys.intervalKey)) record.level = json.getInt(JsonConfigKeys.intervalKey);
            if (!json.isNull(JsonConfigKeys.retryKey)) record.enabled = json.getBoolean(JsonConfigKeys.retryKey);
            if (!json.isNull(JsonConfigKeys.sessionKey)) record.active = json.getBoolean(JsonConfigKeys.sessionKey);
            if (!json.isNull(JsonConfigKeys.versionKey)) record.key = json.getString(JsonConfigKeys.versionKey);
            if (!json.isNull(JsonConfigKeys.enabledKey)) record.value = json.getString(JsonConfigKeys.enabledKey);
            if (!json.isNull(JsonConfigKeys.endpointKey)) record.timestampMillis = json.getLong(JsonConfigKeys.endpointKey);
            if (!json.isNull(JsonConfigKeys.tokenKey)) record.label = json.getString(JsonConfigKeys.tokenKey);
            if (!json.isNull(JsonConfigKeys.nameKey)) record.source = json.getString(JsonConfigKeys.nameKey);
            if (!json.isNull(JsonConfigKeys.lastFetchKey)) record.flagged = json.getBoolean(JsonConfigKeys.lastFetchKey);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
