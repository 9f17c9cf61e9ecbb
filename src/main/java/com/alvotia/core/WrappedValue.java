/*
 * Wraps a SignalReport and delegates equality and hashing to it, with two null values counting as
 * equal and hashing to 0; toString keeps the default Object form instead of the wrapped value's
 * text.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class WrappedValue implements Describable {

    private SignalReport value;

    public static WrappedValue of(final SignalReport tVal) {
        return new WrappedValue(tVal);
    }

    public WrappedValue(final SignalReport value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final WrappedValue that = (WrappedValue) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    public SignalReport getValue() {
        return value;
    }

}
