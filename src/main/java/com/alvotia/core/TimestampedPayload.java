/*
 * Pairs a JSON payload, which may be null, with start and end timestamps, and gives the holder
 * value equality.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Simple data class holding a JSON payload together with a start and an end timestamp.
 */
public class TimestampedPayload {
    private long startTime;
    private long endTime;
    private JSONObject payload;


    /**
     * The constructor imposes no ordering between startTime and endTime.
     */
    public TimestampedPayload(final long startTime, final long endTime, @Nullable final JSONObject payload) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.payload = payload;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public long getStartTime () {
        return startTime;
    }

    public long getEndTime () {
        return endTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TimestampedPayload that = (TimestampedPayload) o;

        if (startTime != that.startTime) return false;
        if (endTime != that.endTime) return false;
        // The timestamps are compared first; payloads are then compared with JSONObject.equals,
        // and two null payloads count as equal.
        return payload != null ? payload.equals(that.payload) : that.payload == null;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XORing its high and low halves, matching the fields
        // that equals compares.
        int result = (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (endTime ^ (endTime >>> 32));
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text, the class name plus hash, not the field values.
        return super.toString();
    }
}
