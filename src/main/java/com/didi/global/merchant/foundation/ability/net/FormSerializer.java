/*
 * Turns a request object into a URL-encoded form body. serialize converts the value to JSON
 * through GsonUtil, and addCommonParams merges in the shared parameters from ParametersService.
 * toFormStream then walks the JSON with appendObject and appendArray and builds
 * "key=value&key=value" text. Any JSONException along the way is rethrown from serialize as an
 * IOException, so callers only see IO failures.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormSerializer extends com.didichuxing.foundation.io.AbstractSerializer<Object> {
    public FormSerializer(Type type) {
        super(type);
    }

    public static Map<String, String> getCommonParams() {
        return ParametersService.getInstance().getParams();
    }

    /**
     * Keys already in the request win: a common parameter is added only when the JSON lacks that
     * key, so a request that carries its own "shopId" keeps its value. If a put fails, the error
     * is printed and the loop moves on to the next entry.
     */
    public final JSONObject addCommonParams(JSONObject json) {
        Set<Map.Entry<String, String>> entrySet = getCommonParams().entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            try {
                if (!json.has(entry.getKey())) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        json.keys();
        return json;
    }

    /**
     * Keys are written as they are and only values pass through URLEncoder with UTF-8; the
     * finished text is then turned into bytes for the stream.
     */
    public InputStream toFormStream(JSONObject json) throws IOException, JSONException {
        StringBuilder sb = new StringBuilder();
        appendObject(json, sb);
        return new ByteArrayInputStream(sb.toString().getBytes());
    }

    /**
     * Each element becomes its own pair under the same key. For example, key "ids" with [1,2]
     * gives "ids=1&ids=2", and an empty array writes nothing.
     */
    public void appendArray(String key, JSONArray values, StringBuilder sb) throws JSONException, IOException {
        int length = values.length();
        if (length > 0) {
            sb.append(key);
            sb.append('=');
            sb.append(URLEncoder.encode(String.valueOf(values.opt(0)), "UTF-8"));
            for (int i = 1; i < length; i++) {
                sb.append('&');
                sb.append(key);
                sb.append('=');
                sb.append(URLEncoder.encode(String.valueOf(values.opt(i)), "UTF-8"));
            }
        }
    }

    public void appendObject(JSONObject json, StringBuilder sb) throws JSONException, IOException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            // Nested objects are flattened: their fields are written at the same level under their
            // own keys, and the parent key itself is not written.
            if (value instanceof JSONObject) {
                appendObject((JSONObject) value, sb);
            } else if (value instanceof JSONArray) {
                appendArray(key, (JSONArray) value, sb);
            } else {
                sb.append(key);
                sb.append('=');
                sb.append(URLEncoder.encode(String.valueOf(json.opt(key)), "UTF-8"));
            }
            // A separator is added only while more keys remain after the current one.
            if (keys.hasNext()) {
                sb.append('&');
            }
        }
    }

    @Override
    public final InputStream serialize(Object value) throws IOException {
        try {
            return toFormStream(addCommonParams(new JSONObject(GsonUtil.toJson(value))));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
