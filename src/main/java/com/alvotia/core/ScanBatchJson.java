package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScanBatchJson {
    private static final String startKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String endKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String primaryKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String secondaryKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(TrackedStateRecord record) throws SerializationException {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(startKey, record.startTime);
            jsonObject.put(endKey, record.endTime);
            if (record.primaryEntries != null) {
                jsonObject.put(primaryKey, toJsonArray(record.primaryEntries));
            }
            if (record.secondaryEntries != null) {
                jsonObject.put(secondaryKey, toJsonArray(record.secondaryEntries));
            }
            return jsonObject;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(TrackedStateRecord record, JSONObject jsonObject) throws SerializationException {
        try {
            if (!jsonObject.isNull(startKey)) {
                record.startTime = jsonObject.getLong(startKey);
            }
            if (!jsonObject.isNull(endKey)) {
                record.endTime = jsonObject.getLong(endKey);
            }
            if (!jsonObject.isNull(primaryKey)) {
                record.primaryEntries = fromJsonArray(jsonObject.getJSONArray(primaryKey));
            }
            if (!jsonObject.isNull(secondaryKey)) {
                record.secondaryEntries = fromJsonArray(jsonObject.getJSONArray(secondaryKey));
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    private static JSONArray toJsonArray(Set<ActivityTransition2> entries) throws JSONException, SerializationException {
        JSONArray jsonArray = new JSONArray();
        for (ActivityTransition2 entry : entries) {
            if (entry != null) {
                jsonArray.put(entry.toJson());
            }
        }
        return jsonArray;
    }

    private static Set<ActivityTransition2> fromJsonArray(JSONArray jsonArray) throws JSONException, SerializationException {
        Set<ActivityTransition2> entries = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            entries.add(new ActivityTransition2(jsonArray.getJSONObject(i)));
        }
        return entries;
    }
}
