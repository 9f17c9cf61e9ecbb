package com.alvotia.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJsonCodec2 {
    private static final String INT_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    private static final String STRING_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    private static final String STRING_KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    private static final String STRING_KEY_3 = CryptoHelper.decryptToString(new byte[]{});
    private static final String LONG_KEY_1 = CryptoHelper.decryptToString(new byte[]{});
    private static final String LONG_KEY_2 = CryptoHelper.decryptToString(new byte[]{});
    private static final String EXTRAS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String INT_KEY_2 = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(TaskRecord payload) throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            json.put(INT_KEY_1, payload.kind);
            json.put(STRING_KEY_1, payload.key);
            json.put(STRING_KEY_2, payload.className);
            json.put(STRING_KEY_3, payload.tag);
            json.put(LONG_KEY_1, payload.createdAt);
            json.put(LONG_KEY_2, payload.updatedAt);

            if (payload.params != null) {
                JSONObject extras = new JSONObject();
                for (Map.Entry<String, Object> e : payload.params.entrySet()) {
                    if (e.getValue() != null) {
                        extras.put(e.getKey(), e.getValue());
                    }
                }

                json.put(EXTRAS_KEY, extras);
            }

            json.put(INT_KEY_2, payload.priority);

            return json;
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse json: " + e.getMessage(), e);
        }
    }

    public static void fromJson(TaskRecord payload, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(INT_KEY_1)) {
                payload.kind = json.getInt(INT_KEY_1);
            }

            if (!json.isNull(STRING_KEY_1)) {
                payload.key = json.getString(STRING_KEY_1);
            }

            if (!json.isNull(STRING_KEY_2)) {
                payload.className = json.getString(STRING_KEY_2);
            }

            if (!json.isNull(STRING_KEY_3)) {
                payload.tag = json.getString(STRING_KEY_3);
            }

            if (!json.isNull(LONG_KEY_1)) {
                payload.createdAt = json.getLong(LONG_KEY_1);
            }

            if (!json.isNull(LONG_KEY_2)) {
                payload.updatedAt = json.getLong(LONG_KEY_2);
            }

            if (!json.isNull(EXTRAS_KEY)) {
                payload.params = new HashMap<>();
                final JSONObject extras = json.optJSONObject(EXTRAS_KEY);
                if(extras != null) {
                    for (Iterator<String> it = extras.keys(); it.hasNext(); ) {
                        final String key = it.next();
                        payload.params.put(key, extras.get(key));
                    }
                }
            }

            if (!json.isNull(INT_KEY_2)) {
                payload.priority = json.getInt(INT_KEY_2);
            }
        } catch (JSONException e) {
            throw new SerializationException("Failed to parse json: " + e.getMessage(), e);
        }
    }
}
