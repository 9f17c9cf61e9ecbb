package com.alvotia.core;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser2<T> {
    public static JsonParser2<JSONObject> JSON_PARSER = new JsonParser2<JSONObject>() {
        @Override
        public JSONObject parse(byte[] data) throws UnsupportedEncodingException, JSONException {
            return JsonUtils.fromBytes(data);
        }
    };
    T parse(byte[] data) throws UnsupportedEncodingException, JSONException;
}
