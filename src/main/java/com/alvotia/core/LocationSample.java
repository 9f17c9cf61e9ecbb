/*
 * Carries a location fix as accuracy, latitude and longitude. It converts it from a LocationInfo,
 * to and from JSON through CoordinateJsonMapper, and back into a LocationInfo.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class LocationSample implements JsonSerializable {
    public float accuracy;
    public double latitude;
    public double longitude;

    public LocationSample() {
    }

    public LocationSample(@NonNull LocationInfo sample) {
        this.accuracy = sample.getAccuracy();
        this.latitude = sample.getLatitude();
        this.longitude = sample.getLongitude();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return CoordinateJsonMapper.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        CoordinateJsonMapper.fromJson(this, json);
    }

    /**
     * Always sets the provider to "network", whatever provider the source fix had, because this
     * class stores no provider.
     */
    public LocationInfo toSample() {
        return new LocationInfo.LocationInfoBuilder()
                .setProvider("network")
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setAccuracy(accuracy)
                .build();
    }

    /**
     * Overwrites this object's fields from the JSON, then builds a LocationInfo from them. The
     * order matters because toSample reads what fromJson just wrote.
     */
    public LocationInfo parseSample(@NonNull final JSONObject json) throws SerializationException {
        fromJson(json);
        return toSample();
    }
}
