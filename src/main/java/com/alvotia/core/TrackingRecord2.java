/*
 * Holds an immutable record of twelve nullable fields, assembled through its nested Builder. The
 * Builder's setters store values, build hands the builder to the private constructor, and the
 * constructor reads each value back through the static peek accessors. Adding a field therefore
 * needs a builder field, a setter, a peek method and a constructor line. equals and hashCode cover
 * all twelve fields with null-safe comparisons. Two records are equal exactly when every pair of
 * fields is equal or both null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TrackingRecord2 {
    /**
     * Every field is a boxed type or a reference, and none gets a default, so any of them is null
     * when its setter was not called.
     */
    private final Long startTime;
    private final Long endTime;
    private final String sourceName;
    private final String sourceId;
    private final Long count;
    private final Long limit;
    private final Long deadline;
    private final String token;
    private final String label;
    private final String region;
    private final InstallSourceData details;
    private final Integer priority;

    /**
     * Copies each value once, so setter calls made on the builder after build do not change
     * records already built. details is shared by reference.
     */
    private TrackingRecord2(Builder builder) {
        this.startTime = Builder.peekStartTime(builder);
        this.endTime = Builder.peekEndTime(builder);
        this.sourceName = Builder.peekSourceName(builder);
        this.sourceId = Builder.peekSourceId(builder);
        this.count = Builder.peekCount(builder);
        this.limit = Builder.peekLimit(builder);
        this.deadline = Builder.peekDeadline(builder);
        this.token = Builder.peekToken(builder);
        this.label = Builder.peekLabel(builder);
        this.region = Builder.peekRegion(builder);
        this.details = Builder.peekDetails(builder);
        this.priority = Builder.peekPriority(builder);
    }

    /**
     * Getters return the stored values as they are, so a null field comes back as null, and
     * unboxing it throws.
     */
    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public Long getEndTime() {
        return endTime;
    }

    public InstallSourceData getDetails() {
        return details;
    }

    public Long getCount() {
        return count;
    }

    /**
     * Uses an exact class check rather than instanceof, so a subclass instance never equals a
     * TrackingRecord2. Fields are compared in declaration order and the first mismatch returns
     * false. For example, records that differ only in priority pass the first eleven checks and
     * fail on the last.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrackingRecord2 trackingRecord2 = (TrackingRecord2) o;

        if (startTime != null ? !startTime.equals(trackingRecord2.startTime) : trackingRecord2.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(trackingRecord2.endTime) : trackingRecord2.endTime != null)
            return false;
        if (sourceName != null ? !sourceName.equals(trackingRecord2.sourceName) : trackingRecord2.sourceName != null)
            return false;
        if (sourceId != null ? !sourceId.equals(trackingRecord2.sourceId) : trackingRecord2.sourceId != null)
            return false;
        if (count != null ? !count.equals(trackingRecord2.count) : trackingRecord2.count != null)
            return false;
        if (limit != null ? !limit.equals(trackingRecord2.limit) : trackingRecord2.limit != null)
            return false;
        if (deadline != null ? !deadline.equals(trackingRecord2.deadline) : trackingRecord2.deadline != null)
            return false;
        if (token != null ? !token.equals(trackingRecord2.token) : trackingRecord2.token != null)
            return false;
        if (label != null ? !label.equals(trackingRecord2.label) : trackingRecord2.label != null)
            return false;
        if (region != null ? !region.equals(trackingRecord2.region) : trackingRecord2.region != null)
            return false;
        if (details != null ? !details.equals(trackingRecord2.details) : trackingRecord2.details != null)
            return false;
        // Null on both sides counts as equal, and a null on one side only counts as unequal.
        return priority != null ? priority.equals(trackingRecord2.priority) : trackingRecord2.priority == null;
    }

    public String getSourceId() {
        return sourceId;
    }

    @Override
    public int hashCode() {
        // Matches equals field for field, so equal records hash equally. Each step multiplies by
        // 31 and adds the field's hash, or 0 for null. A record with only priority = 7 hashes to
        // 7, because every earlier step multiplies 0 by 31 and adds 0.
        int result = startTime != null ? startTime.hashCode() : 0;
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (sourceName != null ? sourceName.hashCode() : 0);
        result = 31 * result + (sourceId != null ? sourceId.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (deadline != null ? deadline.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (region != null ? region.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        return result;
    }

    public String getLabel() {
        return label;
    }

    public Integer getPriority() {
        return priority;
    }

    public Long getDeadline() {
        return deadline;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getSourceName() {
        return sourceName;
    }

    public Long getLimit() {
        return limit;
    }

    /**
     * Produces Object's text: the class name, '@' and the hex of the overridden hashCode. It shows
     * no field values, and equal records print alike.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * A mutable accumulator with no synchronization. Every setter returns this for chaining and
     * accepts null, which clears a value set earlier.
     */
    public static class Builder {
        private Long startTime;
        private Long endTime;
        private String sourceName;
        private String sourceId;
        private Long count;
        private Long limit;
        private Long deadline;
        private String token;
        private String label;
        private String region;
        private InstallSourceData details;
        private Integer priority;

        /**
         * Setters may be called in any order and any number of times, and the last value set for a
         * field wins.
         */
        public Builder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Can be called repeatedly, and each call yields a new record from the values current at
         * that moment.
         */
        public TrackingRecord2 build() {
            return new TrackingRecord2(this);
        }

        public Builder setDeadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder setDetails(InstallSourceData installSourceData) {
            this.details = installSourceData;
            return this;
        }

        public Builder setLimit(Long limit) {
            this.limit = limit;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setCount(Long count) {
            this.count = count;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * The peek methods are public and static, so any code can read a builder's pending values,
         * not only the record's constructor.
         */
        public static Integer peekPriority(Builder builder) {
            return builder.priority;
        }

        public static String peekSourceName(Builder builder) {
            return builder.sourceName;
        }

        public static String peekLabel(Builder builder) {
            return builder.label;
        }

        public static Long peekEndTime(Builder builder) {
            return builder.endTime;
        }

        public static String peekToken(Builder builder) {
            return builder.token;
        }

        public static Long peekDeadline(Builder builder) {
            return builder.deadline;
        }

        public static String peekRegion(Builder builder) {
            return builder.region;
        }

        public static Long peekStartTime(Builder builder) {
            return builder.startTime;
        }

        public static Long peekCount(Builder builder) {
            return builder.count;
        }

        public static String peekSourceId(Builder builder) {
            return builder.sourceId;
        }

        public static Long peekLimit(Builder builder) {
            return builder.limit;
        }

        public static InstallSourceData peekDetails(Builder builder) {
            return builder.details;
        }
    }
}
