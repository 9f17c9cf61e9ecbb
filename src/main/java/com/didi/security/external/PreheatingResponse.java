/*
 * Holds a parsed preheating reply: the HTTP status, a gateway code taken from the top-level
 * "apiCode", and apiCode, apiMsg and the data string taken from the nested "data" object. fromJson
 * never throws; fields it cannot read keep their zero or null defaults.
 */
package com.didi.security.external;

import org.json.JSONObject;

public final class PreheatingResponse {
    public String apiMsg;
    public int apiCode;
    public int gatewayCode;
    public String data;
    public int httpCode;

    public static PreheatingResponse fromJson(int httpCode, String respContent) {
        PreheatingResponse preheatingResponse = new PreheatingResponse();
        preheatingResponse.httpCode = httpCode;
        preheatingResponse.gatewayCode = 0;
        preheatingResponse.apiCode = 0;
        preheatingResponse.apiMsg = null;
        preheatingResponse.data = null;
        if (respContent != null) {
            try {
                JSONObject json = new JSONObject(respContent);
                // Parsing stops at the first missing or mistyped field, and fields read before it
                // keep their values. For example, a top-level apiCode with no "data" object sets
                // only gatewayCode.
                preheatingResponse.gatewayCode = json.getInt("apiCode");
                JSONObject dataJson = json.getJSONObject("data");
                if (dataJson != null) {
                    preheatingResponse.apiCode = dataJson.getInt("apiCode");
                    preheatingResponse.apiMsg = dataJson.getString("apiMsg");
                    // optString gives "" when the inner "data" is absent, so data is "" rather
                    // than null once apiCode and apiMsg were read.
                    preheatingResponse.data = dataJson.optString("data");
                }
            } catch (Exception unused) {
            }
        }
        return preheatingResponse;
    }

    @Override
    public final String toString() {
        return "PreheatingResponse{httpcode=" + this.httpCode + ", gatewayCode=" + this.gatewayCode + ", apiCode=" + this.apiCode + ", apiMsg='" + this.apiMsg + '\'' + ", data='" + this.data + '\'' + '}';
    }
}
