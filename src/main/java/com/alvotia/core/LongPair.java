/*
 * Immutable pair of nullable Longs with value equality and a matching hash, so two pairs holding
 * equal values act as the same key in hash-based collections.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class LongPair {

    private final Long first;
    private final Long second;

    public LongPair(Long first, Long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a LongPair.
        if (o == null || getClass() != o.getClass()) return false;

        LongPair longPair = (LongPair) o;

        if (first != null ? !first.equals(longPair.first) : longPair.first != null)
            return false;
        return second != null ? second.equals(longPair.second) : longPair.second == null;
    }

    @Override
    public int hashCode() {
        // A null part hashes as 0, so (null, 5L) gives 0*31 + 5 = 5.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    public Long getFirst() {
        return first;
    }

    public Long getSecond() {
        return second;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default text (class name and hex hash code), not the two values.
        return super.toString();
    }
}
