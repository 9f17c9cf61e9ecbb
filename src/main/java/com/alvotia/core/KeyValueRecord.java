/*
 * Holds one key/value string pair that converts to and from StringPair, and to and from JSON
 * through JsonSerializer. Static helpers turn StringPair lists into lists of serializable maps in
 * two layouts. toMapList keys each entry under "1" and "2" and still adds a map for a null pair.
 * toMapListSkipNulls drops null pairs and keys entries with the EventKeys2 constants. Both helpers
 * return null, not an empty list, for a null input list.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class KeyValueRecord implements JsonSerializable {
    public String key;
    public String value;

    public StringPair toKeyValue() {
        return new StringPair(this.key, this.value);
    }

    /**
     * The argument must be non-null, since getFirst is called on it directly.
     */
    public KeyValueRecord(StringPair sdkKeyValue) {
        this.key = sdkKeyValue.getFirst();
        this.value = sdkKeyValue.getSecond();
    }

    /**
     * Leaves both fields null, so fromJson can populate an instance created this way.
     */
    public KeyValueRecord() {
    }

    public static ArrayList<Map<String, Serializable>> toMapList(List<StringPair> keyValueList) {
        if (keyValueList != null) {
            ArrayList<Map<String, Serializable>> map = new ArrayList<>();
            // A null element still adds an empty map from toMap, so the output list always matches
            // the input list's length.
            for (StringPair kv : keyValueList) {
                map.add(toMap(kv));
            }
            return map;
        }
        return null;
    }

    public static ArrayList<Map<String, Serializable>> toMapListSkipNulls(List<StringPair> keyValueList) {
        if (keyValueList == null) {
            return null;
        }
        ArrayList<Map<String, Serializable>> map = new ArrayList<>();
        for (StringPair kv : keyValueList) {
            // Null elements are dropped, so the output can be shorter than the input, and its
            // indices need not line up with it.
            if (kv != null) {
                map.add(toMapOrNull(kv));
            }
        }
        return map;
    }

    public static Map<String, Serializable> toMap(StringPair keyValue) {
        Map<String, Serializable> map = new HashMap<>();
        if (keyValue != null) {
            MapUtils.putIfNotNull(map, "1", keyValue.getFirst());
            MapUtils.putIfNotNull(map, "2", keyValue.getSecond());
        }
        return map;
    }

    private static Map<String, Serializable> toMapOrNull(StringPair keyValue) {
        if (keyValue == null) {
            return null;
        }
        Map<String, Serializable> map = new HashMap<>();
        MapUtils.putIfNotNull(map, EventKeys2.EVENT_ONE, keyValue.getFirst());
        MapUtils.putIfNotNull(map, EventKeys2.EVENT_TWO, keyValue.getSecond());
        return map;
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonSerializer.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonSerializer.fromJson(this, json);
    }
}
