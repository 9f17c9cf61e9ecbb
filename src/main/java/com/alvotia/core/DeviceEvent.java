/*
 * Event whose extras describe a RequestSettings value. The event name is a fixed constant, and
 * getExtras copies the settings' timeout, interval, retry, attempt and expiry values, plus name,
 * endpoint and token, into a new map. Its builder extends BaseEvent.BaseBuilder, so the timestamp
 * and identity setters chain alongside setPayload.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceEvent extends CommonModule {
    private final RequestSettings payload;

    public DeviceEvent(Builder builder) {
        super(builder);
        this.payload = Builder.getPayload(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.deviceEventName;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A fresh HashMap per call keeps the map writable for fields added later and shares no
        // state between calls. A null payload throws NullPointerException here.
        HashMap<String, Serializable> attributes = new HashMap<>();
        attributes.put(FieldNames2.NAME_THREE, payload.getRequestTimeoutMillis());
        attributes.put(FieldNames2.NAME_FOUR, payload.getIntervalMillis());
        attributes.put(FieldNames2.NAME_FIVE, payload.getMaxRetries());
        attributes.put(FieldNames2.NAME_SIX, payload.getAttempts());
        attributes.put(FieldNames2.NAME_SEVEN, payload.getExpiresAt());

        MapUtils.putIfNotNull(attributes, FieldNames2.NAME_ONE, payload.getName());
        MapUtils.putIfNotNull(attributes, FieldNames2.NAME_TWO, payload.getEndpoint());
        MapUtils.putIfNotNull(attributes, FieldNames2.NAME_EIGHT, payload.getToken());

        return attributes;
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unused")
    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private RequestSettings payload;

        /**
         * Private, so instances come only from DeviceEvent.builder().
         */
        private Builder() {}

        public Builder setPayload(RequestSettings payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public Builder self() { return this; }

        public static RequestSettings getPayload(Builder builder) {
            return builder.payload;
        }

        public DeviceEvent build() {
            return new DeviceEvent(this);
        }
    }
}
