package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec6 {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(FlagsPayload payload) throws SerializationException {
        try {
            JSONObject object = new JSONObject();
            object.put(keyFirst, payload.first);
            object.put(keySecond, payload.second);
            return object;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(FlagsPayload target, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyFirst)) target.first = json.getBoolean(keyFirst);
            if (!json.isNull(keySecond)) target.second = json.getBoolean(keySecond);
        } catch (final JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
