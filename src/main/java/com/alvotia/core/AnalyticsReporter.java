/*
 * Applies configuration updates that arrive on an event bus. Once release() subscribes
 * settingsValue to Wrapper events on the sink, a delivered Wrapper with a payload runs
 * handleConfig. handleConfig merges the payload into the RemoteConfig and hands the config to the
 * cache. It then stores the payload's end time in the StateStore, pushes two boolean settings into
 * the uploader and LocalStorage, and posts a NoOpMarker on the sink. All five collaborators come
 * from the Builder and are shared by these steps.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class AnalyticsReporter implements Releasable {

    private final EventBus2 sink;
    private final StateStore store;
    private final ScanCallbacks cache;
    private final RemoteConfig config;
    private final RequestHandler uploader;

    private static final boolean FLAG_ONE = true;
    private static final boolean FLAG_TWO = true;

    /**
     * Callback for the configuration stage. It ignores a null Wrapper or a Wrapper with a null
     * payload, so only complete updates reach handleConfig.
     */
    @VisibleForTesting
    public final TrackedEvent<Wrapper> settingsValue = new TrackedEvent<Wrapper>(InitStages.CONFIGURATION,
        "",
        new Handler2<Wrapper>() {

            @Override
            public void accept(Wrapper settingsUpdated) {
                if (settingsUpdated != null && settingsUpdated.getPayload() != null) {
                    AnalyticsReporter.this.handleConfig(settingsUpdated.getPayload());
                }
            }
        });

    /**
     * Collects collaborators without checks, so any one left unset stays null. The first
     * handleConfig step that uses it throws NullPointerException; for example, a missing uploader
     * fails after the config, cache and store were already updated.
     */
    public static class Builder {

        private EventBus2 sink;
        private StateStore store;
        private ScanCallbacks cache;
        private RemoteConfig config;
        private RequestHandler uploader;

        public Builder setCache(ScanCallbacks cache) {
            this.cache = cache;
            return this;
        }

        public Builder setUploader(RequestHandler uploader) {
            this.uploader = uploader;
            return this;
        }

        public Builder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public Builder setSink(EventBus2 sink) {
            this.sink = sink;
            return this;
        }

        public Builder setStore(StateStore store) {
            this.store = store;
            return this;
        }

        public AnalyticsReporter build() {
            return new AnalyticsReporter(this);
        }
    }

    private AnalyticsReporter(Builder builder) {
        this.config = builder.config;
        this.sink = builder.sink;
        this.store = builder.store;
        this.uploader = builder.uploader;
        this.cache = builder.cache;
    }

    private void applyFeatureFlag() {
        final boolean featureFlag2 = this.config.getBoolean(DecodedStrings.text237, true);

        LocalStorage
                .getInstance(AppContextHolder.getAppContext())
                .setAsyncApply(featureFlag2);
    }

    private void applyCollectionFlag() {
        final boolean collectionEnabled = this.config.getBoolean(DecodedStrings.text007, true);

        this.uploader.setEnabled(collectionEnabled);
    }

    @Override
    public void release() {
        this.sink.subscribe(Wrapper.class, this.settingsValue);
    }

    private void setLastTime(long lastTime) {
        this.store.setLastEventId(lastTime);
    }

    /**
     * The order matters. Both flags are read after applyRecord, so they reflect the incoming
     * payload, and the marker is posted only after every other side effect.
     */
    private void handleConfig(@NonNull TimestampedPayload config) {
        this.config.applyRecord(config);

        this.cache.onEvent(this.config);

        this.setLastTime(config.getEndTime());

        this.applyCollectionFlag();

        this.applyFeatureFlag();

        this.sink.post(new NoOpMarker());
    }
}
