/*
 * A pair of two nullable CacheKey values with value-based equals and hashCode, so it can serve as
 * a hash key.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ObjectPair implements Describable {
    private CacheKey first;
    private CacheKey second;

    public ObjectPair(final CacheKey first, final CacheKey second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals an ObjectPair, even
        // with the same keys.
        if (o == null || getClass() != o.getClass()) return false;

        final ObjectPair pair = (ObjectPair) o;

        if (first != null ? !first.equals(pair.first) : pair.first != null) return false;
        return second != null ? second.equals(pair.second) : pair.second == null;
    }

    @Override
    public int hashCode() {
        // A null key counts as 0, so a pair whose first key is null hashes to exactly
        // second.hashCode().
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    public CacheKey getFirst() {
        return first;
    }

    public CacheKey getSecond() {
        return second;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
