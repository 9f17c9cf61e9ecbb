/*
 * Shop model converted to and from a flat map, one key per field under the field's own name.
 * fromMap turns each missing or null key into a default, "" for the nine strings and 0 for status,
 * role and shopBusinessType, so callers never see null from a freshly parsed shop. toMap writes
 * all twelve keys back, including nulls stored later through setters. fromMap(toMap(x)) therefore
 * restores every field except that null strings become "". Values pass through as they are; none
 * is parsed, trimmed or range-checked.
 */
package merchant.model;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class Shop2 extends UniModel {
    public String cityId;
    public String countryCode;
    public String countyGroupId;
    public String currency;
    public String logo;
    public long role;
    public long shopBusinessType;
    public String shopId;
    public String shopName;
    public long status;
    public String timezone;
    public String url;

    /**
     * map must be non-null, and each string key must hold a String or be absent or null. Any other
     * type there, for example a number under cityId, throws ClassCastException.
     */
    public static Shop2 fromMap(Map<String, Object> map) {
        Shop2 result = new Shop2();
        result.shopId = (String) (map.containsKey("shopId") && map.get("shopId") != null ? map.get("shopId") : "");
        result.shopName = (String) (map.containsKey("shopName") && map.get("shopName") != null ? map.get("shopName") : "");
        result.logo = (String) (map.containsKey("logo") && map.get("logo") != null ? map.get("logo") : "");
        // Any Number is accepted and cut to its integer part: 1 or 1.0 gives 1, and 1.9 also gives
        // 1.
        result.status = (long) (map.containsKey("status") && map.get("status") != null ? ((Number) map.get("status")).longValue() : 0);
        result.url = (String) (map.containsKey("url") && map.get("url") != null ? map.get("url") : "");
        result.role = (long) (map.containsKey("role") && map.get("role") != null ? ((Number) map.get("role")).longValue() : 0);
        // Kept as the raw string; nothing here parses or checks the timezone or currency text.
        result.timezone = (String) (map.containsKey("timezone") && map.get("timezone") != null ? map.get("timezone") : "");
        result.currency = (String) (map.containsKey("currency") && map.get("currency") != null ? map.get("currency") : "");
        // Like status and role, this accepts any Number and defaults to 0 when missing.
        result.shopBusinessType = (long) (map.containsKey("shopBusinessType") && map.get("shopBusinessType") != null ? ((Number) map.get("shopBusinessType")).longValue() : 0);
        result.cityId = (String) (map.containsKey("cityId") && map.get("cityId") != null ? map.get("cityId") : "");
        result.countryCode = (String) (map.containsKey("countryCode") && map.get("countryCode") != null ? map.get("countryCode") : "");
        result.countyGroupId = (String) (map.containsKey("countyGroupId") && map.get("countyGroupId") != null ? map.get("countyGroupId") : "");
        return result;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Map<String, Object> toMap() {
        // Insertion order does not matter, since HashMap keeps no order; only the key names must
        // match those in fromMap. The three numeric fields are boxed as Long.
        Map<String, Object> map = new HashMap();
        map.put("shopId", this.shopId);
        map.put("shopName", this.shopName);
        map.put("logo", this.logo);
        map.put("status", this.status);
        map.put("url", this.url);
        map.put("role", this.role);
        map.put("timezone", this.timezone);
        map.put("currency", this.currency);
        map.put("shopBusinessType", this.shopBusinessType);
        map.put("cityId", this.cityId);
        map.put("countryCode", this.countryCode);
        map.put("countyGroupId", this.countyGroupId);
        return map;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountyGroupId() {
        return countyGroupId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLogo() {
        return logo;
    }

    public long getRole() {
        return role;
    }

    public long getShopBusinessType() {
        return shopBusinessType;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public long getStatus() {
        return status;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUrl() {
        return url;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountyGroupId(String countyGroupId) {
        this.countyGroupId = countyGroupId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setRole(long role) {
        this.role = role;
    }

    public void setShopBusinessType(long shopBusinessType) {
        this.shopBusinessType = shopBusinessType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
