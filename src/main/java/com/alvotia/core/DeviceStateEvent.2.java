package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateEvent extends CommonModule2 {

    private com.alvotia.core.ConfigState source;

    /**
     * The source is taken from the builder as is, and stays null if setSource was never called.
     */
    private DeviceStateEvent(Builder builder) {
        super(builder);
        source = Builder.getSource(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.constant11;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // ProfileData is built from the source on every call, and a new HashMap is returned each
        // time.
        ProfileData deviceState = new ProfileData(this.source);
        return new HashMap<String, Serializable>(deviceState.toMap());
    }

    public static class Builder extends BaseEvent2.BaseBuilder<DeviceStateEvent.Builder> {
        private com.alvotia.core.ConfigState source;

        public DeviceStateEvent.Builder setSource(com.alvotia.core.ConfigState source) {
            this.source = source;
            return this;
        }

        @Override
        public DeviceStateEvent.Builder self() {
            return this;
        }

        public DeviceStateEvent build() {
            return new DeviceStateEvent(this);
        }

        public static ConfigState getSource(Builder builder) {
            return builder.source;
        }
    }
}
