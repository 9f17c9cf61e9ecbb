package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * TrackingRecord holds a name, a value, a timestamp and a source.
 */
public class TrackingRecord implements JsonSerializable {
    public String name;
    public String value;
    public Long timestamp;
    public String source;

    /**
     * Constructs a new empty TrackingRecord.
     */
    public TrackingRecord() {
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return SessionJson.toJson(this);
    }

    /**
     * Generates a map based on the TrackingRecord
     *
     * @return A map with all the information
     */
    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        MapUtils.putIfNotNull(map, PreferenceKeys.TRACKING_NAME,
                name);
        MapUtils.putIfNotNull(map, PreferenceKeys.TRACKING_VALUE,
                value);
        MapUtils.putIfNotNull(map, PreferenceKeys.TRACKING_TIMESTAMP,
                timestamp);
        MapUtils.putIfNotNull(map, PreferenceKeys.TRACKING_SOURCE,
                source);

        return map;
    }

    public EventData toModel() {
        return new EventData.EventDataBuilder()
                .setId(name)
                .setName(value)
                .setTimestamp(timestamp)
                .setValue(source)
                .build();
    }

    /**
     * Constructs a new TrackingRecord from a model.
     */
    public TrackingRecord(EventData model) {
        this.name = model.getId();
        this.value = model.getName();
        this.timestamp = model.getTimestamp();
        this.source = model.getValue();
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        SessionJson.fromJson(this, json);
    }

    /**
     * Constructs a new TrackingRecord from a JSONObject.
     *
     * @param json JSON Object with the desired data to build the object
     * @throws SerializationException
     */
    public TrackingRecord(JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }
}
