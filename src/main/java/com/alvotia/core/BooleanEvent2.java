/*
 * Wraps one boolean as a Describable event, which VisitsTracker's exit listener receives. Equality
 * compares class and value, and the hash is 1 for true and 0 for false, consistent with equals.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class BooleanEvent2 implements Describable {
    private boolean value;

    public BooleanEvent2(boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BooleanEvent2 that = (BooleanEvent2) o;
        return value == that.value;
    }

    @Override
    public int hashCode() {
        return value ? 1 : 0;
    }

    public boolean getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
