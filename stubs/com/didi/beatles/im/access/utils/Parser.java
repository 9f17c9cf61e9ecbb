// Stand-in for the IM SDK's parser of operation messages (JSON with a type and a template number).
package com.didi.beatles.im.access.utils;

import com.didi.beatles.im.access.msg.OperationMsgT1;
import com.didi.beatles.im.utils.IMJsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class Parser {

    private Parser() {
    }

    public static OperationMsgT1 parseOperationMsgT1(String json) {
        return IMJsonUtil.objectFromJson(json, OperationMsgT1.class);
    }

    public static int parseType(String json) {
        return intOf(json, "type");
    }

    public static int parseTemplate(String json) {
        return intOf(json, "template");
    }

    private static int intOf(String json, String key) {
        try {
            return new JSONObject(json).optInt(key, -1);
        } catch (JSONException e) {
            return -1;
        }
    }
}
