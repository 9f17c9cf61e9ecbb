/*
 * Converts the two boolean flags of a FlagsPayload to and from a JSONObject, under two keys that
 * CryptoHelper produces when the class loads. Any JSONException is rethrown as a
 * SerializationException that keeps the original exception as its cause.
 */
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
            object.put(keyFirst, payload.firstFlag);
            object.put(keySecond, payload.secondFlag);
            return object;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Updates target in place. A key that is absent or JSON null leaves the matching field
     * unchanged, while a value that is neither a boolean nor the string true or false throws.
     */
    public static void fromJson(FlagsPayload target, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyFirst)) target.firstFlag = json.getBoolean(keyFirst);
            if (!json.isNull(keySecond)) target.secondFlag = json.getBoolean(keySecond);
        } catch (final JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
