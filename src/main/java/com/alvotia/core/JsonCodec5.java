/*
 * Converts a DeviceInfoModel to and from a JSONObject under four keys that
 * CryptoHelper.decryptToString produces at class load, and hands the nested device info to
 * DeviceDataRecord. A JSONException in either direction is rethrown as a SerializationException
 * whose message starts with "Failed to parse json: ".
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec5 {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[] {});
    private static final String keySecond = CryptoHelper.decryptToString(new byte[] {});
    private static final String keyThird = CryptoHelper.decryptToString(new byte[] {});
    private static final String keyFourth = CryptoHelper.decryptToString(new byte[] {});

    public static JSONObject toJson(DeviceInfoModel model) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(keyFirst, model.deviceId);
            json.put(keySecond, model.appVersion);
            json.put(keyThird, model.platformCode);

            // A null deviceInfo leaves its key out of the JSON, and fromJson then leaves the
            // model's field untouched.
            if (model.deviceInfo != null) {
                json.put(keyFourth, model.deviceInfo.toJson());
            }

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Fills the given model in place. Missing or JSON-null keys are skipped, so existing field
     * values survive, while a present key replaces its field. For the fourth key that replacement
     * is a fresh DeviceDataRecord.
     */
    public static void fromJson(DeviceInfoModel model, JSONObject json) throws SerializationException {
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
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
