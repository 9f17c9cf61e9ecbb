package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Mutable JSON form of a Sample, as broadcast for a processed localization event.
 */
public class RecordData implements JsonSerializable {
    public long timestamp;
    public String name;
    public DeviceRecord device;
    public String label;
    public LocationSample location;
    public boolean firstFlag;
    public boolean secondFlag;

    public RecordData() {
    }

    public RecordData(@NonNull Sample sample) {
        timestamp = sample.getTimestamp();
        name = sample.getCategory();
        device = sample.getCategoryInfo() != null ? new DeviceRecord(sample.getCategoryInfo()) : null;
        label = sample.getId();
        location = sample.getVenue() != null ? new LocationSample(sample.getVenue()) : null;
        firstFlag = sample.isFlagged();
        secondFlag = sample.isVerified();
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return RecordJsonCodec2.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        RecordJsonCodec2.fromJson(this, json);
    }
}
