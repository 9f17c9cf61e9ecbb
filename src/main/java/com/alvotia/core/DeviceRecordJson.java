/*
 * Converts the fields of a SessionRecord2 to and from a flat JSONObject. toJson builds a new
 * object with fourteen entries, and fromJson copies entries back into an existing record. Both
 * methods use the same fourteen static key strings, so a record written by toJson reads back into
 * the same fields only while each key is paired with the same field in both methods. Any
 * JSONException from org.json is wrapped in a SerializationException that keeps the original
 * exception as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceRecordJson {

    /**
     * Each key is computed once, when the class is initialized, by CryptoHelper.decryptToString,
     * and is shared by toJson and fromJson.
     */
    private static final String firstLongKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String secondLongKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String firstStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String secondStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String thirdLongKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String fourthLongKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String fifthLongKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String thirdStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String fourthStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String fifthStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String sixthStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String seventhStringKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String firstIntKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String secondIntKey = CryptoHelper.decryptToString(new byte[]{});

    /**
     * Writes every field unconditionally. With org.json, putting a null value removes the key
     * instead of storing JSON null, so a null string field comes out as an absent key, and
     * fromJson treats that the same as null.
     */
    public static JSONObject toJson(SessionRecord2 sessionRecord2) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(firstLongKey, sessionRecord2.createdAt);
            json.put(secondLongKey, sessionRecord2.updatedAt);
            json.put(firstStringKey, sessionRecord2.deviceId);
            json.put(secondStringKey, sessionRecord2.sessionId);
            json.put(thirdLongKey, sessionRecord2.startTime);
            json.put(fourthLongKey, sessionRecord2.endTime);
            json.put(fifthLongKey, sessionRecord2.lastSeen);
            json.put(thirdStringKey, sessionRecord2.appVersion);
            json.put(fourthStringKey, sessionRecord2.osVersion);
            json.put(fifthStringKey, sessionRecord2.locale);
            json.put(sixthStringKey, sessionRecord2.networkType);
            json.put(seventhStringKey, sessionRecord2.carrier);
            json.put(firstIntKey, sessionRecord2.signalStrength);
            json.put(secondIntKey, sessionRecord2.batteryLevel);
            return json;
        } catch (JSONException e) {
            // The message is built by JsonExceptionFormatter from the exception and a builder that
            // starts with a fixed prefix. The same text is used here and in fromJson.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Updates the given record in place rather than creating a new one. A key that is missing or
     * holds JSON null leaves that field at its current value, so a sparse object changes only the
     * fields it names.
     */
    public static void fromJson(SessionRecord2 sessionRecord2, JSONObject json) throws SerializationException {
        try {
            // isNull is true both for an absent key and for an explicit JSON null. The getter
            // below runs only when a real value is present.
            if (!json.isNull(firstLongKey)) {
                sessionRecord2.createdAt = json.getLong(firstLongKey);
            }

            if (!json.isNull(secondLongKey)) {
                // getLong converts numeric values and numeric strings. A value that cannot be
                // converted throws, and the throw stops the update partway, so fields assigned
                // earlier in this method keep their new values.
                sessionRecord2.updatedAt = json.getLong(secondLongKey);
            }

            if (!json.isNull(firstStringKey)) {
                sessionRecord2.deviceId = json.getString(firstStringKey);
            }

            if (!json.isNull(secondStringKey)) {
                sessionRecord2.sessionId = json.getString(secondStringKey);
            }

            if (!json.isNull(thirdLongKey)) {
                sessionRecord2.startTime = json.getLong(thirdLongKey);
            }

            if (!json.isNull(fourthLongKey)) {
                sessionRecord2.endTime = json.getLong(fourthLongKey);
            }

            if (!json.isNull(fifthLongKey)) {
                sessionRecord2.lastSeen = json.getLong(fifthLongKey);
            }

            if (!json.isNull(thirdStringKey)) {
                sessionRecord2.appVersion = json.getString(thirdStringKey);
            }

            if (!json.isNull(fourthStringKey)) {
                sessionRecord2.osVersion = json.getString(fourthStringKey);
            }

            if (!json.isNull(fifthStringKey)) {
                sessionRecord2.locale = json.getString(fifthStringKey);
            }

            if (!json.isNull(sixthStringKey)) {
                sessionRecord2.networkType = json.getString(sixthStringKey);
            }

            if (!json.isNull(seventhStringKey)) {
                sessionRecord2.carrier = json.getString(seventhStringKey);
            }

            if (!json.isNull(firstIntKey)) {
                // getInt also converts numeric values. Like the other getters, a failure here is
                // reported through the catch block below.
                sessionRecord2.signalStrength = json.getInt(firstIntKey);
            }

            if (!json.isNull(secondIntKey)) {
                sessionRecord2.batteryLevel = json.getInt(secondIntKey);
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
