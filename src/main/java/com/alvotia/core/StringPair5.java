/*
 * Immutable pair of strings with value equality: two pairs are equal when both parts match, with
 * null matching only null, and hashCode combines the same two parts.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringPair5 {
    private final String key;
    private final String value;

    public StringPair5(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            // Reached only for the same runtime class, so a subclass instance never equals a plain
            // StringPair5.
            StringPair5 other2 = (StringPair5)other;
            String thisPart;
            String otherPart;
            if (this.key != null) {
                thisPart = this.key;
                otherPart = other2.key;
                if (!thisPart.equals(otherPart)) {
                    return false;
                }
            } else if (other2.key != null) {
                return false;
            }

            if (this.value != null) {
                thisPart = this.value;
                otherPart = other2.value;
                return thisPart.equals(otherPart);
            } else {
                return other2.value == null;
            }
        } else {
            return false;
        }
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default class-and-hash text, not the key or value.
        return super.toString();
    }

    @Override
    public int hashCode() {
        int result = this.key != null ? this.key.hashCode() : 0;
        // Example: a null key and value "a" give 31*0 + 97 = 97.
        result = 31 * result + (this.value != null ? this.value.hashCode() : 0);
        return result;
    }
}
