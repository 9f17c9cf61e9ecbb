/*
 * Event whose name is set freely through its Builder and whose extras are built on demand by
 * wrapping a SignalData2 source in a DeviceInfoModel. The constructor is private, so instances
 * come only from Builder.build, which reads the name and data source from the builder at that
 * moment.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NamedEvent extends CommonModule {
    private final String name;
    private final SignalData2 dataSource;

    private NamedEvent(Builder builder) {
        super(builder);
        dataSource = Builder.getDataSource(builder);
        name = Builder.getName(builder);
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // A new model and map are made on every call, and the returned HashMap belongs to the
        // caller.
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel(dataSource);
        HashMap<String, Serializable> map = new HashMap<>();
        map.putAll(deviceInfoModel.toMap());
        return map;
    }

    public static class Builder extends BaseEvent.BaseBuilder<Builder> {
        private SignalData2 dataSource;
        private String name;

        @Override
        public Builder self() {
            return this;
        }

        public Builder setDataSource(SignalData2 dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public NamedEvent build() {
            return new NamedEvent(this);
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public static SignalData2 getDataSource(Builder builder) {
            return builder.dataSource;
        }
    }
}
