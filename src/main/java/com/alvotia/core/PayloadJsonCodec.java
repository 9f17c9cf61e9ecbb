/*
 * Converts an EventSequence to and from a JSONObject holding its name and its list of string
 * values, under two key names that CryptoHelper.decryptToString resolves once during class
 * initialization. toJson writes the name directly and the list only when it is non-null, skipping
 * null entries. fromJson overwrites only fields whose key is present and non-null, leaving the
 * rest of the target untouched. JSON errors in either direction are rethrown as
 * SerializationException with the original cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadJsonCodec {

    private static final String KEY_VALUE =
                CryptoHelper.decryptToString(new byte[] {  });
    private static final String KEY_LIST = 
                CryptoHelper.decryptToString(new byte[] {  });

    public static JSONObject toJson(EventSequence o) throws SerializationException {
        try {
            JSONObject json = new JSONObject();

            // With org.json, putting a null value removes the key, so a null name leaves the field
            // absent rather than writing a JSON null.
            json.put(KEY_VALUE, o.name);
            if (o.values != null) {
                JSONArray list = new JSONArray();
                for (String s : o.values) {
                    if (s != null) {
                        list.put(s);
                    }
                }
                json.put(KEY_LIST, list);
            }
            return json;
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e,
                            StringBuilderFactory.newBuilder("Failed to parse json: ")),
                    e);
        }
    }

    public static void fromJson(EventSequence o, JSONObject src)
            throws SerializationException {
        try {
            if (!src.isNull(KEY_VALUE)) {
                o.name = src.getString(KEY_VALUE);
            }
            if (!src.isNull(KEY_LIST)) {
                // A fresh list replaces any existing values; if the key holds something other than
                // an array, optJSONArray returns null and the list stays empty.
                o.values = new ArrayList<String>();
                JSONArray l = src.optJSONArray(KEY_LIST);
                if (l != null) {
                    for (int i = 0; i < l.length(); i++) {
                        o.values.add(l.getString(i));
                    }
                }

            }
        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter
                    .appendMessage(e, StringBuilderFactory
                            .newBuilder("Failed to parse json: ")),
                    e);
        }
    }
}
