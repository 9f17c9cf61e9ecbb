/*
 * Wraps one immutable boolean with value-based equality: two instances are equal exactly when
 * their booleans match, and hashCode maps true to 1 and false to 0.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class FlagValue implements Describable {
    private final boolean value;

    public FlagValue(final boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        final FlagValue flagValue = (FlagValue) o;

        return value == flagValue.value;
    }

    @Override
    public int hashCode() {
        return (value ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to Object's class-name-and-hash text, so the boolean does not appear.
        return super.toString();
    }
}
