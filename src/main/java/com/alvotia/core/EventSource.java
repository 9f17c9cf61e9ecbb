package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Carries the SDK's dependency flags on the event bus.
 */
public class EventSource implements Describable {
    private SensorFlags value;

    public EventSource(SensorFlags value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventSource that = (EventSource) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public SensorFlags getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
