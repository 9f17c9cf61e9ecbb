/*
 * CommonModule event whose name is a fixed constant and whose extras come from one OptionalFilter
 * supplied through the nested builder. The builder inherits its common setters from BaseBuilder
 * and returns itself from self(). Chained calls therefore keep the subtype and end at build().
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UsageEventPayload extends CommonModule {

    private final OptionalFilter data;


    private UsageEventPayload(UsageEventPayloadBuilder builder) {

        super(builder);
        data = UsageEventPayloadBuilder.getData(builder);

    }

    @Override
    public String getEventName() {
        return StringConstants14.constant16;
    }


    @Override
    public Map<String, Serializable> getExtras() {
        Map<String, Serializable> extras = new HashMap<>();
        // Needs data to have been set, because a null data throws here. Each of the five values is
        // added only when non-null, so an all-null filter yields an empty map.
        MapUtils.putIfNotNull(extras, UsageEventKeys.DEVICE_ID, data.getDeviceId());
        MapUtils.putIfNotNull(extras, UsageEventKeys.USER_ID, data.getUserId());
        MapUtils.putIfNotNull(extras, UsageEventKeys.START_TIME, data.getStartTime());
        MapUtils.putIfNotNull(extras, UsageEventKeys.END_TIME, data.getEndTime());
        MapUtils.putIfNotNull(extras, UsageEventKeys.ENABLED, data.getEnabled());
        return extras;
    }




    public static class UsageEventPayloadBuilder extends BaseBuilder<UsageEventPayloadBuilder> {

        private OptionalFilter data;



        @Override
        public UsageEventPayloadBuilder self() {
            return this;
        }

        public UsageEventPayloadBuilder setData(OptionalFilter data) {
            this.data = data;
            return this;
        }


        public UsageEventPayload build() {
            return new UsageEventPayload(this);
        }

        public static OptionalFilter getData(UsageEventPayloadBuilder builder) {
            return builder.data;
        }
    }
}
