/*
 * Immutable value holding a token, consent details and three nullable flags, filled in through the
 * nested Builder and compared field by field.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ConfigState implements Describable {

    private final String token;
    private final ConsentTypeMapper details;
    private final Boolean enabled;
    private final Boolean active;
    private final Boolean verified;

    /**
     * Copies the builder's current values, so later builder changes don't affect this instance.
     */
    public ConfigState(Builder builder) {
        token = builder.token;
        details = builder.details;
        enabled = builder.enabled;
        active = builder.active;
        verified = builder.verified;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * Two states are equal only when all five fields match, with null counting equal only to null;
     * the exact class must match, so a subclass instance never equals a ConfigState.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)  {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ConfigState that = (ConfigState) o;

        if (token != null ? !token.equals(that.token) : that.token != null) {
            return false;
        }
        if (details != null ? !details.equals(that.details) : that.details != null) {
            return false;
        }
        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
            return false;
        }
        if (active != null ? !active.equals(that.active) : that.active != null) {
            return false;
        }
        return verified != null ? verified.equals(that.verified) : that.verified == null;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Combines the same five fields as equals with the usual 31 multiplier, null contributing 0,
     * so equal states hash equally.
     */
    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (verified != null ? verified.hashCode() : 0);
        return result;
    }

    public String getToken() {
        return token;
    }

    public ConsentTypeMapper getDetails() {
        return details;
    }

    public Boolean getVerified() {
        return verified;
    }

    /**
     * Returns the default Object form (class name and hash code), not the field values.
     */
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Every setter returns the builder for chaining; unset fields stay null, and build can be
     * called repeatedly to make separate instances with the same values.
     */
    public static class Builder {

        private String token;
        private ConsentTypeMapper details;
        private Boolean enabled;
        private Boolean active;
        private Boolean verified;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setDetails(ConsentTypeMapper val) {
            details = val;
            return this;
        }

        public Builder setEnabled(Boolean val) {
            enabled = val;
            return this;
        }

        public Builder setActive(Boolean val) {
            active = val;
            return this;
        }

        public Builder setVerified(Boolean val) {
            verified = val;
            return this;
        }

        public ConfigState build() {
            return new ConfigState(this);
        }
    }
}
