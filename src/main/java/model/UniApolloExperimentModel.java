package model;

import com.didi.flutter.uni_apollo.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The experiment of a toggle: its test key and parameters.
 */
public class UniApolloExperimentModel extends UniModel {
    public String key;
    public Map<String, Object> params;

    @SuppressWarnings("unchecked")
    public static UniApolloExperimentModel fromMap(Map<String, Object> map) {
        UniApolloExperimentModel model = new UniApolloExperimentModel();
        model.key = (String) map.get("key");
        model.params = (Map<String, Object>) map.get("params");
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("params", params);
        return map;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
