package com.didi.soda.web.tools;

import org.json.JSONObject;

import bridge.BridgeResult;

public class ResponseHelper {

    public static JSONObject wrap(BridgeResult result) {
        return BridgeResponses.fromResult(result);
    }

    public static JSONObject success(int code) {
        return BridgeResponses.fromCode(code);
    }
}
