package com.alvotia.core;

public class VersionedStamp {
    private final int type;
    private final long timestamp;

    private VersionedStamp(Builder builder) {
        this.type = builder.type;
        this.timestamp = builder.timestamp;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VersionedStamp that = (VersionedStamp) o;
        return type == that.type && timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        return 31 * type + (int) (timestamp ^ (timestamp >>> 32));
    }

    public static class Builder {
        private int type;
        private long timestamp;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public VersionedStamp build() {
            return new VersionedStamp(this);
        }
    }
}
