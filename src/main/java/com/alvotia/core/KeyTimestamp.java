/*
 * Immutable pair of a name and a long timestamp with value equality over both fields, so instances
 * can serve as keys in hash-based collections.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class KeyTimestamp {

    private final String name;
    private final long timestamp;

    public KeyTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeyTimestamp that = (KeyTimestamp) o;

        if (timestamp != that.timestamp) return false;
        // A null name is equal only to another null name.
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same as
        // Long.hashCode.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the fields.
        return super.toString();
    }

}
