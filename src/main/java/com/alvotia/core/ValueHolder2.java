/*
 * Wraps one NetworkState2 value, created through the static factory, with equality and hashing
 * based only on that value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueHolder2 implements Describable {
    private ValueHolder2(NetworkState2 value) {
        this.value = value;
    }

    private NetworkState2 value;

    public static ValueHolder2 of(NetworkState2 value) {
        return new ValueHolder2(value);
    }

    @Override public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueHolder2 that = (ValueHolder2) o;

        // Two holders of null are equal and hash to 0; otherwise NetworkState2's own equals
        // decides.
        return value != null ? value.equals(that.value) : that.value == null;

    }

    @Override public int hashCode()
    {
        return value != null ? value.hashCode() : 0;
    }

    public NetworkState2 getValue() {
        return value;
    }

    @Override public @NonNull String toString()
    {
        return super.toString();
    }
}
