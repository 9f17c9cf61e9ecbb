package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SnapshotRecord implements JsonSerializable {
    public String name;
    public String value;
    public int count;
    public long startTime;
    public long endTime;
    public String source;
    public String target;
    public int status;
    public int retries;
    public long timestamp;
    public boolean enabled;

    public SnapshotRecord() {
    }

    public SnapshotRecord(@NonNull AnalysisResult record) {
        this.name = record.getTitle();
        this.value = record.getDescription();
        this.count = record.getRetryCount();
        this.startTime = record.getStartTime();
        this.endTime = record.getEndTime();
        this.source = record.getErrorMessage();
        this.target = record.getHostname();
        this.status = record.getPort();
        this.retries = record.getStatusCode();
        this.timestamp = record.getTimeoutMillis();
        this.enabled = record.isCompressed();
    }

    public SnapshotRecord(@NonNull JSONObject json) throws SerializationException {
        this();
        fromJson(json);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        StateJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return StateJsonMapper.toJson(this);
    }

    public AnalysisResult toRecord() {
        return new AnalysisResult.Builder()
                .setTitle(name)
                .setDescription(value)
                .setRetryCount(count)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setErrorMessage(source)
                .setHostname(target)
                .setPort(status)
                .setStatusCode(retries)
                .setTimeoutMillis(timestamp)
                .setCompressed(enabled)
                .build();
    }
}
