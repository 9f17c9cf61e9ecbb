package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The place of a location message.
 */
public class LocationModel extends UniModel {
    public double latitude;
    public double longitude;
    public String address;
    public String displayName;

    public static LocationModel fromMap(Map<String, Object> map) {
        LocationModel model = new LocationModel();
        model.latitude = map.containsKey("latitude") && map.get("latitude") != null ? ((Number) map.get("latitude")).doubleValue() : 0d;
        model.longitude = map.containsKey("longitude") && map.get("longitude") != null ? ((Number) map.get("longitude")).doubleValue() : 0d;
        model.address = map.containsKey("address") && map.get("address") != null ? (String) map.get("address") : "";
        model.displayName = map.containsKey("displayName") && map.get("displayName") != null ? (String) map.get("displayName") : "";
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("address", address);
        map.put("displayName", displayName);
        return map;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getDisplayName() {
        return displayName;
    }
}
