/*
 * Immutable event value holding a timestamp, duration, kind, priority, source string and JSON
 * payload, assembled through a chaining builder whose fields the constructor copies once. Equality
 * and hashing cover all six fields. The payload reference is shared with whoever supplied it, so
 * later changes to that JSONObject show through getPayload and affect equality.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class EventRecord2 {
    private final long duration;
    private final int kind;
    private final JSONObject payload;
    private final int priority;
    private final String source;
    private final long timestamp;

    public static final class EventRecordBuilder {
        private long duration;
        /**
         * kind starts at -1, so an event built without setKind carries -1 rather than 0; the other
         * numbers default to 0 and the references to null.
         */
        private int kind = -1;
        private JSONObject payload;
        private int priority;
        private String source;
        private long timestamp;

        public EventRecordBuilder setKind(int kind) {
            this.kind = kind;
            return this;
        }

        public EventRecordBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public EventRecordBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public EventRecordBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public EventRecordBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public EventRecordBuilder setPayload(JSONObject payload) {
            this.payload = payload;
            return this;
        }

        public EventRecord2 build() {
            return new EventRecord2(this);
        }
    }

    /**
     * Public, so callers can also construct straight from a builder; fields are read once here,
     * and later builder changes do not reach this instance.
     */
    public EventRecord2(EventRecordBuilder eventRecordBuilder) {
        this.timestamp = eventRecordBuilder.timestamp;
        this.payload = eventRecordBuilder.payload;
        this.source = eventRecordBuilder.source;
        this.kind = eventRecordBuilder.kind;
        this.duration = eventRecordBuilder.duration;
        this.priority = eventRecordBuilder.priority;
    }

    public int getKind() {
        return this.kind;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                EventRecord2 eventRecord = (EventRecord2) obj;
                if (this.timestamp != eventRecord.timestamp) {
                    return false;
                }
                if (this.kind != eventRecord.kind) {
                    return false;
                }
                if (this.duration != eventRecord.duration) {
                    return false;
                }
                if (this.priority != eventRecord.priority) {
                    return false;
                }
                JSONObject ownPayload = this.payload;
                // Payloads match only when JSONObject.equals holds, which for org.json's
                // JSONObject is reference identity; two separate objects with the same content are
                // unequal.
                if (ownPayload != null ? !ownPayload.equals(eventRecord.payload) : eventRecord.payload != null) {
                    return false;
                }
                String ownSource = this.source;
                return ownSource != null ? ownSource.equals(eventRecord.source) : eventRecord.source == null;
            }
        }
        return false;
    }

    public String getSource() {
        return this.source;
    }

    @Override
    public int hashCode() {
        long time = this.timestamp;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // e.g. timestamp 1 contributes 1.
        int result = ((int) (time ^ (time >>> 32))) * 31;
        JSONObject ownPayload = this.payload;
        int sourceHash = 0;
        int hashCode = (result + (ownPayload != null ? ownPayload.hashCode() : 0)) * 31;
        String ownSource = this.source;
        if (ownSource != null) {
            sourceHash = ownSource.hashCode();
        }
        long ownDuration = this.duration;
        // Fields fold in the order timestamp, payload, source, kind, duration, priority,
        // multiplying by 31 between each. An all-default event with kind -1 gives ((-1 * 31) + 0)
        // * 31 + 0 = -961.
        return ((((((hashCode + sourceHash) * 31) + this.kind) * 31) + ((int) (ownDuration ^ (ownDuration >>> 32)))) * 31) + this.priority;
    }

    public long getDuration() {
        return this.duration;
    }

    public JSONObject getPayload() {
        return this.payload;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
