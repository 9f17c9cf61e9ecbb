package ui;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class OutPushParamModel extends UniModel {
    public long appId;
    public String token;
    public String appKey;
    public String userId;
    public long role;
    public String phone;
    public String countryCode;
    public String cityId;
    public String language;

    public static OutPushParamModel fromMap(Map<String, Object> map) {
        OutPushParamModel object = new OutPushParamModel();
        object.appId = map.containsKey("appId") && map.get("appId") != null ? ((Number) map.get("appId")).longValue() : 0;
        object.token = map.containsKey("token") && map.get("token") != null ? (String) map.get("token") : "";
        object.appKey = map.containsKey("appKey") && map.get("appKey") != null ? (String) map.get("appKey") : "";
        object.userId = map.containsKey("userId") && map.get("userId") != null ? (String) map.get("userId") : "";
        object.role = map.containsKey("role") && map.get("role") != null ? ((Number) map.get("role")).longValue() : 0;
        object.phone = map.containsKey("phone") && map.get("phone") != null ? (String) map.get("phone") : "";
        object.countryCode = map.containsKey("countryCode") && map.get("countryCode") != null ? (String) map.get("countryCode") : "";
        object.cityId = map.containsKey("cityId") && map.get("cityId") != null ? (String) map.get("cityId") : "";
        object.language = map.containsKey("language") && map.get("language") != null ? (String) map.get("language") : "";
        return object;
    }

    @Override
    public Map<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("appId", appId);
        map.put("token", token);
        map.put("appKey", appKey);
        map.put("userId", userId);
        map.put("role", role);
        map.put("phone", phone);
        map.put("countryCode", countryCode);
        map.put("cityId", cityId);
        map.put("language", language);
        return map;
    }

    public long getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserId() {
        return userId;
    }

    public long getRole() {
        return role;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getLanguage() {
        return language;
    }
}
