/*
 * Holds the push settings received from Dart: an app type, a first-open time, a host, device-token
 * and test-environment flags, and nested FoodTabModel and PushAckModel values. fromMap reads each
 * field from its key, with a default when the key is absent or null, and hands the nested maps to
 * their own fromMap. toMap writes the fields back, nesting the child models as maps. The private
 * list and map helpers follow the same pattern as the channel's helpers but recognize the two
 * nested model types instead.
 */
package bridge.push;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushConfigModel extends UniModel {

    public long appType;
    public long firstOpenTime;
    public FoodTabModel foodTabModel;
    public String androidHost;
    public boolean newDeviceToken;
    public boolean testEnvironment;
    public PushAckModel pushAckModel;

    public static PushConfigModel fromMap(Map<String, Object> map) {
        PushConfigModel model = new PushConfigModel();
        // Goes through Number.longValue, so an Integer such as 3 decodes to 3L just as a Long
        // does; a missing or null key gives 0.
        model.appType = ((map.containsKey("appType") && map.get("appType") != null) ? ((Number) map.get("appType")).longValue()  : 0L);
        model.firstOpenTime = ((map.containsKey("firstOpenTime") && map.get("firstOpenTime") != null) ? ((Number) map.get("firstOpenTime")).longValue()  : 0L);
        // Nested models stay null when their key is absent or null, unlike the string and flag
        // fields, which get an empty-string or false default.
        model.foodTabModel = (map.containsKey("foodTabModel") && map.get("foodTabModel") != null) ? FoodTabModel.fromMap(((Map)map.get("foodTabModel"))) : (null);
        model.androidHost = (String) ((map.containsKey("androidHost") && map.get("androidHost") != null) ? map.get("androidHost")  : "");
        // The map keys carry an android prefix that the field names drop, so renaming a key here
        // needs the same change in toMap.
        model.newDeviceToken = (boolean) ((map.containsKey("androidIsNewDeviceToken") && map.get("androidIsNewDeviceToken") != null) ? map.get("androidIsNewDeviceToken")  : false);
        model.testEnvironment = (boolean) ((map.containsKey("androidIsTestEnvironment") && map.get("androidIsTestEnvironment") != null) ? map.get("androidIsTestEnvironment")  : false);
        model.pushAckModel = (map.containsKey("androidPushAckModel") && map.get("androidPushAckModel") != null) ? PushAckModel.fromMap(((Map)map.get("androidPushAckModel"))) : (null);
        return model;
    }

    /**
     * Converts nested structures to plain values, turning FoodTabModel and PushAckModel elements
     * into maps; other elements, including null, pass through unchanged.
     */
    private static List<Object> toPlainList(List input) {
        ArrayList<Object> output = new ArrayList<>();
        for (Object v : input) {
            if (v instanceof Map) {
                v = toPlainMap((Map<String, Object>) v);
            } else if (v instanceof List) {
                v = toPlainList((List) v);
            } else if (v instanceof FoodTabModel) {
                v = ((FoodTabModel) v).toMap();
            } else if (v instanceof PushAckModel) {
                v = ((PushAckModel) v).toMap();
            }
            output.add(v);
        }
        return output;
    }

    /**
     * Decodes each element by types[pos], recursing with pos+1 for nested lists and maps. For
     * example, types {Map, UniPushAckModel} turns a list of maps whose values are maps into a list
     * of maps of PushAckModel.
     */
    private static List parseList(List input, String[] types, int pos) {
        ArrayList output = new ArrayList<>();
        for (Object v : input) {
            String type = types[pos];
            if (type == "List") {
                v = parseList((List) v, types, pos + 1);
            } else if (type == "Map") {
                v = parseMap((Map) v, types, pos + 1);
            } else if (type == "UniFoodTabModel") {
                v = FoodTabModel.fromMap((Map) v);
            } else if (type == "UniPushAckModel") {
                v = PushAckModel.fromMap((Map) v);
            }
            output.add(v);
        }
        return output;
    }

    private static Map<String, Object> toPlainMap(Map<String, Object> input) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            if (v instanceof Map) {
                v = toPlainMap((Map<String, Object>) v);
            } else if (v instanceof List) {
                v = toPlainList((List) v);
            } else if (v instanceof FoodTabModel) {
                v = ((FoodTabModel) v).toMap();
            } else if (v instanceof PushAckModel) {
                v = ((PushAckModel) v).toMap();
            }
            output.put(k,v);
        }
        return output;
    }

    /**
     * Decodes map values the same way parseList decodes elements, keeping the keys unchanged.
     */
    private static Map<String, Object> parseMap(Map<String, Object> input, String[] types, int pos) {
        Map<String, Object> output = new HashMap<>();
        for (Map.Entry<String, Object> entry : input.entrySet()) {
            Object v = entry.getValue();
            String k = entry.getKey();
            String type = types[pos];
            if (type == "List") {
                v = parseList((List) v, types, pos + 1);
            } else if (type == "Map") {
                v = parseMap((Map) v, types, pos + 1);
            } else if (type == "UniFoodTabModel") {
                v = FoodTabModel.fromMap((Map) v);
            } else if (type == "UniPushAckModel") {
                v = PushAckModel.fromMap((Map) v);
            }
            output.put(k,v);
        }
        return output;
    }
    @Override
    public Map<String, Object> toMap() {
        // Nested models are left out when null, so a round trip through fromMap gives null again.
        // The other fields are always written, androidHost even when it is null.
        Map<String, Object> plainMap = new HashMap<>();
        plainMap.put("appType", this.appType);
        plainMap.put("firstOpenTime", this.firstOpenTime);
        if (this.foodTabModel != null) {
            plainMap.put("foodTabModel", this.foodTabModel.toMap());
        }
        plainMap.put("androidHost", this.androidHost);
        plainMap.put("androidIsNewDeviceToken", this.newDeviceToken);
        plainMap.put("androidIsTestEnvironment", this.testEnvironment);
        if (this.pushAckModel != null) {
            plainMap.put("androidPushAckModel", this.pushAckModel.toMap());
        }

        return plainMap;
    }

    public String getAndroidHost() {
        return androidHost;
    }

    public boolean isNewDeviceToken() {
        return newDeviceToken;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public PushAckModel getPushAckModel() {
        return pushAckModel;
    }

    public long getAppType() {
        return appType;
    }

    public long getFirstOpenTime() {
        return firstOpenTime;
    }

    public FoodTabModel getFoodTabModel() {
        return foodTabModel;
    }

    /**
     * A null host set here is written as null by toMap, while fromMap always gives at least the
     * empty string.
     */
    public void setAndroidHost(String androidHost) {
        this.androidHost = androidHost;
    }

    public void setNewDeviceToken(boolean newDeviceToken) {
        this.newDeviceToken = newDeviceToken;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public void setPushAckModel(PushAckModel pushAckModel) {
        this.pushAckModel = pushAckModel;
    }

    public void setAppType(long appType) {
        this.appType = appType;
    }

    public void setFirstOpenTime(long firstOpenTime) {
        this.firstOpenTime = firstOpenTime;
    }

    /**
     * Setting null here drops the foodTabModel key from toMap's output.
     */
    public void setFoodTabModel(FoodTabModel foodTabModel) {
        this.foodTabModel = foodTabModel;
    }
}
