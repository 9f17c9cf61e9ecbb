/*
 * Builds an event payload from a StatusResult. The builder stores the result, the event name is a
 * fixed constant, and getExtras turns the result's name, start time, end time, detail and duration
 * into a map. Shared base fields reach CommonModule through the same builder.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ContextPayload extends CommonModule {

    /**
     * Copied from the builder once; setData must be called before build, because getExtras calls
     * data.getName() without a null check.
     */
    private final StatusResult data;

    public ContextPayload(Builder builder) {
        super(builder);
        data = Builder.getData(builder);
    }

    public static Builder createBuilder() {
        return new Builder();
    }

    @Override
    public String getEventName() {
        return StringConstants14.constant13;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> paramsMap = new HashMap<>();

        // The name is always put, even when it is null; the other four values go through
        // MapUtils.putIfNotNull.
        paramsMap.put(StringConstants8.constantFirst, data.getName());
        MapUtils.putIfNotNull(paramsMap, StringConstants8.constantSecond, data.getStartTime());
        MapUtils.putIfNotNull(paramsMap, StringConstants8.constantThird, data.getEndTime());
        MapUtils.putIfNotNull(paramsMap, StringConstants8.constantFourth, data.getDetail());
        MapUtils.putIfNotNull(paramsMap, StringConstants8.constantFifth, data.getDuration());

        return paramsMap;
    }

    /**
     * self returns this, so setters inherited from BaseBuilder keep returning the concrete Builder
     * type for chaining.
     */
    public static class Builder extends BaseBuilder<ContextPayload.Builder> {
        private StatusResult data;

        private Builder() {
        }

        public static StatusResult getData(Builder builder) {
            return builder.data;
        }

        @Override
        public Builder self() {
            return this;
        }

        public Builder setData(StatusResult locationError) {
            data = locationError;
            return self();
        }

        public ContextPayload build() {
            return new ContextPayload(this);
        }
    }
}
