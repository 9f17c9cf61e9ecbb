/*
 * Immutable pair of an int code and a long timestamp, with value equality on both fields so it can
 * serve as a map or set key.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IntLongPair {
    private final int code;
    private final long timestamp;

    public IntLongPair(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                IntLongPair intLongPair = (IntLongPair) obj;
                return this.code == intLongPair.code && this.timestamp == intLongPair.timestamp;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long value = this.timestamp;
        // e.g. code 2 and timestamp 5 give 2 * 31 + 5 = 67; the high 32 bits of a larger timestamp
        // are XORed into the low ones before the cast.
        return (this.code * 31) + ((int) (value ^ (value >>> 32)));
    }

    public int getCode() {
        return this.code;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }
}
