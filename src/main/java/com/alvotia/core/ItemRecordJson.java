package com.alvotia.core;

import androidx.annotation.NonNull;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemRecordJson {
    private static final String KEY_ONE;

    static {
        KEY_ONE = CryptoHelper.decryptToString(new byte[] {
        });
    }

    private static final String KEY_TWO;

    static {
        KEY_TWO = CryptoHelper.decryptToString(new byte[] {
        });
    }

    private static final String KEY_THREE;

    static {
        KEY_THREE = CryptoHelper.decryptToString(new byte[] {
        });
    }

    public static JSONObject toJson(@NonNull ItemRecord itemRecord)
            throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_ONE, itemRecord.name);
            json.put(KEY_TWO, itemRecord.value);
            json.put(KEY_THREE, itemRecord.kind);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(@NonNull ItemRecord itemRecord,
                                @NonNull JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_ONE)) {
                itemRecord.name = json.getString(KEY_ONE);
            }
            if (!json.isNull(KEY_TWO)) {
                itemRecord.value = json.getString(KEY_TWO);
            }
            if (!json.isNull(KEY_THREE)) {
                itemRecord.kind = json.getString(KEY_THREE);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
