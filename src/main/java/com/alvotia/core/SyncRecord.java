/*
 * Mirrors a SequencedEntry in a JSON-serializable form. The model's payload, timestamp and
 * priority map to venueRef, startTime and endTime, and toModel rebuilds the entry from those
 * fields. SessionJsonCodec does the JSON conversion in both directions.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class SyncRecord implements JsonSerializable {
    public ReportEntry venueRef;
    public long startTime;
    public long endTime;

    public SyncRecord(@NonNull SequencedEntry model) {
        RequestConfig2 payload = model.getPayload();

        // A null payload leaves venueRef null, and toModel then passes a null payload back, so the
        // null survives the round trip.
        if (payload != null) {
            venueRef = new ReportEntry(payload);
        }

        startTime = model.getTimestamp();
        endTime = model.getPriority();
    }

    public SequencedEntry toModel() {
        RequestConfig2 payload = null;

        if (venueRef != null) {
            payload = venueRef.toResult();
        }

        return new SequencedEntry(payload, startTime, endTime);
    }


    @Override
    public JSONObject toJson() throws SerializationException {
        return SessionJsonCodec.toJson(this);
    }

    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        SessionJsonCodec.fromJson(this, json);
    }

    public SyncRecord() {
    }

    public SyncRecord(@NonNull JSONObject json) throws SerializationException {
        // Fields start at their defaults before fromJson fills them from the JSON object.
        this();
        fromJson(json);
    }
}
