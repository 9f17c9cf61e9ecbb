package com.didi.security.uuid.newtoken;

import org.json.JSONObject;

public class DeviceTokenResponse {
    public int code;
    public String sessionId;

    public static DeviceTokenResponse parse(int httpCode, String body) {
        DeviceTokenResponse response = new DeviceTokenResponse();
        response.code = httpCode;
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                response.code = json.optInt("code", httpCode);
                response.sessionId = json.optString("sessionId", null);
            } catch (Exception ignore) {
            }
        }
        return response;
    }
}
