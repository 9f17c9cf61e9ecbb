/*
 * Wraps a HashSet of strings by reference and compares instances by set contents.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.HashSet;

public class StringSetHolder2 implements Describable {
    private HashSet<String> values;

    public StringSetHolder2(HashSet<String> values) {
        // The set is stored and returned as given. Changes made through getValues, or through the
        // caller's own reference, alter the results of equals and hashCode.
        this.values = values;
    }

    public HashSet<String> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringSetHolder2 that = (StringSetHolder2) o;

        return values != null ? values.equals(that.values) : that.values == null;
    }

    @Override
    public int hashCode() {
        return values != null ? values.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
