package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class UploadPayload implements Describable {
    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    private final int type;
    private final LocationInfo snapshot;
    private final Collection<SignalData> entries;
    private final boolean enabled;

    private UploadPayload(Builder builder) {
        type = builder.type;
        snapshot = builder.snapshot;
        entries = builder.entries;
        enabled = builder.enabled;
    }

    public LocationInfo getSnapshot() {
        return snapshot;
    }

    public Collection<SignalData> getEntries() {
        return entries;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object == null || getClass() != object.getClass()) return false;

        UploadPayload that = (UploadPayload) object;

        if (type != that.type) return false;
        if (enabled != that.enabled) return false;
        if (snapshot != null ? !snapshot.equals(that.snapshot)
                : that.snapshot != null) return false;
        return entries != null ? entries.equals(that.entries) : that.entries == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (snapshot != null ? snapshot.hashCode() : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (entries != null ? entries.hashCode() : 0);
        return result;
    }

    public long getSnapshotTimestamp() {
        return (snapshot != null) ? snapshot.getTime() : -1L;
    }

    public Map<String, Serializable> toMap() {
        final Map<String, Serializable> map = new HashMap<>();

        final LocationSnapshot mySnapshot = new LocationSnapshot(this.snapshot);
        map.put(HeaderKeys.tagKey, ReceiverKeys.RECEIVER_ACTION);
        map.put(HeaderKeys.ivKey, new HashMap<>(mySnapshot.toMap()));

        final ArrayList<Map<String, Serializable>> entriesCopy = new ArrayList<>();

        for (SignalData entry : entries) {
            entriesCopy.add(new HashMap<>(StateSerializer.toMap(entry)));
        }

        map.put(HeaderKeys.saltKey, entriesCopy);

        switch (type) {
            case 1:
                map.put(HeaderKeys.nonceKey, KeyConstants2.keyOne);
                break;

            case 2:
                map.put(HeaderKeys.nonceKey, KeyConstants2.keyTwo);
                break;

            case 4:
                map.put(HeaderKeys.nonceKey, KeyConstants2.keyThree);
                break;
        }

        return map;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        private int type;
        private LocationInfo snapshot;
        private Collection<SignalData> entries;
        private boolean enabled;

        public Builder() {
            entries = new HashSet<>();
        }

        public static int getType(Builder builder) {
            return builder.type;
        }

        public static LocationInfo getSnapshot(Builder builder) {
            return builder.snapshot;
        }

        public static Collection getEntries(Builder builder) {
            return builder.entries;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;

            return this;
        }

        public Builder setEntries(Collection<SignalData> entries) {
            this.entries = entries;

            return this;
        }

        public Builder setSnapshot(LocationInfo snapshot) {
            this.snapshot = snapshot;

            return this;
        }

        public Builder setType(int type) {
            this.type = type;

            return this;
        }

        public UploadPayload build() {
            return new UploadPayload(this);
        }
    }
}
