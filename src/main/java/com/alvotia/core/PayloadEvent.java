package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PayloadEvent extends LocationSource {

    private PolicyConfig payload;

    private PayloadEvent(PayloadEventBuilder payloadEventBuilder) {
        super(payloadEventBuilder);
        payload = PayloadEventBuilder.getPayload(payloadEventBuilder);
    }

    @Override
    public String getEventName() {
        return KeyConstants6.KEY_13;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        BucketReport bucketReport = new BucketReport(payload);

        HashMap<String, Serializable> map = new HashMap<>();
        map.putAll(bucketReport.toMap());

        return map;
    }

    public static class PayloadEventBuilder extends BaseEvent.BaseBuilder<PayloadEventBuilder> {

        private PolicyConfig payload;

        public static PolicyConfig getPayload(PayloadEventBuilder payloadEventBuilder) {
            return payloadEventBuilder.payload;
        }

        @Override
        public PayloadEventBuilder self() {
            return this;
        }

        public PayloadEvent build() {
            return new PayloadEvent(this);
        }

        public PayloadEventBuilder setPayload(PolicyConfig payload) {
            this.payload = payload;
            return this;
        }
    }
}
