/*
 * Location settings model with a business ID, an iOS tag, level and interval value, and an Android
 * locate mode and interval value. toMap and fromMap convert it to and from the string-keyed map
 * used on the Flutter channel. Both use the key "businessId" for the businessID field, so a round
 * trip keeps every value.
 */
package app.location;

import com.didi.unifoundation.core.uni_foundation_core_manager.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class UniLocationConfig extends UniModel {

    public long businessID;

    public String iOSLocationTag;

    public long iOSLocationLevel;

    public long iOSIntervalType;

    public long androidLocateMode;

    public long androidIntervalType;

    public long getBusinessID() {
        return businessID;
    }

    public void setBusinessID(long businessID) {
        this.businessID = businessID;
    }

    public String getIOSLocationTag() {
        return iOSLocationTag;
    }

    public void setIOSLocationTag(String iOSLocationTag) {
        this.iOSLocationTag = iOSLocationTag;
    }

    public long getIOSLocationLevel() {
        return iOSLocationLevel;
    }

    public void setIOSLocationLevel(long iOSLocationLevel) {
        this.iOSLocationLevel = iOSLocationLevel;
    }

    public long getIOSIntervalType() {
        return iOSIntervalType;
    }

    public void setIOSIntervalType(long iOSIntervalType) {
        this.iOSIntervalType = iOSIntervalType;
    }

    public long getAndroidLocateMode() {
        return androidLocateMode;
    }

    public void setAndroidLocateMode(long androidLocateMode) {
        this.androidLocateMode = androidLocateMode;
    }

    public long getAndroidIntervalType() {
        return androidIntervalType;
    }

    public void setAndroidIntervalType(long androidIntervalType) {
        this.androidIntervalType = androidIntervalType;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("businessId",businessID);
        map.put("iOSLocationTag",iOSLocationTag);
        map.put("iOSLocationLevel",iOSLocationLevel);
        map.put("iOSIntervalType",iOSIntervalType);
        map.put("androidLocateMode",androidLocateMode);
        map.put("androidIntervalType",androidIntervalType);
        return map;
    }

    /**
     * A key that is missing or null yields a default, 0 for numbers and "" for the tag;
     * {"businessId": 7} gives businessID 7, every other number 0 and the tag "". A number may
     * arrive as any Number, so an Integer widens through longValue. A value of another type throws
     * ClassCastException, and a null map throws NullPointerException.
     */
    public static UniLocationConfig fromMap(Map<String,Object> map) {
        UniLocationConfig model = new UniLocationConfig();
        model.businessID = map.containsKey("businessId") && (map.get("businessId") != null)? ((Number)map.get("businessId")).longValue() : 0;
        model.iOSLocationTag = map.containsKey("iOSLocationTag") && (map.get("iOSLocationTag") != null) ? ((String)map.get("iOSLocationTag")) : "";
        model.iOSLocationLevel = map.containsKey("iOSLocationLevel") && (map.get("iOSLocationLevel") != null) ? ((Number)map.get("iOSLocationLevel")).longValue() : 0;
        model.iOSIntervalType = map.containsKey("iOSIntervalType") && (map.get("iOSIntervalType") != null) ? ((Number)map.get("iOSIntervalType")).longValue() : 0;
        model.androidLocateMode = map.containsKey("androidLocateMode") && (map.get("androidLocateMode") != null) ? ((Number)map.get("androidLocateMode")).longValue() : 0;
        model.androidIntervalType = map.containsKey("androidIntervalType") && (map.get("androidIntervalType") != null) ? ((Number)map.get("androidIntervalType")).longValue() : 0;
        return model;
    }

}
