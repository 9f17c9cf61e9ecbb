package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts a {@link ConfigRecord} to and from JSON.
 */
public final class SrJsonMapper {
    private static final String KEY_PRIMARY = CryptoHelper.decryptToString(new byte[] {});

    private static final String KEY_SECONDARY = CryptoHelper.decryptToString(new byte[] {});

    public static JSONObject toJson(ConfigRecord sr) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_PRIMARY, sr.name);
            json.put(KEY_SECONDARY, sr.value);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(
                    e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")
                ),
                e
            );
        }
    }

    public static void fromJson(ConfigRecord sr, JSONObject json) throws SerializationException {
        try {
            if(!json.isNull(KEY_PRIMARY))
            {
                sr.name = json.getString(KEY_PRIMARY);
            }
            if(!json.isNull(KEY_SECONDARY))
            {
                sr.value = json.getString(KEY_SECONDARY);
            }
            return;
        } catch (JSONException e) {
            throw new SerializationException(
                JsonExceptionFormatter.appendMessage(
                    e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")
                ),
                e
            );
        }
    }
}
