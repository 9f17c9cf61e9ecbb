/*
 * Converts a RecordData to and from a JSONObject holding a timestamp, a name, an optional nested
 * device object, a label, an optional nested location object and two boolean flags. Both
 * directions wrap any JSONException in SerializationException and keep the original as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class RecordJsonCodec2 {

    /**
     * Each key is resolved once when the class loads, and toJson and fromJson use these same
     * constants, so a written record reads back into the same fields.
     */
    private static final String KEY_LONG_FIELD =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_STRING_FIELD =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_FIRST_OBJECT =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND_STRING =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND_OBJECT =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_FIRST_FLAG =
            CryptoHelper.decryptToString(new byte[]{});
    private static final String KEY_SECOND_FLAG =
            CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(RecordData record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(KEY_LONG_FIELD, record.timestamp);
            json.put(KEY_STRING_FIELD, record.name);
            // A null device is left out rather than written, so reading that JSON back leaves the
            // target's device untouched.
            if (record.device != null) {
                json.put(KEY_FIRST_OBJECT, record.device.toJson());
            }
            // If label is null, JSONObject.put removes the mapping instead of storing null, so the
            // key is simply absent.
            json.put(KEY_SECOND_STRING, record.label);
            if (record.location != null) {
                json.put(KEY_SECOND_OBJECT, record.location.toJson());
            }
            json.put(KEY_FIRST_FLAG, record.firstFlag);
            json.put(KEY_SECOND_FLAG, record.secondFlag);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(RecordData target, JSONObject json) throws SerializationException {
        try {
            // Each field is guarded by isNull, which is true both for a missing key and for JSON
            // null, so absent fields keep whatever value the target already had.
            if (!json.isNull(KEY_LONG_FIELD)) {
                target.timestamp = json.getLong(KEY_LONG_FIELD);
            }
            if (!json.isNull(KEY_STRING_FIELD)) {
                target.name = json.getString(KEY_STRING_FIELD);
            }
            if (!json.isNull(KEY_FIRST_OBJECT)) {
                // A new DeviceRecord replaces any existing one before it is filled, so nested
                // values never merge with the old object.
                target.device = new DeviceRecord();
                target.device.fromJson(json.getJSONObject(KEY_FIRST_OBJECT));
            }
            if (!json.isNull(KEY_SECOND_STRING)) {
                target.label = json.getString(KEY_SECOND_STRING);
            }
            if (!json.isNull(KEY_SECOND_OBJECT)) {
                target.location = new LocationSample();
                target.location.fromJson(json.getJSONObject(KEY_SECOND_OBJECT));
            }
            if (!json.isNull(KEY_FIRST_FLAG)) {
                // getBoolean also accepts the strings true and false in any case; any other value
                // throws and surfaces as SerializationException.
                target.firstFlag = json.getBoolean(KEY_FIRST_FLAG);
            }
            if (!json.isNull(KEY_SECOND_FLAG)) {
                target.secondFlag = json.getBoolean(KEY_SECOND_FLAG);
            }
        }catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
