/*
 * Captures a LocationInfo as an immutable snapshot and exposes it as JSON or as a property map.
 * The constructor reads every getter once, and each field holds a primitive, an immutable box or a
 * String, so later changes to the source do not reach the snapshot. toJson writes only the two
 * coordinate fields, while toMap writes all eleven fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSnapshot {
    /**
     * Holds the value of getLatitude. altitude holds getLongitude, and horizontalAccuracy holds
     * getAccuracy.
     */
    private final double accuracy;
    private final double altitude;
    private final float horizontalAccuracy;
    private final long time;
    /**
     * The boxed fields from here down keep null whenever the matching LocationInfo getter returns
     * null.
     */
    private final Double altitudeMeters;
    private final Float bearing;
    private final Float speed;
    private final Float verticalAccuracy;
    private final Float bearingAccuracy;
    private final Float speedAccuracy;
    private final String provider;

    public LocationSnapshot(@NonNull LocationInfo locationData) {
        this.accuracy = locationData.getLatitude();
        this.altitude = locationData.getLongitude();
        this.horizontalAccuracy = locationData.getAccuracy();
        this.time = locationData.getTime();
        this.altitudeMeters = locationData.getAltitude();
        this.bearing = locationData.getBearing();
        this.speed = locationData.getSpeed();
        this.verticalAccuracy = locationData.getVerticalAccuracy();
        this.bearingAccuracy = locationData.getBearingAccuracy();
        this.speedAccuracy = locationData.getSpeedAccuracy();
        this.provider = locationData.getProvider();
    }

    /**
     * putOpt skips a null key or value. A JSONException, as org.json raises for a NaN or infinite
     * double, is rethrown as SerializationException with a fixed message.
     */
    public JSONObject toJson() throws SerializationException {
        try {
            JSONObject locationJson = new JSONObject();
            locationJson.putOpt(StringConstants18.ACCURACY_JSON_KEY, this.accuracy);
            locationJson.putOpt(StringConstants18.ALTITUDE_JSON_KEY, this.altitude);
            return locationJson;
        } catch (JSONException e) {
            throw new SerializationException("Error parsing Location to JSON");
        }
    }

    /**
     * HashMap keeps no key order, so consumers must look keys up by name. horizontalAccuracy,
     * accuracy, altitude and time are primitives and are always put. provider and the six boxed
     * fields go through MapUtils.putIfNotNull.
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> props = new HashMap<>();

        props.put(StringConstants18.HORIZONTAL_ACCURACY_KEY, this.horizontalAccuracy);
        props.put(StringConstants18.ACCURACY_KEY, this.accuracy);
        props.put(StringConstants18.ALTITUDE_KEY, this.altitude);
        MapUtils.putIfNotNull(props, StringConstants18.PROVIDER_KEY, this.provider);

        props.put(StringConstants18.TIME_KEY, this.time);

        MapUtils.putIfNotNull(props, StringConstants18.ALTITUDE_METERS_KEY, this.altitudeMeters);
        MapUtils.putIfNotNull(props, StringConstants18.BEARING_KEY, this.bearing);
        MapUtils.putIfNotNull(props, StringConstants18.SPEED_KEY, this.speed);
        MapUtils.putIfNotNull(props, StringConstants18.VERTICAL_ACCURACY_KEY, this.verticalAccuracy);
        MapUtils.putIfNotNull(props, StringConstants18.BEARING_ACCURACY_KEY, this.bearingAccuracy);
        MapUtils.putIfNotNull(props, StringConstants18.SPEED_ACCURACY_KEY, this.speedAccuracy);

        return props;
    }
}
