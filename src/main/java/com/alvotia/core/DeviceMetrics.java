/*
 * Carries one location fix as public fields and converts it between LocationInfo, a Serializable
 * map keyed by LocationKeys, and JSON handled by SensorJsonMapper. Latitude, longitude and
 * accuracy are primitives and so always hold a value, while altitude, bearing, speed, provider and
 * the three accuracy extras are boxed or reference types and may be absent.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceMetrics implements JsonSerializable
{
    public double firstValue;
    public double secondValue;

    public String label;
    public float thirdValue;

    public Double boxedFirstValue;
    public Float boxedSecondValue;
    public Float boxedThirdValue;
    public Float boxedFourthValue;

    public Float boxedFifthValue;

    public Float boxedSixthValue;

    public DeviceMetrics()
    {
    }

    @Override
    public JSONObject toJson() throws SerializationException
    {
        return SensorJsonMapper.toJson(this);
    }

    /**
     * Returns the builder rather than a built LocationInfo, so callers can change fields before
     * building; firstValue and secondValue become latitude and longitude, thirdValue accuracy,
     * label the provider, and the six boxed values altitude, bearing, speed, then vertical,
     * bearing and speed accuracy.
     */
    public LocationInfo.LocationInfoBuilder toBuilder( )
    {
        return new LocationInfo.LocationInfoBuilder().setLatitude(this.firstValue).setLongitude(this.secondValue)
                    .setAltitude(this.boxedFirstValue).setBearing(this.boxedSecondValue)
                    .setSpeed(this.boxedThirdValue).setProvider(label).setAccuracy(this.thirdValue)
                    .setVerticalAccuracy(this.boxedFourthValue).setBearingAccuracy(this.boxedFifthValue)
                    .setSpeedAccuracy(this.boxedSixthValue);
    }

    public Map<String,Serializable> toMap( )
    {
        Map<String,Serializable> targetMap = new HashMap<>();
        // The three primitive fields are put directly, so the map always holds latitude, longitude
        // and accuracy, at 0 if never set, while the optional ones go through putIfNotNull.
        targetMap.put(LocationKeys.LATITUDE, this.firstValue);
        targetMap.put(LocationKeys.LONGITUDE, this.secondValue);
        targetMap.put(LocationKeys.ACCURACY, this.thirdValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.ALTITUDE, this.boxedFirstValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.BEARING, this.boxedSecondValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.SPEED, this.boxedThirdValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.PROVIDER, label);
        MapUtils.putIfNotNull(targetMap, LocationKeys.VERTICAL_ACCURACY, this.boxedFourthValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.BEARING_ACCURACY, this.boxedFifthValue);
        MapUtils.putIfNotNull(targetMap, LocationKeys.SPEED_ACCURACY, this.boxedSixthValue);
        return targetMap;
    }

    public DeviceMetrics(@NonNull LocationInfo locationInfo)
    {
        // Mirrors the mapping in toBuilder in reverse, field for field.
        this.firstValue = locationInfo.getLatitude();
        this.secondValue = locationInfo.getLongitude();
        this.boxedFirstValue = locationInfo.getAltitude();
        this.boxedSecondValue = locationInfo.getBearing();
        this.boxedThirdValue = locationInfo.getSpeed();
        label = locationInfo.getProvider();
        this.thirdValue = locationInfo.getAccuracy();
        this.boxedFourthValue = locationInfo.getVerticalAccuracy();
        this.boxedFifthValue = locationInfo.getBearingAccuracy();
        this.boxedSixthValue = locationInfo.getSpeedAccuracy();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException
    {
        SensorJsonMapper.fromJson(this, json);
    }

    public DeviceMetrics(@NonNull JSONObject json) throws SerializationException
    {
        // Starts from the default constructor, then lets SensorJsonMapper fill the fields from the
        // JSON.
        this();
        fromJson(json);
    }
}
