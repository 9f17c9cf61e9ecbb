/*
 * Immutable status entry with a code, name, description, timestamp and enabled flag. Both
 * constructors are private, so records come only from StatusRecord.newBuilder() followed by
 * build(). equals and hashCode cover all five fields, so two records built from the same values
 * act as the same map key.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class StatusRecord {
    private final int status;
    private final String name;
    private final String description;
    private final long timestamp;
    private final boolean enabled;

    private StatusRecord(Builder builder) {
        status = builder.status;
        name = builder.name;
        description = builder.description;
        timestamp = builder.timestamp;
        enabled = builder.enabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Fields that are never set keep Java defaults: status 0, timestamp 0, enabled false, and null
     * name and description. A builder can be reused, since each build copies its current values
     * into a new record.
     */
    public static class Builder {
        private int status;
        private String name;
        private String description;
        private long timestamp;
        private boolean enabled;

        private Builder() {
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public StatusRecord build() {
            return new StatusRecord(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StatusRecord that = (StatusRecord) o;

        if (status != that.status) return false;
        if (timestamp != that.timestamp) return false;
        if (enabled != that.enabled) return false;
        // name and description are compared null-safely; two nulls count as equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return description != null ? description.equals(that.description) : that.description == null;
    }

    @Override
    public int hashCode() {
        // Example: status 2, both strings null, timestamp 0 and enabled true give 2, 62, 1922,
        // 59582, then 1847042 + 1 = 1847043.
        int result = status;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // XOR of the timestamp's high and low halves keeps the upper bits in the hash; a plain int
        // cast would drop them.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }
}
