// Stand-in for the SDK's form-encoded request body writer: top-level fields become key=value pairs.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.AbstractSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class FormSerializer extends AbstractSerializer<Object> {

    public FormSerializer() {
    }

    public FormSerializer(Type type) {
        super(type);
    }

    @Override
    public InputStream serialize(Object value) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        JsonElement tree = new Gson().toJsonTree(value);
        if (tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
                if (entry.getValue().isJsonArray()) {
                    for (JsonElement item : (JsonArray) entry.getValue()) {
                        append(sb, entry.getKey(), item);
                    }
                } else if (!entry.getValue().isJsonNull()) {
                    append(sb, entry.getKey(), entry.getValue());
                }
            }
        }
        return new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void append(StringBuilder sb, String key, JsonElement value) throws UnsupportedEncodingException {
        if (sb.length() > 0) {
            sb.append('&');
        }
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(text, "UTF-8"));
    }
}
