/*
 * Wraps one TaggedEventHandler so that holders compare and hash by that handler, with null treated
 * as a value of its own.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ValueHolder4 implements Describable {

    private TaggedEventHandler<TimedIdentifier> value;

    public ValueHolder4(final TaggedEventHandler<TimedIdentifier> value) {
        this.value = value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ValueHolder4 that = (ValueHolder4) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        // A null value hashes to 0, matching equals, under which two null-holding instances are
        // equal.
        return value != null ? value.hashCode() : 0;
    }

    public TaggedEventHandler<TimedIdentifier> getValue() {
        return value;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default form, not the wrapped value.
        return super.toString();
    }
}
