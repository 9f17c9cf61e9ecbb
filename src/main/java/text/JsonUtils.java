/*
 * Converts JSON text into plain Java maps and lists, recursing so that nested objects become
 * HashMaps and nested arrays become ArrayLists at any depth. Other values are kept as org.json
 * returns them.
 */
package text;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static Map<String, Object> parseJsonToMap(@NonNull String json) throws JSONException {
        // Null or empty text returns null rather than an empty map; malformed text throws
        // JSONException from the constructor.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return toMap(new JSONObject(json));
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        if (object == JSONObject.NULL) {
            return map;
        }
        return jsonObjectToMap(object);
    }

    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Mirrors jsonObjectToMap, so arrays inside objects and objects inside arrays are both
            // converted, and element order is kept.
            Object value = array.get(i);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    public static Map<String, Object> jsonObjectToMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Strings, numbers, booleans and the JSON null sentinel pass through unchanged, so a
            // JSON null arrives as that sentinel object, not as Java null.
            Object value = object.get(key);
            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }
}
