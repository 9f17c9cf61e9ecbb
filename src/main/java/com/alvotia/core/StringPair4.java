/*
 * Immutable pair of two strings with equality and hashing that accept nulls. Two pairs are equal
 * when each position holds equal strings or both hold null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StringPair4 {

    private final String first;
    private final String second;

    public StringPair4(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    /**
     * Object's default form: class name followed by the hash below in hex.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * A null position contributes 0, so a pair of two nulls hashes to 0 and the pair "a" and null
     * hashes to 31 * 97 = 3007.
     */
    @Override
    public int hashCode() {
        int result = this.first != null ? this.first.hashCode() : 0;
        result = 31 * result + (this.second != null ? this.second.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        StringPair4 stringPair = (StringPair4) object;
        if (this.first != null ? !this.first.equals(stringPair.first) : stringPair.first != null) {
            return false;
        }

        return this.second != null ? this.second.equals(stringPair.second) : stringPair.second == null;
    }
}
