/*
 * Serializable form of an OrderedSample, holding a TaskRecord payload, a timestamp and an
 * elapsedTime, converted to and from JSON by SensorPayloadJson.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class MeasurementRecord implements JsonSerializable {
    public TaskRecord payload;
    public long timestamp;
    public long elapsedTime;

    public MeasurementRecord(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    public MeasurementRecord() {}

    @Override
    public JSONObject toJson() throws SerializationException {
        return SensorPayloadJson.toJson(this);
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        SensorPayloadJson.fromJson(this, jsonObject);
    }

    /**
     * payload must be set before this call; elapsedTime becomes the sample's priority.
     */
    public OrderedSample toMeasurement() {
        return new OrderedSample.Builder()
                .setJobInfo(this.payload.toTask())
                .setTimestamp(this.timestamp)
                .setPriority(this.elapsedTime)
                .build();
    }

    /**
     * The sample's source is wrapped in a new TaskRecord and its priority is stored in
     * elapsedTime, the reverse of toMeasurement.
     */
    public MeasurementRecord(@NonNull OrderedSample payload) {
        this.payload = new TaskRecord(payload.getSource());
        this.timestamp = payload.getTimestamp();
        this.elapsedTime = payload.getPriority();
    }
}
