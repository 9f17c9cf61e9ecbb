/*
 * Immutable pair of nullable strings with value-based equality, so two pairs with the same
 * contents, nulls included, are equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringPair {
    private final String first;
    private final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringPair that = (StringPair) o;

        if (first != null ? !first.equals(that.first) : that.first != null) return false;
        return second != null ? second.equals(that.second) : that.second == null;
    }

    public boolean hasAnyValue() {
        return first != null || second != null;
    }

    @Override
    public int hashCode() {
        int result = first != null ? first.hashCode() : 0;
        // Uses the usual 31 multiplier with a null part counted as 0, so (null, null) hashes to 0.
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's class-and-hash text, not the two values.
        return super.toString();
    }
}
