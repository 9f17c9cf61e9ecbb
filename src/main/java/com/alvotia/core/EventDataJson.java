/*
 * Converts a DeviceRecord to and from an org.json JSONObject, using six key names that
 * CryptoHelper.decryptToString computes once, when the class loads. toJson builds a new object
 * from the record, while fromJson writes into a record the caller already owns. Both hand the
 * nested location and network parts to those objects' own toJson and fromJson. Both also turn any
 * JSONException into a SerializationException that keeps the original exception as its cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

final public class EventDataJson {


    private static final String keyPrimary = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySecondary = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyTertiary = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyQuaternary = CryptoHelper.decryptToString(new byte[]{});
    private static final String keyQuinary = CryptoHelper.decryptToString(new byte[]{});
    private static final String keySenary = CryptoHelper.decryptToString(new byte[]{});

    /**
     * The four scalar fields are written every time. The two nested objects are written only when
     * the record holds them, so a record without them produces JSON with no such keys.
     */
    public static JSONObject toJson(DeviceRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(keyPrimary, record.id);
            json.put(keySecondary, record.version);
            json.put(keyTertiary, record.platform);
            json.put(keyQuaternary, record.model);
            if (record.location != null) {
                json.put(keyQuinary, record.location.toJson());
            }
            if (record.network != null) {
                json.put(keySenary, record.network.toJson());
            }
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    /**
     * Fields are updated one at a time in the order below. A key that is absent or JSON null
     * leaves the record's current value in place, so an empty object changes nothing. If a
     * JSONException is thrown partway, the fields assigned before the failing key keep their new
     * values.
     */
    public static void fromJson(DeviceRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(keyPrimary)) {
                record.id = json.getString(keyPrimary);
            }
            if (!json.isNull(keySecondary)) {
                record.version = json.getString(keySecondary);
            }
            if (!json.isNull(keyTertiary)) {
                record.platform = json.getString(keyTertiary);
            }
            if (!json.isNull(keyQuaternary)) {
                record.model = json.getString(keyQuaternary);
            }
            if (!json.isNull(keyQuinary)) {
                // A fresh ResultRecord replaces any existing one before it is filled, so nested
                // values never merge with the old object.
                record.location = new ResultRecord();
                record.location.fromJson(json.getJSONObject(keyQuinary));
            }
            if (!json.isNull(keySenary)) {
                record.network = new GeofenceEventData();
                record.network.fromJson(json.getJSONObject(keySenary));
            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
