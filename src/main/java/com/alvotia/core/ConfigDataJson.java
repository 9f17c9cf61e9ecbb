package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigDataJson {

    private static final String KEY_ONE = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_TWO = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_THREE = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_FOUR = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_FIVE = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    private static final String KEY_SIX = StringDecoder.decryptToString(
            new byte[]{
            }
    );

    public static JSONObject toJson(ConfigData configData) throws JsonParseException2 {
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
            throw new JsonParseException2(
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

    public static void fromJson(ConfigData configData, JSONObject root) throws JsonParseException2 {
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
            throw new JsonParseException2(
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
