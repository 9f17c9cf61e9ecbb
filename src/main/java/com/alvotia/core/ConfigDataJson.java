package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDataJson {

    private static final String KEY_ONE = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_TWO = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_THREE = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_FOUR = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_FIVE = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_SIX = CryptoHelper.decryptToString(
            new byte[]{
            }
    );

    public static JSONObject toJson(ConfigData configData) throws SerializationException {
        try {
            JSONObject root = new JSONObject();

            root.put(KEY_ONE, configData.name);
            root.put(KEY_TWO, configData.version);
            root.put(KEY_THREE, configData.url);
            root.put(KEY_FOUR, configData.token);
            root.put(KEY_FIVE, configData.timeout);
            root.put(KEY_SIX, configData.retries);

            return root;
        } catch (JSONException ex) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(
                            ex,
                            StringBuilderFactory.newBuilder(
                                    "Failed to parse json: "
                            )
                    ),
                    ex
            );
        }
    }

    public static void fromJson(ConfigData configData, JSONObject root) throws SerializationException {
        try {
            if (!root.isNull(KEY_ONE)) {
                configData.name = root.getString(KEY_ONE);
            }
            if (!root.isNull(KEY_TWO)) {
                configData.version = root.getInt(KEY_TWO);
            }
            if (!root.isNull(KEY_THREE)) {
                configData.url = root.getString(KEY_THREE);
            }
            if (!root.isNull(KEY_FOUR)) {
                configData.token = root.getString(KEY_FOUR);
            }
            if (!root.isNull(KEY_FIVE)) {
                configData.timeout = root.getInt(KEY_FIVE);
            }
            if (!root.isNull(KEY_SIX)) {
                configData.retries = root.getInt(KEY_SIX);
            }
        } catch (JSONException ex) {
            throw new SerializationException(
                    JsonExceptionFormatter.appendMessage(
                            ex,
                            StringBuilderFactory.newBuilder(
                                    "Failed to parse json: "
                            )
                    ),
                    ex
            );
        }
    }
}
