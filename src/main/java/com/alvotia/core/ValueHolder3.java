/*
 * Wraps a single Describable and compares holders by that value. Two holders of equal values are
 * equal and hash alike, and a null value equals only another null value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueHolder3 implements ValueContainer {
    private Describable value;

    public ValueHolder3(Describable v) {
        value = v;
    }

    public Describable getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact same class keeps equals symmetric: a subclass instance never
        // matches.
        if (o == null || getClass() != o.getClass()) return false;

        ValueHolder3 that = (ValueHolder3) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // A null value hashes as 0, matching the null case in equals.
        return value != null ? value.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
