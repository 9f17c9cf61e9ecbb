/*
 * Keeps one current ScanConfig estimate: it is seeded from remote config, restored from
 * CollectionStore in register(), and refined by wifi, user-movement and prediction-rate events
 * routed through a Session. Each sample goes to Session.dispatch together with the current
 * estimate, and the result of openSession() is adopted only when isUpdateNeeded approves. Every
 * adoption is persisted (config, source type, timestamp) and broadcast as a ValueWrapper. A
 * FlowWrapper event is answered by sending the current estimate to the handler it carries.
 * Listeners are subscribed only while shouldTrack() holds, either in register() or later in
 * onPaused(), and onStop() removes them.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class LocationTracker2 extends ModuleLifecycle {
    @VisibleForTesting
    public static final boolean LOG_ENABLED = true;
    private static final String TAG = LogTags.tagFor(LocationTracker2.class);

    /**
     * Only its isGranted() answer is used here, as half of the shouldTrack() gate.
     */
    private final ConsentStore wifiProvider;

    /**
     * Persists the adopted estimate with the source type and elapsed-realtime timestamp of the
     * last write; isUpdateNeeded reads the stored type back from here.
     */
    private final CollectionStore cacheStore;

    private final RemoteConfig configStore;

    /**
     * Combines an incoming sample with the current estimate: dispatch() feeds the sample in, and
     * openSession() yields the candidate estimate.
     */
    @VisibleForTesting
    public Session merger;

    /**
     * Answers a FlowWrapper by sending the current estimate only to the handler carried in the
     * event.
     */
    @VisibleForTesting
    public TaggedEventHandler<FlowWrapper> configEvents;

    /**
     * The three sample handlers differ only in the SourceType they tag the sample with; null
     * events are dropped.
     */
    @VisibleForTesting
    public TaggedEventHandler<EventBatch3> wifiEvents;

    @VisibleForTesting
    public TaggedEventHandler<PredictedGeofenceEvent> movementEvents;

    @VisibleForTesting
    public TaggedEventHandler<RiskLevel> predictionEvents;

    /**
     * Last adopted estimate, the value every broadcast carries; replaced by refreshState(),
     * onPaused() and applySample().
     */
    @VisibleForTesting
    public ScanConfig currentEstimate;

    /**
     * Set by publishEstimate() and cleared by onStop(); while it is false, onPaused() subscribes
     * and publishes before applying a config update.
     */
    @VisibleForTesting
    public boolean initialized;

    /**
     * Cached state older than this window, 4 h = 14,400,000 ms, is rebuilt from remote config in
     * refreshState().
     */
    @VisibleForTesting
    public static final long CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(4L);

    private LocationTracker2(Builder builder) {
        super(builder.getListener(builder));

        AppContextHolder.init(Builder.getContext(builder));

        this.wifiProvider = Builder.getWifiSource(builder);
        this.cacheStore = Builder.getStorage(builder);
        this.configStore = Builder.getConfig(builder);

        this.merger = new Session.Builder()
                .setHostContext(cacheStore)
                .setContext(Builder.getContext(builder))
                .setConfig(Builder.getConfig(builder))
                .build();

        // Seeds an estimate from remote config so currentEstimate is set even before register()
        // swaps in the cached one.
        reloadCurrent();

        this.configEvents = new TaggedEventHandler<>(new BaseTask<FlowWrapper>(this) {
            @Override
            public void handleEvent(FlowWrapper event) {
                emitEvent(event.getHandler());
            }
        });

        this.wifiEvents = new TaggedEventHandler<>(new BaseTask<EventBatch3>(this) {
            @Override
            public void handleEvent(EventBatch3 event) {
                if (event != null) {
                    applySample(event, SourceType.WIFI);
                }
            }
        });

        this.movementEvents = new TaggedEventHandler<>(new BaseTask<PredictedGeofenceEvent>(this) {
            @Override
            public void handleEvent(PredictedGeofenceEvent event) {
                if (event != null) {
                    applySample(event, SourceType.USER_MOVEMENT);
                }
            }
        });

        this.predictionEvents = new TaggedEventHandler<>(new BaseTask<RiskLevel>(this) {
            @Override
            public void handleEvent(RiskLevel event) {
                if (event != null) {
                    applySample(event, SourceType.PREDICTION_RATE);
                }
            }
        });
    }

    private boolean shouldTrack() {
        // Tracking needs consent and a remote flag that is not false; true is passed as the
        // getBoolean default.
        return this.configStore.getBoolean(DecodedStrings.trackingEnabledKey, true)
                && this.wifiProvider.isGranted();
    }

    private String sourceName(int source) {
        switch (source) {
            case SourceType.CONFIG:
                return "[Config]";
            case SourceType.WIFI:
                return "[Wifi]";
            case SourceType.USER_MOVEMENT:
                return "[User Movement]";
            case SourceType.PREDICTION_RATE:
                return "[Prediction Rate]";
            default:
                // Source values outside SourceType map to this label rather than throwing.
                return "[Unknown]";
        }
    }

    //region initialization & persistence

    private void registerListeners() {
        eventBus.subscribe(FlowWrapper.class, this.configEvents);
        eventBus.subscribe(EventBatch3.class, this.wifiEvents);
        eventBus.subscribe(PredictedGeofenceEvent.class, this.movementEvents);
        eventBus.subscribe(RiskLevel.class, this.predictionEvents);
    }

    private void refreshState() {
        // Starts from the cached estimate, which can be null when nothing has been saved.
        this.currentEstimate = cacheStore.loadConfig();

        final long savedTimestamp = cacheStore.getTimestamp();
        final long now = SystemClock.elapsedRealtime();
        // Either TimeUtils2 check, against the 4 h window or on the ordering of the saved and
        // current times, forces a rebuild.
        final boolean shouldReload = TimeUtils2.isIntervalElapsed(savedTimestamp, now, CACHE_DURATION_MILLIS)
                || TimeUtils2.isBefore(savedTimestamp, now);

        if (currentEstimate == null || shouldReload) {
            reloadCurrent();
            // A rebuilt estimate is stored with source CONFIG and the current time, which also
            // restarts the 4 h window.
            persistState(this.currentEstimate, SourceType.CONFIG, now);
        }
    }

    private void reloadCurrent() {
        this.currentEstimate = TrackedStateRecord.fromConfig(this.configStore);
    }

    //endregion

    //region emmitting

    private void publishEstimate() {
        sendEvent(new ValueWrapper(this.currentEstimate));
        // Marks the estimate as published so onPaused() does not subscribe and publish again.
        this.initialized = true;
    }

    private void emitEvent(TaggedEventHandler<EmptyConfig> handler) {
        // Targeted reply: only the requesting handler receives the estimate, not every subscriber.
        sendEventTo(new ValueWrapper(this.currentEstimate), Collections.<TaggedEventHandler<EmptyConfig>>singleton(handler));
    }

    private void applySample(@NonNull Describable describable,
                             @SourceType int locationSource) {
        // The merge sees the estimate as it stood before this sample; the candidate is then read
        // back from openSession().
        this.merger.dispatch(describable, this.currentEstimate);
        final ScanConfig context = this.merger.openSession();

        // Adoption updates memory, storage and subscribers together; a rejected candidate leaves
        // all three untouched.
        if (isUpdateNeeded(context, locationSource)) {
            this.currentEstimate = context;
            persistState(context, locationSource, SystemClock.elapsedRealtime());
            sendEvent(new ValueWrapper(this.currentEstimate));
        }
    }

    private boolean isUpdateNeeded(ScanConfig context, @SourceType int locationSource) {
        // Reads the source stored with the last persisted estimate, not the source of the current
        // call.
        boolean wifiUpdatePossible = cacheStore.getStoredType() == SourceType.CONFIG;
        // Blocks only a CONFIG update over an estimate persisted from a sample source: stored WIFI
        // (2) with an incoming CONFIG (1) gives false, while a stored CONFIG accepts any source.
        boolean haveSourceType = wifiUpdatePossible || locationSource != SourceType.CONFIG;

        // A null candidate is never adopted and a missing estimate is always replaced; otherwise
        // the candidate must also differ by equals().
        return context != null
                && (this.currentEstimate == null
                || (haveSourceType && !this.currentEstimate.equals(context)));
    }

    //endregion

    private void persistState(ScanConfig config, @SourceType int source, long timestamp) {
        // Writes estimate, source and timestamp as one record; isUpdateNeeded and refreshState
        // rely on all three describing the same write.
        cacheStore.saveConfig(config);
        cacheStore.saveType(source);
        cacheStore.saveTimestamp(timestamp);
    }

    //region lifecycle

    @Override
    public void onStart() {
        if (shouldTrack()) {
            // When tracking is off, nothing is sent and initialized stays false, so a later
            // onPaused() can still subscribe and publish.
            publishEstimate();
        }
    }

    @Override
    public void onStop() {
        // Mirrors registerListeners(); clearing initialized lets a later onPaused() resubscribe
        // and republish.
        eventBus.unsubscribe(FlowWrapper.class, this.configEvents);
        eventBus.unsubscribe(EventBatch3.class, this.wifiEvents);
        eventBus.unsubscribe(PredictedGeofenceEvent.class, this.movementEvents);
        eventBus.unsubscribe(RiskLevel.class, this.predictionEvents);
        this.initialized = false;
        unregister();
    }

    @Override
    public void register() {
        super.register();

        // Cached state is loaded before any listener is subscribed, so the first sample merges
        // against it.
        refreshState();

        // If tracking is not allowed yet, no listeners are attached here; onPaused() can attach
        // them later.
        if (shouldTrack()) {
            registerListeners();
        }
    }

    @Override
    public void onPaused() {
        if (shouldTrack()) {
            if (!this.initialized) {
                registerListeners();
                publishEstimate();
            }

            // Rebuilds from remote config and applies the result under the CONFIG rule of
            // isUpdateNeeded, so it cannot override an estimate stored from a sample source.
            final ScanConfig context = TrackedStateRecord.fromConfig(configStore);

            if (isUpdateNeeded(context, SourceType.CONFIG)) {
                this.currentEstimate = context;
                persistState(context, SourceType.CONFIG, SystemClock.elapsedRealtime());
                sendEvent(new ValueWrapper(this.currentEstimate));
            }
        }
    }

    @Override
    public void onAbort() {
    }

    //endregion

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SourceType.CONFIG,
            SourceType.WIFI,
            SourceType.USER_MOVEMENT,
            SourceType.PREDICTION_RATE})
    public @interface SourceType {
        // These values are written with saveType and compared against getStoredType, so changing
        // them changes how persisted records are read.
        int CONFIG = 1;
        int WIFI = 2;
        int USER_MOVEMENT = 4;
        int PREDICTION_RATE = 5;
    }

    /**
     * Context and event bus are required by the constructor; storage, consent and config are set
     * separately and stay null if never set.
     */
    public static class Builder {

        private final Context context;
        private final EventBus2 listener;
        private CollectionStore storage;
        private ConsentStore wifiSource;
        private RemoteConfig configStore;

        public Builder(Context context,
                       EventBus2 eventManager) {
            this.context = context;
            this.listener = eventManager;
        }

        public Builder setConfig(RemoteConfig configStore) {
            this.configStore = configStore;
            return this;
        }

        public Builder setWifiSource(ConsentStore wifiSource) {
            this.wifiSource = wifiSource;
            return this;
        }

        public Builder setStorage(CollectionStore storage) {
            this.storage = storage;
            return this;
        }

        public LocationTracker2 build() {
            return new LocationTracker2(this);
        }

        /**
         * The LocationTracker2 constructor reads its dependencies through these static accessors.
         */
        public static EventBus2 getListener(Builder builder) {
            return builder.listener;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static RemoteConfig getConfig(Builder builder) {
            return builder.configStore;
        }

        public static ConsentStore getWifiSource(Builder builder) {
            return builder.wifiSource;
        }

        public static CollectionStore getStorage(Builder builder) {
            return builder.storage;
        }
    }
}
