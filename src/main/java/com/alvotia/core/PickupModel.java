package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives a location-session state machine. Public entry points only queue work on the "q" channel,
 * and the event handlers and both timers are bound to that same channel. All reads and writes of
 * the fields below happen from work queued there.
 */
public class PickupModel implements EventSink2 {

    private static final String TAG = LogTags.tagFor(PickupModel.class);
    private static final boolean IS_ENABLED = true;
    private static final boolean VERBOSE = false;
    @VisibleForTesting
    public static final long MINUTE_MS = TimeUnit.MINUTES.toMillis(1);
    private static final String LOCALIZATION_KEY = "localization_timestamp";

    private static final long HOUR_MILLIS = TimeUnit.MINUTES.toMillis(60);
    private static final long NO_DELAY_MS = TimeUnit.MINUTES.toMillis(0);

    private static final long SHORT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long THREE_MINUTES_MS = TimeUnit.MINUTES.toMillis(3);

    private static final String QUEUE_KEY = "q";

    // Session state variables
    @VisibleForTesting
    public boolean locationChanged;
    /**
     * pendingRestart and pendingStop hold stop or disable requests that arrive while PENDING.
     * onStopEvent acts on them once the session turns ACTIVE, and resetState clears both.
     * restartPending holds a start request made outside INACTIVE; resetState or onStateEvent
     * carries it out later.
     */
    @VisibleForTesting
    public boolean pendingRestart;
    @VisibleForTesting
    public boolean restartPending;
    @VisibleForTesting
    public boolean pendingStop;
    @VisibleForTesting
    public boolean isTrackerStarted;
    @VisibleForTesting
    public int state;

    // Timer variables
    @VisibleForTesting
    public DelayedTrigger pollTimer;
    @VisibleForTesting
    public DelayedTrigger timeoutTimer;
    @VisibleForTesting
    public Runnable pendingCallback;

    @VisibleForTesting
    public LifecycleListener tracker;
    @VisibleForTesting
    public LifecycleManager scheduler;

    // Event trackers
    @VisibleForTesting
    public final TrackedEvent<NoOpObserver> onStateEvent;
    @VisibleForTesting
    public final TrackedEvent<ResultWrapper> onConfigEvent;
    @VisibleForTesting
    public final TrackedEvent<DefaultEvent> onLocationEvent;
    @VisibleForTesting
    public final TrackedEvent<DefaultSink> onStopEvent;
    @VisibleForTesting
    public final TrackedEvent<NoOpStateListener> onForegroundEvent;
    @VisibleForTesting
    public final TrackedEvent<NoOpEvent> onBackgroundEvent;

    @VisibleForTesting
    public final TrackedEvent<FlagValue> onIntentEvent;

    // State machine constants
    @VisibleForTesting
    public static final int STATE_INACTIVE = 0;
    /**
     * isRunning treats INACTIVE, PENDING and ACTIVE as running. In STOPPED or DISABLED most entry
     * points do nothing until resetState returns the state to INACTIVE.
     */
    @VisibleForTesting
    public static final int STATE_PENDING = 1;
    @VisibleForTesting
    public static final int STATE_ACTIVE = 2;
    @VisibleForTesting
    public static final int STATE_STOPPED = 3;

    @VisibleForTesting
    public static final int STATE_DISABLED = 4;

    private final LocalSwitch telemetry;
    private final BackgroundThread handler;
    private final StateStore settings;
    private final EventBus2 executor;
    private final NetworkSnapshot options;
    private final GeoSink networkInfo;
    private final CollectionStore clock;
    private final LocationManagerWrapper logger;
    private final CrashHandler eventCache;
    private final ReadingProvider config;
    private final ScanCallbacks permissions;
    private final ErrorLogger errorReporter;
    private final ConsentStore sessionStore;
    private final RequestFactory2 localeStore;
    private final ResultListener2 sensorInfo;
    private final RemoteConfig flags;
    private final LocationChecks deviceInfo;
    private final StateProvider2 storage;
    private final SessionProvider appInfo;

    @VisibleForTesting
    public PickupModel(Builder builder) {
        // Must run first, because createModules and several handlers read
        // AppContextHolder.getAppContext().
        AppContextHolder.init(Builder.getContext(builder));
        this.options = Builder.getNetworkSnapshot(builder);
        this.logger = Builder.getLocationManager(builder);
        this.executor = Builder.getEventBus(builder);
        this.settings = Builder.getStateStore(builder);
        this.storage = Builder.getStateProvider(builder);
        this.deviceInfo = Builder.getChecks(builder);
        this.networkInfo = Builder.getSink(builder);
        this.sessionStore = Builder.getConsentStore(builder);
        this.permissions = Builder.getScanCallbacks(builder);
        this.clock = Builder.getCollectionStore(builder);
        this.config = Builder.getReadingProvider(builder);
        this.eventCache = Builder.getCrashHandler(builder);
        // Depends on executor being assigned above. A null event bus fails here.
        this.handler = executor.getChannel(QUEUE_KEY);
        this.flags = Builder.getConfig(builder);
        this.localeStore = Builder.getRequestFactory(builder);
        this.sensorInfo = Builder.getResultListener(builder);
        this.appInfo = Builder.getSessionProvider(builder);
        this.errorReporter = Builder.getErrorLogger(builder);
        this.telemetry = Builder.getLocalSwitch(builder);

        // createModules reads the fields assigned above, so every assignment must come before this
        // call.
        scheduler = new LifecycleManager(
                AppContextHolder.getAppContext(),
                executor,
                createModules()
        );
        scheduler.beginStart();

        // Handlers are only created here. registerEventHandlers subscribes them later.
        onLocationEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<DefaultEvent>() {
            @Override
            public void accept(DefaultEvent event) {
                locationChanged = true;
                notifyLocationState();
            }
        });
        onStateEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<NoOpObserver>() {
            @Override
            public void accept(NoOpObserver event) {
                // Clearing the flag makes the next registerEventHandlers subscribe again and build
                // a fresh tracker.
                isTrackerStarted = false;
                locationChanged = false;
                if (state == STATE_ACTIVE || state == STATE_PENDING) {
                    pauseSession();
                } else if (restartPending) {
                    startTracker();
                }
            }
        });
        onStopEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<DefaultSink>() {
            @Override
            public void accept(DefaultSink event) {
                // Any running state is promoted to ACTIVE before the deferred requests are
                // handled. A restart request takes precedence over a stop request.
                if (isActiveState()) {
                    state = STATE_ACTIVE;
                    if (pendingRestart) {
                        pauseSession();
                    } else if (pendingStop) {
                        handleStop();
                    } else {
                        scheduleStart();
                        // Keeps the callback when a restart is queued, because startTracker hands
                        // pendingCallback to scheduler.start.
                        if (!restartPending) {
                            pendingCallback = null;
                        }
                    }
                }
            }
        });
        onForegroundEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<NoOpStateListener>() {
            @Override
            public void accept(NoOpStateListener event) {
                resetState();
            }
        });
        onBackgroundEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<NoOpEvent>() {
            @Override
            public void accept(NoOpEvent event) {
                stopSession();
            }
        });
        onIntentEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<FlagValue>() {
            @Override
            public void accept(FlagValue event) {
                dispatchIntent(event.getValue());
            }
        });
        onConfigEvent = new TrackedEvent<>(Severity.NORMAL, QUEUE_KEY, new Handler2<ResultWrapper>() {
            @Override
            public void accept(ResultWrapper event) {
                // The stored value is later compared against SystemClock.elapsedRealtime(), so
                // getLastTime must use the same clock.
                setLocalizationTimestamp(AppContextHolder.getAppContext(), settings.getLastTime());
            }
        });
    }

    // Getter methods

    private long getStartDelay() {
        // Defaults to 3 minutes (180000 ms) when the flag is absent.
        return flags.getLong(DecodedStrings.startDelay, THREE_MINUTES_MS);
    }

    private long getRestartDelay() {
        // Defaults to 1 minute (60000 ms). It also sets the minimum dedup window in
        // requestLocationWithin.
        return flags.getLong(DecodedStrings.restartDelay, MINUTE_MS);
    }

    private boolean isDisabledByFlag() {
        return flags.getBoolean(DecodedStrings.disableFlag, false);
    }

    private boolean isAutoStartEnabled() {
        return flags.getBoolean(DecodedStrings.autoStart, true);
    }

    @VisibleForTesting
    public long getLocalizationTimestamp(Context context) {
        // Returns 0 when nothing has been stored yet.
        return getPrefs(context).getLong(LOCALIZATION_KEY, (long) 0);
    }

    private List<ModuleLifecycle> createModules() {
        Context context = AppContextHolder.getAppContext();

        CellInfoCollector cellInfo = new CellInfoCollector.CollectorBuilder(context, executor)
                .setStateStore(settings)
                .setNetworkSnapshot(options)
                .setLocationManager(logger)
                .setStateProvider(storage)
                .setChecks(deviceInfo)
                .setErrorLogger(errorReporter)
                .build();

        ActivityModule activityModule = new ActivityModule.Builder(context, executor)
                .setConfig(flags)
                .setStateStore(settings)
                .setNetworkSnapshot(options)
                .setConfig(flags)
                .build();

        LocationTracker locationTracker = new LocationTracker.Builder(context, executor)
                .setLocationManager(logger)
                .setConfig(flags)
                .setChecks(deviceInfo)
                .setStateStore(settings)
                .setConfig(flags)
                .build();

        BatchScheduler batchScheduler = new BatchScheduler.Builder(context, executor)
                .setConfig(flags)
                .setStateStore(settings)
                .setChecks(deviceInfo)
                .setConfig(flags)
                .build();

        ConsentSyncManager syncManager = new ConsentSyncManager.Builder(context, executor)
                .setConfig(flags)
                .setStateStore(settings)
                .build();

        GeofenceManager geofenceManager = new GeofenceManager(context, executor, flags);

        ConnectivityModule connectivityModule = new ConnectivityModule.Builder(context, executor)
                .setChecks(deviceInfo)
                .build();

        LocationCollector collector = new LocationCollector.Builder(context, executor)
                .setConfig(flags)
                .setStateStore(settings)
                .setConfig(flags)
                .build();

        EventTracker tracker = new EventTracker.Builder(context, executor)
                .setConsentStore(sessionStore)
                .setSink(networkInfo)
                .build();

        StateModule stateModule = new StateModule.Builder(context, executor)
                .setConsentStore(sessionStore)
                .setStateStore(settings)
                .setConfig(flags)
                .build();

        LocationSessionTracker sessionTracker = new LocationSessionTracker.TrackerBuilder(context, executor)
                .setConsentStore(sessionStore)
                .setStateStore(settings)
                .setCollectionStore(clock)
                .setChecks(deviceInfo)
                .setReadingProvider(config)
                .setCrashHandler(eventCache)
                .setConfig(flags)
                .setLocalSwitch(telemetry)
                .build();

        LocalizationsStatusStore statusStore = new LocalizationsStatusStore(context);
        StateMapStore stateMapStore = new StateMapStore(statusStore);

        SyncModule syncModule = new SyncModule.Builder(context, executor)
                .setConsentStore(sessionStore)
                .setConfig(flags)
                .setSink(networkInfo)
                .setStateStore(settings)
                .setCollectionStore(clock)
                .setReadingProvider(config)
                .setScanCallbacks(permissions)
                .setCrashHandler(eventCache)
                .setStateMapStore(stateMapStore)
                .setRequestFactory(localeStore)
                .setResultListener(sensorInfo)
                .setSessionProvider(appInfo)
                .setLocalSwitch(telemetry)
                .build();

        LocationTracker2 tracker2 = new LocationTracker2.Builder(context, executor)
                .setConsentStore(sessionStore)
                .setCollectionStore(clock)
                .setConfig(flags)
                .build();

        DataCollectionController collectionController = new DataCollectionController.Builder(context, executor)
                .setStateStore(settings)
                .setConsentStore(sessionStore)
                .setCollectionStore(clock)
                .setChecks(deviceInfo)
                .setConfig(flags)
                .build();

        VisitsTracker visitsTracker = new VisitsTracker.Builder(context, executor)
                .setStateStore(settings)
                .setConsentStore(sessionStore)
                .setCollectionStore(clock)
                .setChecks(deviceInfo)
                .setConfig(flags)
                .setLocalSwitch(telemetry)
                .build();

        PredictionScheduler predictionScheduler = new PredictionScheduler.Builder(context, executor)
                .setScanCallbacks(permissions)
                .setConsentStore(sessionStore)
                .setStateStore(settings)
                .setCollectionStore(clock)
                .setChecks(deviceInfo)
                .setConfig(flags)
                .setLocalSwitch(telemetry)
                .build();

        BlackoutWindowTask blackoutTask = new BlackoutWindowTask.Builder(context, executor)
                .setConsentStore(sessionStore)
                .setStateStore(settings)
                .setConfig(flags)
                .build();

        return Arrays.asList(
                cellInfo, activityModule, locationTracker, batchScheduler, syncManager,
                geofenceManager, connectivityModule, collector, stateModule, sessionTracker,
                syncModule, tracker2, collectionController, visitsTracker, predictionScheduler,
                tracker, blackoutTask
        );
    }

    private StorageHandle getPrefs(Context context) {
        try {
            return LocalStorage.getInstance(context).getBucket(PrefKeys.LocalizationStore.bucketName());
        } catch (IllegalArgumentException e) {
            return LocalStorage.getInstance(context).getBucket(PrefKeys.LocalizationStore.bucketName());
        }
    }

    @VisibleForTesting
    public void setLocalizationTimestamp(Context context, long timestamp) {
        getPrefs(context).putLong(LOCALIZATION_KEY, timestamp).commit();
    }

    private boolean isRunning() {
        return (state != STATE_STOPPED && state != STATE_DISABLED);
    }

    // State machine methods

    private void startTracker() {
        // Cleared first so that a later resetState does not start the tracker a second time.
        restartPending = false;
        registerEventHandlers();
        scheduler.start(pendingCallback);
    }

    private void resetState() {
        // isTrackerStarted is true only after tracker.stop succeeded in registerEventHandlers, so
        // tracker is non-null here.
        if (isTrackerStarted) {
            tracker.start(AppContextHolder.getAppContext());
        }
        state = STATE_INACTIVE;
        pendingRestart = false;
        pendingStop = false;
        // A queued restart runs here only if the tracker is not already marked started. Otherwise
        // onStateEvent handles it.
        if (restartPending && !isTrackerStarted) {
            startTracker();
        }
    }

    /**
     * Only reached while running. An ACTIVE session is left alone, and INACTIVE or PENDING
     * (re)arms the 30 s timeout.
     */
    private void onSessionPending() {
        if (state != STATE_ACTIVE) {
            state = STATE_PENDING;
            scheduleTimeout();
        }
    }

    /**
     * Only ACTIVE actually stops. PENDING just records pendingRestart for onStopEvent, and
     * STOPPED, DISABLED and INACTIVE are left as they are.
     */
    private void pauseSession() {
        if (state == STATE_ACTIVE) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            if (pollTimer != null) {
                pollTimer.cancel();
            }

            state = STATE_STOPPED;
            // When the scheduler is running, the stop goes out as a BackgroundSignal instead of
            // resetting here. resetState runs inline only when the scheduler never started.
            if (scheduler.isStarted()) {
                executor.post(new BackgroundSignal());
            } else {
                resetState();
            }
        } else if (state == STATE_PENDING) {
            pendingRestart = true;
        }
    }

    /**
     * Sets DISABLED from any state. Timers are not cancelled, but their runnables do nothing while
     * DISABLED.
     */
    private void stopSession() {
        state = STATE_DISABLED;
        if (scheduler.isStarted()) {
            executor.post(new NullPayload());
        } else {
            resetState();
        }
    }

    /**
     * Outside ACTIVE the stop is remembered in pendingStop and carried out by onStopEvent once the
     * session is ACTIVE.
     */
    private void handleStop() {
        if (state == STATE_ACTIVE) {
            if (scheduler.isStarted()) {
                executor.post(new NullTelemetry());
            }
            pauseSession();
        } else {
            pendingStop = true;
        }
        // Runs in both branches, including when the stop is only deferred.
        ServiceLocator.getLnService().onServiceDisabled();
    }

    private boolean isActiveState() {
        return isRunning();
    }

    private void setRunning(boolean active) {
        setStartRequested(active);
    }

    // Timer scheduling methods

    private void scheduleTimeout() {
        // Fires after 30 s. It posts a PauseEvent only if the session is still running by then.
        TimedRunnable timeoutRunnable = new TimedRunnable() {
            @Override
            public void execute() {
                if (isActiveState()) {
                    executor.post(new PauseEvent());
                    if (timeoutTimer != null) {
                        timeoutTimer.cancel();
                    }
                }
            }
        };

        // Cancelling the previous trigger keeps at most one timeout pending.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = new DelayedTrigger(handler, timeoutRunnable);
        timeoutTimer.schedule(SHORT_TIMEOUT_MS);
    }

    /**
     * Polls every start delay. While INACTIVE or PENDING it re-arms itself, and once ACTIVE it
     * pauses the session. In STOPPED or DISABLED the chain ends.
     */
    private void scheduleStart() {
        long delayMs = getStartDelay();

        // Cancelling the previous trigger keeps at most one poll pending.
        if (pollTimer != null) {
            pollTimer.cancel();
        }

        pollTimer = new DelayedTrigger(handler, new TimedRunnable() {
            @Override
            public void execute() {
                if (state == STATE_ACTIVE) {
                    pauseSession();
                } else if (state == STATE_INACTIVE || state == STATE_PENDING) {
                    scheduleStart();
                }
            }
        });
        pollTimer.schedule(delayMs);
    }

    private void notifyLocationState() {
        if (isRunning()) {
            // locationChanged is read when the runnable executes, not when it is queued. A later
            // onStateEvent can therefore make it post false.
            scheduler.start(new Runnable() {
                @Override
                public void run() {
                    executor.post(new BooleanEvent(locationChanged));
                }
            });
        }
    }

    /**
     * Handles start (true) and stop (false) requests for the current state. From INACTIVE only a
     * start has an effect. From STOPPED or DISABLED the request is stored and runs after the next
     * reset.
     */
    private void setStartRequested(boolean enabled) {
        switch (state) {
            case STATE_INACTIVE:
                if (enabled) {
                    startTracker();
                }
                break;
            // Falls through on purpose: PENDING records pendingRestart and also stores the
            // request.
            case STATE_PENDING:
                pendingRestart = true;
                // falls through
            case STATE_STOPPED:
            case STATE_DISABLED:
                restartPending = enabled;
                break;
            // Last case, so no break is needed. The request is stored before pausing, so
            // resetState can act on it.
            case STATE_ACTIVE:
                restartPending = enabled;
                pauseSession();
        }
    }

    @VisibleForTesting
    public LifecycleListener createTracker() {
        // From API 33 up, SdkInitializer2 is always used, and below that too unless the disable
        // flag is set. With the flag set, LocationJobScheduler is used on API 26+ with auto start
        // (default true), otherwise LocationServiceStarter.
        if (FeatureFlags.isApi33OrAbove() || !isDisabledByFlag()) {
            return new SdkInitializer2();
        }

        if (FeatureFlags.isApi26OrAbove() && isAutoStartEnabled()) {
            return new LocationJobScheduler();
        }
        return new LocationServiceStarter();
    }

    private String describeIntent(@NonNull String action) {
        StringBuilder description = new StringBuilder("New Intent Received. Description: ");
        if (action.equals(PrefKeys.Actions.startAction())) {
            description.append("[Start service]");
        } else if (action.equals(PrefKeys.Actions.stopAction())) {
            description.append("[Stop service]");
        } else if (action.equals(PrefKeys.Actions.disableAction())) {
            description.append("[Disable service]");
        } else if (action.equals(PrefKeys.LocationRecovery.locationRecovery())) {
            description.append("[Location Recovery]");
        } else {
            description.append("[New custom intent received: ");
            description.append(LocationIntentFactory.describeAction(action));
            description.append("]");
        }
        return description.toString();
    }

    private void dispatchIntent(String action) {
        registerEventHandlers();
        scheduler.start(new Runnable() {
            @Override
            public void run() {
                executor.post(new PushToken(action));
            }
        });
    }

    @SuppressLint("NewApi")
    private void dispatchIntentWithExtras(@NonNull final String action, final Bundle params) {
        // The state is checked again when the task runs, because it may have changed since the
        // task was queued.
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (!isActiveState()) {
                    return;
                }
                if (action.equals(PrefKeys.Actions.startAction())) {
                    onSessionPending();
                } else if (action.equals(PrefKeys.Actions.stopAction())) {
                    pauseSession();
                } else if (action.equals(PrefKeys.Actions.disableAction())) {
                    handleStop();
                } else if (!action.equals(PrefKeys.LocationRecovery.locationRecovery())) {
                    executor.post(new NamedEvent2(action, params));
                }
            }
        });
    }

    /**
     * The guard keeps handlers subscribed and the tracker created once per started tracker.
     */
    private void registerEventHandlers() {
        if (!isTrackerStarted) {
            executor.subscribe(DefaultEvent.class, onLocationEvent);
            executor.subscribe(NoOpObserver.class, onStateEvent);
            executor.subscribe(DefaultSink.class, onStopEvent);
            executor.subscribe(NoOpStateListener.class, onForegroundEvent);
            executor.subscribe(NoOpEvent.class, onBackgroundEvent);
            executor.subscribe(FlagValue.class, onIntentEvent);
            executor.subscribe(ResultWrapper.class, onConfigEvent);

            tracker = createTracker();
            try {
                tracker.stop(AppContextHolder.getAppContext());
                isTrackerStarted = true;
            } catch (Throwable err) {
                errorReporter.logDetailed(TAG, err, Severity.NORMAL, false);
            }
        }
    }

    // EventSink2 implementation methods

    @Override
    public void flush() {
        // Does nothing while STOPPED or DISABLED.
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (isActiveState()) {
                    registerEventHandlers();
                    scheduler.startAsync();
                }
            }
        });
    }

    @Override
    public void start() {
        // Goes through handleStop. In ACTIVE it stops the session, and otherwise the stop is
        // remembered in pendingStop.
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                handleStop();
            }
        });
    }

    @Override
    public void recordEvent(String event) {
        // A 1-hour window keeps repeated calls from dispatching more than once per hour.
        requestLocationWithin(event, HOUR_MILLIS);
    }

    @Override
    public void recordEventImmediately(String event) {
        // Even with no delay, the window is raised to the restart delay, which is 60000 ms by
        // default.
        requestLocationWithin(event, NO_DELAY_MS);
    }

    @Override
    public void recordEventWithExtras(@NonNull final String event, final Bundle extras) {
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (isActiveState()) {
                    registerEventHandlers();
                    scheduler.start(new Runnable() {
                        @Override
                        public void run() {
                            dispatchIntentWithExtras(event, extras);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setEnabled(final boolean active, @NonNull final Runnable callback) {
        // With true, the callback is kept in pendingCallback until the tracker actually starts.
        // With false, it reaches scheduler.start only while running.
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (active) {
                    pendingCallback = callback;
                    setRunning(true);
                } else if (isActiveState()) {
                    registerEventHandlers();
                    scheduler.start(callback);
                }
            }
        });
    }

    private void requestLocationWithin(String event, long periodMs) {
        executor.schedule(QUEUE_KEY, Severity.NORMAL, new Runnable() {
            @Override
            public void run() {
                if (!isActiveState()) {
                    return;
                }

                long lastTime = getLocalizationTimestamp(AppContextHolder.getAppContext());
                long now = SystemClock.elapsedRealtime();

                // Worked example: a period of 0 with the default restart delay gives max(0,
                // 60000), a 60000 ms window. An hourly call gives 3600000 ms.
                boolean intervalElapsed = TimeUtils2.isIntervalElapsed(
                        lastTime,
                        now,
                        Math.max(periodMs, getRestartDelay()));

                // Dispatches when either check passes; otherwise the event is dropped.
                if (!(intervalElapsed || TimeUtils2.isBefore(lastTime, now))) {
                    return;
                }
                dispatchIntent(event);
            }
        });
    }

    // Inner classes

    public static class Builder {
        private ReadingProvider readingProvider;
        private ResultListener2 resultListener;
        private Context context;
        private ScanCallbacks scanCallbacks;
        private ErrorLogger errorLogger;
        private GeoSink sink;
        private SessionProvider sessionProvider;
        private ConsentStore consentStore;
        private RemoteConfig config;
        private EventBus2 eventBus;
        private NetworkSnapshot networkSnapshot;
        private CollectionStore collectionStore;
        private LocationManagerWrapper locationManager;
        private CrashHandler crashHandler;
        private StateStore stateStore;
        private LocalSwitch localSwitch;
        private RequestFactory2 requestFactory;
        private StateProvider2 stateProvider;
        private LocationChecks checks;

        public Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setReadingProvider(ReadingProvider provider) {
            this.readingProvider = provider;
            return this;
        }

        public Builder setResultListener(ResultListener2 listener) {
            this.resultListener = listener;
            return this;
        }

        public Builder setScanCallbacks(ScanCallbacks callbacks) {
            this.scanCallbacks = callbacks;
            return this;
        }

        public Builder setLocationManager(LocationManagerWrapper manager) {
            this.locationManager = manager;
            return this;
        }

        public Builder setErrorLogger(ErrorLogger logger) {
            this.errorLogger = logger;
            return this;
        }

        public Builder setSink(GeoSink sink) {
            this.sink = sink;
            return this;
        }

        public Builder setSessionProvider(SessionProvider provider) {
            this.sessionProvider = provider;
            return this;
        }

        public Builder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public Builder setConsentStore(ConsentStore store) {
            this.consentStore = store;
            return this;
        }

        public Builder setLocalSwitch(LocalSwitch localSwitch) {
            this.localSwitch = localSwitch;
            return this;
        }

        public Builder setEventBus(EventBus2 eventBus) {
            this.eventBus = eventBus;
            return this;
        }

        public Builder setNetworkSnapshot(NetworkSnapshot snapshot) {
            this.networkSnapshot = snapshot;
            return this;
        }

        public Builder setCollectionStore(CollectionStore collectionStore) {
            this.collectionStore = collectionStore;
            return this;
        }

        public Builder setRequestFactory(RequestFactory2 requestFactory) {
            this.requestFactory = requestFactory;
            return this;
        }

        public Builder setStateStore(StateStore stateStore) {
            this.stateStore = stateStore;
            return this;
        }

        public Builder setCrashHandler(CrashHandler handler) {
            this.crashHandler = handler;
            return this;
        }

        public Builder setChecks(LocationChecks checks) {
            this.checks = checks;
            return this;
        }

        public Builder setStateProvider(StateProvider2 provider) {
            this.stateProvider = provider;
            return this;
        }

        /**
         * No validation happens here, so unset dependencies reach the constructor as null. The
         * event bus is required, because the constructor calls getChannel on it.
         */
        public PickupModel build() {
            return new PickupModel(this);
        }

        public static LocalSwitch getLocalSwitch(Builder builder) {
            return builder.localSwitch;
        }

        public static LocationManagerWrapper getLocationManager(Builder builder) {
            return builder.locationManager;
        }

        public static CrashHandler getCrashHandler(Builder builder) {
            return builder.crashHandler;
        }

        public static NetworkSnapshot getNetworkSnapshot(Builder builder) {
            return builder.networkSnapshot;
        }

        public static ErrorLogger getErrorLogger(Builder builder) {
            return builder.errorLogger;
        }

        public static RequestFactory2 getRequestFactory(Builder builder) {
            return builder.requestFactory;
        }

        public static SessionProvider getSessionProvider(Builder builder) {
            return builder.sessionProvider;
        }

        public static EventBus2 getEventBus(Builder builder) {
            return builder.eventBus;
        }

        public static ResultListener2 getResultListener(Builder builder) {
            return builder.resultListener;
        }

        public static ReadingProvider getReadingProvider(Builder builder) {
            return builder.readingProvider;
        }

        public static GeoSink getSink(Builder builder) {
            return builder.sink;
        }

        public static StateStore getStateStore(Builder builder) {
            return builder.stateStore;
        }

        public static ScanCallbacks getScanCallbacks(Builder builder) {
            return builder.scanCallbacks;
        }

        public static ConsentStore getConsentStore(Builder builder) {
            return builder.consentStore;
        }

        public static CollectionStore getCollectionStore(Builder builder) {
            return builder.collectionStore;
        }

        public static RemoteConfig getConfig(Builder builder) {
            return builder.config;
        }

        public static LocationChecks getChecks(Builder builder) {
            return builder.checks;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static StateProvider2 getStateProvider(Builder builder) {
            return builder.stateProvider;
        }
    }

    /**
     * SOURCE retention: the compiler discards this annotation, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }
}
