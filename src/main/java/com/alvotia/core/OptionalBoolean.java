/*
 * Wraps a nullable Boolean so that "absent" can be told apart from false. hasValue reports
 * presence, booleanValue maps absent to false, and equality and hash follow the wrapped value, so
 * two empty instances are equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class OptionalBoolean {
    private final Boolean value;

    public OptionalBoolean(Boolean value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        OptionalBoolean that = (OptionalBoolean)obj;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public boolean hasValue() {
        return value != null;
    }

    public boolean booleanValue() {
        return value != null ? value : false;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-and-hash text, not the wrapped value.
        return super.toString();
    }
}
