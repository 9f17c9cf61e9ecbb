/*
 * An event named EventNames.PROPERTIES whose extras are the WrappedValue's contents converted to a
 * map by DeviceStateSerializer. Instances are built only through EventBuilder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PropertiesEvent extends CommonModule {

    private WrappedValue params;

    @Override
    public String getEventName() {
        return EventNames.PROPERTIES;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // Copying into a new HashMap gives each call its own mutable map. params must be set on
        // the builder before getExtras runs.
        return new HashMap<String, Serializable>(DeviceStateSerializer.toMap(params.getValue()));
    }

    private PropertiesEvent(final EventBuilder builder) {
        super(builder);
        params = EventBuilder.getParams(builder);
    }

    public static class EventBuilder extends BaseEvent.BaseBuilder<EventBuilder> {

        private WrappedValue params;

        public EventBuilder setParams(WrappedValue params) {
            this.params = params;
            return this;
        }

        public PropertiesEvent build() {
            return new PropertiesEvent(this);
        }

        @Override
        public EventBuilder self() {
            return this;
        }

        static WrappedValue getParams(EventBuilder builder) {
            return builder.params;
        }
    }
}
