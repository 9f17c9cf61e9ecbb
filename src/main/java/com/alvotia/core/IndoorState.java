/*
 * Immutable value pairing an int state code with a long timestamp, compared by both fields, plus a
 * static helper that gives a label for a state code.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class IndoorState implements Describable {

    private final int state;
    private final long timestamp;

    public IndoorState(int state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IndoorState that = (IndoorState) o;

        if (state != that.state) return false;
        return timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        int result = state;
        // Folds the long's upper and lower 32 bits together with xor, the same mix Long.hashCode
        // uses.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }


    public int getState() {
        return state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's identity text.
        return super.toString();
    }

    /**
     * 1 gives [INDOOR], 2 gives [OUTDOOR], and any other code, 0 included, gives [UNKNOWN].
     */
    public static String describeState(int state) {
        String description;
        switch (state) {
            case 2:
                description = "[OUTDOOR]";
                break;
            case 1:
                description = "[INDOOR]";
                break;
            default:
                description = "[UNKNOWN]";
                break;
        }
        return description;
    }
}
