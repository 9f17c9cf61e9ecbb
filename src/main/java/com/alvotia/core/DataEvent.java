package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataEvent extends CommonModule {

    private EventSource source;

    private DataEvent(DataEventBuilder builder) {
        super(builder);
        source = DataEventBuilder.getSource(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.constant02;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        return new HashMap<>(FlagsData.toMap(source.getValue()));
    }

    public static class DataEventBuilder extends BaseEvent.BaseBuilder<DataEventBuilder> {

        private EventSource source;

        @Override
        public DataEventBuilder self() {
            return this;
        }

        public DataEventBuilder setSource(EventSource source) {
            this.source = source;
            return this;
        }

        public DataEvent build() {
            return new DataEvent(this);
        }

        public static EventSource getSource(DataEventBuilder dataEventBuilder) {
            return dataEventBuilder.source;
        }
    }
}
