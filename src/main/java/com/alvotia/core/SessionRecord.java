package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRecord implements JsonSerializable {
    public ResultRecord deviceLocation;
    public String sessionId;
    public String sourceName;
    public double timestamp;

    public SessionRecord() {
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public LocationEstimate toRecordWithDetails(Snapshot collectedData) throws SerializationException, JSONException {
        ContextData context = null;
        if (collectedData != null) {
            context = CollectedData.fromJsonString(collectedData.getExtras().toString());
        }
        return new LocationEstimate.LocationEstimateBuilder()
                .setType(this.sourceName)
                .setConfidence(this.timestamp)
                .setVisit(context)
                .setPlace((this.deviceLocation != null) ? this.deviceLocation.toModel() : null)
                .build();
    }

    public LocationEstimate toRecord() {
        return new LocationEstimate.LocationEstimateBuilder()
                .setType(this.sourceName)
                .setConfidence(this.timestamp)
                .setPlace((this.deviceLocation != null) ? this.deviceLocation.toModel() : null)
                .build();
    }

    public SessionRecord(@NonNull LocationEstimate record) {
        ContextData visitOrNull = record.getVisit();
        this.sessionId = (visitOrNull != null) ? visitOrNull.getId() : null;
        this.timestamp = record.getConfidence();
        this.sourceName = record.getType();
        this.deviceLocation = (record.getPlace() != null) ? new ResultRecord(record.getPlace()) : null;
    }

    public SessionRecord(@NonNull JSONObject jsonObject) throws SerializationException {
        this();
        fromJson(jsonObject);
    }

    @Override
    public void fromJson(JSONObject obj) throws SerializationException {
        LocationJson.fromJson(this, obj);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return LocationJson.toJson(this);
    }
}
