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

    public StringPair2 toKeyValue() {
        return new StringPair2(this.key, this.value);
    }

    public KeyValueRecord(StringPair2 sdkKeyValue) {
        this.key = sdkKeyValue.getFirst();
        this.value = sdkKeyValue.getSecond();
    }

    public KeyValueRecord() {
    }

    public static ArrayList<Map<String, Serializable>> toMapList(List<StringPair2> keyValueList) {
        if (keyValueList != null) {
            ArrayList<Map<String, Serializable>> map = new ArrayList<>();
            for (StringPair2 kv : keyValueList) {
                map.add(toMap(kv));
            }
            return map;
        }
        return null;
    }

    public static ArrayList<Map<String, Serializable>> toMapListSkipNulls(List<StringPair2> keyValueList) {
        if (keyValueList == null) {
            return null;
        }
        ArrayList<Map<String, Serializable>> map = new ArrayList<>();
        for (StringPair2 kv : keyValueList) {
            if (kv != null) {
                map.add(toMapOrNull(kv));
            }
        }
        return map;
    }

    public static Map<String, Serializable> toMap(StringPair2 keyValue) {
        Map<String, Serializable> map = new HashMap<>();
        if (keyValue != null) {
            MapUtils.putIfNotNull(map, "1", keyValue.getFirst());
            MapUtils.putIfNotNull(map, "2", keyValue.getSecond());
        }
        return map;
    }

    private static Map<String, Serializable> toMapOrNull(StringPair2 keyValue) {
        if (keyValue == null) {
            return null;
        }
        Map<String, Serializable> map = new HashMap<>();
        MapUtils.putIfNotNull(map, EventKeys2.EVENT_ONE, keyValue.getFirst());
        MapUtils.putIfNotNull(map, EventKeys2.EVENT_TWO, keyValue.getSecond());
        return map;
    }

    @Override
    public JSONObject toJson() throws JsonParseException2 {
        return JsonSerializer.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws JsonParseException2 {
        JsonSerializer.fromJson(this, json);
    }
}
