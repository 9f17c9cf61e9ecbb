/*
 * Builds a named event whose extras describe an ObjectPair: the second element's name, plus the
 * first element's name, timestamp and size, each under its own key. Construction goes through the
 * Builder, which extends the shared base builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ServiceInfoEvent extends CommonModule {

    private final ObjectPair settings;

    private ServiceInfoEvent(Builder builder) {
        super(builder);
        this.settings = builder.settings;
    }

    @Override
    public String getEventName() {
        return EventNames.serviceInfo;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new map is built on each call. settings must be set on the builder, or this throws
        // NullPointerException.
        Map<String, Serializable> extras = new HashMap<>();
        extras.put(ConfigStrings.PRIMARY, settings.getSecond().getName());
        extras.put(KeyNames.firstKey, settings.getFirst().getName());
        extras.put(KeyNames.secondKey, settings.getFirst().getTimestamp());
        extras.put(KeyNames.thirdKey, settings.getFirst().getSize());
        return extras;
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {

        private ObjectPair settings;

        public static ObjectPair getSettings(Builder builder) {
            return builder.settings;
        }

        @Override
        public Builder self() {
            return this;
        }

        public ServiceInfoEvent build() {
            return new ServiceInfoEvent(this);
        }

        public Builder setSettings(ObjectPair settings) {
            this.settings = settings;
            return this;
        }
    }
}
