/*
 * Immutable set of fourteen request settings, assembled by a chained Builder and then only read.
 * The settings cover sizes and timings, a target class, two text tags, a BundleMap strategy,
 * attempt and priority counts, three flags and an optional deadline. equals and hashCode cover
 * every field, so two configs built with the same values behave as the same key. The Builder also
 * has public static readers for each pending value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestConfig2 {
    private final int code;
    private final long size;
    private final long offset;
    private final long interval;
    private final Class<?> targetClass;
    private final String tag;
    private final String label;
    private final BundleMap strategy;
    private final int maxAttempts;
    private final int priority;
    private final boolean required;
    /**
     * Boxed so that null can mean no deadline, which is distinct from 0. equals and hashCode
     * handle null separately.
     */
    private final Long deadline;
    private final boolean active;
    private final boolean verbose;

    /**
     * Copies every builder field, so later setter calls on the builder do not change this
     * instance.
     */
    private RequestConfig2(Builder builder) {
        this.code = builder.code;
        this.size = builder.size;
        this.offset = builder.offset;
        this.interval = builder.interval;
        this.targetClass = builder.targetClass;
        this.tag = builder.tag;
        this.label = builder.label;
        this.strategy = builder.strategy;
        this.maxAttempts = builder.maxAttempts;
        this.priority = builder.priority;
        this.required = builder.required;
        this.deadline = builder.deadline;
        this.active = builder.active;
        this.verbose = builder.verbose;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public long getSize() { return size; }

    /**
     * Only exactly 0 counts as absent. An unset size (default 0) gives false, and any other value,
     * including a negative one, gives true.
     */
    public boolean hasSize() {
        return size != 0L;
    }

    public BundleMap getStrategy() {
        return strategy;
    }

    public long getOffset() {
        return offset;
    }

    public long getInterval() {
        return interval;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public String getTag() {
        return tag;
    }


    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public Long getDeadline() {
        return deadline;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isActive() {
        return active;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns Object's default text, so logs do not show the field values.
     */
    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Primitives are compared first, then the five reference fields with null-safe checks in which
     * null equals only null. targetClass uses Class.equals, which is identity.
     */
    @Override
    public boolean equals(Object pO) {
        if (this == pO) return true;
        if (pO == null || getClass() != pO.getClass()) return false;
        RequestConfig2 config = (RequestConfig2) pO;
        if (code != config.code) return false;
        if (size != config.size) return false;
        if (offset != config.offset) return false;
        if (interval != config.interval) return false;
        if (maxAttempts != config.maxAttempts) return false;
        if (priority != config.priority) return false;
        if (required != config.required) return false;
        if (active != config.active) return false;
        if (verbose != config.verbose) return false;
        if (targetClass != null ? !targetClass.equals(config.targetClass) : config.targetClass != null) return false;
        if (tag != null ? !tag.equals(config.tag) : config.tag != null) return false;
        if (label != null ? !label.equals(config.label) : config.label != null) return false;
        if (strategy != null ? !strategy.equals(config.strategy) : config.strategy != null) return false;
        return deadline != null ? deadline.equals(config.deadline) : config.deadline == null;
    }

    /**
     * Each long is folded into an int by XOR of its high and low words, and each boolean becomes 1
     * or 0, mixed with 31. Example: size 4294967298 (2^32 + 2) shifts to 1, the XOR gives 2^32 +
     * 3, and the cast keeps 3. The term order differs from equals, but the fields are the same, so
     * equal configs hash equally.
     */
    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (int) (offset ^ (offset >>> 32));
        result = 31 * result + (int) (interval ^ (interval >>> 32));
        result = 31 * result + (targetClass != null ? targetClass.hashCode() : 0);
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (strategy != null ? strategy.hashCode() : 0);
        result = 31 * result + maxAttempts;
        result = 31 * result + priority;
        result = 31 * result + (required ? 1 : 0);
        result = 31 * result + (deadline != null ? deadline.hashCode() : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (verbose ? 1 : 0);
        return result;
    }

    /**
     * Mutable, with a public constructor, and every value starts at 0, false or null. Each setter
     * overwrites its value and returns the builder.
     */
    public static class Builder {
        private int code;
        private long size;
        private long offset;
        private long interval;
        private Class<?> targetClass;
        private String tag;
        private String label;
        private BundleMap strategy;
        private int maxAttempts;
        private int priority;
        private boolean required;
        private Long deadline;
        private boolean active;
        private boolean verbose;

        public Builder() {
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * No range check: zero, negative or any other long is stored as given, and hasSize later
         * treats only 0 as unset.
         */
        public Builder setSize(long size) {
            this.size = size;
            return this;
        }

        public Builder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setTargetClass(Class<?> targetClass) {
            this.targetClass = targetClass;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setStrategy(BundleMap strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setMaxAttempts(int maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        /**
         * Accepts null, which clears a deadline set earlier on the same builder.
         */
        public Builder setDeadline(Long deadline) {
            this.deadline = deadline;
            return this;
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Each call makes a new instance from the current values. Reusing the builder after one
         * more setter call yields a config that differs only in that value.
         */
        public RequestConfig2 build() {
            return new RequestConfig2(this);
        }

        /**
         * Public static readers return pending values, so code can inspect a builder without
         * building it.
         */
        public static int getCode(Builder builder) {
            return builder.code;
        }

        public static long getSize(Builder builder) {
            return builder.size;
        }

        public static long getOffset(Builder builder) {
            return builder.offset;
        }

        public static long getInterval(Builder builder) {
            return builder.interval;
        }

        public static Class<?> getTargetClass(Builder builder) {
            return builder.targetClass;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static BundleMap getStrategy(Builder builder) {
            return builder.strategy;
        }

        public static int getMaxAttempts(Builder builder) {
            return builder.maxAttempts;
        }

        public static int getPriority(Builder builder) {
            return builder.priority;
        }

        public static boolean isRequired(Builder builder) {
            return builder.required;
        }

        public static Long getDeadline(Builder builder) {
            return builder.deadline;
        }

        public static boolean isActive(Builder builder) {
            return builder.active;
        }

        public static boolean isVerbose(Builder builder) {
            return builder.verbose;
        }
    }
}
