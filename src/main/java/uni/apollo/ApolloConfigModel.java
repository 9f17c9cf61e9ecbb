/*
 * Holds one Apollo init configuration and converts it to and from the plain map form used on the
 * Flutter channel. fromMap fills every field, replacing missing or null entries with an empty
 * string, 0 or a new empty map, so a model it builds has no null fields; toMap writes the same
 * five keys back, with interval as a Long.
 */
package uni.apollo;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class ApolloConfigModel extends UniModel {
    public String businessId;
    public String nameSpace;
    public long interval;
    public String baseUrl;
    public Map<String, String> extraConfig;

    public static ApolloConfigModel fromMap(Map<String, Object> obj) {
        ApolloConfigModel model = new ApolloConfigModel();
        Object businessIdKey = obj.containsKey("businessId") ? obj.get("businessId") : null;
        // A value of the wrong type, for example a number, throws ClassCastException here;
        // handleInit reports it as an error.
        model.businessId = (String) ((businessIdKey == null) ? "" : businessIdKey);
        Object nameSpaceKey = obj.containsKey("nameSpace") ? obj.get("nameSpace") : null;
        model.nameSpace = (String) ((nameSpaceKey == null) ? "" : nameSpaceKey);
        Object intervalKey = obj.containsKey("interval") ? obj.get("interval") : null;
        // Accepts any Number, so an Integer 30 from the channel becomes 30L.
        model.interval = (intervalKey == null) ? 0 : ((Number) intervalKey).longValue();
        Object baseUrlKey = obj.containsKey("baseUrl") ? obj.get("baseUrl") : null;
        model.baseUrl = (String) ((baseUrlKey == null) ? "" : baseUrlKey);
        Object extraConfigKey = obj.containsKey("extraConfig") ? obj.get("extraConfig") : null;
        // The incoming map object itself is stored, and its entries are not checked to be strings.
        model.extraConfig = (extraConfigKey == null) ?  new HashMap<>() : (Map<String, String>) extraConfigKey;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        // Writes the fields as they stand, so a null set through a setter goes out as null.
        Map<String, Object> serializedMap = new HashMap<>();
        serializedMap.put("businessId", businessId);
        serializedMap.put("nameSpace", nameSpace);
        serializedMap.put("interval", interval);
        serializedMap.put("baseUrl", baseUrl);
        serializedMap.put("extraConfig", extraConfig);
        return serializedMap;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBusinessId() {
        return businessId;
    }

    public Map<String, String> getExtraConfig() {
        return extraConfig;
    }

    public long getInterval() {
        return interval;
    }

    public String getNameSpace() {
        return nameSpace;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setExtraConfig(Map<String, String> extraConfig) {
        this.extraConfig = extraConfig;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNameSpace(String nameSpace) {
        this.nameSpace = nameSpace;
    }
}
