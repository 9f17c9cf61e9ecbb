/*
 * An event that carries one IntValueHolder. The builder records the holder, and the private
 * constructor hands the builder to the LocationSource parent before keeping the holder. getExtras
 * then exposes the holder's value under ExtraKeys.LOOKUP_KEY.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EventPayload extends LocationSource {
    private IntValueHolder payload;

    private EventPayload(EventPayloadBuilder builder) {
        super(builder);
        payload = EventPayloadBuilder.getPayload(builder);
    }

    @Override
    public String getEventName() {
        return EventNames.PAYLOAD;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> result = new HashMap<>();
        // Needs setPayload to have been called on the builder; each call builds a new map and
        // reads the holder's value again.
        result.put(ExtraKeys.LOOKUP_KEY, payload.getValue());
        return result;
    }

    public static class EventPayloadBuilder extends BaseEvent.BaseBuilder<EventPayloadBuilder> {
        private IntValueHolder payload;

        /**
         * Returns the concrete builder type, so setters inherited from BaseBuilder chain without
         * casts.
         */
        @Override
        public EventPayloadBuilder self() {
            return this;
        }

        public EventPayloadBuilder setPayload(IntValueHolder payload) {
            this.payload = payload;
            return this;
        }

        public EventPayload build() {
            return new EventPayload(this);
        }

        public static IntValueHolder getPayload(EventPayloadBuilder builder) {
            return builder.payload;
        }

    }
}
