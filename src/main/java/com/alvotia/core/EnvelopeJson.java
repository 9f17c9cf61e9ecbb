package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AddressEntry to and from JSON, under the keys of its map form; the address is nested as its own
 * JSON.
 */
public final class EnvelopeJson {

    public static JSONObject toJson(AddressEntry entry) throws SerializationException {
        try {
            JSONObject json = new JSONObject();
            json.put(StringKeys6.keyEleven, entry.type);
            json.put(StringKeys6.keyTwelve, entry.address != null ? entry.address.toJson() : null);
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(AddressEntry entry, JSONObject json) throws SerializationException {
        try {
            if (!json.isNull(StringKeys6.keyEleven)) entry.type = json.getString(StringKeys6.keyEleven);
            if (!json.isNull(StringKeys6.keyTwelve)) entry.address = new AddressRecord(json.getJSONObject(StringKeys6.keyTwelve));
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
