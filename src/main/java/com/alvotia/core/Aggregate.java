package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class Aggregate {

    @VisibleForTesting public static final double MIN_VALUE = -1;
    @VisibleForTesting public static final double MAX_VALUE = 1;

    private double value;

    private Aggregate(double value) {
        // Values outside [-1, 1] are clamped: of(3) stores 1.
        this.value = MathUtils.clampDouble(value, MIN_VALUE, MAX_VALUE);
    }

    /**
     * Leaves value at 0.0, which is already in range.
     */
    public Aggregate() {}

    public static Aggregate of(double value) {
        return new Aggregate(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Aggregate that = (Aggregate) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. hashCode
        // uses the same bits, so the two stay consistent.
        return Double.compare(that.value, value) == 0;
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(value);
        return (int) (temp ^ (temp >>> 32));
    }

    public double getValue() {
        return value;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
