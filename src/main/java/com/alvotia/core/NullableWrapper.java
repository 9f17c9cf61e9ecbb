/*
 * Wraps a DeviceProfile that may be null, with equality and hashing taken from the value.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class NullableWrapper implements Describable {
    private DeviceProfile value;

    public NullableWrapper(DeviceProfile value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NullableWrapper that = (NullableWrapper) o;

        // Two wrappers around null are equal, and both then hash to 0, keeping hashCode consistent
        // with equals.
        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public DeviceProfile getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Default Object text, independent of the wrapped value.
        return super.toString();
    }
}
