package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddressRecord to and from JSON, under the keys of its serializable map, so that the map
 * constructor reads back what toSerializableMap wrote.
 */
public final class DeviceInfoJsonMapper {

    public static JSONObject toJson(AddressRecord record) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(AddressKeys.encodedValue1, record.countryName);
            json.put(AddressKeys.encodedValue2, record.countryCode);
            json.put(AddressKeys.encodedValue3, record.adminArea);
            json.put(AddressKeys.encodedValue4, record.subAdminArea);
            json.put(AddressKeys.encodedValue5, record.locality);
            json.put(AddressKeys.encodedValue6, record.subLocality);
            json.put(AddressKeys.encodedValue7, record.thoroughfare);
            json.put(AddressKeys.encodedValue8, record.subThoroughfare);
            json.put(AddressKeys.encodedValue9, record.postalCode);
            json.put(AddressKeys.encodedValue10, record.locale);
            json.put(AddressKeys.encodedValue11, record.latitude);
            json.put(AddressKeys.encodedValue12, record.longitude);
            json.put(AddressKeys.encodedValue13, record.addressLine);
            json.put(AddressKeys.encodedValue14, record.coordinatesMissing);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(AddressRecord record, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(AddressKeys.encodedValue1)) record.countryName = json.getString(AddressKeys.encodedValue1);
            if (!json.isNull(AddressKeys.encodedValue2)) record.countryCode = json.getString(AddressKeys.encodedValue2);
            if (!json.isNull(AddressKeys.encodedValue3)) record.adminArea = json.getString(AddressKeys.encodedValue3);
            if (!json.isNull(AddressKeys.encodedValue4)) record.subAdminArea = json.getString(AddressKeys.encodedValue4);
            if (!json.isNull(AddressKeys.encodedValue5)) record.locality = json.getString(AddressKeys.encodedValue5);
            if (!json.isNull(AddressKeys.encodedValue6)) record.subLocality = json.getString(AddressKeys.encodedValue6);
            if (!json.isNull(AddressKeys.encodedValue7)) record.thoroughfare = json.getString(AddressKeys.encodedValue7);
            if (!json.isNull(AddressKeys.encodedValue8)) record.subThoroughfare = json.getString(AddressKeys.encodedValue8);
            if (!json.isNull(AddressKeys.encodedValue9)) record.postalCode = json.getString(AddressKeys.encodedValue9);
            if (!json.isNull(AddressKeys.encodedValue10)) record.locale = json.getString(AddressKeys.encodedValue10);
            if (!json.isNull(AddressKeys.encodedValue11)) record.latitude = json.getDouble(AddressKeys.encodedValue11);
            if (!json.isNull(AddressKeys.encodedValue12)) record.longitude = json.getDouble(AddressKeys.encodedValue12);
            if (!json.isNull(AddressKeys.encodedValue13)) record.addressLine = json.getString(AddressKeys.encodedValue13);
            if (!json.isNull(AddressKeys.encodedValue14)) record.coordinatesMissing = json.getBoolean(AddressKeys.encodedValue14);
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
