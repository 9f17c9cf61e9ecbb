/*
 * Holds two ints as a value that compares equal on both; hashCode is 31 times first plus second,
 * so (2, 5) hashes to 67.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntPair intPair = (IntPair) o;

        if (first != intPair.first) return false;
        return second == intPair.second;
    }

    @Override
    public int hashCode() {
        int result = first;
        result = 31 * result + second;
        return result;
    }

    public int getFirst() {
        return this.first;
    }

    public int getSecond() {
        return this.second;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's identity form, not the two numbers.
        return super.toString();
    }
}
