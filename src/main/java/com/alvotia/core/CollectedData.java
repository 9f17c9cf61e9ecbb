package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CollectedData holds the sections collected from a device, such as
 * location, WiFi, network, telephony, sensor and app information.
 */
public class CollectedData implements JsonSerializable {
    public DeviceSection locationInfo;
    public SessionRecord3 wifiInfo;
    public EventBatch networkInfo;
    public EventCollection telephonyInfo;
    public EnvironmentInfo sensorInfo;
    public ActivityRecord appInfo;
    public long timestamp;
    public long duration;
    public String sessionId;

    /**
     * Constructs an empty CollectedData.
     */
    public CollectedData() {
    }

    /**
     * Generates a JSONObject based on the CollectedData
     *
     * @return A JSONObject with all the information
     * @throws SerializationException
     */
    @Override
    public JSONObject toJson() throws SerializationException {
        return SignalJson.toJson(this);
    }

    /**
     * Builds a ContextData model based on the CollectedData
     *
     * @return A ContextData with all the information
     */
    public ContextData toModel() {
        ContextData.Builder builder = new ContextData.Builder()
                .setId(sessionId)
                .setCreatedAt(timestamp)
                .setUpdatedAt(duration);

        if (locationInfo != null) {
            builder.setConsent(locationInfo.toProto());
        }

        if (wifiInfo != null) {
            builder.setSessionSignals(wifiInfo.toRequest());
        }

        if (networkInfo != null) {
            builder.setTimedItems(networkInfo.toRecord());
        }

        if (telephonyInfo != null) {
            builder.setEventBatch(telephonyInfo.toSnapshot());
        }

        if (sensorInfo != null) {
            builder.setVersionedStamp(sensorInfo.toRecord());
        }

        if (appInfo != null) {
            builder.setSampleWindow(appInfo.toModel());
        }

        return builder.build();
    }

    public Map<String, Serializable> toMap() {
        Map<String, Serializable> map = new HashMap<>();

        map.put(Constants3.TIMESTAMP, timestamp);
        map.put(Constants3.DURATION, duration);
        MapUtils.putIfNotNull(map, Constants3.SESSION_ID, sessionId);

        if (locationInfo != null) {
            map.put(Constants3.LOCATION_INFO, new HashMap<>(locationInfo.toMap()));
        }

        if (wifiInfo != null) {
            map.put(Constants3.WIFI_INFO,
                    new HashMap<>(wifiInfo.toMap()));
        }

        if (networkInfo != null) {
            map.put(Constants3.NETWORK_INFO, new HashMap<>(
                    networkInfo.toMap()));
        }

        if (telephonyInfo != null) {
            map.put(Constants3.TELEPHONY_INFO, new HashMap<>(
                    telephonyInfo.toMap()));
        }

        if (sensorInfo != null) {
            map.put(Constants3.SENSOR_INFO, new HashMap<>(sensorInfo.toMap()));
        }

        if (appInfo != null) {
            map.put(Constants3.APP_INFO,
                    new HashMap<>(appInfo.toMap()));
        }

        return map;
    }

    /**
     * Constructs a new CollectedData from a model.
     */
    public CollectedData(@NonNull ContextData pkg) {
        this.locationInfo = pkg.getConsent() != null ? new DeviceSection(
                pkg.getConsent()) : null;
        this.wifiInfo = pkg.getSessionSignals() != null ? new SessionRecord3(
                pkg.getSessionSignals()) : null;
        this.networkInfo = pkg.getTimedItems() != null ? new EventBatch(
                pkg.getTimedItems()) : null;
        this.telephonyInfo =
                pkg.getEventBatch() != null ? new EventCollection(
                        pkg.getEventBatch()) : null;
        this.sensorInfo =
                pkg.getVersionedStamp() != null ? new EnvironmentInfo(
                        pkg.getVersionedStamp()) : null;
        this.appInfo =
                pkg.getSampleWindow() != null ? new ActivityRecord(
                        pkg.getSampleWindow()) : null;
        this.timestamp = pkg.getCreatedAt();
        this.duration = pkg.getUpdatedAt();
        this.sessionId = pkg.getId();
    }

    /**
     * Converts a JSON string to a ContextData.
     *
     * @param jsonString a JSON String.
     * @return a ContextData, or null if jsonString is null.
     */
    @Nullable
    public static ContextData fromJsonString(String jsonString) throws SerializationException, JSONException {
        return jsonString == null ? null :
                new CollectedData(new JSONObject(jsonString)).toModel();
    }

    /**
     * Constructs a new CollectedData from a JSONObject.
     *
     * @param json JSON Object with the desired data to build the object
     * @throws SerializationException
     */
    public CollectedData(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        SignalJson.fromJson(this, json);
    }
}
