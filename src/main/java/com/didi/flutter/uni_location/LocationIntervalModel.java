/*
 * Carries the location update interval choice for each platform as two longs and converts it to
 * and from the string-keyed map used on the Flutter channel. fromMap and toMap use the same keys,
 * intervalAndroidType and intervalIOSType, which differ from the field names. A map produced by
 * toMap therefore reads back to equal values.
 */
package com.didi.flutter.uni_location;

import com.didi.flutter.uni_location.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class LocationIntervalModel extends UniModel {
    public long androidIntervalType;
    public long iosIntervalType;

    public static LocationIntervalModel fromMap(Map<String, Object> map) {
        LocationIntervalModel model = new LocationIntervalModel();
        // A missing or null entry gives 0. Any Number is accepted, so an Integer 3 from the codec
        // becomes 3L, while a non-numeric value throws ClassCastException.
        model.androidIntervalType = map.containsKey("intervalAndroidType") && map.get("intervalAndroidType") != null ? ((Number) map.get("intervalAndroidType")).longValue() : 0;
        model.iosIntervalType = map.containsKey("intervalIOSType") && map.get("intervalIOSType") != null ? ((Number) map.get("intervalIOSType")).longValue() : 0;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("intervalAndroidType", androidIntervalType);
        map.put("intervalIOSType", iosIntervalType);
        return map;
    }

    public long getAndroidIntervalType() {
        return androidIntervalType;
    }

    public long getIosIntervalType() {
        return iosIntervalType;
    }

    public void setAndroidIntervalType(long androidIntervalType) {
        this.androidIntervalType = androidIntervalType;
    }

    public void setIosIntervalType(long iosIntervalType) {
        this.iosIntervalType = iosIntervalType;
    }
}
