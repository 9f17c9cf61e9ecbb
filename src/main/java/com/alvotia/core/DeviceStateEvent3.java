package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceStateEvent3 extends CommonModule {

    private com.alvotia.core.ConfigState source;

    /**
     * The source is taken from the builder as is, and stays null if setSource was never called.
     */
    private DeviceStateEvent3(Builder builder) {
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

    public static class Builder extends BaseEvent.BaseBuilder<DeviceStateEvent3.Builder> {
        private com.alvotia.core.ConfigState source;

        public DeviceStateEvent3.Builder setSource(com.alvotia.core.ConfigState source) {
            this.source = source;
            return this;
        }

        @Override
        public DeviceStateEvent3.Builder self() {
            return this;
        }

        public DeviceStateEvent3 build() {
            return new DeviceStateEvent3(this);
        }

        public static ConfigState getSource(Builder builder) {
            return builder.source;
        }
    }
}
