/*
 * Converts a PackageRecord to and from a JSONObject, using three key names decrypted once at class
 * load for packageName, installerPackage and the installed flag. fromJson overwrites only fields
 * whose keys are present and non-null. Both directions wrap any JSONException in a
 * SerializationException.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsJsonMapper {
    private static final String keyName = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyValue = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyFlag = CryptoHelper.decryptToString(new byte[]{});


    public static JSONObject toJson(PackageRecord model) throws SerializationException {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(keyName, model.packageName);
            // Per org.json, putting a null value removes the key. A null packageName or
            // installerPackage is therefore absent from the output, and fromJson later leaves that
            // field as it was.
            json.put(keyValue, model.installerPackage);
            json.put(keyFlag, model.installed);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
        return json;
    }

    public static void fromJson(PackageRecord model, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyName)) {
                model.packageName = json.getString(keyName);
            }
            if (!json.isNull(keyValue)) {
                model.installerPackage = json.getString(keyValue);
            }
            if (!json.isNull(keyFlag)) {
                model.installed = json.getBoolean(keyFlag);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e,
                    StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
