/*
 * Wraps a single boolean as an immutable Describable event, with equality based on the value, so
 * two events carrying the same flag compare equal and hash alike.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BooleanEvent implements Describable {
    private final boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BooleanEvent that = (BooleanEvent) o;

        return value == that.value;
    }

    @Override
    public int hashCode() {
        // true hashes to 1 and false to 0, which matches equals because it compares only the flag.
        return value ? 1 : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
