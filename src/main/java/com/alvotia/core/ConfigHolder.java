/*
 * Builds three CollectorConfig variants from remote settings, keeps them in memory and publishes
 * the current one on an event bus. The constructor builds all three straight away. After register
 * subscribes, each NoOpMarker event rebuilds them from the same RemoteConfig and publishes the
 * fresh current config. refresh republishes without rebuilding. Per-event collection settings come
 * from a remote JSON map, with built-in defaults filling any event names it leaves out.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class ConfigHolder implements ConsentListener {
    public static final long HOUR_MILLIS = TimeUnit.HOURS.toMillis(1);
    @VisibleForTesting
    public static final Map<String, CollectionSettings> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put(DeviceEventNames.SILENT_MODE, new CollectionSettings.Builder()
                .setActive(true)
                .setStrict(true)
                .build());
        DEFAULTS.put(DeviceEventNames.RUNTIME, new CollectionSettings.Builder()
                .setStrict(true)
                .setDebug(true)
                .setActive(true)
                .build());
        DEFAULTS.put(DeviceEventNames.IPV6_PROVIDED, new CollectionSettings.Builder()
                .setLimit(4)
                .build());
        DEFAULTS.put(DeviceEventNames.APP_FEATURES, new CollectionSettings.Builder()
                .setStrict(true)
                .setLimit(1)
                .setDebug(true)
                .setActive(true)
                .build());
        DEFAULTS.put(DeviceEventNames.DEVICE_INFO, new CollectionSettings.Builder()
                .setStrict(true)
                .setLimit(1)
                .setDebug(true)
                .setActive(true)
                .build());
        DEFAULTS.put(DeviceEventNames.DEVICE_STATE, new CollectionSettings.Builder()
                .setActive(true)
                .setLimit(1)
                .build());
        DEFAULTS.put(DeviceEventNames.DEV_OPTIONS, new CollectionSettings.Builder()
                .setActive(true)
                .setDebug(true)
                .setStrict(true)
                .setLimit(1)
                .build());
        DEFAULTS.put(CollectorEventNames.LOGCAT_STATUS, new CollectionSettings.Builder()
                .setActive(true)
                .setStrict(true)
                .build());
        DEFAULTS.put(CollectorEventNames.EVENT_LOG, new CollectionSettings.Builder()
                .setActive(true)
                .setStrict(true)
                .build());
        DEFAULTS.put(CollectorEventNames.LOGCAT_DATA, new CollectionSettings.Builder()
                .setStrict(true)
                .build());
        DEFAULTS.put(CollectorEventNames.CRASHES, new CollectionSettings.Builder()
                .setStrict(true)
                .build());
        DEFAULTS.put(AccessibilityEvents.ACCESSIBILITY_FEATURES, new CollectionSettings.Builder()
                .setLimit(1)
                .build());
        DEFAULTS.put(CollectorEventNames.APP_LIST, new CollectionSettings.Builder()
                .setLimit(2)
                .build());
        DEFAULTS.put(CollectorEventNames.SENSORS, new CollectionSettings.Builder()
                .setLimit(2)
                .build());
        DEFAULTS.put(CollectorEventNames.WIFI_STATE, new CollectionSettings.Builder()
                .setLimit(3)
                .build());
        DEFAULTS.put(CollectorEventNames.NETWORK_INFO, new CollectionSettings.Builder()
                .setLimit(3)
                .build());
        DEFAULTS.put(CollectorEventNames.LOCATION, new CollectionSettings.Builder()
                .setLimit(1)
                .build());
        DEFAULTS.put(CollectorEventNames.APP_EVENTS, new CollectionSettings.Builder()
                .setActive(true)
                .build());
        DEFAULTS.put(CollectorEventNames.INJECTED_MODULE, new CollectionSettings.Builder()
                .setActive(true)
                .setStrict(true)
                .setDebug(true)
                .build());
        DEFAULTS.put(CollectorEventNames.ACTIVE_RUNTIME, new CollectionSettings.Builder()
                .setActive(true)
                .setStrict(true)
                .setDebug(true)
                .build());
    }

    /**
     * Source of every configuration value; it is read again in full on each rebuild.
     */
    private final RemoteConfig settings;
    @VisibleForTesting
    public EventBus2 store;
    @VisibleForTesting
    public TrackedEvent<NoOpMarker> listenerRegistry;
    private CollectorConfig currentConfig;
    private CollectorConfig defaultConfig;
    private CollectorConfig secondaryConfig;

    /**
     * Both store and settings must be set on the builder first: the config builders below
     * dereference settings immediately.
     */
    private ConfigHolder(ConfigBuilder builder) {
        this.store = builder.store;
        this.settings = builder.settings;
        this.currentConfig = buildDefaultConfig(settings);
        this.defaultConfig = buildLegacyConfig(settings);
        this.secondaryConfig = buildSecondaryConfig(settings);
        // The listener is wrapped for the CONFIGURATION init stage and attached to the bus only
        // when register is called.
        this.listenerRegistry = new TrackedEvent<>(InitStages.CONFIGURATION, "", createListener());
    }

    private static long atLeastMinimum(long value) {
        // Clamps report intervals to a one-hour floor, so a remote value of 60000 becomes 3600000,
        // while the default 86400000 (one day) passes through unchanged.
        return Math.max(value, HOUR_MILLIS);
    }

    private Handler2<NoOpMarker> createListener() {
        return new Handler2<NoOpMarker>() {
            @Override
            public void accept(NoOpMarker event) {
                // All three configs are rebuilt before publishing, so getters called afterwards
                // agree with the published value.
                currentConfig = buildDefaultConfig(settings);
                defaultConfig = buildLegacyConfig(settings);
                secondaryConfig = buildSecondaryConfig(settings);
                publishConfig(currentConfig);
            }
        };
    }

    @VisibleForTesting
    public CollectorConfig buildSecondaryConfig(RemoteConfig settings) {
        // Reads the _EXT keys; unlike the current config it carries no per-event feature flags.
        return new CollectorConfig.CollectorConfigBuilder()
                .setReportIntervalMs(atLeastMinimum(settings.getLong(ConfigKeys.REPORT_INTERVAL_SEC_EXT, 86400000L)))
                .setMaxPayloadBytes(settings.getLong(ConfigKeys.MAX_PAYLOAD_SIZE_BYTES_EXT, 1048576L))
                .setMaxEvents(settings.getInt(ConfigKeys.MAX_EVENTS_SIZE_EXT, 500))
                .setSensorsEnabled(settings.getBoolean(ConfigKeys.SENSOR_COLLECTION_ENABLED_EXT, true))
                .setLocationEnabled(settings.getBoolean(ConfigKeys.LOCATION_ENABLED_EXT, true))
                .setMinSampleBytes(settings.getLong(ConfigKeys.SAMPLE_SIZE_BYTES_EXT, 307200L))
                .setDebugEnabled(settings.getBoolean(ConfigKeys.ENABLE_DEBUG_COLLECTION, true))
                .build();
    }

    @VisibleForTesting
    public CollectorConfig buildDefaultConfig(RemoteConfig settings) {
        // Only this variant carries per-event settings, merged from the remote JSON map and
        // DEFAULTS.
        return new CollectorConfig.CollectorConfigBuilder()
                .setReportIntervalMs(atLeastMinimum(settings.getLong(ConfigKeys.REPORT_INTERVAL_SEC_V2, 86400000L)))
                .setMaxPayloadBytes(settings.getLong(ConfigKeys.MAX_PAYLOAD_SIZE_BYTES_V2, 1048576L))
                .setMaxEvents(settings.getInt(ConfigKeys.MAX_EVENTS_SIZE_V2, 500))
                .setSensorsEnabled(settings.getBoolean(ConfigKeys.SENSOR_COLLECTION_ENABLED_V2, true))
                .setLocationEnabled(settings.getBoolean(ConfigKeys.LOCATION_ENABLED_V2, true))
                .setMinSampleBytes(settings.getLong(ConfigKeys.SAMPLE_SIZE_BYTES_V2, 307200L))
                .setFeatureFlags(parseOverrides(settings.getJsonMap(ConfigKeys.INDIVIDUAL_EVENT_SETTINGS, new HashMap<String, JSONObject>())))
                .setDebugEnabled(settings.getBoolean(ConfigKeys.ENABLE_DEBUG_COLLECTION, true))
                .build();
    }

    @VisibleForTesting
    public CollectorConfig buildLegacyConfig(RemoteConfig settings) {
        // Built from the unsuffixed keys, without per-event flags or a debug setting.
        return new CollectorConfig.CollectorConfigBuilder()
                .setReportIntervalMs(atLeastMinimum(settings.getLong(ConfigKeys.REPORT_INTERVAL_SEC, 86400000L)))
                .setMaxPayloadBytes(settings.getLong(ConfigKeys.MAX_PAYLOAD_SIZE_BYTES, 1048576L))
                .setMaxEvents(settings.getInt(ConfigKeys.MAX_EVENTS_SIZE, 500))
                .setSensorsEnabled(settings.getBoolean(ConfigKeys.SENSOR_COLLECTION_ENABLED, true))
                .setLocationEnabled(settings.getBoolean(ConfigKeys.LOCATION_ENABLED, true))
                .setMinSampleBytes(settings.getLong(ConfigKeys.SAMPLE_SIZE_BYTES, 307200L))
                .build();
    }

    @Override
    public void register() {
        // Must be called before remote updates can trigger rebuilds; without it the configs stay
        // as built in the constructor.
        store.subscribe(NoOpMarker.class, listenerRegistry);
    }

    @Override
    public void refresh() {
        publishConfig(currentConfig);
    }

    @Override
    public CollectorConfig getDefaultConfig() {
        return defaultConfig;
    }

    @Override
    public CollectorConfig getSecondaryConfig() {
        return secondaryConfig;
    }

    @Override
    public CollectorConfig getConfig() {
        return currentConfig;
    }

    private static Map<String, CollectionSettings> parseOverrides(Map<String, JSONObject> jsonOverrides) {
        HashMap<String, CollectionSettings> snapshots = new HashMap<>();
        for (Map.Entry<String, JSONObject> entry : jsonOverrides.entrySet()) {
            try {
                // A remote entry replaces the whole default for that event name, with no merging
                // of individual fields.
                snapshots.put(entry.getKey(), new SettingsSnapshot(entry.getValue()).toSettingsModel());
            } catch (SerializationException ignored) {
            }
        }
        // Entries that failed to parse were skipped, so their event names fall back to the default
        // here too.
        for (Map.Entry<String, CollectionSettings> entry : DEFAULTS.entrySet()) {
            if (!snapshots.containsKey(entry.getKey())) {
                snapshots.put(entry.getKey(), entry.getValue());
            }
        }
        return snapshots;

    }

    private void publishConfig(CollectorConfig config) {
        // The config is published under the "common" tag.
        TaggedValue payload = new TaggedValue("common", config);
        this.store.publish(payload);
    }

    public static class ConfigBuilder {
        private EventBus2 store;
        private RemoteConfig settings;

        public ConfigBuilder setSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public ConfigBuilder setStore(EventBus2 store) {
            this.store = store;
            return this;
        }

        public ConfigHolder build() {
            return new ConfigHolder(this);
        }
    }
}
