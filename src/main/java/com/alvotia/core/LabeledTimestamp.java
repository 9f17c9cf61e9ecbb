/*
 * A value with no setters that pairs a long timestamp with an enabled flag and a label, and is
 * created only through its nested Builder. The private constructor reads the builder's three
 * fields through static accessors. equals and hashCode compare all three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class LabeledTimestamp implements Describable {
    private long timestamp;
    private boolean enabled;
    private String label;

    /**
     * Reads the builder at construction, so later builder changes do not affect this object.
     * Fields never set arrive as 0, false and null.
     */
    private LabeledTimestamp(LabeledTimestamp.Builder builder) {
        this.timestamp = LabeledTimestamp.Builder.timestampOf(builder);
        this.enabled = LabeledTimestamp.Builder.enabledOf(builder);
        this.label = LabeledTimestamp.Builder.labelOf(builder);
    }

    public String getLabel() {
        return this.label;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            LabeledTimestamp that = (LabeledTimestamp)o;
            if (this.timestamp != that.timestamp) {
                return false;
            } else if (this.enabled != that.enabled) {
                return false;
            } else {
                // Null-safe label comparison: two null labels count as equal.
                return this.label != null ? this.label.equals(that.label) : that.label == null;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, the same
        // result as Long.hashCode.
        int result = (int)(this.timestamp ^ this.timestamp >>> 32);
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    /**
     * Mutable and reusable. Setters return the builder for chaining, and each build() snapshots
     * the current values into a new LabeledTimestamp.
     */
    public static class Builder {
        private long timestamp;
        private String label;
        private boolean enabled;

        public Builder() {
        }

        /**
         * These static accessors let the outer class's private constructor read the builder's
         * private fields.
         */
        public static long timestampOf(LabeledTimestamp.Builder builder) {
            return builder.timestamp;
        }

        public static String labelOf(LabeledTimestamp.Builder builder) {
            return builder.label;
        }

        public static boolean enabledOf(LabeledTimestamp.Builder builder) {
            return builder.enabled;
        }

        public LabeledTimestamp.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LabeledTimestamp.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public LabeledTimestamp.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public LabeledTimestamp build() {
            return new LabeledTimestamp(this);
        }
    }
}
