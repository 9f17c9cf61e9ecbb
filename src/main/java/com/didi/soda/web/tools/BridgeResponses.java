package com.didi.soda.web.tools;

import org.json.JSONException;
import org.json.JSONObject;

import bridge.BridgeResult;

/**
 * The JSON that a JS call gets back: errno, msg and data.
 */
public class BridgeResponses {

    public static JSONObject fromResult(BridgeResult result) {
        JSONObject json = new JSONObject();
        try {
            json.put("errno", result.code);
            json.put("msg", result.message);
            json.put("data", result.data == null ? JSONObject.NULL : result.data);
        } catch (JSONException ignored) {
            // only a NaN or infinite number can't be put; the keys put before it stay
        }
        return json;
    }

    public static JSONObject fromCode(int code) {
        return fromResult(new BridgeResult(code, "", null));
    }
}
