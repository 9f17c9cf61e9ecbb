package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Equality and hashing delegate to the wrapped value, which must be non-null because both methods
 * dereference it.
 */
public class NonNullWrapper implements MarkerInterface {
    @NonNull final private ConsentState2 value;

    public NonNullWrapper(@NonNull ConsentState2 value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NonNullWrapper that = (NonNullWrapper) o;

        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    public ConsentState2 getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Gives Object's identity text, not the value's.
        return super.toString();
    }
}
