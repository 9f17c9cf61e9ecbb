/*
 * Summarizes a set of WifiScanInfo2 readings: how many there are, their mean level, how many are
 * strong, and how many fall in a middle band. fromSamples computes all of these in one pass. The
 * builder instead sets each value directly, with no check that the values agree with each other.
 * Value-based equals and hashCode cover all four fields.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Collection;

public class SignalStats {
    /**
     * Levels at or above this value count as strong. This test runs before the band test, so a
     * reading goes into at most one of the two counts.
     */
    @VisibleForTesting
    public static final int STRONG_SIGNAL_LIMIT = -69;
    /**
     * Levels inside this range count as mid. Readings that are neither strong nor in this range
     * add only to count.
     */
    @VisibleForTesting
    public static final IntRange2 BAND_RANGE = IntRange2.of(-80, -70);
    private int count;
    private double average;
    private int strongCount;
    private int midCount;

    private SignalStats() {
    }

    public int getMidCount() {
        return midCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final SignalStats that = (SignalStats) o;

        if (count != that.count) return false;
        // Double.compare treats two NaN averages as equal and tells 0.0 from -0.0, which matches
        // hashCode's use of doubleToLongBits.
        if (Double.compare(that.average, average) != 0) return false;
        if (strongCount != that.strongCount) return false;
        return midCount == that.midCount;
    }

    public double getAverage() {
        return average;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = count;
        temp = Double.doubleToLongBits(average);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + strongCount;
        result = 31 * result + midCount;
        return result;
    }

    public int getCount() {
        return count;
    }

    public int getStrongCount() {
        return strongCount;
    }

    /**
     * True for an empty sample set, whose average is never computed. Also true when a nonempty
     * set's levels sum to exactly zero.
     */
    public boolean isAverageZero() {
        return average == 0;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public static class SignalStatsBuilder {
        private int count;
        private double average;
        private int strongCount;
        private int midCount;

        public static int getMidCount(final SignalStatsBuilder builder) {
            return builder.midCount;
        }

        public static int getStrongCount(final SignalStatsBuilder builder) {
            return builder.strongCount;
        }

        public static int getCount(final SignalStatsBuilder builder) {
            return builder.count;
        }

        public static double getAverage(final SignalStatsBuilder builder) {
            return builder.average;
        }

        public SignalStatsBuilder setMidCount(final int midCount) {
            this.midCount = midCount;
            return this;
        }

        public SignalStatsBuilder setAverage(final double average) {
            this.average = average;
            return this;
        }

        public SignalStatsBuilder setStrongCount(final int strongCount) {
            this.strongCount = strongCount;
            return this;
        }

        public SignalStatsBuilder setCount(final int count) {
            this.count = count;
            return this;
        }

        public SignalStats build() {
            return new SignalStats(this);
        }
    }

    private SignalStats(final SignalStatsBuilder builder) {
        count = SignalStatsBuilder.getCount(builder);
        average = SignalStatsBuilder.getAverage(builder);
        strongCount = SignalStatsBuilder.getStrongCount(builder);
        midCount = SignalStatsBuilder.getMidCount(builder);
    }

    /**
     * Sums the levels into average, then divides by count at the end. For example, levels -60, -75
     * and -90 give an average of -75.0, a strongCount of 1 from -60 and a midCount of 1 from -75,
     * while -90 lands in neither. An empty collection skips both the loop and the division,
     * leaving count 0 and average 0 rather than NaN from 0/0.
     */
    public static SignalStats fromSamples(@NonNull final Collection<WifiScanInfo2> samples) {
        final SignalStats result = new SignalStats();
        result.count = samples.size();

        if (!samples.isEmpty()) {
            for (WifiScanInfo2 s : samples) {
                final int power = s.getLevel();
                result.average += power;
                if (isStrong(power)) {
                    result.strongCount++;
                } else if (isMidRange(power)) {
                    result.midCount++;
                }
            }

            result.average = result.average / result.count;
        }

        return result;
    }

    private static boolean isMidRange(final int power) {
        return BAND_RANGE.contains(power);
    }

    private static boolean isStrong(final int power) {
        return power >= STRONG_SIGNAL_LIMIT;
    }
}
