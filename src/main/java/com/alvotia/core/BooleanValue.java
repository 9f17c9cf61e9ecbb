/*
 * Immutable holder of one boolean that compares by value: two instances are equal when their
 * classes and booleans match, and the hash is 1 for true and 0 for false.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BooleanValue implements Describable {

    private final boolean value;

    public BooleanValue(@NonNull final Boolean deviceInfo) {
        // Auto-unboxing throws NullPointerException here if a null Boolean is passed.
        this.value = deviceInfo;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final BooleanValue booleanValue = (BooleanValue) o;

        return value == booleanValue.value;
    }

    @Override
    public int hashCode() {
        return value ? 1 : 0;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public boolean getValue() {
        return value;
    }

}
