package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ActivityRecord to and from JSON, under the keys of its map form.
 */
public final class ProfileRecordJsonMapper {

    public static JSONObject toJson(ActivityRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(StringConstants10.ITEM_1, record.activityType);
            json.put(StringConstants10.ITEM_2, record.confidence);
            json.put(StringConstants10.ITEM_3, record.timestamp);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(ActivityRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(StringConstants10.ITEM_1)) record.activityType = json.getString(StringConstants10.ITEM_1);
            if (!json.isNull(StringConstants10.ITEM_2)) record.confidence = json.getInt(StringConstants10.ITEM_2);
            if (!json.isNull(StringConstants10.ITEM_3)) record.timestamp = json.getLong(StringConstants10.ITEM_3);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
