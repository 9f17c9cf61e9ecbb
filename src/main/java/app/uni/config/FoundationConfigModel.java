/*
 * Groups a type string and nine nested configuration models, each converted to and from its own
 * sub-map through that model's fromMap and toMap. fromMap reads each sub-map under a key ending in
 * ConfigModel and leaves the field null when the key is missing or null; toMap writes the sub-maps
 * back under the same keys, skipping null fields. Four private helpers convert nested containers
 * recursively: toPlainList and toPlainMap turn nested models into their map form, while parseList
 * and parseMap rebuild models from maps, steered by a path array of type labels with one entry per
 * nesting level.
 */
package app.uni.config;

import androidx.annotation.NonNull;

import app.location.UniLocationConfig;
import app.network.UniNetworkConfigModel;
import app.omega.OmegaConfigModel;
import bridge.push.PushConfigModel;
import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;
import im.UniImConfigModel;
import logconfig.LoggerConfigModel;
import longlinkconfig.LongLinkConfigModel;
import uni.apollo.ApolloConfigModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundationConfigModel extends UniModel {

    /**
     * Accessors read and write the public fields below without conversion; fromMap and toMap use
     * the fields directly.
     */
    public ApolloConfigModel getApolloConfig() {
        return apolloConfig;
    }

    public CommonConfigModel getCommonConfig() {
        return commonConfig;
    }

    public UniImConfigModel getImConfig() {
        return imConfig;
    }

    public UniLocationConfig getLocationConfig() {
        return locationConfig;
    }

    public LoggerConfigModel getLoggerConfig() {
        return loggerConfig;
    }

    public LongLinkConfigModel getLongLinkConfig() {
        return longLinkConfig;
    }

    public UniNetworkConfigModel getNetworkConfig() {
        return networkConfig;
    }

    public OmegaConfigModel getOmegaMasConfig() {
        return omegaMasConfig;
    }

    public PushConfigModel getPushConfig() {
        return pushConfig;
    }

    public String getType() {
        return type;
    }

    public void setApolloConfig(ApolloConfigModel apolloConfig) {
        this.apolloConfig = apolloConfig;
    }

    public void setCommonConfig(CommonConfigModel commonConfig) {
        this.commonConfig = commonConfig;
    }

    public void setImConfig(UniImConfigModel imConfig) {
        this.imConfig = imConfig;
    }

    public void setLocationConfig(UniLocationConfig locationConfig) {
        this.locationConfig = locationConfig;
    }

    public void setLoggerConfig(LoggerConfigModel loggerConfig) {
        this.loggerConfig = loggerConfig;
    }

    public void setLongLinkConfig(LongLinkConfigModel longLinkConfig) {
        this.longLinkConfig = longLinkConfig;
    }

    public void setNetworkConfig(UniNetworkConfigModel networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setOmegaMasConfig(OmegaConfigModel omegaMasConfig) {
        this.omegaMasConfig = omegaMasConfig;
    }

    public void setPushConfig(PushConfigModel pushConfig) {
        this.pushConfig = pushConfig;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each nested model stays null when fromMap found its key absent or mapped to null, and toMap
     * then omits that key.
     */
    public CommonConfigModel commonConfig;
    public UniImConfigModel imConfig;
    public PushConfigModel pushConfig;
    public LongLinkConfigModel longLinkConfig;
    public OmegaConfigModel omegaMasConfig;
    public ApolloConfigModel apolloConfig;
    public LoggerConfigModel loggerConfig;
    public UniNetworkConfigModel networkConfig;
    public UniLocationConfig locationConfig;

    /**
     * fromMap sets type to "" when absent or null, while toMap writes it even when null.
     */
    public String type;

    /**
     * Sub-maps are cast unchecked; a value that is not a Map throws ClassCastException, and so
     * does a non-String type. A null argument throws NullPointerException at the first
     * containsKey. Each nested fromMap then applies its own defaults to the sub-map it receives.
     */
    public static FoundationConfigModel fromMap(@NonNull Map<String, Object> map) {
        
        FoundationConfigModel model = new FoundationConfigModel();
        model.type = map.containsKey("type") && map.get("type") != null
                ? (String) map.get("type") : "";
        // Keys carry a Model suffix the fields lack, e.g. "commonConfigModel" fills commonConfig;
        // toMap writes under these same keys, so the two stay in step and a rename must change
        // both.
        model.commonConfig = map.containsKey("commonConfigModel") && map.get("commonConfigModel") != null
                ? CommonConfigModel.fromMap((Map<String, Object>)map.get("commonConfigModel")) : null;
        model.imConfig = map.containsKey("imConfigModel") && map.get("imConfigModel") != null
                ? UniImConfigModel.fromMap((Map<String, Object>)map.get("imConfigModel")) : null;
        model.pushConfig = map.containsKey("pushConfigModel") && map.get("pushConfigModel") != null
                ? PushConfigModel.fromMap((Map<String, Object>) map.get("pushConfigModel")) : null;
        model.longLinkConfig = map.containsKey("longLinkConfigModel") && map.get("longLinkConfigModel") != null
                ? LongLinkConfigModel.fromMap((Map<String, Object>)map.get("longLinkConfigModel")) : null;
        model.omegaMasConfig = map.containsKey("omegaMasConfigModel") && map.get("omegaMasConfigModel") != null
                ? OmegaConfigModel.fromMap((Map<String, Object>) map.get("omegaMasConfigModel")) : null;
        model.apolloConfig = map.containsKey("apolloConfigModel") && map.get("apolloConfigModel") != null
                ? ApolloConfigModel.fromMap((Map<String, Object>)map.get("apolloConfigModel")) : null;
        model.loggerConfig = map.containsKey("loggerConfigModel") && map.get("loggerConfigModel") != null
                ? LoggerConfigModel.fromMap((Map<String, Object>)map.get("loggerConfigModel")) : null;
        model.networkConfig = map.containsKey("networkConfigModel") && map.get("networkConfigModel") != null
                ? UniNetworkConfigModel.fromMap((Map<String, Object>)map.get("networkConfigModel")) : null;
        model.locationConfig = map.containsKey("locationConfigModel") && map.get("locationConfigModel") != null
                ? UniLocationConfig.fromMap((Map<String, Object>)map.get("locationConfigModel")) : null;
        return model;
    }

    // Turns nested config models into plain maps.
    @NonNull
    private static List<Object> toPlainList(@NonNull List list) {
        // Builds a new list in the same order and leaves the input unchanged. Maps and lists are
        // checked first so nested containers recurse; each listed model type becomes its toMap
        // result; strings, numbers, null and any unlisted type are kept as they are. Example:
        // [commonModel, [pushModel, 3]] becomes [commonMap, [pushMap, 3]].
        List<Object> plainList = new ArrayList<>();
        for (Object item : list) {
            if (item instanceof Map) {
                item = toPlainMap((Map<String, Object>)item);
            } else if (item instanceof List) {
                item = toPlainList((List)item);
            } else if (item instanceof CommonConfigModel) {
                // The type checks cover the nine nested model classes held by this model; an
                // object of any other class is added unconverted.
                item = ((CommonConfigModel)item).toMap();
            } else if (item instanceof UniImConfigModel) {
                item = ((UniImConfigModel)item).toMap();
            } else if (item instanceof PushConfigModel) {
                item = ((PushConfigModel)item).toMap();
            } else if (item instanceof LongLinkConfigModel) {
                item = ((LongLinkConfigModel)item).toMap();
            } else if (item instanceof OmegaConfigModel) {
                item = ((OmegaConfigModel)item).toMap();
            } else if (item instanceof ApolloConfigModel) {
                item = ((ApolloConfigModel)item).toMap();
            } else if (item instanceof LoggerConfigModel) {
                item = ((LoggerConfigModel)item).toMap();
            } else if (item instanceof UniNetworkConfigModel) {
                item = ((UniNetworkConfigModel)item).toMap();
            } else if (item instanceof UniLocationConfig) {
                item = ((UniLocationConfig)item).toMap();
            }
            // Every input item yields one output item, so the sizes match.
            plainList.add(item);
        }
        return plainList;
    }

    // Rebuilds typed models, following the type names in pathArr level by level.
    @NonNull
    private static List parseList(@NonNull List list, @NonNull String[] pathArr, int index) {
        // pathArr[index] names what every item at this level is: "List" or "Map" recurse one level
        // deeper with index + 1, and the model labels pick a fromMap to call on the item cast to a
        // map. The labels are the path's own names, not the Java class names, e.g.
        // "UniCommonConfigModel" selects CommonConfigModel and "UniLocationConfigModel" selects
        // UniLocationConfig. An item whose label selects no branch is added unchanged.
        List parsedList = new ArrayList<>();
        for (Object item : list) {
            // The label is read inside the loop, so an empty list returns an empty list without
            // touching pathArr; otherwise index must lie within pathArr or
            // ArrayIndexOutOfBoundsException is thrown. Each item at one level reads the same
            // label, so the list must be uniform.
            String pathItem = pathArr[index];
            if (pathItem == "List") {
                // A list-typed level expects every item to be a List; a map or model item here
                // fails the cast.
                item = parseList((List) item, pathArr, index + 1);
            } else if (pathItem == "Map") {
                item = parseMap((Map<String, Object>) item, pathArr, index + 1);
            } else if (pathItem == "UniCommonConfigModel") {
                item = CommonConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniImConfigModel") {
                item = UniImConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniPushConfigModel") {
                item = PushConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniLongLinkConfigModel") {
                item = LongLinkConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniOmegaMasConfigModel") {
                item = OmegaConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniApolloConfigModel") {
                item = ApolloConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniLoggerConfigModel") {
                item = LoggerConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniNetworkConfigModel") {
                item = UniNetworkConfigModel.fromMap((Map<String, Object>) item);
            } else if (pathItem == "UniLocationConfigModel") {
                item = UniLocationConfig.fromMap((Map<String, Object>) item);
            }
            parsedList.add(item);
        }
        return parsedList;
    }

    @NonNull
    private static Map<String, Object> toPlainMap(@NonNull Map<String, Object> map) {
        // Copies each key into a new HashMap and converts each value by the same rules as
        // toPlainList; null values pass through because instanceof is false for null. The input
        // map is not changed.
        Map<String, Object> plainMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object val = entry.getValue();
            String key = entry.getKey();
            if (val instanceof Map) {
                val = toPlainMap((Map<String, Object>) val);
            } else if (val instanceof List) {
                val = toPlainList((List) val);
            } else if (val instanceof CommonConfigModel) {
                val = ((CommonConfigModel)val).toMap();
            } else if (val instanceof UniImConfigModel) {
                val = ((UniImConfigModel)val).toMap();
            } else if (val instanceof PushConfigModel) {
                val = ((PushConfigModel)val).toMap();
            } else if (val instanceof LongLinkConfigModel) {
                val = ((LongLinkConfigModel)val).toMap();
            } else if (val instanceof OmegaConfigModel) {
                val = ((OmegaConfigModel)val).toMap();
            } else if (val instanceof ApolloConfigModel) {
                val = ((ApolloConfigModel)val).toMap();
            } else if (val instanceof LoggerConfigModel) {
                val = ((LoggerConfigModel)val).toMap();
            } else if (val instanceof UniNetworkConfigModel) {
                val = ((UniNetworkConfigModel)val).toMap();
            } else if (val instanceof UniLocationConfig) {
                val = ((UniLocationConfig)val).toMap();
            }
            plainMap.put(key, val);
        }
        return plainMap;
    }

    @NonNull
    private static Map<String, Object> parseMap(@NonNull Map<String, Object> map, @NonNull String[] pathArr, int index) {
        // Mirrors parseList for map values: keys are copied unchanged and every value reads the
        // same label pathArr[index], so all values of one map must share a type. An empty map
        // returns an empty map without reading pathArr.
        Map<String, Object> plainMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object val = entry.getValue();
            String key = entry.getKey();
            String pathItem = pathArr[index];
            if (pathItem == "List") {
                // Recursing with index + 1 lets a path such as {"Map", "List",
                // "UniPushConfigModel"} describe a map of lists of push models.
                val = parseList((List) val, pathArr, index + 1);
            } else if (pathItem == "Map") {
                val = parseMap((Map<String, Object>) val, pathArr, index + 1);
            } else if (pathItem == "UniCommonConfigModel") {
                val = CommonConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniImConfigModel") {
                val = UniImConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniPushConfigModel") {
                val = PushConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniLongLinkConfigModel") {
                val = LongLinkConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniOmegaMasConfigModel") {
                val = OmegaConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniApolloConfigModel") {
                val = ApolloConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniLoggerConfigModel") {
                val = LoggerConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniNetworkConfigModel") {
                val = UniNetworkConfigModel.fromMap((Map<String, Object>) val);
            } else if (pathItem == "UniLocationConfigModel") {
                val = UniLocationConfig.fromMap((Map<String, Object>) val);
            }
            plainMap.put(key, val);
        }
        return plainMap;
    }

    @Override
    @NonNull
    public Map<String, Object> toMap() {
        
        // type is always put, even as null; each nested model is put as its own toMap result only
        // when non-null, so an unset model leaves no key rather than a null value. fromMap treats
        // a missing key and a null value alike, so both read back as null.
        Map<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        if (this.commonConfig != null) {
            map.put("commonConfigModel", this.commonConfig.toMap());
        }
        if (this.imConfig != null) {
            map.put("imConfigModel", this.imConfig.toMap());
        }
        if (this.pushConfig != null) {
            map.put("pushConfigModel", this.pushConfig.toMap());
        }
        if (this.longLinkConfig != null) {
            map.put("longLinkConfigModel", this.longLinkConfig.toMap());
        }
        if (this.omegaMasConfig != null) {
            map.put("omegaMasConfigModel", this.omegaMasConfig.toMap());
        }
        if (this.apolloConfig != null) {
            map.put("apolloConfigModel", this.apolloConfig.toMap());
        }
        if (this.loggerConfig != null) {
            map.put("loggerConfigModel", this.loggerConfig.toMap());
        }
        if (this.networkConfig != null) {
            map.put("networkConfigModel", this.networkConfig.toMap());
        }
        if (this.locationConfig != null) {
            map.put("locationConfigModel", this.locationConfig.toMap());
        }
        return map;
    }
}
