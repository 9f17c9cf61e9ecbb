package app.analytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Converts between org.json trees and plain Map and List trees. Only strings, Integer, Long,
 * Float, Double and nested containers survive; other values, such as booleans or JSON null, are
 * dropped.
 */
public class JsonUtils {

    public static List<Object> jsonArrayToList(JSONArray jsonArray) {
        List<Object> list = new LinkedList<>();
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            // A failing element is skipped, so later elements move up one index in the result.
            try {
                Object obj = jsonArray.get(i);
                if (obj instanceof String)
                    list.add(obj);
                else if (obj instanceof Integer)
                    list.add(obj);
                else if (obj instanceof Long)
                    list.add(obj);
                else if (obj instanceof Float)
                    list.add(obj);
                else if (obj instanceof Double)
                    list.add(obj);
                else if (obj instanceof JSONObject)
                    list.add(jsonObjectToMap((JSONObject)obj));
                else if (obj instanceof JSONArray)
                    list.add(jsonArrayToList((JSONArray)obj));
            } catch (Exception e) { }

        }
        return list;
    }

    /**
     * The result is a HashMap, so key order from the source object is not kept.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            try {
                String key = it.next();
                Object obj = jsonObject.get(key);
                // A value of an unlisted type leaves its key out of the map entirely.
                if (obj instanceof String)
                    map.put(key, obj);
                else if (obj instanceof Integer)
                    map.put(key, obj);
                else if (obj instanceof Long)
                    map.put(key, obj);
                else if (obj instanceof Float)
                    map.put(key, obj);
                else if (obj instanceof Double)
                    map.put(key, obj);
                else if (obj instanceof JSONObject)
                    map.put(key, jsonObjectToMap((JSONObject)obj));
                else if (obj instanceof JSONArray)
                    map.put(key, jsonArrayToList((JSONArray)obj));
            } catch (Exception e) {}
        }
        return map;
    }

    /**
     * Has no null guard or catch, so a null list throws to the caller.
     */
    public static JSONArray listToJsonArray(List<Object> list) {
        JSONArray jsonArray = new JSONArray();

        for (Object obj: list) {
            if (obj instanceof String) {
                jsonArray.put(obj);
            } else if (obj instanceof Integer) {
                jsonArray.put(obj);
            } else if (obj instanceof Long) {
                jsonArray.put(obj);
            } else if (obj instanceof Float) {
                jsonArray.put(obj);
            } else if (obj instanceof Double) {
                jsonArray.put(obj);
            } else if (obj instanceof Map) {
                jsonArray.put(mapToJsonObject((Map)obj));
            } else if (obj instanceof List) {
                jsonArray.put(listToJsonArray((List) obj));
            }
        }
        return jsonArray;
    }

    /**
     * A value the library refuses, such as a NaN or infinite double, is swallowed and its key is
     * omitted.
     */
    public static JSONObject mapToJsonObject(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();
        Iterator<String> itr = map.keySet().iterator();

        while (itr.hasNext()) {
            try {
                String key = itr.next();
                Object obj = map.get(key);
                if (obj instanceof String) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Integer) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Long) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Float) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Double) {
                    jsonObject.put(key, obj);
                } else if (obj instanceof Map) {
                    jsonObject.put(key, mapToJsonObject((Map) obj));
                } else if (obj instanceof List) {
                    jsonObject.put(key, listToJsonArray((List) obj));
                }
            } catch (Exception e) {
            }
        }
        return jsonObject;
    }

    public static String mapToJsonString(Map<String, Object> map) {
        // Null and a failed conversion both give "", so callers cannot tell them apart.
        if (map == null) return "";
        // An empty map gives "{}", never "".
        if (map.size() == 0) return "{}";
        try {
            return mapToJsonObject(map).toString();
        } catch (Throwable e) {
        }
        return "";
    }
}
