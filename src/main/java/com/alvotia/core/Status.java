/*
 * Immutable pair of an integer state and an enabled flag, with helpers that test the state against
 * ACTIVE and UNKNOWN.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Status {
    public static final int ACTIVE = 1;
    public static final int UNKNOWN = -1;
    public static final int INACTIVE = 0;

    private final int state;
    private final boolean enabled;

    public Status(final int state, final boolean enabled) {
        this.state = state;
        this.enabled = enabled;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Any state other than -1 counts as known, including values outside the three constants.
     */
    public boolean isKnown() {
        return this.state != UNKNOWN;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.state == ACTIVE;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;

        Status status = (Status) o;

        if (state != status.state) return false;
        return enabled == status.enabled;
    }

    /**
     * Combines both fields with the usual multiplier of 31; for example, state 1 with enabled true
     * gives 31 * 1 + 1 = 32.
     */
    @Override
    public int hashCode() {
        int result = state;
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }
}
