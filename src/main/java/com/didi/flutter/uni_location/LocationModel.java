/*
 * Carries a location result between the service and Dart: a status code, an error text,
 * coordinates, heading, accuracy and a source number. fromMap reads the map the standard codec
 * delivers and fills defaults for missing keys. toMap writes every field back under the same keys,
 * so toMap output read by fromMap gives the same values, except that a null errorMessage comes
 * back empty.
 */
package com.didi.flutter.uni_location;

import com.didi.flutter.uni_location.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class LocationModel extends UniModel{
    public long code;
    public String errorMessage;
    public double latitude;
    public double longitude;
    public double heading;
    public double accuracy;
    public long gpsSource;

    public LocationModel() {
    }

    /**
     * A key that is absent or mapped to null yields 0 for numbers and an empty string for
     * errorMessage. For example, {"code": 5, "latitude": 30.5} gives code 5, latitude 30.5 and
     * every other number 0.
     */
    public static LocationModel fromMap(Map<String,Object> map){
        LocationModel model = new LocationModel();
        // Integer fields go through Number, so both Integer and Long values from the codec are
        // accepted.
        model.code = map.containsKey("code") && map.get("code") != null ? ((Number)map.get("code")).longValue() : 0;
        model.errorMessage = map.containsKey("errorMessage") && map.get("errorMessage") != null ? (String)map.get("errorMessage") : "";
        // Casting an Object to double requires a Double, so an integer value here throws
        // ClassCastException.
        model.latitude = map.containsKey("latitude") && map.get("latitude") != null ? (double)map.get("latitude") : 0.0d;
        model.longitude = map.containsKey("longitude") && map.get("longitude") != null ? (double)map.get("longitude") : 0.0d;
        model.heading = map.containsKey("heading") && map.get("heading") != null ? (double)map.get("heading") : 0.0d;
        model.accuracy = map.containsKey("accuracy") && map.get("accuracy") != null ? (double)map.get("accuracy") : 0.0d;
        model.gpsSource = map.containsKey("gpsSource") && map.get("gpsSource") != null ? ((Number)map.get("gpsSource")).longValue() : 0;
        return model;
    }

    /**
     * Writes fields unconditionally, so errorMessage may be stored as null when it was never set.
     */
    @Override
    public Map<String,Object> toMap(){
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        map.put("errorMessage",errorMessage);
        map.put("latitude",latitude);
        map.put("longitude",longitude);
        map.put("heading",heading);
        map.put("accuracy",accuracy);
        map.put("gpsSource",gpsSource);
        return map;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public long getGpsSource() {
        return gpsSource;
    }

    public double getHeading() {
        return heading;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setGpsSource(long gpsSource) {
        this.gpsSource = gpsSource;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
