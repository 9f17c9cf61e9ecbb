package com.alvotia.core;

import com.didi.security.external.JsonExceptionFormatter;
import com.didi.security.external.StringBuilderFactory;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    public static <T extends JsonSerializable> JSONArray toJsonArray(Collection<T> list) throws SerializationException {
        JSONArray arr = new JSONArray();
        Iterator iterator = list.iterator();

        while(iterator.hasNext()) {
            JsonSerializable object = (JsonSerializable)iterator.next();
            arr.put(object.toJson());
        }

        return arr;
    }

    public static void merge(JSONObject source, JSONObject target) throws SerializationException {
        if (source != null && target != null) {
            try {
                Iterator i = source.keys();

                while(i.hasNext()) {
                    String key = (String)i.next();
                    target.put(key, source.get(key));
                }

            } catch (JSONException e) {
                throw new SerializationException(JsonExceptionFormatter.appendMessage(e, StringBuilderFactory.newBuilder("Failed to concat: ")), e);
            }
        }
    }

    private JsonUtils() {
    }

    public static Object toJsonValue(Object value) {
        if (value == null) {
            return null;
        } else if (!(value instanceof JSONArray) && !(value instanceof JSONObject)) {
            Object converted;
            try {
                if (value instanceof Collection) {
                    Collection<Object> array = (Collection)value;
                    JSONArray result = new JSONArray();
                    Iterator iterator = array.iterator();

                    while(iterator.hasNext()) {
                        Object item = iterator.next();
                        result.put(toJsonValue(item));
                    }

                    return result;
                }

                if (value instanceof Map) {
                    return new JSONObject((Map)value);
                }

                if (!(value instanceof Boolean) && !(value instanceof Byte) && !(value instanceof Character) && !(value instanceof Double) && !(value instanceof Float) && !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Short) && !(value instanceof String)) {
                    if (!value.getClass().getPackage().getName().startsWith("java.")) {
                        return null;
                    }

                    return value.toString();
                }

                converted = value;
            } catch (Exception e) {
                return null;
            }

            return converted;
        } else {
            return value;
        }
    }

    public static HashMap<String, Object> toRawMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator keys = jsonObject.keys();

        while(true) {
            while(keys.hasNext()) {
                String key = (String)keys.next();
                Object value = jsonObject.get(key);
                int i;
                if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray)value;
                    Object[] arr = new Object[array.length()];

                    for(i = 0; i < array.length(); ++i) {
                        arr[i] = array.get(i);
                    }

                    map.put(key, arr);
                } else if (value instanceof Collection) {
                    Collection<?> collection = (Collection)value;
                    Object[] arr = new Object[collection.size()];
                    i = 0;

                    for(Iterator iterator = collection.iterator(); iterator.hasNext(); ++i) {
                        Object item = iterator.next();
                        arr[i] = item;
                    }

                    map.put(key, arr);
                } else {
                    map.put(key, value.toString());
                }
            }

            return map;
        }
    }

    public static HashMap<String, Serializable> toMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Serializable> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();

        while(keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.get(key);
            Serializable item;
            if (value instanceof JSONArray) {
                item = toList((JSONArray)value);
            } else if (value instanceof JSONObject) {
                item = toMap((JSONObject)value);
            } else {
                if (!(value instanceof Serializable)) {
                    continue;
                }

                item = (Serializable)value;
            }

            map.put(key, item);
        }

        return map;
    }

    public static ArrayList<Serializable> toList(JSONArray jsonArray) throws JSONException {
        ArrayList<Serializable> list = new ArrayList<>();

        for(int i = 0; i < jsonArray.length(); ++i) {
            Object value = jsonArray.get(i);
            Serializable item;
            if (value instanceof JSONArray) {
                item = toList((JSONArray)value);
            } else if (value instanceof JSONObject) {
                item = toMap((JSONObject)value);
            } else {
                if (!(value instanceof Serializable)) {
                    continue;
                }

                item = (Serializable)value;
            }

            list.add(item);
        }

        return list;
    }

    public static <T extends JsonSerializable> Collection<T> parseCollection(JSONArray jsonArray, Class<T> itemClass, Collection<T> list) throws SerializationException {
        try {
            for(int i = 0; i < jsonArray.length(); ++i) {
                T entry = itemClass.newInstance();
                entry.fromJson(jsonArray.getJSONObject(i));
                list.add(entry);
            }

            return list;
        } catch (InstantiationException | JSONException | IllegalAccessException e) {
            throw new SerializationException("Failed to parse collection from JSON", e);
        }
    }

    public static HashMap<String, String> toStringMap(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        } else {
            HashMap<String, String> map = new HashMap<>();
            Iterator keys = jsonObject.keys();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                map.put(key, jsonObject.getString(key));
            }

            return map;
        }
    }

    public static JSONObject fromBytes(byte[] buf) throws UnsupportedEncodingException, JSONException {
        String json = new String(buf, "UTF-8");
        return new JSONObject(json);
    }

    public static JSONObject toJsonObject(Map<?, ?> map) {
        if (FeatureFlags.isPermitted()) {
            return new JSONObject(map);
        } else {
            JSONObject result = new JSONObject();
            Iterator iterator = map.entrySet().iterator();

            while(true) {
                while(iterator.hasNext()) {
                    Map.Entry<?, ?> entry = (Map.Entry)iterator.next();
                    String key = (String)entry.getKey();
                    if (key == null) {
                        throw new NullPointerException("key == null");
                    }

                    try {
                        result.putOpt(key, toJsonValue(entry.getValue()));
                    } catch (JSONException e) {
                    }
                }

                return result;
            }
        }
    }
}
