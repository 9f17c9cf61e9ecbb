/*
 * Event whose name is fixed and whose extras are built from a device profile and record supplied
 * through its builder. The base fields are handled by LocationSource.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StateEvent extends LocationSource {

    private final DeviceProfile identity;
    private final DeviceRecord2 record;

    public StateEvent(EventBuilder builder) {
        super(builder);
        this.identity = EventBuilder.getIdentity(builder);
        this.record = EventBuilder.getTimestampMillis(builder);
    }

    @Override
    public String getEventName() {
        return EventType.KEY_16;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // Copies the payload into a new HashMap, so changes to the returned map stay local to it;
        // the TRUE flag is passed on every call.
        return new HashMap<>(PayloadUtils.buildPayload(identity, record, Boolean.TRUE));
    }

    public static class EventBuilder extends BaseBuilder<EventBuilder> {
        private DeviceProfile identity;
        private DeviceRecord2 record;

        @Override
        public EventBuilder self() {
            return this;
        }

        /**
         * Stores the identity both in the base builder and locally, since the event reads the
         * local copy when building its extras.
         */
        @Override
        public EventBuilder setIdentity(DeviceProfile identity) {
            super.setIdentity(identity);
            this.identity = identity;
            return this;
        }

        public EventBuilder setPayload(DeviceRecord2 record) {
            this.record = record;
            return this;
        }

        public StateEvent build() {
            return new StateEvent(this);
        }

        /**
         * Returns the record given to setPayload; the StateEvent constructor reads it through
         * here.
         */
        public static DeviceRecord2 getTimestampMillis(EventBuilder eventBuilder) {
            return eventBuilder.record;
        }

        public static DeviceProfile getIdentity(EventBuilder eventBuilder) {
            return eventBuilder.identity;
        }
    }
}
