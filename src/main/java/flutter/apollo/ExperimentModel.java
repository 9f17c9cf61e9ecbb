/*
 * Holds one experiment's key and parameter map and converts it to and from a map, storing the key
 * under "testKey".
 */
package flutter.apollo;

import com.didi.flutter.uni_apollo.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ExperimentModel extends UniModel {
    public String key;
    public Map<String, Object> params;

    public static ExperimentModel fromMap(Map<String, Object> map) {
        ExperimentModel model = new ExperimentModel();
        model.key = map.containsKey("testKey") && map.get("testKey") != null ? (String) map.get("testKey") : "";
        // The cast keeps the caller's params map itself rather than a copy; a missing or null
        // entry gives a new empty HashMap.
        model.params = map.containsKey("params") && map.get("params") != null ? (Map<String, Object>) map.get("params") : new HashMap<>();
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap();
        map.put("testKey", this.key);
        // toMap puts the same params instance back, so changes to either map show in both.
        map.put("params", this.params);
        return map;
    }

    public Map<String, Object> getParams() {
        return this.params;
    }

    public String getKey() {
        return this.key;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
