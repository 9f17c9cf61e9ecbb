/*
 * Wraps a NetworkState2 in an event named by the constant KEY_06, whose extras are the entries of
 * that state's toMap(). Instances come only from Builder.build(), which passes the builder's
 * params to the private constructor through the static getParams accessor.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ConfigEvent extends LocationSource {
    private NetworkState2 params;

    private ConfigEvent(Builder builder) {
        super(builder);
        params = Builder.getParams(builder);
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private NetworkState2 params;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setParams(NetworkState2 params) {
            this.params = params;
            return this;
        }

        public ConfigEvent build() {
            return new ConfigEvent(this);
        }

        public static NetworkState2 getParams(Builder builder) {
            return builder.params;
        }
    }

    @Override
    public String getEventName() {
        return KeyConstants6.KEY_06;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new HashMap receives the entries, so a caller can change the returned map without
        // touching params.
        HashMap<String, Serializable> result = new HashMap<>();
        result.putAll(this.params.toMap());
        return result;
    }
}
