package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntPairJson {

    private static final String primaryKey;
    private static final String secondaryKey;

    static {
        primaryKey = CryptoHelper.decryptToString(new byte[] { });
        secondaryKey = CryptoHelper.decryptToString(new byte[] { });
    }

    public static JSONObject toJson(final IntPairState intState) throws SerializationException {
        try {
            final JSONObject json = new JSONObject();
            json.put(primaryKey, intState.retryCount);
            json.put(secondaryKey, intState.retryDelay);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(final IntPairState intState, final JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(primaryKey)) {
                intState.retryCount = json.getInt(primaryKey);
            }
            if (!json.isNull(secondaryKey)) {
                intState.retryDelay = json.getInt(secondaryKey);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

}
