/*
 * Immutable holder of session data: an address source, a location timer, an enabled flag and a
 * nullable optional Boolean, assembled through a nested builder. toBuilder loads all four values
 * into a new builder, so a modified variant can be made while the original stays unchanged.
 * Equality and hashing cover all four fields, with null equal only to null.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Objects;

public class SessionSignals {

    private final AddressData source;
    private final LocationInfo timer;
    private final boolean enabled;
    /**
     * As a boxed Boolean it has three states: true, false or unset (null).
     */
    private final Boolean optional;

    private SessionSignals(Builder builder) {
        this.timer = Builder.readTimer(builder);
        this.source = Builder.readSource(builder);
        this.enabled = Builder.readEnabled(builder);
        this.optional = Builder.readOptional(builder);
    }

    /**
     * A missing timer counts as 0 ms instead of throwing; otherwise this returns the timer's
     * getTime value.
     */
    public long getElapsedMillis() {
        return timer != null ? timer.getTime() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        SessionSignals signals = (SessionSignals) other;
        if (enabled != signals.enabled) return false;
        if (!Objects.equals(timer, signals.timer)) return false;
        if (!Objects.equals(source, signals.source)) return false;
        return Objects.equals(optional, signals.optional);
    }

    public Boolean getOptional() {
        return optional;
    }

    /**
     * Uses the same four fields as equals, with nulls hashing to 0 and enabled counting as 0 or 1.
     * For example, all nulls with enabled true gives ((0*31+0)*31+1)*31+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = timer != null ? timer.hashCode() : 0;
        result = 31 * result + (source != null ? source.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (optional != null ? optional.hashCode() : 0);
        return result;
    }

    public AddressData getSource() {
        return source;
    }

    /**
     * The timer and source are passed as the same references, so the new builder starts out
     * identical to this instance.
     */
    public Builder toBuilder() {
        return new Builder()
            .withTimer(timer)
            .withEnabled(enabled)
            .withOptional(optional)
            .withSource(source);
    }

    public LocationInfo getTimer() {
        return timer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Falls back to Object's default text, so no field values appear in the output.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Any field left unset stays null, or false for enabled, and build() accepts that without
     * checks.
     */
    public static class Builder {

        private AddressData source;
        private LocationInfo timer;
        private Boolean optional;
        private boolean enabled;

        public static Boolean readOptional(Builder builder) {
            return builder.optional;
        }

        public static boolean readEnabled(Builder builder) {
            return builder.enabled;
        }

        public static LocationInfo readTimer(Builder builder) {
            return builder.timer;
        }

        public static AddressData readSource(Builder builder) {
            return builder.source;
        }

        public Builder withSource(AddressData source) {
            this.source = source;
            return this;
        }

        public Builder withTimer(LocationInfo timer) {
            this.timer = timer;
            return this;
        }

        public Builder withOptional(Boolean optional) {
            this.optional = optional;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SessionSignals build() {
            return new SessionSignals(this);
        }
    }
}
