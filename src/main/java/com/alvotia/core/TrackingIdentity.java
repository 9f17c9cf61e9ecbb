package com.alvotia.core;

/**
 * A named value of a given kind, such as one cell tower seen by the device.
 */
public class TrackingIdentity {
    private final String name;
    private final String value;
    private final String kind;

    private TrackingIdentity(Builder builder) {
        this.name = builder.name;
        this.value = builder.value;
        this.kind = builder.kind;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getKind() {
        return kind;
    }

    public static class Builder {
        private String name;
        private String value;
        private String kind;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setKind(String kind) {
            this.kind = kind;
            return this;
        }

        public TrackingIdentity build() {
            return new TrackingIdentity(this);
        }
    }
}
