/*
 * Converts the entries of an EntryCollection to and from a JSON array stored under one key, which
 * is decrypted once when the class loads. Each ScoredItem converts itself through toJson and
 * fromJson. Any JSONException is rethrown as SerializationException, with the original as its
 * cause.
 */
package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ListJsonCodec {
    private final static String listKey = CryptoHelper.decryptToString(new byte[]{});

    /**
     * A null entries list yields an empty object with no key. Null items are dropped, so a list of
     * three with one null writes an array of two.
     */
    public static JSONObject serialize(EntryCollection obj) throws SerializationException {
        try {
            JSONObject obj2 = new JSONObject();
            if(obj.entries != null) {
                JSONArray arr = new JSONArray();
                for (ScoredItem geo : obj.entries) {
                    if (geo != null)
                        arr.put(geo.toJson());
                }
                obj2.put(listKey, arr);
            }
            return obj2;

        } catch (JSONException e) {
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }

    public static void deserialize(EntryCollection obj, JSONObject json) throws SerializationException {
        try{
            // A missing or JSON-null key leaves obj.entries as it was. Otherwise the list is
            // replaced with a new Vector, which stays empty when the value is not an array.
            if(!json.isNull(listKey)) {
                obj.entries = new Vector<ScoredItem>();
                JSONArray arr = json.optJSONArray(listKey);
                if(arr != null)
                    for(int i=0; i < arr.length(); i++) {
                        ScoredItem geo = new ScoredItem();
                        // An element that is not a JSON object makes getJSONObject throw, and the
                        // exception is wrapped below.
                        geo.fromJson(arr.getJSONObject(i));
                        obj.entries.add(geo);
                    }
            }
        } catch(JSONException e){
            throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to parse json: ")), e);
        }
    }
}
