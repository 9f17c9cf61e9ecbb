/*
 * Drives a retry-and-timeout cycle around a fixed session description (currentSession), using a
 * SettingsStore2, a permission gate and two timer factories. sync, start, complete and
 * handleRequest post their work through executor.schedule with this scheduler's key and config
 * instead of running it inline. sync stores the session and may create a ScheduledTimer. Matching
 * NamedEvent2 events and timer completions reach updateDelay, which records a timestamp and, when
 * a callback is set, arms a ten-second timeout and then runs the callback. complete clears failure
 * state, and handleRequest, also reached when the timeout fires, records a failure and may count a
 * retry; both cancel the timeout.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

public class SyncScheduler {
    /**
     * Holds the stored session, the last update timestamp, the failure flag and the retry count
     * that every path here reads and writes.
     */
    private final SettingsStore2 stateStore;
    private final String key;
    private final Module config;
    private final EventBus2 executor;
    private final String appId;
    private final TimerFactory retryScheduler;
    private final TaskFactory timerService;
    private final PermissionGate sessionSink;
    private final StateStore clock;
    private final FeatureFlags deviceInfo;
    /**
     * Fixed for the scheduler's lifetime; it supplies every delay, id and limit used below and is
     * compared with the stored settings to detect a change.
     */
    private final AnalysisResult currentSession;
    @VisibleForTesting
    public TrackedEvent<NamedEvent2> subscriber;
    @VisibleForTesting
    public boolean scheduled;

    /**
     * The ten-second timeout task; cancelPendingTask cancels it but keeps the reference until
     * scheduleTimer replaces it.
     */
    private DelayedTrigger pendingTask;
    /**
     * Null until sync or start creates one. Once it is set, sync never replaces it, while start
     * swaps it for a fresh, unstarted timer after stopping the old one.
     */
    private ScheduledTimer scheduledRequest;
    private static final String TAG = LogTags.tagFor(SyncScheduler.class);

    @VisibleForTesting
    public static final long INITIAL_DELAY_MS = TimeUnit.SECONDS.toMillis(10L);

    @VisibleForTesting
    public static final long BACKOFF_STEP_MS = TimeUnit.MINUTES.toMillis(30L);

    @VisibleForTesting
    public Dispatchable callback;

    private SyncScheduler(Builder builder) {
        AppContextHolder.init(Builder.getContext(builder));
        this.executor = Builder.getExecutor(builder);
        this.stateStore = Builder.getStateStore(builder);
        this.key = Builder.getKey(builder);
        this.config = Builder.getConfig(builder);
        this.appId = Builder.getAppId(builder);
        // Missing timer factories fall back to default instances, which is why build does not
        // require them.
        this.retryScheduler = Builder.getRetryScheduler(builder) != null ? Builder.getRetryScheduler(builder) : new TimerFactory();
        this.timerService = Builder.getTimerService(builder) != null ? Builder.getTimerService(builder) : new TaskFactory();
        this.sessionSink = Builder.getSessionSink(builder);
        this.clock = Builder.getClock(builder);
        this.deviceInfo = Builder.getDeviceInfo(builder);
        this.currentSession = Builder.getCurrentSession(builder);
        // The handler forwards each event name to handleStateChange on this instance.
        this.subscriber = new TrackedEvent<>(Builder.getConfig(builder), Builder.getKey(builder), new Handler2<NamedEvent2>() {
            @Override
            public void accept(NamedEvent2 event) {
                handleStateChangeFor(SyncScheduler.this, event.getName());
            }
        });
        this.scheduled = false;
    }

    /**
     * An empty store counts as changed, so the first sync always takes the store-and-register
     * path.
     */
    private boolean hasSessionChanged() {
        final AnalysisResult settings = stateStore.getSettings();
        if (settings == null) {
            return true;
        }

        return !settings.equals(currentSession);
    }
    /**
     * These static accessors and forwarders are what the anonymous Runnables and callbacks below
     * call to reach this instance's private state and methods.
     */
    public static String getKey(SyncScheduler syncScheduler) {
        return syncScheduler.key;
    }
    public static FeatureFlags getDeviceInfo(SyncScheduler syncScheduler) {
        return syncScheduler.deviceInfo;
    }
    public static Module getConfig(SyncScheduler syncScheduler) {
        return syncScheduler.config;
    }
    public static long computeNextDelay(SyncScheduler syncScheduler) {
        return syncScheduler.randomizedDelay();
    }



    /**
     * After a recorded failure, the retry timer waits the session's timeout instead of its
     * start-time value; the choice is re-read each time scheduleRetry builds a timer.
     */
    private long selectDelay() {
        return stateStore.wasLastUpdateFailed() ? currentSession.getTimeoutMillis() : currentSession.getStartTime();
    }

    // Start time plus a random jitter below the end time value.
    private long randomizedDelay() {
        // getEndTime is cast to int and must be positive, or nextInt throws; with a start of 1000
        // and an end of 500 the result lies between 1000 and 1499.
        final long delay = currentSession.getStartTime() + new SecureRandom().nextInt((int) currentSession.getEndTime());
        return delay;
    }

    /**
     * Grows linearly: retry 0 gives 0 ms and retry 2 gives 3 600 000 ms.
     */
    private long backoffDelay(int retryCount) {
        return BACKOFF_STEP_MS * retryCount;
    }

    public static void cancelScheduled(SyncScheduler syncScheduler) {
        syncScheduler.cancelPendingTask();
    }
    public static PermissionGate getSessionSink(SyncScheduler syncScheduler) {
        return syncScheduler.sessionSink;
    }
    public static EventBus2 getExecutor(SyncScheduler syncScheduler) {
        return syncScheduler.executor;
    }
    /**
     * The new timer counts from the stored last update timestamp. On completion, the reported time
     * is posted back through the executor to updateDelay without clearing retries.
     */
    private ScheduledTimer scheduleRetry() {
        return retryScheduler.create(stateStore.getLastUpdateTs(), selectDelay(), new CompletionCallback() {
            @Override
            public void onComplete(final long timeMillis) {
                getExecutor(SyncScheduler.this).schedule(getKey(SyncScheduler.this), getConfig(SyncScheduler.this), new Runnable() {
                    @Override
                    public void run() {
                        updateDelayFor(SyncScheduler.this, timeMillis, false);
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are ignored.
            }
        });
    }
    public static ScheduledTimer rescheduleRetry(SyncScheduler syncScheduler) {
        return syncScheduler.scheduleRetry();
    }
    public static boolean isSessionChanged(SyncScheduler syncScheduler) {
        return syncScheduler.hasSessionChanged();
    }
    public static StateStore getClock(SyncScheduler syncScheduler) {
        return syncScheduler.clock;
    }
    public static SettingsStore2 getStateStore(SyncScheduler syncScheduler) {
        return syncScheduler.stateStore;
    }
    public static long getBackoffDelay(SyncScheduler syncScheduler, int retryCount) {
        return syncScheduler.backoffDelay(retryCount);
    }


    /**
     * Leaves pendingTask set after cancelling it; only the flag tells the rest of the class that
     * no timeout is armed.
     */
    private void cancelPendingTask() {
        if (pendingTask != null) {
            pendingTask.cancel();
        }

        scheduled = false;
    }

    public static ScheduledTimer getScheduledRequest(SyncScheduler syncScheduler) {
        return syncScheduler.scheduledRequest;
    }
    @VisibleForTesting
    public void scheduleTimer() {
        scheduled = true;
        pendingTask = timerService.create(executor.getChannel(key), new TimedRunnable() {
            @Override
            public void execute() {
                handleRequest(new NetworkUnavailableException());
            }
        });
        pendingTask.schedule(INITIAL_DELAY_MS);
    }

    /**
     * Tears down active work: it replaces any retry timer with a fresh unstarted one, requests
     * both ids of the current session from the gate, stops listening for events and drops the
     * timeout.
     */
    public void start() {
        executor.schedule(key, config, new Runnable() {
            @Override
            public void run() {
                if (getScheduledRequest(SyncScheduler.this) != null) {
                    getScheduledRequest(SyncScheduler.this).onStop();
                    setScheduledRequest(SyncScheduler.this, rescheduleRetry(SyncScheduler.this));
                }

                storeSessionFor(SyncScheduler.this, getCurrentSession(SyncScheduler.this));

                getExecutor(SyncScheduler.this).unsubscribe(NamedEvent2.class, subscriber);
                cancelScheduled(SyncScheduler.this);
            }
        });
    }

    public void clearCallback() {
        callback = null;
    }

    /**
     * Success path: clearing the failure flag makes the next retry timer use the start-time delay.
     * The timer is then ticked with that delay, the port is requested, retries are zeroed and the
     * timeout is dropped.
     */
    public void complete() {
        executor.schedule(key, config, new Runnable() {
            @Override
            public void run() {
                getStateStore(SyncScheduler.this).setLastUpdateFailed(false);

                if (getScheduledRequest(SyncScheduler.this) != null) {
                    getScheduledRequest(SyncScheduler.this).onTick(getCurrentSession(SyncScheduler.this).getStartTime());
                }

                getSessionSink(SyncScheduler.this).request(getCurrentSession(SyncScheduler.this).getPort());
                getStateStore(SyncScheduler.this).clearRetries();
                cancelScheduled(SyncScheduler.this);
            }
        });
    }

    public static AnalysisResult getCurrentSession(SyncScheduler syncScheduler) {
        return syncScheduler.currentSession;
    }
    /**
     * Returns its argument so callers can assign the timer and use it in one expression.
     */
    public static ScheduledTimer setScheduledRequest(SyncScheduler syncScheduler, ScheduledTimer scheduledTimer) {
        syncScheduler.scheduledRequest = scheduledTimer;
        return scheduledTimer;
    }

    public void register() {
        executor.subscribe(NamedEvent2.class, subscriber);
    }

    public void unregister() {
        executor.unsubscribe(NamedEvent2.class, subscriber);
    }

    /**
     * Always records the timestamp, and clears retries only when shouldReset is true.
     * scheduleTimer runs before callback.execute, so scheduled is already true if this is reached
     * again before the timeout ends, and the callback does not run twice.
     */
    private void updateDelay(long lastUpdateTs, boolean shouldReset) {
        stateStore.setLastUpdateTs(lastUpdateTs);

        if (shouldReset) {
            stateStore.clearRetries();
        }

        if (callback != null) {
            if (!scheduled) {
                scheduleTimer();
                callback.execute();
            }
        }
    }

    /**
     * Every error marks the last update as failed and cancels the timeout. Only a
     * UrlRequestException for a port that is not granted also tries to count a retry and ticks the
     * timer with the timeout value.
     */
    public void handleRequest(final SdkException error) {
        executor.schedule(key, config, new Runnable() {
            @Override
            public void run() {
                getStateStore(SyncScheduler.this).setLastUpdateFailed(true);
                if (error instanceof UrlRequestException && !getSessionSink(SyncScheduler.this).isGranted(getCurrentSession(SyncScheduler.this).getPort())) {
                    int retryCount = getStateStore(SyncScheduler.this).getRetries();

                    // Retries stop counting once they reach the session's status code. With a
                    // limit of 3 and 2 stored retries, a record carrying the 60-minute backoff is
                    // built; if the gate accepts it, retries becomes 3, and later failures skip
                    // this block.
                    if (retryCount < getCurrentSession(SyncScheduler.this).getStatusCode()) {
                        final StatusRecord stats = StatusRecord.newBuilder()
                                .setStatus(getCurrentSession(SyncScheduler.this).getPort())
                                .setName(getCurrentSession(SyncScheduler.this).getErrorMessage())
                                .setDescription(getCurrentSession(SyncScheduler.this).getHostname())
                                .setTimestamp(getBackoffDelay(SyncScheduler.this, retryCount))
                                .setEnabled(getDeviceInfo(SyncScheduler.this).isEnabled())
                                .build();

                        if (getSessionSink(SyncScheduler.this).isGrantedBy(stats)) {
                            getStateStore(SyncScheduler.this).setRetries(retryCount + 1);
                        }
                    }

                    if (getScheduledRequest(SyncScheduler.this) != null) {
                        getScheduledRequest(SyncScheduler.this).onTick(getCurrentSession(SyncScheduler.this).getTimeoutMillis());
                    }
                }
                cancelScheduled(SyncScheduler.this);
            }
        });
    }

    /**
     * A null session, as from an empty store, requests nothing; otherwise the retry-count id and
     * then the port are requested.
     */
    private void storeSession(@Nullable AnalysisResult session) {
        if (session != null) {
            sessionSink.request(session.getRetryCount());
            sessionSink.request(session.getPort());
        }
    }
    public static void updateDelayFor(SyncScheduler syncScheduler, long timeMillis, boolean force) {
        syncScheduler.updateDelay(timeMillis, force);
    }
    public static void storeSessionFor(SyncScheduler syncScheduler, AnalysisResult session) {
        syncScheduler.storeSession(session);
    }
    public static void handleStateChangeFor(SyncScheduler syncScheduler, String stateName) {
        syncScheduler.handleStateChange(stateName);
    }


    public void setCallback(@NonNull Dispatchable callback) {
        this.callback = callback;
    }


    /**
     * Acts only on names equal to the session's title or error message. A title match also clears
     * retries, and if both fields equal the name, the title case wins.
     */
    private void handleStateChange(@NonNull String eventName) {
        boolean neTitleMatches = eventName.equals(currentSession.getTitle());
        if (!neTitleMatches && !eventName.equals(currentSession.getErrorMessage())) {
            return;
        }

        updateDelay(clock.getLastTime(), neTitleMatches);
    }

    /**
     * forced decides how an empty last-update timestamp gets seeded. Unforced calls seed it before
     * creating the retry timer. Forced calls seed it only once the gate grants the scheduled item,
     * and then also arm the timeout and run the callback.
     */
    public void sync(final boolean forced) {
        executor.schedule(key, config, new Runnable() {
            @Override
            public void run() {
                // A compressed session gets a retry timer at most once; later syncs reuse the
                // existing one.
                if (getCurrentSession(SyncScheduler.this).isCompressed() && getScheduledRequest(SyncScheduler.this) == null) {
                    if (getStateStore(SyncScheduler.this).getLastUpdateTs() == 0 && !forced) {
                        getStateStore(SyncScheduler.this).setLastUpdateTs(getClock(SyncScheduler.this).getLastTime());
                    }
                    setScheduledRequest(SyncScheduler.this, rescheduleRetry(SyncScheduler.this));
                }

                // Re-registers whenever the retry-count id is not granted or the stored settings
                // differ from the current session.
                if (!getSessionSink(SyncScheduler.this).isGranted(getCurrentSession(SyncScheduler.this).getRetryCount()) || isSessionChanged(SyncScheduler.this)) {
                    // The previously stored session's ids are requested before the store is
                    // overwritten, so they are handled even when the session has changed.
                    storeSessionFor(SyncScheduler.this, getStateStore(SyncScheduler.this).getSettings());
                    getStateStore(SyncScheduler.this).setSettings(getCurrentSession(SyncScheduler.this));
                    // The item's start time is randomized on each call through computeNextDelay,
                    // so two syncs build items with different start times.
                    final ScheduledItem scheduledItem = ScheduledItem.builder()
                            .setCode(getCurrentSession(SyncScheduler.this).getRetryCount())
                            .setName(getCurrentSession(SyncScheduler.this).getTitle())
                            .setDescription(getCurrentSession(SyncScheduler.this).getDescription())
                            .setStartTime(computeNextDelay(SyncScheduler.this))
                            .setEndTime(getCurrentSession(SyncScheduler.this).getEndTime())
                            .setActive(getDeviceInfo(SyncScheduler.this).isEnabled())
                            .build();
                    boolean granted = getSessionSink(SyncScheduler.this).isGrantedFor(scheduledItem);

                    if (granted && forced) {
                        if (getStateStore(SyncScheduler.this).getLastUpdateTs() == 0) {
                            getStateStore(SyncScheduler.this).setLastUpdateTs(getClock(SyncScheduler.this).getLastTime());

                            if (callback != null && !scheduled) {
                                scheduleTimer();
                                callback.execute();
                            }
                        }
                    } else if (!granted && getScheduledRequest(SyncScheduler.this) == null) {
                        // An ungranted item falls back to a retry timer, but never replaces one
                        // that already exists.
                        setScheduledRequest(SyncScheduler.this, rescheduleRetry(SyncScheduler.this));
                    }
                }

                // Runs on every sync, so onStart may be called repeatedly on the same timer.
                if (getScheduledRequest(SyncScheduler.this) != null) {
                    getScheduledRequest(SyncScheduler.this).onStart();
                }
            }
        });
    }

    /**
     * Collects collaborators for the private constructor; each setter returns the builder for
     * chaining.
     */
    public static class Builder {
        private Context context;
        private FeatureFlags deviceInfo;
        private SettingsStore2 stateStore;
        private AnalysisResult currentSession;
        private String key;
        private Module config;
        private EventBus2 executor;
        private String appId;
        private TimerFactory retryScheduler;
        private TaskFactory timerService;
        private PermissionGate sessionSink;
        private StateStore clock;
        public static Module getConfig(Builder builder) {
            return builder.config;
        }
        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }
        public static String getAppId(Builder builder) {
            return builder.appId;
        }
        public static TimerFactory getRetryScheduler(Builder builder) {
            return builder.retryScheduler;
        }
        public static AnalysisResult getCurrentSession(Builder builder) {
            return builder.currentSession;
        }
        public static FeatureFlags getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }
        public static Context getContext(Builder builder) {
            return builder.context;
        }
        public static PermissionGate getSessionSink(Builder builder) {
            return builder.sessionSink;
        }
        public static String getKey(Builder builder) {
            return builder.key;
        }
        public static TaskFactory getTimerService(Builder builder) {
            return builder.timerService;
        }
        public static SettingsStore2 getStateStore(Builder builder) {
            return builder.stateStore;
        }
        public static EventBus2 getExecutor(Builder builder) {
            return builder.executor;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDeviceInfo(FeatureFlags deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setStateStore(SettingsStore2 stateStore) {
            this.stateStore = stateStore;
            return this;
        }

        public Builder setCurrentSession(AnalysisResult currentSession) {
            this.currentSession = currentSession;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setExecutor(EventBus2 executor) {
            this.executor = executor;
            return this;
        }

        public Builder setSessionSink(PermissionGate sessionSink) {
            this.sessionSink = sessionSink;
            return this;
        }

        public Builder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder setTimerService(TaskFactory timerService) {
            this.timerService = timerService;
            return this;
        }

        public Builder setConfig(Module config) {
            this.config = config;
            return this;
        }

        public Builder setRetryScheduler(TimerFactory retryScheduler) {
            this.retryScheduler = retryScheduler;
            return this;
        }

        /**
         * Passes each of the ten required fields to FeatureFlags.checkNotNull before constructing.
         * retryScheduler and timerService are left unchecked because the constructor supplies
         * defaults.
         */
        public SyncScheduler build() {
            FeatureFlags.checkNotNull((Object) context);
            FeatureFlags.checkNotNull(executor);
            FeatureFlags.checkNotNull((Object) appId);
            FeatureFlags.checkNotNull(stateStore);
            FeatureFlags.checkNotNull((Object) key);
            FeatureFlags.checkNotNull(config);
            FeatureFlags.checkNotNull(sessionSink);
            FeatureFlags.checkNotNull(clock);
            FeatureFlags.checkNotNull(currentSession);
            FeatureFlags.checkNotNull(deviceInfo);

            return new SyncScheduler(this);
        }
    }
}
