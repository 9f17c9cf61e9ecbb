package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigJson {
    private static final String versionKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String enabledKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String timestampKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String intervalKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String endpointKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String tokenKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String retryKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String sessionKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String nameKey = CryptoHelper.decryptToString(new byte[] {});

    private static final String lastFetchKey = CryptoHelper.decryptToString(new byte[] {});

    public static JSONObject toJson(DeviceSnapshot2 data) throws SerializationException {
        try {
            final JSONObject json = new JSONObject();

            json.put(versionKey, data.identifier);
            json.put(enabledKey, data.deviceModel);
            json.put(timestampKey, data.osVersion);
            json.put(intervalKey, data.appVersion);
            json.put(endpointKey, data.buildNumber);
            json.put(tokenKey, data.manufacturer);
            json.put(retryKey, data.brand);
            json.put(sessionKey, data.carrier);
            json.put(nameKey, data.networkType);
            json.put(lastFetchKey, data.timestamp);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(DeviceSnapshot2 cfg, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(versionKey)) cfg.identifier = json.getString(versionKey);
            if (!json.isNull(enabledKey)) cfg.deviceModel = json.getString(enabledKey);
            if (!json.isNull(timestampKey)) cfg.osVersion = json.getString(timestampKey);
            if (!json.isNull(intervalKey)) cfg.appVersion = json.getString(intervalKey);
            if (!json.isNull(endpointKey)) cfg.buildNumber = json.getString(endpointKey);
            if (!json.isNull(tokenKey)) cfg.manufacturer = json.getString(tokenKey);
            if (!json.isNull(retryKey)) cfg.brand = json.getString(retryKey);
            if (!json.isNull(sessionKey)) cfg.carrier = json.getString(sessionKey);
            if (!json.isNull(nameKey)) cfg.networkType = json.getString(nameKey);
            if (!json.isNull(lastFetchKey)) cfg.timestamp = json.getString(lastFetchKey);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
