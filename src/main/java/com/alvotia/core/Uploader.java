package com.alvotia.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the body of one upload: the device metadata set through applyParams, and the payloads of
 * the events. A binary body is the deflated JSON (status 2); otherwise the JSON itself (status 1).
 * Returns null when the body cannot be built.
 */
public class Uploader {
    private static final String KEY_EVENTS = "events";

    private final Map<String, Object> params = new HashMap<>();

    public synchronized void applyParams(Map<String, Object> data) {
        params.clear();
        if (data != null) {
            params.putAll(data);
        }
    }

    public synchronized ResponsePayload upload(List<EventRecord2> events, boolean binary) {
        try {
            JSONObject body = new JSONObject();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
            JSONArray list = new JSONArray();
            for (EventRecord2 event : events) {
                list.put(event.getPayload());
            }
            body.put(KEY_EVENTS, list);
            byte[] json = body.toString().getBytes(StandardCharsets.UTF_8);
            return binary
                    ? new ResponsePayload(HttpUtils.deflate(json), 2)
                    : new ResponsePayload(json, 1);
        } catch (JSONException | IOException e) {
            return null;
        }
    }
}
