package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/*
LocationRecord holds a latitude, a longitude and a mock-location flag.
 */
public class LocationRecord implements JsonSerializable {
    public double latitude;
    public double longitude;
    public Boolean isMockLocation;

    /*
    Constructs a new LocationRecord even though it is empty.
     */
    public LocationRecord() {
    }

    /**
     * Generates a JSONObject based on the LocationRecord
     *
     * @return A JSONObject with all the information
     * @throws SerializationException
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonMapper5.toJson(this);
    }

    /**
     * Builds a LocationInfo2 model based on the LocationRecord
     *
     * @return A LocationInfo2 with all the information
     */
    public LocationInfo2 toModel() {
        return new LocationInfo2.LocationInfoBuilder()
                .setLatitude(latitude)
                .setLongitude(longitude)
                .setMock(isMockLocation)
                .build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(ConfigKeys.TOKEN_KEY, latitude);
        map.put(ConfigKeys.TOKEN_SALT, longitude);

        MapUtils.putIfNotNull(map, ConfigKeys.TOKEN_IV, isMockLocation);

        return map;
    }

    /**
     * Constructs a new LocationRecord from a model.
     */
    public LocationRecord(@NonNull LocationInfo2 info) {
        this.latitude = info.getLatitude();
        this.longitude = info.getLongitude();
        this.isMockLocation = info.getMock();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonMapper5.fromJson(this, json);
    }

    /**
     * Constructs a new LocationRecord from a JSONObject.
     *
     * @param json JSON Object with the desired data to build the object
     * @throws SerializationException
     */
    public LocationRecord(@NonNull JSONObject json)
            throws SerializationException {
        this();
        fromJson(json);
    }
}
