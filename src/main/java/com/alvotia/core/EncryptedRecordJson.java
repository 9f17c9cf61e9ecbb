/*
 * Converts an EncryptedRecord to and from a JSONObject under three constant key names: sealed key,
 * sealed value and version. toJson writes all three fields. fromJson overwrites a field only when
 * its key is present and non-null, so absent keys leave the record's current values. Any
 * JSONException is rethrown as a SerializationException with a fixed message prefix, keeping the
 * original as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptedRecordJson {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keyThird = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(EncryptedRecord proto) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            // A null sealedKey or sealedValue leaves its key out, because JSONObject.put with a
            // null value removes the mapping.
            json.put(keyFirst, proto.sealedKey);
            json.put(keySecond, proto.sealedValue);
            json.put(keyThird, proto.version);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(EncryptedRecord proto, JSONObject json) throws SerializationException {
        // Fields are assigned one at a time, so a failure on a later key leaves the earlier fields
        // already overwritten.
        try {
            if (!json.isNull(keyFirst)) {
                proto.sealedKey = json.getString(keyFirst);
            }
            if (!json.isNull(keySecond)) {
                proto.sealedValue = json.getString(keySecond);
            }
            if (!json.isNull(keyThird)) {
                // getInt accepts a number or a numeric string; any other value throws and becomes
                // a SerializationException.
                proto.version = json.getInt(keyThird);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
