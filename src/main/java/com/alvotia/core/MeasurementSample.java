/*
 * Mirrors a Coordinates value as public fields for JSON through JsonCodec2. The constructor from
 * Coordinates and toMeasurement use the same pairing, minimum with longitude, maximum with
 * latitude and average with accuracy, so converting there and back keeps each value in its slot.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class MeasurementSample implements JsonSerializable {
    public Float minimum;

    public double average;

    public Float maximum;

    public MeasurementSample() { }

    public MeasurementSample(@NonNull Coordinates instance) {
        minimum = instance.getLongitude();
        average = instance.getAccuracy();
        maximum = instance.getLatitude();
    }

    public Coordinates toMeasurement() {
        return new Coordinates.Builder()
                .setLongitude(minimum)
                .setLatitude(maximum)
                .setAccuracy(average)
                .build();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return JsonCodec2.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        JsonCodec2.fromJson(this, json);
    }

    public MeasurementSample(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }
}
