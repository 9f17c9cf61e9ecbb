/*
 * Wraps one int as a value object. Equality compares the int and the exact class, and the hash
 * code is the int itself.
 */
package com.alvotia.core;

public class IntWrapper implements Describable {

    private final int value;

    public IntWrapper(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Object's default form uses the overridden hashCode, so IntWrapper(255) prints as
     * com.alvotia.core.IntWrapper@ff.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        final IntWrapper intData = (IntWrapper) object;

        return this.value == intData.value;
    }
}
