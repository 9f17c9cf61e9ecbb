/*
 * Immutable record of one signal: a timestamp, a label, a source, and an optional integer code and
 * priority, with equality and hashing over all five fields. The nested TriggerType and ReasonType
 * annotations group related string constants. Instances come only from RecordBuilder, whose
 * current values the private constructor copies once.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SignalRecord2 implements Describable {

    /**
     * With SOURCE retention the compiler discards the annotation itself. The String members are
     * implicitly public static final constants, usable as TriggerType.ALARM.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TriggerType {
        String UNKNOWN = "unknown";
        String RECOVERY_ALARM = "recovery_alarm";
        String ALARM = "alarm";
        String GEOFENCE = "geofence";
        String PROXIMITY_ALERT = "proximity_alert";
        String BOOT_COMPLETED = "boot_completed";
        String ACTIVITY_TRANSITION = "activity_transition";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ReasonType {
        String UNKNOWN = "unknown";
        String MEANINGFUL_TIME = "meaningful_time";
        String PREDICTOR = "predictor";
    }

    private final long timestamp;
    private final String label;
    private final String source;
    /**
     * code and priority are boxed so they can be absent; equals and hashCode treat two nulls as
     * equal.
     */
    private final Integer code;
    private final Integer priority;

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignalRecord2 that = (SignalRecord2) o;

        if (timestamp != that.timestamp) return false;
        // Each nullable field is compared with equals, and null matches only null.
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (source != null ? !source.equals(that.source) : that.source != null) return false;
        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        return priority != null ? priority.equals(that.priority) : that.priority == null;

    }

    public Integer getCode() {
        return code;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        // Uses the same 64-bit fold as Long.hashCode. Multiplying by 31 before each addition makes
        // the hash depend on field order as well as field values.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getSource() {
        return source;
    }

    public String getLabel() {
        return label;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the record's fields.
        return super.toString();
    }

    private SignalRecord2(RecordBuilder builder) {
        this.label = RecordBuilder.getLabel(builder);
        this.timestamp = RecordBuilder.getTimestamp(builder);
        this.source = RecordBuilder.getSource(builder);
        this.code = RecordBuilder.getCode(builder);
        this.priority = RecordBuilder.getPriority(builder);
    }

    public static class RecordBuilder {

        private String label;
        /**
         * timestamp defaults to 0 when setTimestamp is never called, and the other fields default
         * to null.
         */
        private long timestamp;
        private String source;
        private Integer code;
        private Integer priority;

        public RecordBuilder() {
        }

        public RecordBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public RecordBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public RecordBuilder setCode(Integer code) {
            this.code = code;
            return this;
        }

        public RecordBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public RecordBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * build can be called repeatedly; each call makes a separate record from the builder's
         * values at that moment.
         */
        public SignalRecord2 build() {
            return new SignalRecord2(this);
        }


        static String getLabel(RecordBuilder builder) {
            return builder.label;
        }

        static long getTimestamp(RecordBuilder builder) {
            return builder.timestamp;
        }

        static String getSource(RecordBuilder builder) {
            return builder.source;
        }

        static Integer getCode(RecordBuilder builder) {
            return builder.code;
        }

        static Integer getPriority(RecordBuilder builder) {
            return builder.priority;
        }
    }

}
