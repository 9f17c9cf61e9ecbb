/*
 * Builds an event whose name is a fixed profile constant and whose extras come from a
 * DeviceProfile and a DeviceRecord2 taken from its Builder. The builder's setIdentity passes the
 * profile to the base builder and also keeps it locally, so the same object feeds the superclass
 * and the extras map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventPayload2 extends LocationSource {
    private final DeviceProfile primaryField;
    private final DeviceRecord2 secondaryField;

    public EventPayload2(Builder builder) {
        super(builder);
        this.primaryField = Builder.getProfile(builder);
        this.secondaryField = Builder.getRecord(builder);
    }

    @Override
    public String getEventName() {
        return KeyConstants6.PROFILE_EVENT_NAME;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new HashMap is made from the converted fields on each call, so callers may change it
        // without affecting this event.
        return new HashMap<>(PayloadUtils.toMap(primaryField, secondaryField));
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private DeviceProfile profile;
        private DeviceRecord2 record;

        @Override
        public Builder self() {
            return this;
        }

        @Override
        public Builder setIdentity(DeviceProfile identity) {
            super.setIdentity(identity);
            this.profile = identity;
            return this;
        }

        public Builder setRecord(DeviceRecord2 record) {
            this.record = record;
            return this;
        }

        public EventPayload2 build() {
            return new EventPayload2(this);
        }

        public static DeviceProfile getProfile(Builder builder) {
            return builder.profile;
        }

        public static DeviceRecord2 getRecord(Builder builder) {
            return builder.record;
        }
    }
}
