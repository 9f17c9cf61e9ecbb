package com.alvotia.core;

import androidx.annotation.NonNull;

/**
 * Settings for data collection: a limit and several flags.
 *
 * <p>Values not set on the {@link Builder} fall back to the static defaults of this class.
 */
public class CollectionSettings {
    private final int limit;
    public static boolean defaultEnabled = true;
    public static boolean defaultActive;
    public static int defaultLimit = Integer.MAX_VALUE;
    public static boolean defaultStrict;
    public static boolean defaultDebug;
    private final boolean debug;
    private final boolean enabled;
    private final boolean strict;
    private final boolean active;

    /**
     * @return whether strict mode is set
     */
    public boolean isStrict() {
        return strict;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CollectionSettings)) return false;

        CollectionSettings settings = (CollectionSettings) o;

        if (limit != settings.limit) return false;
        if (enabled != settings.enabled) return false;
        if (strict != settings.strict) return false;
        if (active != settings.active) return false;
        return debug == settings.debug;
    }

    /**
     * @return whether collection is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int hashCode() {
        int result = limit;
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (strict ? 1 : 0);
        result = 31 * result + (active ? 1 : 0);
        result = 31 * result + (debug ? 1 : 0);
        return result;
    }

    /**
     * @return the maximum number of items to collect
     */
    public int getLimit() {
        return limit;
    }

    /**
     * @return whether debug mode is set
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * @return whether active mode is set
     */
    public boolean isActive() {
        return active;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Builder for {@link CollectionSettings}. A value left null uses the current default.
     */
    public static class Builder {
        private Integer limit;
        private Boolean enabled;
        private Boolean strict;
        private Boolean active;
        private Boolean debug;

        public Builder setLimit(Integer val) {
            this.limit = val;
            return this;
        }

        public Builder setStrict(Boolean val) {
            this.strict = val;
            return this;
        }

        public Builder setActive(Boolean val) {
            this.active = val;
            return this;
        }

        public Builder setEnabled(Boolean val) {
            this.enabled = val;
            return this;
        }

        public Builder setDebug(Boolean val) {
            this.debug = val;
            return this;
        }

        public CollectionSettings build() {
            return new CollectionSettings(this);
        }
    }

    private CollectionSettings(Builder builder) {
        limit = builder.limit != null ? builder.limit : defaultLimit;
        enabled = builder.enabled != null
                ? builder.enabled
                : defaultEnabled;
        strict = builder.strict != null
                ? builder.strict
                : defaultStrict;
        active = builder.active != null
                ? builder.active
                : defaultActive;
        debug = builder.debug != null
                ? builder.debug
                : defaultDebug;
    }
}
