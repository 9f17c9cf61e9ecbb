/*
 * Describable holder for one TaggedEventHandler<EmptyConfig>. Equality and hashing are delegated
 * to the wrapped handler, and a null handler equals another null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class FlowWrapper implements Describable {

    private final TaggedEventHandler<EmptyConfig> value;

    public FlowWrapper(TaggedEventHandler<EmptyConfig> value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlowWrapper that = (FlowWrapper) o;

        return value != null ? value.equals(that.value) : that.value == null;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public TaggedEventHandler<EmptyConfig> getValue() {
        return value;
    }

    @NonNull
    @Override
    public String toString() {
        // Object.toString prints the class name and hashCode in hex, so the text reflects the
        // wrapped handler's hash.
        return super.toString();
    }
}
