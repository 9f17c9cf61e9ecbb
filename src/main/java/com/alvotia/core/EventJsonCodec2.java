/*
 * Converts an EventCollection to and from a JSON object holding an array of ConfigData items and a
 * timestamp. Both keys are produced by CryptoHelper.decryptToString when the class loads. Each
 * item converts itself through its own toJson or fromJson. Any JSONException is wrapped in a
 * SerializationException whose message starts with "Failed to parse json: ".
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventJsonCodec2 {

    private static final String ITEMS_KEY = CryptoHelper.decryptToString(new byte[]{});
    private static final String TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[]{});

    public static JSONObject toJson(EventCollection model) throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            // A null item list omits the array key entirely, and null entries are skipped, so a
            // list of three with one null writes two.
            if (model.items != null) {
                JSONArray items = new JSONArray();
                for (ConfigData item : model.items) {
                    if (item != null) {
                        JSONObject itemJson = item.toJson();
                        items.put(itemJson);
                    }
                }
                json.put(ITEMS_KEY, items);
            }

            json.put(TIMESTAMP_KEY, model.timestamp);

            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void fromJson(EventCollection model, JSONObject json) throws SerializationException {
        try {
            // isNull is true for a missing key or a JSON null, and in that case model.items is
            // left untouched; a present non-array value yields an empty Vector.
            if (!json.isNull(ITEMS_KEY)) {
                model.items = new Vector<>();
                JSONArray items = json.optJSONArray(ITEMS_KEY);
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        ConfigData item = new ConfigData();
                        // getJSONObject throws for a non-object element, and model.items then
                        // keeps the items added before it.
                        JSONObject obj = items.getJSONObject(i);
                        item.fromJson(obj);
                        model.items.add(item);
                    }
                }
            }

            if (!json.isNull(TIMESTAMP_KEY)) {
                model.timestamp = json.getLong(TIMESTAMP_KEY);
            }

        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
