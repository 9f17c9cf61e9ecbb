package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapper4 {
    private static final String KEY_NAME = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_VALUE = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_RANK = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_TOTAL = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(ScoredItem item) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_NAME, item.name);
            json.put(KEY_VALUE, item.value);
            json.put(KEY_RANK, item.rank);
            json.put(KEY_TOTAL, item.total);
            return json;
        } catch(JSONException exception){
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }

    public static void fromJson(ScoredItem item, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_NAME)) {
                item.name = json.getString(KEY_NAME);
            }
            if (!json.isNull(KEY_VALUE)) {
                item.value = json.getString(KEY_VALUE);
            }
            if (!json.isNull(KEY_RANK)) {
                item.rank = json.getInt(KEY_RANK);
            }
            if (!json.isNull(KEY_TOTAL)) {
                item.total = json.getInt(KEY_TOTAL);
            }
        } catch(JSONException exception){
            throw new SerializationException(JsonExceptionFormatter.appendMessage(exception, StringBuilderFactory.newBuilder("Failed to parse json: ")), exception);
        }
    }
}
