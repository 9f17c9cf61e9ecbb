/*
 * Immutable pair of ints with value equality, so pairs can serve as set or map keys, as
 * JitteredScheduler does with its times of day.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntPair2 {

    private final int first;
    private final int second;

    public IntPair2(final int first, final int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntPair2 twoInt = (IntPair2) o;

        if (first != twoInt.first) return false;
        return second == twoInt.second;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination; for (1, 2) it gives 31 * 1 + 2 = 33.
        int result = first;
        result = 31 * result + second;
        return result;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's class-and-hash form, not the two values.
        return super.toString();
    }
}
