/*
 * Describes a status event built from a DeviceIdentity. The Builder collects the identity
 * alongside the base event fields, and build passes the builder to the private constructor.
 * getExtras reads the name, timestamp and size from the identity's delegate into three extras.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StatusSnapshot extends CommonModule {
    private final DeviceIdentity provider;

    private StatusSnapshot(Builder builder) {
        super(builder);
        provider = Builder.peekIdentity(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.STATUS_SNAPSHOT;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> extras = new HashMap<>();

        // setIdentity must be called before build. provider is dereferenced here, so a missing
        // identity throws NullPointerException at this point and not in build.
        extras.put(ConfigStrings.PRIMARY, provider.getDelegate().getName());
        extras.put(ConfigStrings.SECONDARY, provider.getDelegate().getTimestamp());
        extras.put(ConfigStrings.TERTIARY, provider.getDelegate().getSize());

        return extras;
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private DeviceIdentity identity;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setIdentity(DeviceIdentity identity) {
            this.identity = identity;
            return this;
        }

        public StatusSnapshot build() {
            return new StatusSnapshot(this);
        }

        public static DeviceIdentity peekIdentity(Builder builder) {
            return builder.identity;
        }
    }
}
