/*
 * Immutable filter with five optional criteria, where null means the criterion is unset. Instances
 * come only from FilterBuilder, whose values are read once at construction. Equality and hashing
 * compare all five fields null-aware, so two filters with the same criteria behave as one key in
 * hash-based collections.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class OptionalFilter implements Describable {

    private final String deviceId;
    private final String userId;
    private final Long startTime;
    private final Long endTime;
    private final Boolean enabled;

    /**
     * Private, so the builder is the only way in; fields are read through the builder's static
     * getters.
     */
    private OptionalFilter(FilterBuilder builder) {
        this.deviceId = FilterBuilder.getDeviceId(builder);
        this.userId = FilterBuilder.getUserId(builder);
        this.startTime = FilterBuilder.getStartTime(builder);
        this.endTime = FilterBuilder.getEndTime(builder);
        this.enabled = FilterBuilder.getEnabled(builder);
    }

    public static FilterBuilder builder() {
        return new FilterBuilder();
    }

    /**
     * Builds with nothing set, so the result reports isEmpty as true.
     */
    public static OptionalFilter empty() {
        return builder().build();
    }

    /**
     * True only when all five criteria are null; setting enabled to false alone already makes the
     * filter non-empty.
     */
    public boolean isEmpty() {
        return deviceId == null && userId == null
                && startTime == null && endTime == null && enabled == null;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        OptionalFilter opt = (OptionalFilter) obj;
        // Each field matches when both sides are null or both are equal, so a null on one side and
        // a value on the other never matches.
        if (deviceId != null ? !deviceId.equals(opt.deviceId) : opt.deviceId != null) {
            return false;
        }
        if (userId != null ? !userId.equals(opt.userId) : opt.userId != null) {
            return false;
        }
        if (startTime != null ? !startTime.equals(opt.startTime) : opt.startTime != null) {
            return false;
        }
        if (endTime != null ? !endTime.equals(opt.endTime) : opt.endTime != null) {
            return false;
        }
        return enabled != null ? enabled.equals(opt.enabled) : opt.enabled == null;
    }

    public Long getEndTime() {
        return endTime;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, combined with the usual 31 multiplier. An all-null filter
        // hashes to 0, and one with only deviceId "a" (hash 97) gives 97 × 31^4 = 89581537.
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getUserId() {
        return userId;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to Object's default, so the text shows the class name and hash code, not the
        // criteria.
        return super.toString();
    }

    /**
     * Setters accept null and overwrite earlier values. Each call to build gives a new filter
     * holding the builder's current values.
     */
    public static class FilterBuilder {
        private String deviceId;
        private String userId;
        private Long startTime;
        private Long endTime;
        private Boolean enabled;

        public FilterBuilder setEnabled(Boolean enable) {
            this.enabled = enable;
            return this;
        }

        public FilterBuilder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public FilterBuilder setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public FilterBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public FilterBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public OptionalFilter build() {
            return new OptionalFilter(this);
        }

        /**
         * Static readers used by the filter's private constructor.
         */
        public static String getUserId(FilterBuilder builder) {
            return builder.userId;
        }

        public static String getDeviceId(FilterBuilder builder) {
            return builder.deviceId;
        }

        public static Long getStartTime(FilterBuilder builder) {
            return builder.startTime;
        }

        public static Long getEndTime(FilterBuilder builder) {
            return builder.endTime;
        }

        public static Boolean getEnabled(FilterBuilder builder) {
            return builder.enabled;
        }
    }
}
