package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;

public class ConsentRecord {

    @NonNull
    private final Collection<WifiScanInfo2> items;
    private final Boolean flag;
    private final long timestamp;

    private ConsentRecord(Builder builder) {
        this.items = builder.items != null ? builder.items : Collections.emptyList();
        this.timestamp = builder.timestamp;
        this.flag = builder.flag;
    }

    public Builder toBuilder() {
        return new Builder().setFlag(flag).setItems(items).setTimestamp(timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConsentRecord that = (ConsentRecord) o;

        if (timestamp != that.timestamp) return false;
        if (!items.equals(that.items)) return false;
        return flag != null ? flag.equals(that.flag) : that.flag == null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        int result = items.hashCode();
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (flag != null ? flag.hashCode() : 0);
        return result;
    }

    public Boolean getFlag() {
        return flag;
    }

    @NonNull
    public Collection<WifiScanInfo2> getItems() {
        return items;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static class Builder {
        private Collection<WifiScanInfo2> items;
        private long timestamp;
        private Boolean flag;

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setFlag(final Boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder setItems(final Collection<WifiScanInfo2> items) {
            this.items = items;
            return this;
        }

        public ConsentRecord build() {
            FeatureFlags.checkNotNull(items);
            FeatureFlags.checkPositive(timestamp);
            return new ConsentRecord(this);
        }
    }
}
