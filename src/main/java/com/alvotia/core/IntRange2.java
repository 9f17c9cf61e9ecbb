/*
 * Pair of int bounds with value equality and an inclusive membership test. The bounds cannot
 * change after construction, and nothing checks that min is at most max.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntRange2 {
    private int max;
    private int min;

    public IntRange2(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IntRange2 range = (IntRange2) o;
        if (this.min != range.min) {
            return false;
        }
        if (this.max != range.max) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes min*31 + max, so (2, 5) gives 67. Equal ranges always hash alike, and int
        // overflow simply wraps.
        return (this.min * 31) + this.max;
    }

    public int getMax() {
        return this.max;
    }

    public int getMin() {
        return this.min;
    }

    @Override
    @NonNull
    public String toString() {
        // Falls back to Object's class-name-and-hash text, so the bounds do not appear.
        return super.toString();
    }

    public static IntRange2 of(int min, int max) {
        return new IntRange2(min, max);
    }

    /**
     * Both ends are inclusive: for (2, 5), 2 and 5 are contained while 1 and 6 are not. If min
     * exceeds max, nothing is contained.
     */
    public boolean contains(int value) {
        if (value < this.min || value > this.max) {
            return false;
        }
        return true;
    }
}
