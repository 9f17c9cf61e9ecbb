/*
 * Converts GeofenceEventData to and from a JSONObject, storing its six fields under six constant
 * key names. toJson writes every field; null string fields drop their key, because JSONObject.put
 * removes a mapping when given null. fromJson touches only keys that are present and non-null, so
 * missing keys keep the object's current values. Every JSONException is rethrown as a
 * SerializationException with a fixed message prefix and the original as cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventJson {
    private static final String keyFirst = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keySecond = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keyThird = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keyFourth = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keyFifth = CryptoHelper.decryptToString(new byte[]{});;
    private static final String keySixth = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(GeofenceEventData proto) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(keyFirst, proto.geofenceId);
            json.put(keySecond, proto.timestamp);
            json.put(keyThird, proto.priority);
            json.put(keyFourth, proto.accuracy);
            json.put(keyFifth, proto.transition);
            json.put(keySixth, proto.type);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(GeofenceEventData proto, JSONObject json) throws SerializationException {
        // Assignments happen in key order, so if a later key fails, the fields before it are
        // already overwritten.
        try {
            if (!json.isNull(keyFirst)) {
                proto.geofenceId = json.getString(keyFirst);
            }
            if (!json.isNull(keySecond)) {
                // getLong accepts a number or a numeric string; other values throw.
                proto.timestamp = json.getLong(keySecond);
            }
            if (!json.isNull(keyThird)) {
                // getString turns a non-string value such as a number into its text form instead
                // of failing.
                proto.priority = json.getString(keyThird);
            }
            if (!json.isNull(keyFourth)) {
                proto.accuracy = json.getString(keyFourth);
            }
            if (!json.isNull(keyFifth)) {
                proto.transition = json.getString(keyFifth);
            }
            if (!json.isNull(keySixth)) {
                proto.type = json.getString(keySixth);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
