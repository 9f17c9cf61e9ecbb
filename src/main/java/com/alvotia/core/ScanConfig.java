/*
 * Holds scan timing and two sets of integer point pairs, taken either from defaults or from a
 * Builder. The public constructor and resetDefaults fill every field with the static defaults. The
 * Builder falls back to a field's default only when that field is left null, so a partly filled
 * builder keeps the other fields at their defaults. toBuilder and Builder(ScanConfig) copy the
 * current values into a builder so a modified copy can be built.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ScanConfig {
    private long intervalMillis;
    private long windowMillis;
    @NonNull
    private Set<IntPair> points;
    @NonNull
    private Set<IntPair> extendedPoints;

    /**
     * Default interval: 10 minutes, or 600000 ms.
     */
    public static final long shortIntervalMillis = TimeUnit.MINUTES.toMillis(10L);
    /**
     * Default window: 3 hours, or 10800000 ms.
     */
    public static final long longIntervalMillis = TimeUnit.HOURS.toMillis(3L);

    /**
     * Configs that use the defaults share this one set object rather than copies, so any change to
     * it is seen by every such config.
     */
    public static final Set<IntPair> defaultPoints = new HashSet<>(Arrays.asList(
            new IntPair(0, 0),
            new IntPair(1, 0),
            new IntPair(0, 1),
            new IntPair(1, 1)
    ));
    
    /**
     * The four pairs of defaultPoints plus (3,0), also shared by reference.
     */
    public static final Set<IntPair> extendedDefaultPoints = new HashSet<>(Arrays.asList(
            new IntPair(0, 0),
            new IntPair(1, 0),
            new IntPair(0, 1),
            new IntPair(1, 1),
            new IntPair(3,0)
    ));

    public ScanConfig() {
        resetDefaults();
    }

    /**
     * Each null builder field falls back on its own. For example, a builder with only
     * intervalMillis set to 5000 yields a 5000 ms interval, a 3-hour window and both default sets.
     */
    private ScanConfig(Builder builder) {
        this.intervalMillis = builder.intervalMillis != null ?
                builder.intervalMillis : shortIntervalMillis;
        this.windowMillis = builder.windowMillis != null ?
                builder.windowMillis : longIntervalMillis;
        this.points = builder.points != null ? builder.points : defaultPoints;
        this.extendedPoints = builder.extendedPoints != null ?
                builder.extendedPoints : extendedDefaultPoints;
    }

    public void resetDefaults() {
        this.intervalMillis = shortIntervalMillis;
        this.windowMillis = longIntervalMillis;
        this.points = defaultPoints;
        this.extendedPoints = extendedDefaultPoints;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getWindowMillis() {
        return windowMillis;
    }

    @NonNull
    public Set<IntPair> getPoints() {
        return points;
    }

    @NonNull
    public Set<IntPair> getExtendedPoints() {
        return extendedPoints;
    }

    /**
     * Compares all four fields, and the sets compare by contents. Two configs whose sets hold
     * equal pairs in different set objects are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanConfig)) {
            return false;
        }
        ScanConfig other = (ScanConfig) o;
        if (intervalMillis != other.intervalMillis) {
            return false;
        }
        if (windowMillis != other.windowMillis) {
            return false;
        }
        if (!points.equals(other.points)) {
            return false;
        }
        return extendedPoints.equals(other.extendedPoints);
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low 32 bits, then combines the fields
        // with multiplier 31. It uses the same fields as equals, so equal configs hash alike.
        int result = (int) (intervalMillis ^ (intervalMillis >>> 32));
        result = 31 * result + (int) (windowMillis ^ (windowMillis >>> 32));
        result = 31 * result + points.hashCode();
        result = 31 * result + extendedPoints.hashCode();
        return result;
    }

    /**
     * The sets are passed by reference, so the builder and this config share the same set objects.
     */
    public Builder toBuilder() {
        return new Builder()
                .setIntervalMillis(intervalMillis)
                .setWindowMillis(windowMillis)
                .setPoints(points)
                .setExtendedPoints(extendedPoints);
    }

    @NonNull
    @Override
    public String toString() {
        // Delegates to Object, so the output is the class name and identity hash, not the field
        // values.
        return super.toString();
    }

    public static class Builder {
        private Long intervalMillis;
        private Long windowMillis;
        private Set<IntPair> points;
        private Set<IntPair> extendedPoints;

        public Builder() {
        }

        /**
         * Copies the current values, set references included, so calling build() on an unchanged
         * builder gives a config equal to c.
         */
        public Builder(ScanConfig c) {
            this.intervalMillis = c.intervalMillis;
            this.windowMillis = c.windowMillis;
            this.points = c.points;
            this.extendedPoints = c.extendedPoints;
        }

        public Builder setIntervalMillis(Long intervalMillis) {
            this.intervalMillis = intervalMillis;

            return this;
        }

        public Builder setWindowMillis(Long windowMillis) {
            this.windowMillis = windowMillis;

            return this;
        }

        public Builder setPoints(Set<IntPair> points) {
            this.points = points;

            return this;
        }

        public Builder setExtendedPoints(Set<IntPair> extendedPoints) {
            this.extendedPoints = extendedPoints;

            return this;
        }

        public ScanConfig build() {
            return new ScanConfig(this);
        }
    }
}
