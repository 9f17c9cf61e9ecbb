/*
 * Resolves a visit's coordinates to an address and keeps a persisted limited-mode flag in step
 * with whether that address's country is in the consent store's allowed list. A visit arrives from
 * a ConfigSnapshot2 on the event bus or, on pause, from ConfigEntry.toLocationInfo applied to the
 * listener. Only one visit is taken until currentVisit is cleared. Each lookup runs on a
 * background pool and is counted in pendingCount, and when the count returns to zero the module
 * clears its visit and unregisters.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicInteger;

public class EventTracker extends ModuleLifecycle {
    @VisibleForTesting
    public TaggedEventHandler<ConfigSnapshot2> eventListener;
    private static final String LOG_TAG = LogTags.tagFor(EventTracker.class);
    private final ConsentStore locationTracker;
    private final GeoSink api;
    /**
     * Counts lookups started but not yet finished; teardown waits until it reaches zero.
     */
    private final AtomicInteger pendingCount;
    @VisibleForTesting
    public LimitedModeStore storage;
    @VisibleForTesting
    public boolean tracking;
    @VisibleForTesting
    public LocationInfo currentVisit;

    private EventTracker(EventTracker.Builder builder) {
        super(EventTracker.Builder.getOptions(builder));

        // Stores the builder's context in AppContextHolder, which updateTracking later reads to
        // reach OptionsManager.
        AppContextHolder.init(EventTracker.Builder.getContext(builder));

        this.pendingCount = new AtomicInteger();
        this.storage = new LimitedModeStore(EventTracker.Builder.getContext(builder));
        this.api = EventTracker.Builder.getApi(builder);
        this.locationTracker = EventTracker.Builder.getLocationTracker(builder);
        this.eventListener = new TaggedEventHandler<ConfigSnapshot2>(new EventHandler<ConfigSnapshot2>(this) {
            @Override
            public void handleEvent(ConfigSnapshot2 event) {
                EventTracker.this.setVisit(event.getSettings());
            }

            @Override
            public void handleError(LocationError error) {
            }
        });
    }

    /**
     * Accepts a visit only when it is non-null and none is in progress, so repeated snapshots
     * start one lookup until currentVisit is cleared.
     */
    private void setVisit(LocationInfo event) {
        if (event != null && EventTracker.this.currentVisit == null) {
            EventTracker.this.currentVisit = event;
            EventTracker.this.startVisit(event);
        }

    }

    /**
     * Deferred through postWhenActive; a null address or an already cleared visit makes the update
     * a no-op.
     */
    private void updateTracking(final AddressData data) {
        this.postWhenActive(new Runnable() {
            @Override
            public void run() {
                if (EventTracker.this.currentVisit != null && data != null) {
                    // Example: allowed {DE, FR}, code DE and tracking false, so tracking becomes
                    // true and all four sinks below receive true; a second DE result changes
                    // nothing.
                    boolean countryTracked = EventTracker.this.locationTracker.getAllowedCountries().contains(data.getCountryCode());
                    if (countryTracked != EventTracker.this.tracking) {
                        EventTracker.this.tracking = countryTracked;
                        // Persists the flag before broadcasting it, setting opt-out and toggling
                        // the consent store, so the next register restores the same value.
                        EventTracker.this.storage.setLimitedMode(EventTracker.this.tracking);
                        BooleanEvent2 event = new BooleanEvent2(EventTracker.this.tracking);
                        EventTracker.this.sendEvent(event);
                        OptionsManager.getInstance(AppContextHolder.getAppContext()).setOptOut(EventTracker.this.tracking);
                        EventTracker.this.locationTracker.setTrackingEnabled(EventTracker.this.tracking);
                    }
                }

            }
        });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Drops the visit and stops listening; unregisters at once only when no lookup is in
        // flight, otherwise onPendingCountZero does it when the last one ends.
        this.currentVisit = null;
        this.eventBus.unsubscribe(ConfigSnapshot2.class, this.eventListener);
        if (this.pendingCount.get() == 0) {
            this.currentVisit = null;
            this.unregister();
        }

    }

    @Override
    public void register() {
        super.register();
        this.eventBus.subscribe(ConfigSnapshot2.class, this.eventListener);
        this.tracking = this.storage.isLimitedMode();
    }

    @Override
    public void onAbort() {
    }

    @Override
    public void onPaused() {
        // If no visit arrived from the bus, seeds one on pause, which starts a lookup.
        if (this.currentVisit == null) {
            this.setVisit(ConfigEntry.toLocationInfo(this.eventListener));
        }

    }

    private void startVisit(@NonNull final LocationInfo visit) {
        // Incremented before the task is submitted, so the count cannot reach zero while this
        // lookup is still pending.
        this.pendingCount.incrementAndGet();
        TaskBuilder.newBuilder()
                .executeOn(ThreadPools.getBackgroundPool())
                .task(new VoidTask<AddressData>() {
                    @Override
                    public AddressData execute() {
                        return EventTracker.this.api.resolve(visit.getLatitude(), visit.getLongitude());
                    }
                })
                .onSuccess(new ConsumerAdapter<AddressData>() {
                    @Override
                    public void handle(AddressData result) {
                        // Success and failure each decrement exactly once; on success this happens
                        // before the address is applied.
                        EventTracker.this.onPendingCountZero();
                        EventTracker.this.updateTracking(result);
                    }
                })
                .onFailure(new ErrorHandler(){
                    @Override
                    public void onError(Throwable error) {
                        EventTracker.this.onPendingCountZero();
                        // Routes the failure to the module's uncaught-exception handling instead
                        // of letting it escape on the pool thread.
                        EventTracker.this.uncaughtException(Thread.currentThread(), error);
                    }
                }).execute();
    }

    public static GeoSink getApi(EventTracker instance) {
        return instance.api;
    }

    public static ConsentStore getLocationTracker(EventTracker instance) {
        return instance.locationTracker;
    }

    private void onPendingCountZero() {
        // Only the call that brings the count to zero schedules teardown, which is skipped if
        // isReady returns false when it runs.
        if (this.pendingCount.decrementAndGet() == 0) {
            this.postToHandler(new Runnable() {
                @Override
                public void run() {
                    if (EventTracker.this.isReady()) {
                        EventTracker.this.currentVisit = null;
                        EventTracker.this.unregister();
                    }

                }
            });
        }

    }

    /**
     * setApi and setLocationTracker must be called before build, since startVisit and
     * updateTracking dereference both without null checks.
     */
    public static class Builder {
        private final EventBus2 options;
        private final Context context;
        private GeoSink api;
        private ConsentStore locationTracker;

        public Builder(Context context, EventBus2 options) {
            this.context = context;
            this.options = options;
        }

        static GeoSink getApi(EventTracker.Builder builder) {
            return builder.api;
        }

        public EventTracker.Builder setApi(GeoSink api) {
            this.api = api;
            return this;
        }

        public EventTracker.Builder setLocationTracker(ConsentStore locationTracker) {
            this.locationTracker = locationTracker;
            return this;
        }

        static Context getContext(EventTracker.Builder builder) {
            return builder.context;
        }

        public EventTracker build() {
            return new EventTracker(this);
        }

        static ConsentStore getLocationTracker(EventTracker.Builder builder) {
            return builder.locationTracker;
        }

        static EventBus2 getOptions(EventTracker.Builder builder) {
            return builder.options;
        }
    }
}
