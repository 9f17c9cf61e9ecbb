/*
 * Immutable configuration value built through its nested Builder. It holds an Aggregate of
 * options, a primitive enabled switch, an int mode and seven nullable fields. Each nullable field
 * has a has-method that reports whether it was set, so callers can tell an unset field from one
 * set to false or zero. create(int) yields a config with only the mode and a new Aggregate set.
 * equals and hashCode both cover all ten fields, so they stay consistent for hash-based
 * collections.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ModeConfig {
    /**
     * Only create() fills this automatically; a hand-built config may leave it null, and equals
     * and hashCode treat null as a value of its own.
     */
    private final Aggregate options;
    private final boolean enabled;
    /**
     * Boxed so that null can mean "not set"; hasFlag tests exactly that, and getFlag may return
     * null.
     */
    private final Boolean flag;
    private final Double ratio;
    private final Float scale;
    private final Float offset;
    private final Integer count;
    private final String label;
    private final Integer limit;
    private final int mode;

    /**
     * Copies each builder field once, so later builder changes do not affect this instance, though
     * the Aggregate reference is shared with the builder.
     */
    private ModeConfig(Builder builder) {
        options = Builder.getOptions(builder);
        enabled = Builder.getEnabled(builder);
        flag = Builder.getFlag(builder);
        ratio = Builder.getRatio(builder);
        scale = Builder.getScale(builder);
        offset = Builder.getOffset(builder);
        count = Builder.getCount(builder);
        label = Builder.getLabel(builder);
        limit = Builder.getLimit(builder);
        mode = Builder.getMode(builder);
    }

    /**
     * enabled is false and every nullable field is null, so every has-method on the result returns
     * false.
     */
    public static ModeConfig create(int id) {
        return new Builder().setMode(id).setOptions(new Aggregate()).build();
    }

    public Double getRatio() {
        return ratio;
    }

    public boolean hasFlag() {
        return flag != null;
    }

    public int getMode() {
        return mode;
    }

    public boolean hasScale() {
        return scale != null;
    }

    public boolean hasCount() {
        return count != null;
    }

    public boolean hasLimit() {
        return limit != null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Float getScale() {
        return scale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;

        ModeConfig config = (ModeConfig) obj;

        // Primitive fields are compared first; each nullable field then matches when both sides
        // are null or its equals() returns true.
        if (this.enabled != config.enabled) return false;
        if (this.mode != config.mode) return false;
        if (this.options != null ? !this.options.equals(config.options) : config.options != null)
            return false;
        if (this.flag != null ? !this.flag.equals(config.flag) : config.flag != null) return false;
        if (this.ratio != null ? !this.ratio.equals(config.ratio) : config.ratio != null)
            return false;
        // Boxed Float.equals compares bit patterns, so two NaN scales are equal while 0.0f and
        // -0.0f are not.
        if (this.scale != null ? !this.scale.equals(config.scale) : config.scale != null)
            return false;
        if (this.offset != null ? !this.offset.equals(config.offset) : config.offset != null)
            return false;
        if (this.count != null ? !this.count.equals(config.count) : config.count != null)
            return false;
        if (this.label != null ? !this.label.equals(config.label) : config.label != null)
            return false;
        return this.limit != null ? this.limit.equals(config.limit) : config.limit == null;

    }

    public Float getOffset() {
        return offset;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier hash over the same fields as equals, with nulls counting as 0. For
        // example, a disabled config with null options, every nullable field null and mode 2
        // hashes to 2, because every earlier step multiplies 0.
        int result = this.options != null ? this.options.hashCode() : 0;
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + (this.flag != null ? this.flag.hashCode() : 0);
        result = 31 * result + (this.ratio != null ? this.ratio.hashCode() : 0);
        result = 31 * result + (this.scale != null ? this.scale.hashCode() : 0);
        result = 31 * result + (this.offset != null ? this.offset.hashCode() : 0);
        result = 31 * result + (this.count != null ? this.count.hashCode() : 0);
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.limit != null ? this.limit.hashCode() : 0);
        // Int arithmetic wraps silently on overflow, so the hash may be negative.
        result = 31 * result + this.mode;
        return result;
    }

    public Boolean getFlag() {
        return flag;
    }

    public boolean hasOffset() {
        return offset != null;
    }

    public Aggregate getOptions() {
        return options;
    }

    public boolean hasLabel() {
        return label != null;
    }

    public String getLabel() {
        return label;
    }

    public Integer getCount() {
        return count;
    }

    @Override
    @NonNull
    public String toString() {
        // Object's default form: the class name plus this overridden hashCode in hex, so equal
        // configs print the same suffix.
        return super.toString();
    }

    public boolean hasRatio() {
        return ratio != null;
    }

    public Integer getLimit() {
        return limit;
    }

    /**
     * Mutable, chainable builder whose unset fields default to null, false and 0; the static
     * getters let the private ModeConfig constructor read them.
     */
    public static class Builder {
        private Aggregate options;
        private boolean enabled;
        private Boolean flag;
        private Double ratio;
        private Float scale;
        private Float offset;
        private Integer count;
        private String label;
        private Integer limit;
        private int mode;

        public static Integer getCount(Builder builder) {
            return builder.count;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static Integer getLimit(Builder builder) {
            return builder.limit;
        }

        public static Double getRatio(Builder builder) {
            return builder.ratio;
        }

        public static Boolean getFlag(Builder builder) {
            return builder.flag;
        }

        public static Aggregate getOptions(Builder builder) {
            return builder.options;
        }

        public static Float getOffset(Builder builder) {
            return builder.offset;
        }

        public static int getMode(Builder builder) {
            return builder.mode;
        }

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static Float getScale(Builder builder) {
            return builder.scale;
        }

        public Builder setScale(Float scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Any int is accepted as the mode; no range is checked.
         */
        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setOptions(Aggregate options) {
            this.options = options;
            return this;
        }

        public Builder setFlag(Boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setRatio(Double ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setOffset(Float offset) {
            this.offset = offset;
            return this;
        }

        public Builder setLimit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ModeConfig build() {
            return new ModeConfig(this);
        }
    }
}
