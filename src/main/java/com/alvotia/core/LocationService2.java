/*
 * Answers location requests from cached or freshly delivered DeviceRecord2 values, calling each
 * ResultListener5 on the background pool. schedule queues work on the event bus: a cached
 * lastLocation within the request's tolerance is returned at once, otherwise the TimeWindow joins
 * pendingCallbacks and one shared request starts with a timeout. A delivered location, which
 * arrives through locationObserver once flushPending has subscribed it, or the timeout then
 * empties pendingCallbacks and clears requestInFlight, answering each waiting listener with either
 * onResult or onComplete.
 */
package com.alvotia.core;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationService2 implements EventSink {

    private final EventBus2 eventBus;
    private final RemoteConfig config;
    private final EventSink2 sessionStore;
    private final LocalSwitch permissionChecker;
    private final StateStore clock;
    private final TaskFactory locationProvider;
    /**
     * Timeout of the request in flight; both handleLocation and flushPendingCallbacks cancel it so
     * a finished request does not fire again.
     */
    private DelayedTrigger pendingRequest;

    @VisibleForTesting
    public DeviceRecord2 lastLocation;

    @VisibleForTesting
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30);

    @VisibleForTesting
    public static final String EMPTY_KEY = "";

    /**
     * The only path into handleLocation; it receives nothing until flushPending subscribes it for
     * ResultWrapper events.
     */
    @VisibleForTesting
    public TrackedEvent<ResultWrapper> locationObserver;

    @VisibleForTesting
    public List<TimeWindow> pendingCallbacks;

    @VisibleForTesting
    public boolean requestInFlight;

    private LocationService2(Builder builder) {
        this.eventBus = builder.eventBus;
        this.sessionStore = builder.sessionStore;
        this.clock = builder.clock;
        this.config = builder.config;
        // Falls back to a new TaskFactory when none was set; the other builder fields are copied
        // as given, even when null.
        this.locationProvider = builder.locationProvider != null ? builder.locationProvider : new TaskFactory();
        this.pendingCallbacks = new ArrayList<>();
        this.permissionChecker = builder.permissionChecker;
        this.locationObserver = new TrackedEvent<>(Severity.DEFAULT, EMPTY_KEY, new Handler2<ResultWrapper>() {
            @Override
            public void accept(ResultWrapper wrapper) {
                handleLocation(wrapper.getValue());
            }
        });
    }

    @Override
    public void flushPending() {
      eventBus.subscribe(ResultWrapper.class, locationObserver);
    }

    /**
     * Read on each call, so a config change affects the next schedule decision and the next
     * request timeout.
     */
    private long loadTimeoutMillis() {
        return config.getLong(DecodedStrings.text003, TIMEOUT_MILLIS);
    }

    /**
     * Timeout path: every pending listener gets onComplete with no location, then the queue and
     * the in-flight flag are reset so the next schedule starts a new request.
     */
    private void flushPendingCallbacks() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        for (final TimeWindow window : pendingCallbacks) {
            TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        ResultListener5 key = window.getKey();
                        if (key != null) {
                            key.onComplete();
                        }
                    }
                })
                .execute();
        }

        pendingCallbacks.clear();
        requestInFlight = false;
    }

    // A known location is reused when its timestamp lies within the request's tolerance.
    private boolean isWithinTolerance(TimeWindow header, DeviceRecord2 record) {
        // Example: getEndTime 10000, record timestamp 8000 and getStartTime 5000 give |10000 -
        // 8000| = 2000 <= 5000, so the cached record is reused; a null record or window is never
        // reused.
        return record != null
            && header != null
            && Math.abs(header.getEndTime() - record.getTimestamp()) <= header.getStartTime();
    }

    private void handleLocation(DeviceRecord2 record) {
        // Records whose module is "departure" are dropped without cancelling the timeout or
        // answering listeners.
        if ("departure".equals(record.getModule())) {
            return;
        }

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        // Keeps the newer of the cached and incoming records, so an older record delivered late
        // never replaces the cache; on equal timestamps the incoming record wins.
        DeviceRecord2 tag =
            lastLocation != null && record.getTimestamp() < lastLocation.getTimestamp()
                ? lastLocation
                : record;
        lastLocation = tag;

        for (final TimeWindow window : pendingCallbacks) {
            TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(new ThrowingTask() {
                    @Override
                    public void execute() {
                        ResultListener5 key = window.getKey();
                        if (key != null) {
                            key.onResult(lastLocation);
                        }
                    }
                })
                .execute();
        }

        pendingCallbacks.clear();
        requestInFlight = false;
    }

    private void requestLocation(String uri) {
        // Only one request runs at a time; later callers just wait in pendingCallbacks for the
        // same result or timeout.
        if (!requestInFlight) {
            TimedRunnable timeout = new TimedRunnable() {
                @Override
                public void execute() {
                    flushPendingCallbacks();
                }
            };

            pendingRequest = locationProvider.create(eventBus.getChannel(EMPTY_KEY), timeout);
            pendingRequest.schedule(loadTimeoutMillis());
            requestInFlight = true;
            sessionStore.stop(uri);
        }
    }

    @Override
    public void schedule(final String activity, final ResultListener5 listener, final long id) {
        // Without permission the listener is completed at once on the calling thread, before
        // anything is queued.
        if (!permissionChecker.isEnabled()) {
            if (listener != null) {
                listener.onComplete();
            }

            return;
        }

        eventBus.schedule(EMPTY_KEY, Severity.HIGH, new Runnable() {
            @Override
            public void run() {
                // The window captures clock.getCount() when the queued task runs, not when
                // schedule was called.
                final TimeWindow window = new TimeWindow(
                    listener, id, clock.getCount());

                if (isWithinTolerance(window, lastLocation)) {
                    TaskBuilder.newBuilder()
                        .setScheduler(ThreadPools.getBackgroundPool())
                        .addStep(new ThrowingTask() {
                            @Override
                            public void execute() {
                                ResultListener5 key = window.getKey();
                                if (key != null) {
                                    key.onResult(lastLocation);
                                }
                            }
                        })
                        .execute();
                } else if (loadTimeoutMillis() > 0) {
                    pendingCallbacks.add(window);
                    requestLocation(activity);
                } else {
                    TaskBuilder.newBuilder()
                        .setScheduler(ThreadPools.getBackgroundPool())
                        .addStep(new ThrowingTask() {
                            @Override
                            public void execute() {
                                ResultListener5 key = window.getKey();
                                if (key != null) {
                                    key.onComplete();
                                }
                            }
                        })
                        .execute();
                }
            }
        });
    }

    /**
     * All setters are optional and build does no validation.
     */
    public static class Builder {
        private EventBus2 eventBus;
        private EventSink2 sessionStore;
        private LocalSwitch permissionChecker;
        private RemoteConfig config;
        private StateStore clock;
        private TaskFactory locationProvider;

        public Builder withConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public Builder withPermissionChecker(LocalSwitch permissionChecker) {
            this.permissionChecker = permissionChecker;
            return this;
        }

        public Builder withEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder withSessionStore(EventSink2 sessionStore) {
            this.sessionStore = sessionStore;
            return this;
        }

        public Builder withClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder withLocationProvider(TaskFactory provider) {
            this.locationProvider = provider;
            return this;
        }

        public LocationService2 build() {
            return new LocationService2(this);
        }
    }
}
