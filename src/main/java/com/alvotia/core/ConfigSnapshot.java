/*
 * A value object of eight configuration fields that is built only through the nested
 * ConfigSnapshotBuilder. The builder's setters chain and return the builder, and build passes the
 * builder to the constructor. The constructor copies each field through the builder's static
 * getters. The snapshot has no setters. Equality and hashing cover all eight fields, with
 * null-safe checks for the boxed ones, so two snapshots built from the same settings compare
 * equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ConfigSnapshot {
    private String label;
    /**
     * Boxed so that an unset priority stays null and differs from zero; ratio and limit work the
     * same way, while the primitive fields default to false or 0.
     */
    private Integer priority;
    private Double ratio;
    private Integer limit;
    private boolean enabled;
    private boolean active;
    private int retries;
    private int delay;

    /**
     * Copies each value when it runs, so later changes to the builder do not reach this snapshot.
     */
    public ConfigSnapshot(ConfigSnapshotBuilder builder) {
        this.label = ConfigSnapshotBuilder.getLabel(builder);
        this.priority = ConfigSnapshotBuilder.getPriority(builder);
        this.ratio = ConfigSnapshotBuilder.getRatio(builder);
        this.limit = ConfigSnapshotBuilder.getLimit(builder);
        this.enabled = ConfigSnapshotBuilder.getEnabled(builder);
        this.active = ConfigSnapshotBuilder.getActive(builder);
        this.retries = ConfigSnapshotBuilder.getRetries(builder);
        this.delay = ConfigSnapshotBuilder.getDelay(builder);
    }

    public boolean getActive() {
        return active;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain ConfigSnapshot.
        if (o == null || getClass() != o.getClass()) return false;

        ConfigSnapshot that = (ConfigSnapshot) o;

        if (enabled != that.enabled) return false;
        if (active != that.active) return false;
        if (retries != that.retries) return false;
        if (delay != that.delay) return false;
        // Two null labels are equal, and a null label never equals a non-null one; the same rule
        // holds for priority, ratio and limit.
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (priority != null ? !priority.equals(that.priority) : that.priority != null)
            return false;
        // Double.equals compares bit patterns, so NaN equals NaN here and 0.0 differs from -0.0.
        if (ratio != null ? !ratio.equals(that.ratio) : that.ratio != null) return false;
        return limit != null ? limit.equals(that.limit) : that.limit == null;
    }

    public Integer getPriority() {
        return this.priority;
    }

    @Override
    public int hashCode() {
        // Fields are combined in the same order as equals, using the usual multiply-by-31 scheme;
        // null fields and false flags add 0 and true adds 1, so equal snapshots hash equally.
        // Example: with everything null or false, retries 2 and delay 3, the result is 0 until
        // retries gives 2, and then delay gives 31*2+3 = 65.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (priority != null ? priority.hashCode() : 0);
        result = 31 * result + (ratio != null ? ratio.hashCode() : 0);
        result = 31 * result + (limit != null ? limit.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + retries;
        result = 31 * result + delay;
        return result;
    }

    public int getDelay() {
        return delay;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public int getRetries() {
        return retries;
    }

    public Double getRatio() {
        return this.ratio;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's default class-and-identity form, not the field values.
        return super.toString();
    }

    /**
     * Collects values through chained setters; fields that are never set stay null, false or 0 in
     * the built snapshot.
     */
    public static class ConfigSnapshotBuilder {
        private String label;
        private Integer priority;
        private Double ratio;
        private Integer limit;
        private boolean enabled;
        private boolean active;
        private int retries;
        private int delay;

        /**
         * Each setter stores its value and returns this same builder so that calls can chain
         * before build.
         */
        public ConfigSnapshotBuilder setDelay(int delayMillis) {
            this.delay = delayMillis;
            return this;
        }

        public ConfigSnapshotBuilder setRetries(int retries) {
            this.retries = retries;
            return this;
        }

        public ConfigSnapshotBuilder setRatio(Double ratio) {
            this.ratio = ratio;
            return this;
        }

        public ConfigSnapshotBuilder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public ConfigSnapshotBuilder setPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        public ConfigSnapshotBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ConfigSnapshotBuilder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public ConfigSnapshotBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        /**
         * Each call makes a new snapshot from the builder's current values, so one builder can
         * produce several snapshots.
         */
        public ConfigSnapshot build() {
            return new ConfigSnapshot(this);
        }

        /**
         * These static accessors take the builder as an argument, and the ConfigSnapshot
         * constructor uses them to read each field.
         */
        public static Integer getLimit(ConfigSnapshotBuilder builder) {
            return builder.limit;
        }

        public static Integer getPriority(ConfigSnapshotBuilder builder) {
            return builder.priority;
        }

        public static boolean getEnabled(ConfigSnapshotBuilder builder) {
            return builder.enabled;
        }

        public static String getLabel(ConfigSnapshotBuilder builder) {
            return builder.label;
        }

        public static Double getRatio(ConfigSnapshotBuilder builder) {
            return builder.ratio;
        }

        public static boolean getActive(ConfigSnapshotBuilder builder) {
            return builder.active;
        }

        public static int getRetries(ConfigSnapshotBuilder builder) {
            return builder.retries;
        }

        public static int getDelay(ConfigSnapshotBuilder builder) {
            return builder.delay;
        }
    }
}
