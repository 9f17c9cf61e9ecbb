/*
 * Event that carries a TimedIdentifier source on top of the base location event. It is built
 * through SignalPayloadBuilder, names itself with a fixed event type and exposes the source as its
 * extras map.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SignalPayload extends LocationSource {

    private TimedIdentifier source;

    static public class SignalPayloadBuilder extends BaseEvent.BaseBuilder<SignalPayloadBuilder> {
        private TimedIdentifier source;

        public SignalPayloadBuilder setSource(TimedIdentifier source) {
            this.source = source;
            return this;
        }

        static public TimedIdentifier getSource(@NonNull SignalPayloadBuilder builder) {
            return builder.source;
        }

        @Override
        public SignalPayloadBuilder self() {
            return this;
        }

        public SignalPayload build() {
            return new SignalPayload(this);
        }
    }

    private SignalPayload(@NonNull SignalPayloadBuilder builder) {
        super(builder);
        source = SignalPayloadBuilder.getSource(builder);
    }

    @Override
    public String getEventName() {
        return EventType.KEY_08;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new map is filled on every call, so callers may change it without touching this event.
        Map <String,Serializable> params = new HashMap<>();
        params.putAll(new EventPayload3(source).toMap());

        return params;
    }
}
