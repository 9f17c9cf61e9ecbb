/*
 * Converts experiment settings between typed objects and plain string-keyed maps, such as those
 * passed across a Flutter channel. fromMap reads each known key with a default, toMap writes them
 * back, and ExperimentModel does the same for the nested experimentModel entry. The static convert
 * helpers walk nested lists and maps in both directions: the untyped pair turns every
 * ExperimentModel it meets into its map form, while the typed pair rebuilds models from maps,
 * following a list of type names with one entry per nesting level.
 */
package flutter.apollo;

import com.didi.flutter.uni_apollo.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExperimentConfig extends UniModel {
    public String name;
    public ExperimentModel experimentModel;
    public boolean allow;
    public long logRate;
    public long cachePlan;

    /**
     * A key that is missing or mapped to null gets a default: "" for name, null for
     * experimentModel, false for allow and 0 for the two longs. Present values must have the right
     * runtime type, or the casts throw ClassCastException. Numbers go through longValue, so an
     * Integer 3 gives 3 and a Double 2.7 gives 2.
     */
    public static ExperimentConfig fromMap(Map<String, Object> map) {
        ExperimentConfig config = new ExperimentConfig();
        config.name = map.containsKey("name") && map.get("name") != null ? (String) map.get("name") : "";
        config.experimentModel = map.containsKey("experimentModel") && map.get("experimentModel") != null ? ExperimentModel.fromMap((Map<String, Object>) map.get("experimentModel")) : null;
        config.allow = map.containsKey("allow") && map.get("allow") != null ? (Boolean) map.get("allow") : false;
        config.logRate = map.containsKey("logRate") && map.get("logRate") != null ? ((Number) map.get("logRate")).longValue() : 0;
        config.cachePlan = map.containsKey("cachePlan") && map.get("cachePlan") != null ? ((Number) map.get("cachePlan")).longValue() : 0;
        return config;
    }

    /**
     * Builds a new list: nested maps and lists are converted recursively, ExperimentModel entries
     * become their toMap form, and other entries are copied as they are.
     */
    public static List<Object> convertList(List list) {
        List<Object> converted = new ArrayList<>();
        for (Object entry : list) {
            if (entry instanceof Map) {
                entry = convertMap((Map<String, Object>) entry);
            } else if (entry instanceof List) {
                entry = convertList((List) entry);
            } else if (entry instanceof ExperimentModel) {
                entry = ((ExperimentModel) entry).toMap();
            }
            converted.add(entry);
        }
        return converted;
    }

    /**
     * typeList[index] names the element type at this depth, and index + 1 is passed down for the
     * next level; for example, {"List","Map","UniApolloExperimentModel"} describes a list of maps
     * of models. typeList needs an entry for every depth reached, or the indexing throws. Entries
     * with any other type name are kept unchanged.
     */
    public static List convertTypedList(List list, String[] typeList, int index) {
        List converted = new ArrayList<>();
        for (Object entry : list) {
            String type = typeList[index];
            if (type == "List") {
                entry = convertTypedList((List) entry, typeList, index + 1);
            } else if (type == "Map") {
                entry = convertTypedMap((Map<String, Object>) entry, typeList, index + 1);
            } else if (type == "UniApolloExperimentModel") {
                entry = ExperimentModel.fromMap((Map<String, Object>) entry);
            }
            converted.add(entry);
        }
        return converted;
    }

    public static Map<String, Object> convertMap(Map<String, Object> map) {
        Map<String, Object> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value instanceof Map) {
                value = convertMap((Map<String, Object>) value);
            } else if (value instanceof List) {
                value = convertList((List) value);
            } else if (value instanceof ExperimentModel) {
                value = ((ExperimentModel) value).toMap();
            }
            converted.put(key, value);
        }
        return converted;
    }

    /**
     * Same walk as convertTypedList, applied to each value; the keys are kept.
     */
    public static Map<String, Object> convertTypedMap(Map<String, Object> map, String[] typeList, int index) {
        Map<String, Object> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            String type = typeList[index];
            if (type == "List") {
                value = convertTypedList((List) value, typeList, index + 1);
            } else if (type == "Map") {
                value = convertTypedMap((Map<String, Object>) value, typeList, index + 1);
            } else if (type == "UniApolloExperimentModel") {
                value = ExperimentModel.fromMap((Map<String, Object>) value);
            }
            converted.put(key, value);
        }
        return converted;
    }

    @Override
    public Map<String, Object> toMap() {
        // experimentModel is written only when it is set, and fromMap reads a missing entry back
        // as null, so a round trip keeps it absent.
        Map<String, Object> map = new HashMap();
        map.put("name", this.name);
        if (this.experimentModel != null) {
            map.put("experimentModel", this.experimentModel.toMap());
        }
        map.put("allow", this.allow);
        map.put("logRate", this.logRate);
        map.put("cachePlan", this.cachePlan);
        return map;
    }

    public boolean isAllow() {
        return this.allow;
    }

    public long getCachePlan() {
        return this.cachePlan;
    }

    public ExperimentModel getExperimentModel() {
        return this.experimentModel;
    }

    public long getLogRate() {
        return this.logRate;
    }

    public String getName() {
        return this.name;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setCachePlan(long cachePlan) {
        this.cachePlan = cachePlan;
    }

    public void setExperimentModel(ExperimentModel experimentModel) {
        this.experimentModel = experimentModel;
    }

    public void setLogRate(long logRate) {
        this.logRate = logRate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
