/*
 * Converts between org.json trees and plain Java maps and lists in both directions, and renders a
 * map as JSON text. Each converter keeps only String, Integer, Long, Float and Double values plus
 * nested objects or arrays, which it hands to the matching converter recursively. Anything else,
 * such as Boolean, null or JSONObject.NULL, is silently dropped. Three of the converters catch
 * failures on a single entry, so the remaining entries still convert.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Keeps element order through the LinkedList, but dropped elements leave no gap, so indexes
     * can shift: [1, true, "x"] becomes [1, "x"]. A null jsonArray throws NullPointerException at
     * length().
     */
    public static List<Object> jsonArrayToList(JSONArray jsonArray) {
        List<Object> list = new LinkedList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                Object element = jsonArray.get(i);
                if (element instanceof String)
                    list.add(element);
                else if (element instanceof Integer)
                    list.add(element);
                else if (element instanceof Long)
                    list.add(element);
                else if (element instanceof Float)
                    list.add(element);
                else if (element instanceof Double)
                    list.add(element);
                else if (element instanceof JSONObject)
                    list.add(jsonObjectToMap((JSONObject)element));
                else if (element instanceof JSONArray)
                    list.add(jsonArrayToList((JSONArray)element));
            } catch (Exception e) { }

        }
        return list;
    }

    /**
     * Key order is not kept because results go into a HashMap, and a key whose value is dropped is
     * absent rather than mapped to null.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            try {
                String key = it.next();
                Object value = jsonObject.get(key);
                if (value instanceof String)
                    map.put(key, value);
                else if (value instanceof Integer)
                    map.put(key, value);
                else if (value instanceof Long)
                    map.put(key, value);
                else if (value instanceof Float)
                    map.put(key, value);
                else if (value instanceof Double)
                    map.put(key, value);
                else if (value instanceof JSONObject)
                    map.put(key, jsonObjectToMap((JSONObject)value));
                else if (value instanceof JSONArray)
                    map.put(key, jsonArrayToList((JSONArray)value));
            } catch (Exception e) {}
        }
        return map;
    }

    /**
     * Has no try block, so only unsupported types are skipped quietly. Map elements go through
     * mapToJsonObject, which catches its own per-entry failures.
     */
    public static JSONArray listToJsonArray(List<Object> list) {
        JSONArray jsonArray = new JSONArray();

        for (Object element: list) {
            if (element instanceof String) {
                jsonArray.put(element);
            } else if (element instanceof Integer) {
                jsonArray.put(element);
            } else if (element instanceof Long) {
                jsonArray.put(element);
            } else if (element instanceof Float) {
                jsonArray.put(element);
            } else if (element instanceof Double) {
                jsonArray.put(element);
            } else if (element instanceof Map) {
                jsonArray.put(mapToJsonObject((Map)element));
            } else if (element instanceof List) {
                jsonArray.put(listToJsonArray((List) element));
            }
        }
        return jsonArray;
    }

    public static JSONObject mapToJsonObject(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        // Keys are assumed to be strings. In a nested map reached through the raw cast, a
        // non-String key fails the String assignment below with ClassCastException, and the catch
        // turns that into skipping the entry.
        Iterator<String> itr = map.keySet().iterator();

        while (itr.hasNext()) {
            try {
                String key = itr.next();
                // A null value matches no branch, so its key is left out of the result.
                Object value = map.get(key);
                if (value instanceof String) {
                    jsonObject.put(key, value);
                } else if (value instanceof Integer) {
                    jsonObject.put(key, value);
                } else if (value instanceof Long) {
                    jsonObject.put(key, value);
                } else if (value instanceof Float) {
                    jsonObject.put(key, value);
                } else if (value instanceof Double) {
                    jsonObject.put(key, value);
                } else if (value instanceof Map) {
                    jsonObject.put(key, mapToJsonObject((Map) value));
                } else if (value instanceof List) {
                    jsonObject.put(key, listToJsonArray((List) value));
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    /**
     * Gives "" for a null map, "{}" for an empty one, and "" again if any Throwable escapes the
     * conversion. Example: {"a":1,"b":true} yields {"a":1}, because the Boolean is dropped.
     */
    public static String mapToJsonString(Map<String, Object> map) {
        if (map == null) return "";
        if (map.size() == 0) return "{}";
        try {
            return mapToJsonObject(map).toString();
        } catch (Throwable e) {
        }
        return "";
    }
}
