/*
 * Immutable cache settings: a mode code, a name, a count limit and four millisecond durations,
 * built through the nested Builder. build passes the name to FeatureFlags.checkNotNull and the
 * limit and durations to checkNonNegative. The constructor then copies each field through the
 * Builder's static getters. equals and hashCode cover all seven fields, so configs built from
 * identical settings act as the same key in maps and sets.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CacheConfig {
    public final static int VALUE_4 = 4;
    public final static int VALUE_3 = 3;
    public final static int VALUE_1 = 1;
    public final static int VALUE_2 = 2;
    public static final int VALUE_5 = 5;
    private final int mode;
    private final String name;
    private final int limit;
    private final long intervalMs;
    private final long timeoutMs;
    private final long windowMs;
    private final long expiryMs;

    /**
     * Copies the builder's fields without validating them; only build runs the checks.
     */
    public CacheConfig(Builder builder) {
        mode = Builder.getMode(builder);
        name = Builder.getName(builder);
        limit = Builder.getLimit(builder);
        intervalMs = Builder.getIntervalMs(builder);
        timeoutMs = Builder.getTimeoutMs(builder);
        windowMs = Builder.getWindowMs(builder);
        expiryMs = Builder.getExpiryMs(builder);
    }

    public int getLimit() {
        return limit;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        CacheConfig that = (CacheConfig) o;

        // Compares names null-safely: two null names match, but a null and a non-null name do not.
        if (name != null ? !name.equals(that.name) : that.name != null)
            return false;
        if (mode != that.mode)
            return false;
        if (limit != that.limit)
            return false;
        if (intervalMs != that.intervalMs)
            return false;
        if (timeoutMs != that.timeoutMs)
            return false;
        if (windowMs != that.windowMs)
            return false;
        return expiryMs == that.expiryMs;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier 31. Each long is folded to an int by XOR
        // of its high and low 32 bits, so 0x100000002 becomes 1 ^ 2 = 3.
        int result = (name != null ? name.hashCode() : 0);
        result = 31 * result + mode;
        result = 31 * result + limit;
        result = 31 * result + (int) (intervalMs ^ (intervalMs >>> 32));
        result = 31 * result + (int) (timeoutMs ^ (timeoutMs >>> 32));
        result = 31 * result + (int) (windowMs ^ (windowMs >>> 32));
        result = 31 * result + (int) (expiryMs ^ (expiryMs >>> 32));
        return result;
    }

    public long getExpiryMs() {
        return expiryMs;
    }

    public String getName() {
        return name;
    }

    public long getWindowMs() {
        return windowMs;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    /**
     * Mutable builder whose setters return it for chaining. Unset numbers stay 0, which passes the
     * non-negative checks, while an unset name stays null.
     */
    public static class Builder {

        private int limit;
        private long intervalMs;
        private long timeoutMs;
        private int mode;
        private long windowMs;
        private long expiryMs;
        private String name;

        /**
         * These static accessors let CacheConfig read the private fields, and they return whatever
         * was last set, checked or not.
         */
        public static long getExpiryMs(Builder builder) {
            return builder.expiryMs;
        }

        public static long getIntervalMs(Builder builder) {
            return builder.intervalMs;
        }

        public static int getLimit(Builder builder) {
            return builder.limit;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static long getWindowMs(Builder builder) {
            return builder.windowMs;
        }

        public static long getTimeoutMs(Builder builder) {
            return builder.timeoutMs;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setIntervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public Builder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setWindowMs(long windowMs) {
            this.windowMs = windowMs;
            return this;
        }

        public Builder setExpiryMs(long expiryMs) {
            this.expiryMs = expiryMs;
            return this;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * The checks run before construction, so a config made here never holds a negative limit
         * or duration. limit is widened to long so it can use the same check.
         */
        public CacheConfig build() {
            FeatureFlags.checkNotNull(name);
            FeatureFlags.checkNonNegative((long) limit);
            FeatureFlags.checkNonNegative(intervalMs);
            FeatureFlags.checkNonNegative(timeoutMs);
            FeatureFlags.checkNonNegative(windowMs);
            FeatureFlags.checkNonNegative(expiryMs);
            return new CacheConfig(this);
        }
    }

    /**
     * Has source retention, so the compiler discards it; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Marker2 {}
}
