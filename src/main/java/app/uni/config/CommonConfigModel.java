/*
 * Holds a flat set of user and region values (ids, country code, coordinates, token, locale, login
 * flag) and converts them to and from a string-keyed map so they can travel as plain values.
 * fromMap fills a default for every missing or null key, and toMap writes all eleven fields back
 * under the same keys, so a map read by fromMap and written by toMap has every key filled.
 */
package app.uni.config;

import androidx.annotation.NonNull;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class CommonConfigModel extends UniModel {

    public long getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public long getCountryGroupId() {
        return countryGroupId;
    }

    public long getCountryId() {
        return countryId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocale() {
        return locale;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryGroupId(long countryGroupId) {
        this.countryGroupId = countryGroupId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Fields are public, so fromMap assigns them directly and callers may bypass the accessors
     * above; a model made with the constructor leaves the strings null until set.
     */
    public String uid;
    public String phone;
    public long countryId;
    public String countryCode;
    public long countryGroupId;
    public long cityId;
    public double lat;
    public double lng;
    public String token;
    public String locale;
    public boolean isLogin;

    /**
     * Missing keys and null values are treated alike: strings become "", ids 0L, coordinates 0.0
     * and isLogin false. Example: {"cityId": 5, "uid": null} gives cityId 5L, uid "" and every
     * other field at its default. A null map throws NullPointerException at the first containsKey.
     */
    public static CommonConfigModel fromMap(@NonNull Map<String, Object> map) {
        
        CommonConfigModel model = new CommonConfigModel();
        model.uid = map.containsKey("uid") && map.get("uid") != null
                ? (String) map.get("uid") : "";
        model.phone = map.containsKey("phone") && map.get("phone") != null
                ? (String) map.get("phone") : "";
        // Ids are read through Number.longValue, so both Integer and Long values from the message
        // codec are accepted; a value that is not a Number fails the cast.
        model.countryId = map.containsKey("countryId") && map.get("countryId") != null
                ? ((Number) map.get("countryId")).longValue() : 0L;
        model.countryCode = map.containsKey("countryCode") && map.get("countryCode") != null
                ? (String) map.get("countryCode") : "";
        model.countryGroupId = map.containsKey("countryGroupId") && map.get("countryGroupId") != null
                ? ((Number) map.get("countryGroupId")).longValue() : 0L;
        model.cityId = map.containsKey("cityId") && map.get("cityId") != null
                ? ((Number) map.get("cityId")).longValue() : 0L;
        // Coordinates are cast to Double, so a value decoded as another Number type throws
        // ClassCastException here.
        model.lat = map.containsKey("lat") && map.get("lat") != null
                ? ((Double) map.get("lat")).doubleValue() : 0.0;
        model.lng = map.containsKey("lng") && map.get("lng") != null
                ? ((Double) map.get("lng")).doubleValue() : 0.0;
        model.token = map.containsKey("token") && map.get("token") != null
                ? (String) map.get("token") : "";
        model.locale = map.containsKey("locale") && map.get("locale") != null
                ? (String) map.get("locale") : "";
        // The cast unboxes a Boolean; any other value type throws ClassCastException.
        model.isLogin = map.containsKey("isLogin") && map.get("isLogin") != null
                ? (boolean) map.get("isLogin") : false;
        return model;
    }

    @Override
    @NonNull
    public Map<String, Object> toMap() {
        
        // Null strings are stored as null values rather than left out, unlike the nested models in
        // FoundationConfigModel.toMap.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", this.uid);
        map.put("phone", this.phone);
        map.put("countryId", this.countryId);
        map.put("countryCode", this.countryCode);
        map.put("countryGroupId", this.countryGroupId);
        map.put("cityId", this.cityId);
        map.put("lat", this.lat);
        map.put("lng", this.lng);
        map.put("token", this.token);
        map.put("locale", this.locale);
        map.put("isLogin", this.isLogin);

        return map;
    }
}
