package account;

import com.didi.global.merchant.foundation.ability.env.Environment;

import java.util.HashMap;
import java.util.Map;

/**
 * What the native side tells Flutter about the app and the signed-in merchant: environment, base
 * URL, locale, country, city, brand, user and shop.
 */
public class AccountInfo2 {
    private Environment environment;
    private boolean testEnvironment;
    private String localeCode;
    private String language;
    private String buildType;
    private boolean debug;
    private String baseUrl;
    private String appKey;
    private boolean restrictedDevice;
    private String cityId;
    private String countryCode;
    private String appName;
    private String brand;
    private String uid;
    private String phone;
    private String shopId;

    public Environment getEnvironment() {
        return environment;
    }

    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    public boolean isTestEnvironment() {
        return testEnvironment;
    }

    public void setTestEnvironment(boolean testEnvironment) {
        this.testEnvironment = testEnvironment;
    }

    public String getLocaleCode() {
        return localeCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    /**
     * The locale code, e.g. "es-MX".
     */
    public String getLocale() {
        return localeCode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean isRestrictedDevice() {
        return restrictedDevice;
    }

    public void setRestrictedDevice(boolean restrictedDevice) {
        this.restrictedDevice = restrictedDevice;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryId() {
        return countryCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * The numeric app code, e.g. "200".
     */
    public String getAppId() {
        return appName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brand;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public boolean isLoggedIn() {
        return uid != null && !uid.isEmpty();
    }

    /**
     * Phone numbers are checked everywhere but in the test environment.
     */
    public boolean isPhoneCheckEnabled() {
        return !testEnvironment;
    }

    /**
     * The values as the Flutter side reads them; the environment by its type and api host.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("environment", environment == null ? null : environment.type);
        map.put("apiHost", environment == null ? null : environment.apiHost);
        map.put("testEnvironment", testEnvironment);
        map.put("localeCode", localeCode);
        map.put("language", language);
        map.put("buildType", buildType);
        map.put("debug", debug);
        map.put("baseUrl", baseUrl);
        map.put("appKey", appKey);
        map.put("restrictedDevice", restrictedDevice);
        map.put("cityId", cityId);
        map.put("countryCode", countryCode);
        map.put("appName", appName);
        map.put("brand", brand);
        map.put("uid", uid);
        map.put("phone", phone);
        map.put("shopId", shopId);
        return map;
    }

    /**
     * The reverse of toMap: values of the wrong type or missing keys leave the field unset.
     */
    public static AccountInfo2 fromMap(Map<String, Object> map) {
        AccountInfo2 info = new AccountInfo2();
        if (map == null) {
            return info;
        }
        if (map.get("environment") instanceof String || map.get("apiHost") instanceof String) {
            Environment environment = new Environment();
            environment.type = stringOf(map.get("environment"));
            environment.apiHost = stringOf(map.get("apiHost"));
            info.environment = environment;
        }
        info.testEnvironment = Boolean.TRUE.equals(map.get("testEnvironment"));
        info.localeCode = stringOf(map.get("localeCode"));
        info.language = stringOf(map.get("language"));
        info.buildType = stringOf(map.get("buildType"));
        info.debug = Boolean.TRUE.equals(map.get("debug"));
        info.baseUrl = stringOf(map.get("baseUrl"));
        info.appKey = stringOf(map.get("appKey"));
        info.restrictedDevice = Boolean.TRUE.equals(map.get("restrictedDevice"));
        info.cityId = stringOf(map.get("cityId"));
        info.countryCode = stringOf(map.get("countryCode"));
        info.appName = stringOf(map.get("appName"));
        info.brand = stringOf(map.get("brand"));
        info.uid = stringOf(map.get("uid"));
        info.phone = stringOf(map.get("phone"));
        info.shopId = stringOf(map.get("shopId"));
        return info;
    }

    private static String stringOf(Object value) {
        return value instanceof String ? (String) value : null;
    }
}
