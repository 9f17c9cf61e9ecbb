package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A detected activity (type and confidence) and the time it was seen.
 */
public class TimedIdentifier implements Describable, Marker2 {
    private final TypedCode identifier;
    private final long timestamp;

    public TimedIdentifier(TypedCode identifier, long timestamp) {
        this.identifier = identifier;
        this.timestamp = timestamp;
    }

    public TypedCode getIdentifier() {
        return identifier;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimedIdentifier that = (TimedIdentifier) o;
        return timestamp == that.timestamp && Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return 31 * (identifier != null ? identifier.hashCode() : 0) + (int) (timestamp ^ (timestamp >>> 32));
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
