/*
 * Event that reports SDK information: the builder collects the common event fields plus an SDK
 * info holder, and the event exposes a fixed event name and an extras map built from that holder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Event carrying SDK info.
 */
public class DeviceInfoEvent extends LocationSource {

    private StringSetHolder sdkInfo;

    private DeviceInfoEvent(Builder builder) {
        super(builder);
        sdkInfo = builder.sdkInfo;
    }

    @Override
    public String getEventName() {
        return SettingKeys.primaryKey;
    }

    /**
     * Returns a fresh map on each call, so callers may change it without touching the event.
     */
    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> result = new HashMap<>();

        result.putAll(PayloadBuilder.toPayload(sdkInfo));

        return result;
    }

    /**
     * Builds a {@code DeviceInfoEvent}.
     */
    public static class Builder extends BaseEvent.BaseBuilder<Builder> {

        private StringSetHolder sdkInfo;

        /**
         * Returns this typed as the concrete builder, so inherited setters chain without casts.
         */
        @Override
        public Builder self() {
            return this;
        }

        public DeviceInfoEvent build() {
            return new DeviceInfoEvent(this);
        }

        public Builder setSdkInfo(StringSetHolder sdkInfo) {
            this.sdkInfo = sdkInfo;
            return this;
        }
    }

}
