/*
 * Event carrying an ItemBatch, set through its Builder, under the event name EventType.KEY_09. Its
 * extras map is built by flattening the batch's items and timestamp through EventBatch2 and
 * EventCollection.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SdkInfoPayload extends LocationSource {

    private ItemBatch config;

    private SdkInfoPayload(Builder builder) {
        super(builder);
        config = builder.config;
    }

    @Override
    public String getEventName() {
        return EventType.KEY_09;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new map is built on each call; config must have been set on the Builder, or this
        // throws NullPointerException.
        Map<String, Serializable> extras = new HashMap<>();
        EventCollection configSerializer = new EventCollection(new EventBatch2(config.getItems(), config.getTimestamp()));
        extras.putAll(configSerializer.toMap());

        return extras;
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private ItemBatch config;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setConfig(ItemBatch config) {
            this.config = config;
            return this;
        }

        public SdkInfoPayload build() {
            return new SdkInfoPayload(this);
        }
    }
}
