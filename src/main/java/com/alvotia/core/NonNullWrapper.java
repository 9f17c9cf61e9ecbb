/*
 * Wraps a non-null ConsentTypeMapper so that equality and hashing follow the wrapped value,
 * letting wrappers be compared or used as keys.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class NonNullWrapper implements Describable {
    @NonNull final private ConsentTypeMapper value;

    public NonNullWrapper(@NonNull ConsentTypeMapper value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass never equals a NonNullWrapper.
        if (o == null || getClass() != o.getClass()) return false;

        NonNullWrapper that = (NonNullWrapper) o;

        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @NonNull
    public ConsentTypeMapper getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses the default Object text, not the wrapped value.
        return super.toString();
    }
}
