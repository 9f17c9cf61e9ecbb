/*
 * Wraps a RequestConfig2 with a timestamp and a sequence number. It exposes the sequence as the
 * Ranked priority and the payload code as its name. Ordering through compareTo and compare uses
 * only timestamps, while equals and hashCode also include sequence and payload. Two entries can
 * therefore compare as 0 yet be unequal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SequencedEntry implements Ranked {
    private final RequestConfig2 payload;
    private final long timestamp;
    private final long sequence;

    /**
     * Timestamp and sequence default to 0, so such entries sort before any entry with a positive
     * timestamp.
     */
    public SequencedEntry(final RequestConfig2 payload) {
        this(payload, 0, 0);
    }

    public RequestConfig2 getPayload() {
        return payload;
    }

    public SequencedEntry(final RequestConfig2 payload, final long timestamp, final long sequence) {
        this.payload = payload;
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SequencedEntry entry = (SequencedEntry) o;

        if (timestamp != entry.timestamp) return false;
        if (sequence != entry.sequence) return false;
        return payload != null ? payload.equals(entry.payload) : entry.payload == null;
    }

    @Override
    public String getName() {
        return Integer.toString(payload.getCode());
    }

    @Override
    public int hashCode() {
        int result = payload != null ? payload.hashCode() : 0;
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (int) (sequence ^ (sequence >>> 32));
        return result;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public long getPriority() {
        return sequence;
    }

    /**
     * Returns only the sign of the timestamp difference. Timestamps 100 and 250 give a diff of
     * -150 and so -1; equal timestamps give 0 whatever the priorities.
     */
    @Override
    public int compareTo(@NonNull final Ranked other) {
        final long diff = getTimestamp() - other.getTimestamp();
        if (diff < 0) {
            return -1;
        }
        if (diff > 0) {
            return 1;
        }

        return 0;
    }

    @Override
    public int compare(final Ranked one, final Ranked other) {
        return one.compareTo(other);
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

}
