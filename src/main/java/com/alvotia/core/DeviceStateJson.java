package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceStateJson {

    private static final String KEY_SIGNATURE_HASH = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_DEVICE_ID = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_APP_VERSION = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_TIMESTAMP = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_VERSION_CODE = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_OS_VERSION = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_LOCATION = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_INSTALL_TIME = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_INSTALLER = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_PERMISSIONS = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_UPDATE_TIME = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_PACKAGE_LABEL = CryptoHelper.decryptToString(new byte[]{});

    private static final String KEY_SOURCE_TYPE = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(DeviceStateRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_SIGNATURE_HASH, record.signatureHash);
            json.put(KEY_DEVICE_ID, record.deviceId);
            json.put(KEY_APP_VERSION, record.appVersion);
            json.put(KEY_TIMESTAMP, record.timestamp);
            json.put(KEY_VERSION_CODE, record.versionCode);
            json.put(KEY_OS_VERSION, record.osVersion);
            if (record.location != null) {
                json.put(KEY_LOCATION, record.location.toJson());
            }
            json.put(KEY_INSTALL_TIME, record.installTime);
            json.put(KEY_INSTALLER, record.installer);
            json.put(KEY_PERMISSIONS, record.permissions);
            json.put(KEY_UPDATE_TIME, record.updateTime);
            json.put(KEY_PACKAGE_LABEL, record.packageLabel);
            json.put(KEY_SOURCE_TYPE, record.sourceType);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder(
                            "Failed to parse json: ")), e);
        }
    }

    public static void fillFromJson(DeviceStateRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(KEY_SIGNATURE_HASH)) {
                record.signatureHash = json.getString(KEY_SIGNATURE_HASH);
            }

            if (!json.isNull(KEY_DEVICE_ID)) {
                record.deviceId = json.getString(KEY_DEVICE_ID);
            }
            if (!json.isNull(KEY_APP_VERSION)) {
                record.appVersion = json.getString(KEY_APP_VERSION);
            }
            if (!json.isNull(KEY_TIMESTAMP)) {
                record.timestamp = json.getLong(KEY_TIMESTAMP);
            }
            if (!json.isNull(KEY_VERSION_CODE)) {
                record.versionCode = json.getLong(KEY_VERSION_CODE);
            }
            if (!json.isNull(KEY_OS_VERSION)) {
                record.osVersion = json.getString(KEY_OS_VERSION);
            }

            if (!json.isNull(KEY_LOCATION)) {
                record.location = new DeviceRecord();
                record.location.fromJson(json.getJSONObject(KEY_LOCATION));
            }

            if (!json.isNull(KEY_INSTALL_TIME)) {
                record.installTime = json.getLong(KEY_INSTALL_TIME);
            }

            if (!json.isNull(KEY_INSTALLER)) {
                record.installer = json.getString(KEY_INSTALLER);
            }

            if (!json.isNull(KEY_PERMISSIONS)) {
                record.permissions = json.getString(KEY_PERMISSIONS);
            }

            if (!json.isNull(KEY_UPDATE_TIME)) {
                record.updateTime = json.getLong(KEY_UPDATE_TIME);
            }

            if (!json.isNull(KEY_PACKAGE_LABEL)) {
                record.packageLabel = json.getString(KEY_PACKAGE_LABEL);
            }

            if (!json.isNull(KEY_SOURCE_TYPE)) {
                record.sourceType = json.getString(KEY_SOURCE_TYPE);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder(
                            "Failed to parse json: ")), e);
        }
    }
}
