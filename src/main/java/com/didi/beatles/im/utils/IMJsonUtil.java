package com.didi.beatles.im.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON of message bodies; text that does not parse gives null.
 */
public final class IMJsonUtil {
    private static final Gson GSON = new Gson();

    private IMJsonUtil() {
    }

    public static <T> T objectFromJson(String json, Class<T> type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            IMLog.e("IMJsonUtil", "objectFromJson", e);
            return null;
        }
    }

    public static String jsonFromObject(Object object) {
        return GSON.toJson(object);
    }
}
