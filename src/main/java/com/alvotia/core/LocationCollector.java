/*
 * Produces IndoorState events by trying three sources in priority order. For a state event, an
 * AgeGate checks its identifier first. If that gives 0, the cached scan items go to CellMatcher;
 * if that also gives 0 or no scan is cached, the cached location statistics go to
 * MovementClassifier, and 0 is sent when none exist. The scan and location listeners only cache
 * their inputs, and each IndoorState is stamped with clock.getCount().
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class LocationCollector extends ModuleLifecycle {

    /**
     * Defaults used when remote config has no entry for the strong and weak signal ranges passed
     * to CellMatcher.
     */
    private static final IntRange2 WEAK_SIGNAL_RANGE = IntRange2.of(-110, -90);
    private static final IntRange2 STRONG_SIGNAL_RANGE = IntRange2.of(-70, -50);
    private static final String TAG = LogTags.tagFor(LocationCollector.class);

    @VisibleForTesting
    public CellMatcher cellMatcher;
    private final StateStore clock;
    @VisibleForTesting
    public MovementClassifier locationMatcher;

    @VisibleForTesting
    public TaggedEventHandler<EventBatch3> locationListener;

    @VisibleForTesting
    public TaggedEventHandler<TimedItems2> scanListener;

    @VisibleForTesting
    public TaggedEventHandler<TimedIdentifier> stateListener;

    @VisibleForTesting
    public TimedItems2 scanResult;
    @VisibleForTesting
    public AgeGate wifiMatcher;
    @VisibleForTesting
    public SignalStats lastLocation;

    private static final int THRESHOLD = 75;
    /**
     * The builder must have configProvider set, because it is dereferenced here; clock must also
     * be set, because every publish calls clock.getCount().
     */
    private LocationCollector(Builder builder) {
        super(Builder.getSettings(builder));
        AppContextHolder.init(Builder.getContext(builder));

        clock = Builder.getClock(builder);

        // The AgeGate threshold comes from remote config and falls back to 75.
        wifiMatcher = new AgeGate(
                Builder.getConfigProvider(builder).getInt(DecodedStrings.ageGateThreshold, 75));

        cellMatcher = new CellMatcher(
                Builder.getConfigProvider(builder).getIntRange(DecodedStrings.strongSignalRange, STRONG_SIGNAL_RANGE),
                Builder.getConfigProvider(builder).getIntRange(DecodedStrings.weakSignalRange, WEAK_SIGNAL_RANGE)
        );

        locationMatcher = new MovementClassifier(Builder.getConfigProvider(builder));


        // The scan and location handlers only store their payloads and never publish, so new data
        // affects output only at the next state event or error.
        scanListener = new TaggedEventHandler<>(new BaseTask<TimedItems2>(this) {
            @Override
            public void handleEvent(TimedItems2 timedItems) {
                onScanResult(LocationCollector.this, timedItems);
            }
        });

        locationListener = new TaggedEventHandler<>(new BaseTask<EventBatch3>(this) {
            @Override
            public void handleEvent(EventBatch3 locations) {
                onLocation(LocationCollector.this, locations);
            }
        });

        // A raw LocationError recomputes from the cached scan and location data and skips the
        // identifier check; a normal event goes through onStateChanged.
        stateListener = new TaggedEventHandler<>(new BaseEventHandler(this) {
            @Override
            public void handleRaw(LocationError locationError) {
                refreshNow(LocationCollector.this);
            }

            @Override
            public void onEvent(TimedIdentifier identifier) {
                onState(LocationCollector.this, identifier);
            }
        });
    }

    private void refresh() {
        publishResult();
    }

    private void publishUpdate(@NonNull IndoorState state) {
        sendEvent(state);
    }

    /**
     * Last fallback: result stays 0 when no location statistics are cached, and an IndoorState
     * with 0 is still published.
     */
    private void publishLocation() {
        int result = 0;
        if (lastLocation != null) {
            result = locationMatcher.classifyMovement(lastLocation);
        }

        publishUpdate(new IndoorState(result, clock.getCount()));
    }

    /**
     * A null identifier skips the AgeGate and goes straight to the scan and location fallbacks.
     */
    private void onStateChanged(TimedIdentifier identifier) {
        if (identifier != null) {
            handleState(identifier);
        } else {
            publishResult();
        }
    }

    /**
     * A nonzero CellMatcher result is published at once; if match returns 0 for the cached items,
     * or no scan is cached, publishLocation decides instead.
     */
    private void publishResult() {
        if (scanResult != null) {
            int result = cellMatcher.match(scanResult.getItems());
            if (isValid(result)) {
                publishUpdate(new IndoorState(result, clock.getCount()));
                return;
            }
        }

        publishLocation();
    }

    @Override
    public void onStart() {
        // Only the state listener is handed out at start, wrapped in ValueHolder4 and sent as an
        // event; the scan and location listeners are subscribed in register.
        sendEvent(new ValueHolder4(stateListener));
    }

    @Override
    public void onStop() {
        // Unsubscribing and clearing the cached inputs means a later start cannot reuse scan or
        // location data from before the stop.
        eventBus.unsubscribe(TimedItems2.class, scanListener);
        eventBus.unsubscribe(EventBatch3.class, locationListener);

        lastLocation = null;
        scanResult = null;
        unregister();
    }

    @Override
    public void onAbort() {
    }

    @Override
    public void register() {
        // super.register runs first, and then the two caching listeners are subscribed.
        super.register();

        eventBus.subscribe(TimedItems2.class, scanListener);
        eventBus.subscribe(EventBatch3.class, locationListener);
    }

    private void setScanResult(TimedItems2 items) {
        scanResult = items;
    }

    private void handleState(@NonNull TimedIdentifier identifier) {
        TypedCode code = identifier.getIdentifier();
        int result = wifiMatcher.check(code);

        if (isValid(result)) {
            publishUpdate(new IndoorState(result, clock.getCount()));
        } else {
            publishResult();
        }
    }

    /**
     * 0 means no result for all three sources; any other value, including a negative one, is
     * published.
     */
    private boolean isValid(int result) {
        return result != 0;
    }

    public static void refreshNow(LocationCollector collector) {
        collector.refresh();
    }

    public static void onScanResult(LocationCollector collector, TimedItems2 items) {
        collector.setScanResult(items);
    }

    public static void onState(LocationCollector collector, TimedIdentifier id) {
        collector.onStateChanged(id);
    }

    public static void onLocation(LocationCollector collector, EventBatch3 items) {
        collector.setLocation(items);
    }

    /**
     * A null batch keeps the previous statistics instead of clearing them.
     */
    private void setLocation(EventBatch3 evt) {
        if (evt != null) {
            lastLocation = SignalStats.fromSamples(evt.getItems());
        }
    }

    /**
     * Context and EventBus2 are required in the constructor, while configProvider and clock are
     * set through chained calls before build.
     */
    public static class Builder {

        private final EventBus2 settings;
        private final Context context;
        private RemoteConfig configProvider;
        private StateStore clock;

        public Builder(Context context, EventBus2 settings) {
            this.context = context;
            this.settings = settings;
        }

        public static EventBus2 getSettings(Builder builder) {
            return builder.settings;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static RemoteConfig getConfigProvider(Builder builder) {
            return builder.configProvider;
        }

        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }

        public LocationCollector build() {
            return new LocationCollector(this);
        }

        public Builder configProvider(RemoteConfig provider) {
            configProvider = provider;
            return this;
        }

        public Builder clock(StateStore temporalSystem) {
            clock = temporalSystem;
            return this;
        }
    }
}
