/*
 * Pairs a collection of SignalRecord with a long timestamp; equality and hashing cover both
 * fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;

public class EventBatch2 {

    private final long timestamp;
    @NonNull
    private final Collection<SignalRecord> batch;

    public EventBatch2(@NonNull Collection<SignalRecord> elements, long ts) {
        // The caller's collection reference is stored as given, so later changes to it show
        // through getBatch and change equals and hashCode.
        batch = elements;
        timestamp = ts;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EventBatch2 that = (EventBatch2) o;

        if (timestamp != that.timestamp) return false;
        return batch.equals(that.batch);
    }

    @Override
    public int hashCode() {
        int result = batch.hashCode();
        // Folds the long into an int by XOR-ing its high and low 32 bits, the same folding
        // Long.hashCode uses.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    public Collection<SignalRecord> getBatch() {
        return batch;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object.toString, which gives the class name and identity hash and shows
        // none of the fields.
        return super.toString();
    }
}
