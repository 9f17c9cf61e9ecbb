package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec5 {
    private static final String keyFirst = StringDecoder.decryptToString(new byte[] {});
    private static final String keySecond = StringDecoder.decryptToString(new byte[] {});
    private static final String keyThird = StringDecoder.decryptToString(new byte[] {});
    private static final String keyFourth = StringDecoder.decryptToString(new byte[] {});

    public static JSONObject toJson(DeviceInfoModel model) throws JsonParseException2 {
        try {
            JSONObject json = new JSONObject();
            json.put(keyFirst, model.deviceId);
            json.put(keySecond, model.appVersion);
            json.put(keyThird, model.platformCode);

            if (model.deviceInfo != null) {
                json.put(keyFourth, model.deviceInfo.toJson());
            }

            return json;
        } catch (JSONException e) {
            throw new JsonParseException2(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(DeviceInfoModel model, JSONObject json) throws JsonParseException2 {
        try {
            if (!json.isNull(keyFirst)) {
                model.deviceId = json.getString(keyFirst);
            }

            if (!json.isNull(keySecond)) {
                model.appVersion = json.getString(keySecond);
            }

            if (!json.isNull(keyThird)) {
                model.platformCode = json.getInt(keyThird);
            }

            if (!json.isNull(keyFourth)) {
                model.deviceInfo = new DeviceDataRecord();
                model.deviceInfo.fromJson(json.getJSONObject(keyFourth));
            }
        } catch (JSONException e) {
            throw new JsonParseException2(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
