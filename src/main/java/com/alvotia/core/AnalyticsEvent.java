/*
 * Flattens one DeviceData snapshot and an optional timestamp into a single map of serializable
 * extras, reported under a fixed event name. The nested Builder collects both values. The
 * constructor passes the builder to the superclass first and then copies the two values out
 * through the Builder's static accessors. getExtras merges the maps that a series of mapper
 * classes build from each part of the DeviceData, then adds single values and an optional result
 * snapshot.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AnalyticsEvent extends CommonModule {
    private final Long timestamp;
    private final DeviceData deviceData;

    public AnalyticsEvent(AnalyticsEvent.Builder builder) {
        super(builder);
        this.deviceData = AnalyticsEvent.Builder.getIdentity(builder);
        this.timestamp = AnalyticsEvent.Builder.getTimestampMillis(builder);
    }

    @Override
    public String getEventName() {
        return StringConstants14.constant12;
    }

    @Override
    public Map<String, Serializable> getExtras() {
        // Each call builds a new HashMap, so callers can change the result without touching the
        // event. Every putAll overwrites any earlier entry with the same key, so the order of the
        // mapper calls decides which value wins when two mappers produce the same key.
        Map<String, Serializable> map = new HashMap<>();
        map.putAll(TelemetryMapper.toMap(deviceData.getTelemetry()));
        map.putAll(ProviderMapper.toMap(deviceData.getProvider()));
        map.putAll(InfoMapper.toMap(deviceData.getInfo()));
        map.putAll(MetadataMapper.toMap(deviceData.getMetadata()));
        map.putAll(DeviceMapper.toMap(deviceData.getDevice()));
        map.putAll(EventMapper2.toMap(deviceData.getEvents()));
        map.putAll(SettingsMapper2.toMap(deviceData.getSettings()));
        map.putAll(SdkInfoMapper.toMap(deviceData.getSdkInfo()));
        map.putAll(MapConverter.toMap(deviceData.getMapData()));
        map.putAll(ParamMapBuilder.toMap(deviceData.getParams()));
        map.putAll(SignalMapper.toMap(deviceData.getSignals()));
        map.putAll(ProfileMapBuilder.toMap(deviceData.getProfile()));
        map.putAll(SessionRecord2.toMap(deviceData.getSession()));
        map.putAll(SettingsMapper.toSettingsMap(deviceData.getSettingsInfo()));

        // Single values are added after the bulk maps, so under a shared key they take precedence
        // over mapper output, whenever MapUtils.putIfNotNull writes the entry.
        MapUtils.putIfNotNull(map, KeyHolder3.key, deviceData.getDeviceId());
        MapUtils.putIfNotNull(map, StorageKeys2.key, deviceData.getStorageValue());
        MapUtils.putIfNotNull(map, StringConstants17.key, StatusMapper.toMap(deviceData.getStatus()));
        MapUtils.putIfNotNull(map, ApiKeys.key1, deviceData.getApiKey());
        MapUtils.putIfNotNull(map, LabelConstants.label, deviceData.getLabel());
        MapUtils.putIfNotNull(map, ClientConstants.clientTag, deviceData.getClientTag());
        MapUtils.putIfNotNull(map, ApiKeys.key2, timestamp);
        MapUtils.putIfNotNull(map, ConfigKeys6.KEY_09, SerializableEvent.toMap(deviceData.getSerializableEvent()));
        MapUtils.putIfNotNull(map, TextConstants.TEXT, deviceData.getText());
        // Lower-casing with Locale.US makes the result independent of the device's default locale,
        // which would otherwise change letters such as the Turkish dotted and dotless i.
        MapUtils.putIfNotNull(map, ConfigKeys10.PRIMARY_KEY, deviceData.getLocaleTag().toLowerCase(Locale.US));
        MapUtils.putIfNotNull(map, ConfigKeys10.SECONDARY_KEY, deviceData.getCountry().toLowerCase(Locale.US));
        MapUtils.putIfNotNull(map, KeyHolder.KEY, deviceData.getUserKey());
        // The result pair is optional. Only when it is present is it wrapped in a Snapshot2, and
        // that map is merged last, so its keys override every earlier entry.
        IntLongPair result = deviceData.getResult();
        if (result != null) {
            Snapshot2 snapshot = new Snapshot2(result);
            map.putAll(snapshot.toMap());
        }
        return map;
    }

    public static class Builder extends BaseEvent.BaseBuilder<AnalyticsEvent.Builder> {
        private DeviceData deviceData;
        private Long timestamp;

        public AnalyticsEvent.Builder setDeviceData(DeviceData deviceData) {
            this.deviceData = deviceData;
            return this;
        }

        public AnalyticsEvent.Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public AnalyticsEvent.Builder self() {
            return this;
        }

        public AnalyticsEvent build() {
            return new AnalyticsEvent(this);
        }

        /**
         * These accessors give the AnalyticsEvent constructor the builder's private fields. Each
         * returns whatever was last set, or null if its setter was never called.
         */
        public static DeviceData getIdentity(AnalyticsEvent.Builder builder) {
            return builder.deviceData;
        }

        public static Long getTimestampMillis(AnalyticsEvent.Builder builder) {
            return builder.timestamp;
        }
    }
}
