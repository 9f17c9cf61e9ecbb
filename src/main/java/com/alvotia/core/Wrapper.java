/*
 * Holds one TimestampedPayload and defines equality and hashing entirely by it, so two wrappers
 * with equal payloads, or both null, are equal.
 */
package com.alvotia.core;

public class Wrapper implements Describable {
    private TimestampedPayload payload;

    public Wrapper(TimestampedPayload payload) {
        this.payload = payload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Wrapper wrapper = (Wrapper) o;
        return payload != null ? payload.equals(wrapper.payload) : wrapper.payload == null;

    }

    @Override
    public int hashCode() {
        // A null payload hashes to 0, in line with equals treating two null payloads as equal.
        return payload != null ? payload.hashCode() : 0;
    }

    public TimestampedPayload getPayload() {
        return payload;
    }
}
