/*
 * Parses a JSON object string into a list of type, name and value string triples, read from the
 * array stored under a key the caller chooses.
 */
package tw;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.tuple.StringTriple;

public final class JsonItems {

    public static final String KEY_TYPE = "type";
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";

    /**
     * Null or empty input yields an empty list, but a blank string such as a single space is still
     * parsed and throws. A missing key, a non-array value, a non-object element or a missing field
     * throws JSONException. For example, {"k":[{"type":"color","name":"bg","value":"#fff"}]} with
     * bizKey k yields one triple.
     */
    public static List<StringTriple> parseList(String json, String bizKey) throws JSONException {
        List<StringTriple> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        JSONObject jo = new JSONObject(json);
        JSONArray items = jo.getJSONArray(bizKey);
        // Items are appended in array order, so list index i matches array index i, and any
        // failure discards the partial list.
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String type = item.getString(KEY_TYPE);
            String name = item.getString(KEY_NAME);
            String value = item.getString(KEY_VALUE);
            list.add(new StringTriple(type, name, value));
        }
        return list;
    }
}
