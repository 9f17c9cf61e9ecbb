package com.didi.soda.web.tools;

import org.json.JSONObject;

import bridge.BridgeResult;

public class ActionModel {

    public static JSONObject wrap(BridgeResult result) {
        return BridgeResponses.fromResult(result);
    }
}
