package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec2 {
    private static final String KEY_FIRST = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND = CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_THIRD = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(MeasurementSample value) throws SerializationException {
        try {
            JSONObject res = new JSONObject();
            res.put(KEY_FIRST, value.minimum);
            res.put(KEY_SECOND, value.maximum);
            res.put(KEY_THIRD, value.average);
            return res;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(MeasurementSample target, JSONObject value) throws SerializationException {
        try {
            if (!value.isNull(KEY_FIRST)) {
                target.minimum = (float) value.getDouble(KEY_FIRST);
            }

            if (!value.isNull(KEY_SECOND)) {
                target.maximum = (float) value.getDouble(KEY_SECOND);
            }

            if (!value.isNull(KEY_THIRD)) {
                target.average = value.getDouble(KEY_THIRD);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
