/*
 * Converts tags between TagSet objects, a JSON-serializable form with public name and values
 * fields, and maps of serializable values. JSON reading and writing are delegated to
 * PayloadJsonCodec. The two static map builders differ only in which EncodedKeys2 pair they use
 * for the key and the values.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventSequence implements JsonSerializable {

    public String name;

    public List<String> values;

    public EventSequence() {
    }

    /**
     * Returns null, not an empty list, when tags is null or empty; a null element in the list
     * becomes an empty map.
     */
    public static ArrayList<Map<String, Serializable>> toMapList(List<TagSet> tags) {
        if (tags != null && !tags.isEmpty()) {
            ArrayList<Map<String, Serializable>> result = new ArrayList<>();
            for (TagSet tag : tags) {
                result.add(toMap(tag));
            }
            return result;
        }
        return null;
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return PayloadJsonCodec.toJson(this);
    }

    public TagSet toEvent() {
        return new TagSet(this.name, this.values);
    }

    public EventSequence(@NonNull TagSet tag) {
        this();
        this.name = tag.getKey();
        this.values = tag.getValues();
    }

    /**
     * Same contract as toMapList, but each map is built by toMapWithKeys and so uses keyOne and
     * keyTwo.
     */
    public static ArrayList<Map<String, Serializable>> toMapListCopy(List<TagSet> tags) {
        if (tags != null && !tags.isEmpty()) {
            ArrayList<Map<String, Serializable>> result = new ArrayList<>();
            for (TagSet tag : tags) {
                result.add(toMapWithKeys(tag));
            }
            return result;
        }
        return null;
    }

    public static Map<String, Serializable> toMap(TagSet tag) {
        Map<String, Serializable> map = new HashMap<>();
        if (tag != null) {
            map.put(EncodedKeys2.keyThree, tag.getKey());
            // The values are copied into a new ArrayList, which is Serializable and belongs to the
            // map alone; a null values list is stored as a null entry.
            map.put(EncodedKeys2.keyFour, tag.getValues() != null ? new ArrayList<>(tag.getValues()) : null);
        }
        return map;
    }

    /**
     * Runs the no-arg constructor first, then fills the fields from the JSON; a
     * SerializationException from the codec propagates to the caller.
     */
    public EventSequence(@NonNull JSONObject object) throws SerializationException {
        this();
        fromJson(object);
    }

    public static Map<String, Serializable> toMapWithKeys(TagSet tag) {
        Map<String, Serializable> map = new HashMap<>();
        if (tag != null) {
            map.put(EncodedKeys2.keyOne, tag.getKey());
            map.put(EncodedKeys2.keyTwo, tag.getValues() != null ? new ArrayList<>(tag.getValues()) : null);
        }
        return map;
    }

    @Override
    public void fromJson(JSONObject object) throws SerializationException {
        PayloadJsonCodec.fromJson(this, object);
    }
}
