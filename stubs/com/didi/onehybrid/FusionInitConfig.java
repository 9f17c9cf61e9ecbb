// Stand-in for the hybrid web container SDK: the container's start settings.
package com.didi.onehybrid;

import java.util.HashMap;
import java.util.Map;

public class FusionInitConfig {

    public final BusinessAgent businessAgent;
    public final String appKey;
    public final int cityId;
    public final String phone;
    public final Map<String, Object> extraAttrs;

    FusionInitConfig(Builder builder) {
        this.businessAgent = builder.businessAgent;
        this.appKey = builder.appKey;
        this.cityId = builder.cityId;
        this.phone = builder.phone;
        this.extraAttrs = new HashMap<>(builder.extraAttrs);
    }

    public static class Builder {
        BusinessAgent businessAgent;
        String appKey;
        int cityId;
        String phone;
        final Map<String, Object> extraAttrs = new HashMap<>();

        public Builder setBusinessAgent(BusinessAgent businessAgent) {
            this.businessAgent = businessAgent;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder addExtraAttr(String key, Object value) {
            extraAttrs.put(key, value);
            return this;
        }

        public FusionInitConfig build() {
            return new FusionInitConfig(this);
        }
    }
}
