/*
 * Immutable time window tied to a ResultListener5 key, compared by value: two windows are equal
 * when both times match and the keys are equal by their own equals or both null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class TimeWindow {
    private ResultListener5 key;
    private long endTime;
    private long startTime;

    public TimeWindow(ResultListener5 key, long startTime, long endTime) {
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            TimeWindow other2 = (TimeWindow)other;
            // Both times are compared before the key.
            if (this.startTime != other2.startTime) {
                return false;
            } else if (this.endTime != other2.endTime) {
                return false;
            } else {
                ResultListener5 thisKey = this.key;
                ResultListener5 otherKey = other2.key;
                if (thisKey != null) {
                    return thisKey.equals(otherKey);
                }
                return otherKey == null;
            }
        } else {
            return false;
        }
    }

    public ResultListener5 getKey() {
        return this.key;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns Object's default class-and-hash text, not the times or key.
        return super.toString();
    }

    @Override
    public int hashCode() {
        ResultListener5 k = this.key;
        int result = k != null ? k.hashCode() : 0;
        // Each 64-bit time is folded into an int by XORing its high half into its low half, as
        // Long.hashCode does; for example, a null key with startTime 1 gives 31*0 + 1 = 1 before
        // endTime is mixed in.
        result = 31 * result + (int) (this.startTime ^ this.startTime >>> 32);
        result = 31 * result + (int) (this.endTime ^ this.endTime >>> 32);
        return result;
    }
}
