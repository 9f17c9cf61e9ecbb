/*
 * Immutable value holding an integer code and three boolean flags, set once in the constructor and
 * read through getters. equals compares all four fields and hashCode combines the same four, so
 * equal instances hash alike.
 */
package com.alvotia.core;

public class SensorFlags {
    private boolean active;
    private boolean ready;
    private boolean enabled;
    private int code;

    /**
     * The parameter order is code, enabled, active, ready, and callers must pass the booleans in
     * that order.
     */
    public SensorFlags(int code, boolean enabled, boolean isActive, boolean isReady) {
        this.code = code;
        this.enabled = enabled;
        this.active = isActive;
        this.ready = isReady;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        SensorFlags that = (SensorFlags) o;

        if (code != that.code)
            return false;
        if (enabled != that.enabled)
            return false;
        if (active != that.active)
            return false;
        return ready == that.ready;
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public int hashCode() {
        // For example, code 2 with enabled true, active false and ready true gives
        // ((2*31+1)*31+0)*31+1 = 60544.
        int result = code;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (ready ? 1 : 0);
        return result;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
