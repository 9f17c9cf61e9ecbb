/*
 * Turns an EventBatch3 batch into an event whose extras carry the scanned items with their
 * timestamp, an optional Wi-Fi snapshot and the enabled state. The Builder holds the source until
 * build, and getExtras reads from it each time it is called.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceSignalsEvent2 extends LocationSource {
    private com.alvotia.core.EventBatch3 source;

    private DeviceSignalsEvent2(Builder builder) {
        super(builder);
        source = Builder.getSource(builder);
    }

    @Override
    public String getEventName() {
        return KeyConstants6.KEY_04;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // The source must have been set on the builder, because getExtras dereferences it without
        // a null check.
        WifiSnapshot wifiSnapshot = source.getContext();
        ItemsPayload wifiScans = new ItemsPayload(source.getItems(), source.getTimestamp());
        SnapshotData wiFiPayload = wifiSnapshot != null ? new SnapshotData(wifiSnapshot) : null;
        Map<String, Serializable> extra = new HashMap<>();
        // The item entries are merged at the top level of the extras, while the snapshot goes
        // under its own key.
        extra.putAll(wifiScans.toMap());
        if (wiFiPayload != null) {
            // The snapshot map is copied into a HashMap because every value in the extras must be
            // Serializable.
            extra.put(ServiceKeys.SERVICE_KEY, new HashMap<>(wiFiPayload.toMap()));
        }
        MapUtils.putIfNotNull(extra, ServiceKeys.RECEIVER_KEY, source.getEnabled());
        return extra;
    }

    public static class Builder extends BaseEvent.BaseBuilder<DeviceSignalsEvent2.Builder> {
        private com.alvotia.core.EventBatch3 source;

        public DeviceSignalsEvent2.Builder setSource(com.alvotia.core.EventBatch3 source) {
            this.source = source;
            return this;
        }

        @Override
        public DeviceSignalsEvent2.Builder self() {
            return this;
        }

        public DeviceSignalsEvent2 build() {
            return new DeviceSignalsEvent2(this);
        }

        public static EventBatch3 getSource(Builder builder) {
            return builder.source;
        }
    }
}
