/*
 * Immutable set of collection settings assembled through a Builder. The Builder keeps most numeric
 * and flag values boxed so an unset field stays null. The private constructor turns each such null
 * into a default: zero for numbers, false for flags, and "optimized" for the endpoint. Name,
 * token, scanMode, sourceType, targetType and mode stay null when unset. equals and hashCode cover
 * all eighteen fields, so two configs built with the same settings compare equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CollectionConfig {
    public static final int MODE_ZERO = 0;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int MODE_ONE = 1;
    public static final int LEVEL_THREE = 3;

    private final int priority;
    private final long startTime;
    private final long duration;
    private final int limit;
    private final int version;
    private final int retryCount;
    private final boolean retryable;
    private final long timeout;
    private final boolean debug;
    private final boolean active;
    private final boolean enabled;

    private final String name;
    private final String token;
    private final BundleMap scanMode;
    private final String endpoint;
    private final Class<?> sourceType;
    private final Class<?> targetType;
    /**
     * Kept boxed, so null is a possible value distinct from zero, unlike the other numeric fields.
     */
    private final Long mode;

    private CollectionConfig(Builder builder) {
        // Example: new Builder().setName("a").build() gives startTime 0, priority 0, retryable
        // false, endpoint "optimized" and mode null.
        startTime = builder.startTime != null ? builder.startTime : 0;
        duration = builder.duration != null ? builder.duration : 0;
        name = builder.name;
        scanMode = builder.scanMode;
        // Only null is replaced; an explicitly set empty string is kept as given.
        endpoint = builder.endpoint != null ? builder.endpoint : "optimized";
        priority = builder.priority != null ? builder.priority : 0;
        limit = builder.limit != null ? builder.limit : 0;
        token = builder.token;
        sourceType = builder.sourceType;
        version = builder.version != null ? builder.version : 0;
        retryCount = builder.retryCount != null ? builder.retryCount : 0;
        retryable = builder.retryable != null ? builder.retryable : false;
        timeout = builder.timeout != null ? builder.timeout : 0;
        debug = builder.debug != null ? builder.debug : false;
        targetType = builder.targetType;
        mode = builder.mode;
        // active and enabled are primitive in the Builder, so they already default to false there
        // and need no null check here.
        active = builder.active;
        enabled = builder.enabled;
    }

    public int getPriority() {
        return priority;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public Long getMode() {
        return mode;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Class<?> getTargetType() {
        return targetType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means only objects of exactly this class
        // can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        CollectionConfig that = (CollectionConfig) o;

        if (priority != that.priority) return false;
        if (startTime != that.startTime) return false;
        if (duration != that.duration) return false;
        if (limit != that.limit) return false;
        if (version != that.version) return false;
        if (retryCount != that.retryCount) return false;
        if (retryable != that.retryable) return false;
        if (timeout != that.timeout) return false;
        if (debug != that.debug) return false;
        if (active != that.active) return false;
        if (enabled != that.enabled) return false;
        // Reference fields compare with equals and treat two nulls as equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (scanMode != null ? !scanMode.equals(that.scanMode) : that.scanMode != null) return false;
        if (endpoint != null ? !endpoint.equals(that.endpoint) : that.endpoint != null) return false;
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) return false;
        if (targetType != null ? !targetType.equals(that.targetType) : that.targetType != null) return false;

        return mode != null ? mode.equals(that.mode) : that.mode == null;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public int hashCode() {
        // Starts from priority and folds in each field with the usual multiply-by-31 step, over
        // the same fields equals checks, so equal configs hash alike.
        int result = priority;
        // A long is reduced to an int by xoring its high and low halves; for startTime 0x100000002
        // the shift gives 1, the xor gives 0x100000003, and the cast keeps 3.
        result = 31 * result + (int) (startTime ^ (startTime >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (scanMode != null ? scanMode.hashCode() : 0);
        result = 31 * result + (endpoint != null ? endpoint.hashCode() : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        result = 31 * result + limit;
        result = 31 * result + version;
        result = 31 * result + retryCount;
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (retryable ? 1 : 0);
        result = 31 * result + (int) (timeout ^ (timeout >>> 32));
        result = 31 * result + (debug ? 1 : 0);
        result = 31 * result + (targetType != null ? targetType.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public String getName() {
        return name;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public long getTimeout() {
        return timeout;
    }

    public BundleMap getScanMode() {
        return scanMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public long getDuration() {
        return duration;
    }

    public Class<?> getSourceType() {
        return sourceType;
    }

    public String getToken() {
        return token;
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to Object.toString, which prints the class name and the hex of hashCode; since
        // hashCode is overridden, equal configs print the same text.
        return super.toString();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Mutable collector for the settings; each setter returns the Builder for chaining, and build
     * may be called repeatedly, each time making a new config from the current values.
     */
    public static class Builder {
        /**
         * Boxed fields start null, letting the CollectionConfig constructor tell unset from an
         * explicit value and supply its defaults.
         */
        private Integer priority;
        private Long startTime;
        private Long duration;
        private Integer limit;
        private Integer version;
        private Integer retryCount;
        private Boolean retryable;
        private Long timeout;
        private Boolean debug;
        private boolean active;
        private boolean enabled;

        private String name;
        private String token;
        private BundleMap scanMode;
        private String endpoint;
        private Class<?> sourceType;
        private Class<?> targetType;
        private Long mode;

        public Builder() {
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setScanMode(BundleMap scanMode) {
            this.scanMode = scanMode;
            return this;
        }

        public Builder setTargetType(Class<?> targetType) {
            this.targetType = targetType;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setSourceType(Class<?> sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Takes a Long, so passing null clears a previously set mode.
         */
        public Builder setMode(Long mode) {
            this.mode = mode;
            return this;
        }

        public Builder setRetryable(boolean retryable) {
            this.retryable = retryable;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        /**
         * Copies the current values into a new config; later setter calls do not change configs
         * already built.
         */
        public CollectionConfig build() {
            return new CollectionConfig(this);
        }
    }

    /**
     * SOURCE retention means the compiler discards these annotations, so they cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Exclusion {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Qualifier {
    }
}
