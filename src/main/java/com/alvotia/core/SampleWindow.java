/*
 * Immutable value holding a minimum count, a maximum age and a window length in milliseconds,
 * built through its Builder. The Builder starts the first two at 4 and 90 and the window at 0.
 * equals and hashCode use all three fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SampleWindow {
    /**
     * Only the Builder constructor reads these defaults.
     */
    private static final int DEFAULT_MIN_COUNT = 4;
    private static final int DEFAULT_MAX_AGE = 90;
    private final int minCount;
    private final int maxAge;
    private final long windowMillis;

    private SampleWindow(Builder builder) {
        this.minCount = Builder.getMinCount(builder);
        this.maxAge = Builder.getMaxAge(builder);
        this.windowMillis = Builder.getWindowMillis(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || this.getClass() != obj.getClass()) return false;

        SampleWindow other = (SampleWindow) obj;

        if (this.minCount != other.minCount) return false;
        if (this.maxAge != other.maxAge) return false;
        return this.windowMillis == other.windowMillis;

    }

    public long getWindowMillis() {
        return this.windowMillis;
    }

    @Override
    public int hashCode() {
        int result = this.minCount;
        result = 31 * result + this.maxAge;
        // Folds the long's high and low 32 bits together, as Long.hashCode does. With the defaults
        // and windowMillis 1000 the hash is 31*(31*4+90)+1000 = 7634.
        result = 31 * result + (int) (this.windowMillis ^ (this.windowMillis >>> 32));
        return result;
    }

    public int getMinCount() {
        return this.minCount;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    @NonNull
    @Override
    public String toString() {
        // Object's default form: the class name plus this overridden hashCode in hex.
        return super.toString();
    }

    /**
     * Chainable builder whose setters check nothing, so zero or negative values pass straight into
     * the built window.
     */
    public static class Builder {
        private int minCount;
        private int maxAge;
        private long windowMillis;

        public Builder() {
            this.minCount = DEFAULT_MIN_COUNT;
            this.maxAge = DEFAULT_MAX_AGE;
        }

        public static long getWindowMillis(Builder builder) {
            return builder.windowMillis;
        }

        public static int getMinCount(Builder builder) {
            return builder.minCount;
        }

        public static int getMaxAge(Builder builder) {
            return builder.maxAge;
        }

        public Builder setMinCount(int minCount) {
            this.minCount = minCount;
            return this;
        }

        public Builder setMaxAge(int maxAge) {
            this.maxAge = maxAge;
            return this;
        }

        public Builder setWindowMillis(long windowMillis) {
            this.windowMillis = windowMillis;
            return this;
        }

        public SampleWindow build() {
            return new SampleWindow(this);
        }
    }
}
