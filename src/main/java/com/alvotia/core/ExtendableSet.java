/*
 * Pairs a required base set of device records with an optional set of extras. Equality and hashing
 * cover both sets, and a merged view is built on demand without changing either stored set.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

public class ExtendableSet {
    private final Set<DeviceRecord2> extras;
    private final Set<DeviceRecord2> base;

    public ExtendableSet(@NonNull Set<DeviceRecord2> base) {
        this(new HashSet<DeviceRecord2>(), base);
    }

    /**
     * Extras may be null; equals, hashCode and union all treat a null extras set as absent rather
     * than failing.
     */
    public ExtendableSet(@Nullable Set<DeviceRecord2> additions, @NonNull Set<DeviceRecord2> base) {
        this.extras = additions;
        this.base = base;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ExtendableSet that = (ExtendableSet) o;

        if (extras != null ? !extras.equals(that.extras) : that.extras != null) return false;
        return base != null ? base.equals(that.base) : that.base == null;

    }
    public Set<DeviceRecord2> getExtras() {
        return extras;
    }

    @Override
    public int hashCode() {
        int result = extras != null ? extras.hashCode() : 0;
        result = 31 * result + (base != null ? base.hashCode() : 0);
        return result;
    }

    /**
     * Returns a fresh HashSet seeded from base, so changing the result leaves both stored sets
     * untouched; with base {a,b} and extras {b,c} it yields {a,b,c}. Base must not be null here,
     * since the HashSet copy constructor rejects null.
     */
    public Set<DeviceRecord2> union() {
        Set<DeviceRecord2> union = new HashSet<>(base);

        if (extras != null) {
            union.addAll(extras);
        }

        return union;
    }

    public Set<DeviceRecord2> getBase() {
        return base;
    }

    @Override public @NonNull String toString()
    {
        return super.toString();
    }
}
