/*
 * Event that carries a TimedItems2 payload and exposes it as extras under a fixed event name.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SignalEvent extends LocationSource {

    private TimedItems2 payload;

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {

        private TimedItems2 payload;

        @Override
        public Builder self() {
            return this;
        }

        public SignalEvent build() {
            return new SignalEvent(this);
        }

        public Builder setPayload(TimedItems2 payload) {
            this.payload = payload;
            return self();
        }
    }

    private static TimedItems2 getPayload(Builder builder) {
        return builder.payload;
    }

    private SignalEvent(Builder builder) {
        super(builder);
        payload = getPayload(builder);
    }

    @Override
    public String getEventName() {
        return KeyConstants6.KEY_05;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        HashMap<String, Serializable> extras = new HashMap<>();
        // The payload must be set on the builder before extras are requested, since it is read
        // here without a null check.
        extras.put(StorageKeys.KEY_EIGHT, payload.getTimestampMillis());
        // Item entries are added after the timestamp, so an item key equal to
        // StorageKeys.KEY_EIGHT would replace it.
        extras.putAll(ActivityMapper.toMapList(payload.getItems()));
        return extras;
    }
}
