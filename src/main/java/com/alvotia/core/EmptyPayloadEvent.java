package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * An event that carries no extra fields.
 */
public class EmptyPayloadEvent extends CommonModule {
    private EmptyPayloadEvent(EmptyPayloadEventBuilder builder) {
        super(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.EMPTY_PAYLOAD_EVENT;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        return new HashMap<>();
    }

    public static class EmptyPayloadEventBuilder
            extends BaseEvent.BaseBuilder<EmptyPayloadEventBuilder> {
        @Override
        public EmptyPayloadEventBuilder self() {
            return this;
        }

        /**
         * Builds a new EmptyPayloadEvent.
         *
         * @return a EmptyPayloadEvent.
         */
        public EmptyPayloadEvent build() {
            return new EmptyPayloadEvent(this);
        }
    }
}
