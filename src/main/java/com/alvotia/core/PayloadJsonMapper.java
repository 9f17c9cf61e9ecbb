/*
 * Converts the six cell-tower fields of a CellInfo2 to and from a flat JSONObject, using keys
 * computed at class load by CryptoHelper.decryptToString. toJson writes every field. fromJson
 * copies only keys that are present and non-null onto an existing object and leaves its other
 * fields as they were. Any JSONException is rethrown as SerializationException with a formatted
 * message and the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJsonMapper {
    /**
     * Shared by toJson and fromJson; changing any value means fromJson no longer finds data
     * written under the old key.
     */
    private static final String networkTypeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String cellIdKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String locationAreaCodeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String mobileCountryCodeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String mobileNetworkCodeKey = CryptoHelper.decryptToString(new byte[]{});
    private static final String signalStrengthKey = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(CellInfo2 cellInfo) throws SerializationException {
        try {
            JSONObject jsonObject = new JSONObject();

            // JSONObject.put with a null value removes the key, so a null networkType is left out
            // rather than written as JSON null.
            jsonObject.put(networkTypeKey, cellInfo.networkType);
            jsonObject.put(cellIdKey, cellInfo.cellId);
            jsonObject.put(locationAreaCodeKey, cellInfo.locationAreaCode);
            jsonObject.put(mobileCountryCodeKey, cellInfo.mobileCountryCode);
            jsonObject.put(mobileNetworkCodeKey, cellInfo.mobileNetworkCode);
            jsonObject.put(signalStrengthKey, cellInfo.signalStrength);

            return jsonObject;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(CellInfo2 cellInfo, JSONObject jsonObject) throws SerializationException {
        try {
            // isNull is true for both a missing key and an explicit JSON null, so either case
            // keeps the field's current value.
            if (!jsonObject.isNull(networkTypeKey)) {
                cellInfo.networkType = jsonObject.getString(networkTypeKey);
            }
            if (!jsonObject.isNull(cellIdKey)) {
                // getInt accepts numeric strings such as "42" but throws for non-numeric values,
                // which becomes a SerializationException below.
                cellInfo.cellId = jsonObject.getInt(cellIdKey);
            }
            if (!jsonObject.isNull(locationAreaCodeKey)) {
                cellInfo.locationAreaCode = jsonObject.getInt(locationAreaCodeKey);
            }
            if (!jsonObject.isNull(mobileCountryCodeKey)) {
                cellInfo.mobileCountryCode = jsonObject.getInt(mobileCountryCodeKey);
            }
            if (!jsonObject.isNull(mobileNetworkCodeKey)) {
                cellInfo.mobileNetworkCode = jsonObject.getInt(mobileNetworkCodeKey);
            }
            if (!jsonObject.isNull(signalStrengthKey)) {
                cellInfo.signalStrength = jsonObject.getInt(signalStrengthKey);
            }
        } catch (JSONException e) {
            // Fields assigned before the failing key keep their new values, so a failed parse can
            // leave cellInfo partly updated.
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
