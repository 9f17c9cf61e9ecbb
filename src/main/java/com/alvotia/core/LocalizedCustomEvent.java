/*
 * Builds a localized custom event. Its extras come from LocalizedEventPayload, combining the
 * tagged event with the location and device state inherited from LocationSource, and the event's
 * tag is then added to them. toEventWithFlag takes the parent's payload and rebuilds it with
 * success and failure messages that end in the custom_properties attribute. Instances are created
 * only through LocalizedEventBuilder, whose properties are copied once into the event.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.Map;

public class LocalizedCustomEvent extends LocationSource {

    private final TaggedEvent properties;
    private final String successMessage = "Successfully called trackLocalizedEvent(), sending localized custom event with properties: ";
    private final String failureMessage = "Call to trackLocalizedEvent() failed to send a localized custom event with properties: ";

    @Override
    public Payload toEventWithFlag(boolean flag) {
        final Payload originalEvent = super.toEventWithFlag(flag);
        String attr;
        // A missing attribute map and a missing custom_properties entry both yield the literal
        // text "null". For example, with no attributes the success message ends in "...with
        // properties: null".
        if ((originalEvent.getAttributes() == null) ||
                (originalEvent.getAttributes().get("custom_properties") == null)) {
            attr = "null";
        } else {
            attr = originalEvent.getAttributes().get("custom_properties").toString();
        }
        return originalEvent.toBuilder()
                .setSuccessMessage(successMessage + attr)
                .setFailureMessage(failureMessage + attr)
                .build();
    }

    @Override
    public String getEventName() {
        return EventNames.LOCALIZED_EVENT;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // getExtras dereferences properties, so setProperties must be called before build.
        Map<String, Serializable> result = new LocalizedEventPayload.Builder()
                .setEvent(properties)
                .setLocation(this.location)
                .setDeviceState(this.deviceState)
                .build()
                .toPayload()
                .getAttributes();
        MapUtils.putIfNotNull(result, EventKeys.TAG, properties.getTag());
        return result;
    }

    private LocalizedCustomEvent(final LocalizedEventBuilder builder) {
        super(builder);
        properties = LocalizedEventBuilder.getProperties(builder);
    }

    /**
     * The generic self() lets inherited BaseBuilder setters return LocalizedEventBuilder, so
     * chains keep access to setProperties and build.
     */
    public static class LocalizedEventBuilder extends BaseEvent.BaseBuilder<LocalizedEventBuilder> {

        private TaggedEvent properties;

        public LocalizedEventBuilder() {
            super();
        }

        public LocalizedEventBuilder setProperties(TaggedEvent properties) {
            this.properties = properties;
            return this;
        }

        public LocalizedCustomEvent build() {
            return new LocalizedCustomEvent(this);
        }

        @Override
        public LocalizedEventBuilder self() {
            return this;
        }

        static TaggedEvent getProperties(LocalizedEventBuilder builder) {
            return builder.properties;
        }

    }

}
