package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.HashSet;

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
                JSONArray jsonArray = new JSONArray();
                for (ActivityTransition2 entry : record.primaryEntries) {
                    if (entry != null) {
                        jsonArray.put(entry.toJson());
                    }
                }
                jsonObject.put(primaryKey, jsonArray);
            }
            if (record.secondaryEntries != null) {
                JSONArray jsonArray = new JSONArray();
                for (ActivityTransition2 entry : record.secondaryEntries) {
                    if (entry != null) {
                        jsonArray.put(entry.toJson());
                    }
                }
                jsonObject.put(secondaryKey, jsonArray);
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
                JSONArray jsonArray = jsonObject.getJSONArray(primaryKey);
                record.primaryEntries = new HashSet<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    record.primaryEntries.add(new ActivityTransition2(jsonArray.getJSONObject(i)));
                }
            }
            if (!jsonObject.isNull(secondaryKey)) {
                JSONArray jsonArray = jsonObject.getJSONArray(secondaryKey);
                record.secondaryEntries = new HashSet<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    record.secondaryEntries.add(new ActivityTransition2(jsonArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
