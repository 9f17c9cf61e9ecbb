/*
 * Pair of longs treated as a closed interval: contains accepts both endpoints, and equals and
 * hashCode compare start and end.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class LongRange2 {
    private final long end;
    private final long start;

    public LongRange2(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * Inclusive at both ends; for start 5 and end 10, values 5 and 10 return true and 11 returns
     * false. Order is not enforced, so a start greater than the end makes every value fail.
     */
    public boolean contains(long value) {
        return value >= this.start && value <= this.end;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            LongRange2 longRange2 = (LongRange2) obj;
            if (this.start != longRange2.start) {
                return false;
            }
            if (this.end != longRange2.end) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public long getEnd() {
        return this.end;
    }

    public long getStart() {
        return this.start;
    }

    @Override
    public int hashCode() {
        long start = this.start;
        int result = (int) (start ^ (start >>> 32));
        long end = this.end;
        return (result * 31) + ((int) ((end >>> 32) ^ end));
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default text, not the endpoints.
        return super.toString();
    }
}
