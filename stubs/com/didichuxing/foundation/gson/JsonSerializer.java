// Stand-in for the SDK's Gson request body writer.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.AbstractSerializer;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class JsonSerializer extends AbstractSerializer<Object> {

    public JsonSerializer() {
    }

    public JsonSerializer(Type type) {
        super(type);
    }

    @Override
    public InputStream serialize(Object value) {
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            return new ByteArrayInputStream(value.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new ByteArrayInputStream(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
    }
}
