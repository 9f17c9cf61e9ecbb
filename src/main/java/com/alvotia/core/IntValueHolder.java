/*
 * Wraps one int with value-based equality: hashCode returns the int itself, so holders with the
 * same value hash alike and compare equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntValueHolder implements Describable {
    public IntValueHolder(int value) {
        this.value = value;
    }

    private int value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass is never equal to a plain
        // holder.
        if (o == null || getClass() != o.getClass()) return false;

        IntValueHolder intValueHolder = (IntValueHolder) o;

        return value == intValueHolder.value;

    }

    @Override
    public int hashCode() {
        return value;
    }

    public int getValue() {
        return value;
    }

    @Override
    @NonNull
    public String toString() {
        // Falls back to Object's class-name-and-hash form rather than printing the held number.
        return super.toString();
    }
}
