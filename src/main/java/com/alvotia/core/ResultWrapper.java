/*
 * Describable holder for one DeviceRecord2, set once in the constructor. Equality and hashing are
 * null-safe and delegated to the record.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ResultWrapper implements Describable {

    private DeviceRecord2 value;

    public ResultWrapper(DeviceRecord2 value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResultWrapper that = (ResultWrapper) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public DeviceRecord2 getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Uses Object's format of class name plus hex hashCode, which here is the wrapped record's
        // hash, or 0 for null.
        return super.toString();
    }
}
