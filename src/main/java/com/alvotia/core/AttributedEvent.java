package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AttributedEvent extends CommonModule {
    private CacheConfigValue attributes;

    private AttributedEvent(Builder builder) {
        super(builder);
        this.attributes = builder.getAttributes(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.constant04;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        return new HashMap<>(EventParamsBuilder.buildEventParams(this.attributes.getValue()));
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private CacheConfigValue attributes;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setAttributes(CacheConfigValue attributes) {
            this.attributes = attributes;
            return this;
        }

        public AttributedEvent build() {
            return new AttributedEvent(this, null);
        }

        public static CacheConfigValue getAttributes(Builder $this) {
            return $this.attributes;
        }
    }

    public AttributedEvent(Builder builder, AttributedEventMarker marker) {
        this(builder);
    }
}
