/*
 * Event for the GOOGLE_CLIENT name whose extras come from a KeyPair: the first value is flattened
 * by FlagsConfig and the second by FlagsPayload into one map.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayloadBuilderHolder extends LocationSource {
    private KeyPair source;

    private PayloadBuilderHolder(PayloadBuilder builder) {
        super(builder);
        this.source = builder.source;
    }

    @Override
    public String getEventName() {
        return CollectorEventNames.GOOGLE_CLIENT;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> result = new HashMap<>();
        result.putAll(FlagsConfig.toMap(source.getFirst()));
        // The second map is added last, so on a duplicate key its value wins; getExtras also needs
        // a source to have been set on the builder.
        result.putAll(FlagsPayload.toMap(source.getSecond()));
        return result;
    }

    public static class PayloadBuilder extends BaseEvent.BaseBuilder<PayloadBuilder> {
        private KeyPair source;

        @Override
        public PayloadBuilder self() {
            return this;
        }

        public PayloadBuilder setSource(KeyPair source) {
            this.source = source;
            return self();
        }

        public PayloadBuilderHolder build() {
            return new PayloadBuilderHolder(this);
        }
    }
}
