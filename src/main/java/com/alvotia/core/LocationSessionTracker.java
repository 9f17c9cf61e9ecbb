/*
 * Turns session results and location fixes into a persisted pair of current and previous location
 * estimates and sends the matching events. register() restores the saved pair and subscribes;
 * onStart, onPaused or a true BooleanValue then starts tracking, and onStop unsubscribes and
 * resets the fields. While tracking, startSession sends a SessionConfig request and marks
 * stateHolder pending. Its result reaches onStateEvent and fixes reach onFix, and both lead to
 * applyState, which merges through resolveStateForSession, then sends and saves the result. Every
 * handler first checks that detection is enabled, permitted, available and switched on in
 * settings.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Tracks location sessions and reports arrival, departure and localization events.
 */
public class LocationSessionTracker extends ModuleLifecycle {

    /**
     * Default cap on localization events per counter reset, used when the remote config gives no
     * MAX_LOCALIZATION_EVENTS value.
     */
    @VisibleForTesting
    public static final int MAX_ATTEMPTS = 10;
    private static final int MAX_WAIT_COUNT = 10;
    @VisibleForTesting
    public static final boolean DEBUG_MODE = false;
    private static final boolean ENABLED = true;
    private static final String LOG_TAG = LogTags.tagFor(LocationSessionTracker.class);
    @VisibleForTesting
    public static final long TIME_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(3L);

    /**
     * Sent as trackLocation in each session request; startTracking sets it, and onFix clears it
     * once a fix leads to a transit state.
     */
    @VisibleForTesting
    public boolean running;
    /**
     * Set by every startTracking call, even when settings are off, and cleared only by onStop;
     * while set, onPaused and a BooleanValue event do not start tracking again.
     */
    @VisibleForTesting
    public boolean started;
    @VisibleForTesting
    public PairedTimeState currentState;
    @VisibleForTesting
    public ContextData currentSession;
    /**
     * Becomes true when a session result falls inside the time window and stays true until onStop.
     * While true, location errors request no new session, a null fix is ignored and resetArrival
     * sends no empty state.
     */
    @VisibleForTesting
    public boolean inside;
    @VisibleForTesting
    public boolean inForeground;
    /**
     * Counts localization events; startTracking, a stationary state and onStop reset it, and
     * transit states compare it against the configured cap.
     */
    @VisibleForTesting
    public int attemptCount;
    /**
     * Visit id of the last localization event, so the same visit is never reported twice in a row.
     */
    private String lastLocationId;

    private final RemoteConfig config;
    private final ConsentStore permissions;
    private final Toggle settings;
    private final CollectionStore stateStore;
    private final CrashHandler appStateProvider;
    private final StateProvider networkStatus;
    @VisibleForTesting
    public LocationMerger stateResolver;
    private final ReadingProvider idProvider;
    private final StateStore clock;
    @VisibleForTesting
    public StateHolder stateHolder;
    @VisibleForTesting
    public TaggedEventHandler<TimedIdentifier> fixObservable;
    @VisibleForTesting
    public TaggedEventHandler<BooleanValue> changeObservable;
    @VisibleForTesting
    public TaggedEventHandler<TokenHolder> appStateObservable;

    /**
     * Collaborators are taken from the builder without null checks, so any that was left unset
     * throws NullPointerException when first used.
     */
    private LocationSessionTracker(final TrackerBuilder builder) {
        super(TrackerBuilder.getOptions(builder));

        AppContextHolder.init(TrackerBuilder.getContext(builder));
        clock = TrackerBuilder.getClock(builder);
        permissions = TrackerBuilder.getPermissions(builder);
        networkStatus = TrackerBuilder.getNetworkStatus(builder);
        stateStore = TrackerBuilder.getStateStore(builder);
        appStateProvider = TrackerBuilder.getAppStateProvider(builder);
        idProvider = TrackerBuilder.getIdProvider(builder);
        config = TrackerBuilder.getConfig(builder);
        settings = TrackerBuilder.getSettings(builder);
        stateResolver = new RiskEvaluator(config);
        // A session result goes to onStateEvent and a failure to resetArrival; both clear the
        // pending flag that startSession set.
        stateHolder = new StateHolder(new TaggedEventHandler<>(new BaseTask<TokenWrapper>() {
            @Override
            public void handleEvent(TokenWrapper stateEvent) {
                if (isTrackingEnabled()) {
                    onStateEvent(stateEvent);
                }
            }

            @Override
            public void handle(LocationError error) {
                if (isTrackingEnabled()) {
                    resetArrival(error);
                }
            }
        }));
        fixObservable = new TaggedEventHandler<>(new BaseEventHandler() {
            @Override
            public void handleEvent(TimedIdentifier fix) {
                if (isTrackingEnabled()) {
                    onFix(fix);
                }
            }

            @Override
            public void handleRaw(LocationError error) {
                if (isTrackingEnabled()) {
                    onLocationUpdate(error);
                }
            }
        });
        changeObservable = new TaggedEventHandler<>(new BaseTask<BooleanValue>() {
            @Override
            public void handleEvent(BooleanValue possiblyActive) {
                // The started check lets repeated true values start tracking only once until
                // onStop.
                if (!started && isTrackingEnabled() && possiblyActive.getValue()) {
                    registerListeners();
                    startTracking();
                }
            }
        });
        appStateObservable = new TaggedEventHandler<>(new BaseTask<TokenHolder>() {
            @Override
            public void handleEvent(TokenHolder message) {
                // Can only set inForeground to true; it goes false only when startTracking reads
                // another app state.
                if (isTrackingEnabled() && "FOREGROUND".equals(message.getToken())) {
                    inForeground = true;
                }
            }
        });
    }

    /**
     * Only a state that passes isValidState replaces currentState and is sent and saved. Events
     * raised while resolving it are sent either way.
     */
    private void applyState() {
        final PairedTimeState newState = resolveStateForSession(currentState, currentSession);
        if (isValidState(newState)) {
            currentState = newState;
            sendEvent(currentState);
            stateStore.save(currentState);
        }
    }

    /**
     * With settings off, only started is set. When offline, it hands fixObservable out in a
     * ValueHolder4 event instead of requesting a session.
     */
    private void startTracking() {
        if (settings.isEnabled()) {
            running = true;
            inForeground = "FOREGROUND".equals(appStateProvider.getMessage());
            if (isOffline()) {
                sendEvent(new ValueHolder4(fixObservable));
            } else {
                startSession();
            }
            attemptCount = 0;
        }

        started = true;
    }

    private boolean isTrackingEnabled() {
        return isEnabled() && settings.isEnabled();
    }

    private boolean isOffline() {
        return !networkStatus.isConnected();
    }

    /**
     * Returns the existing currentState when the current visit is missing or not ready, or when
     * the previous visit is ready and the current one has no parent id; only otherwise the new
     * pair.
     */
    private PairedTimeState buildState(@NonNull final LocationEstimate current, @Nullable final LocationEstimate previous) {
        final PairedTimeState newState = new PairedTimeState.Builder().setPrevious(previous).setCurrent(current)
                .build();
        final ContextData currentVisit = current.getVisit();
        final ContextData previousVisit = previous != null ? previous.getVisit() : null;
        if (currentVisit == null || !currentVisit.isReady()) {
            return currentState;
        } else if (previousVisit != null && previousVisit.isReady() && currentVisit.getParentId() == null) {
            return currentState;
        } else {
            return newState;
        }
    }

    private boolean isEnabled() {
        // Detection counts as on when the remote flag is absent; permission and network
        // availability must also hold.
        return config.getBoolean(Deobf.DETECTION_ENABLED, ENABLED) && permissions.isGranted() && networkStatus.isAvailable();
    }

    private void startSession() {
        // Requests a session only when stateHolder holds no state and no pending request; marking
        // it pending keeps later fixes and errors from sending duplicates until a result or
        // failure arrives.
        if (stateHolder.getState() == null && !stateHolder.isPending()) {
            final ContextData defaultSession = new ContextData.Builder().setId(UUID.randomUUID().toString())
                    .setCreatedAt(clock.getCount())
                    .setUpdatedAt(clock.getLastTime())
                    .build();
            // Reuses currentSession when set, such as the one onFix built with a sample window;
            // otherwise it uses a new random id with the clock's current values.
            ContextData seedSessionData = currentSession != null
                    ? currentSession : defaultSession;

            sendEvent(new SessionConfig.SessionConfigBuilder()
                    .setOptions(stateHolder.getHandler())
                    .setDevice(seedSessionData)
                    .setTrackSensors(inForeground)
                    .setTrackNetwork(false)
                    .setTrackLocation(running)
                    .build());
            stateHolder.setPending(true);
        }
    }

    /**
     * Reports and counts only a ready visit whose id differs from lastLocationId; e.g. two updates
     * for the same visit send one event and raise attemptCount by one.
     */
    private void reportLocalization(@Nullable final LocationEstimate current) {
        if (isValidArrival(current)) {
            final ContextData context = current.getVisit();
            if (isNewRegion(context)) {
                sendEvent("localization", current, UUID.randomUUID().toString());
                attemptCount += 1;
                lastLocationId = current.getVisit().getId();
            }
        }
    }

    private void registerListeners() {
        eventBus.subscribe(TokenWrapper.class, stateHolder.getHandler());
    }

    @Override
    public void onStart() {
        if (isEnabled()) {
            startTracking();
        }
    }

    @Override
    public void onStop() {
        // Leaves currentState null, so register() must run again before applyState or
        // updateSession can use it.
        eventBus.unsubscribe(TokenWrapper.class, stateHolder.getHandler());
        eventBus.unsubscribe(BooleanValue.class, changeObservable);
        started = false;
        inside = false;
        currentSession = null;
        currentState = null;
        attemptCount = 0;
        stateHolder.clear();
        unregister();
    }

    @Override
    public void onAbort() {

    }

    @Override
    public void register() {
        super.register();
        eventBus.subscribe(BooleanValue.class, changeObservable);
        final PairedTimeState restored = stateStore.load();
        if (restored != null) {
            currentState = restored;
        } else {
            currentState = new PairedTimeState();
        }

        if (isEnabled()) {
            registerListeners();
        }
    }

    @Override
    public void onPaused() {
        if (!started && isEnabled()) {
            registerListeners();
            startTracking();
        }
    }

    private boolean isValidArrival(@Nullable final LocationEstimate state) {
        return state != null && state.hasVisit() && state.getVisit().isReady();
    }

    /**
     * Picks a branch from the kind of the merged current arrival and sends events and writes the
     * store as it goes, before the caller decides whether to keep the state it returns.
     */
    private PairedTimeState resolveStateForSession(final PairedTimeState newState, @Nullable final ContextData newSession) {
        final PairedTimeState mergedState = stateResolver.merge(newState, newSession);
        final LocationEstimate currentArrival = mergedState.getCurrent();
        final LocationEstimate previousArrival = mergedState.getPrevious();
        final ContextData currentVisit = currentArrival.getVisit();
        final ContextData previousVisit = stateStore.loadSession();
        final boolean hasValidArrival = isValidArrival(currentArrival);
        final PairedTimeState finalState;
        // If the previous arrival is not the unknown estimate and is absent or confirmed, the pair
        // is rebuilt with buildState; otherwise a localization is tried and the merged state kept.
        if (currentArrival.isUnknown()) {
            if (!LocationEstimate.createUnknown().equals(previousArrival)
                    && (previousArrival == null || previousArrival.isVisitConfirmed())) {
                finalState = buildState(currentArrival, previousArrival);
            } else {
                reportLocalization(currentArrival);
                finalState = mergedState;
            }
        } else if (currentArrival.isTransit()) {
            // A stored visit while in transit means the device left a place: the store is cleared
            // and a departure sent for the previous arrival.
            if (previousVisit != null) {
                stateStore.clearState();
                reportDeparture(previousArrival);
            }
            // The cap is read as a float; with the default 10, counts 0 through 9 pass, so at most
            // ten transit localizations go out per reset.
            if (hasValidArrival && attemptCount < config.getFloat(Deobf.MAX_LOCALIZATION_EVENTS, MAX_ATTEMPTS)) {
                reportLocalization(currentArrival);
            }
            finalState = mergedState;
        } else if (currentArrival.isStationary()) {
            // An arrival is sent only when the visit is not equivalent to the stored one, so
            // staying at the same place sends nothing more.
            attemptCount = 0;
            if (!stateResolver.isEquivalent(previousVisit, currentVisit) && hasValidArrival
                    && isValidState(mergedState)) {
                sendEvent("arrival", currentArrival, UUID.randomUUID().toString());
                stateStore.save(currentVisit);
            }
            finalState = mergedState;
        } else {
            finalState = mergedState;
        }
        return finalState;
    }

    /**
     * Marks stateHolder with FALSE after a failed request; outside a place it also sends an empty
     * PairedTimeState.
     */
    private void resetArrival(LocationError error) {
        stateHolder.setPending(false);
        stateHolder.setState(Boolean.FALSE);
        if (!inside) {
            sendEvent(new PairedTimeState());
        }
    }

    private void reportDeparture(@Nullable final LocationEstimate currentState) {
        if (isValidArrival(currentState)) {
            sendEvent("departure", currentState, UUID.randomUUID().toString());
        }
    }

    /**
     * startSession still skips the request while one is pending.
     */
    private void onLocationUpdate(LocationError fixOrNull) {
        if (!inside) {
            startSession();
        }
    }

    private boolean isNewRegion(ContextData session) {
        return lastLocationId == null || !lastLocationId.equals(session.getId());
    }

    /**
     * In the same region, a changed session updates the state in place. In another region, the
     * same session is ignored, and a new one is applied only if fresh; a stale one causes a new
     * request unless already inside.
     */
    private void onStateEvent(TokenWrapper result) {
        stateHolder.setPending(false);
        final ContextData session = result.getToken();
        if (currentSession != null && currentSession.isSameRegionAs(session)) {
            if (!currentSession.equals(session)) {
                updateSession(session);
                currentSession = session;
            }
        } else {
            if (currentSession != null && currentSession.isSameSessionAs(session)) {
                return;
            }
            // E.g. clock count 1000000 and session timestamp 850000 give 150000 ms, within the
            // 180000 ms window.
            final boolean isInWindow = isWithinWindow(session.getTimestamp());
            if (isInWindow || inside) {
                if (isInWindow) {
                    currentSession = session;
                    stateHolder.setState(Boolean.TRUE);
                    inside = true;
                    applyState();
                }
            } else {
                startSession();
            }
        }
    }

    private void updateSession(@NonNull final ContextData session) {
        final LocationEstimate mergedArrival;
        // Puts the new visit into the current arrival only for the same region. If that changes
        // the arrival, the state is resolved again with the previous arrival (or unknown) as
        // current, and kept only if it differs and is valid.
        final LocationEstimate current = currentState.getCurrent();
        if (session.isSameRegionAs(current.getVisit())) {
            mergedArrival = current.toBuilder().setVisit(session).build();
        } else {
            mergedArrival = current;
        }
        if (!currentState.getCurrent().equals(mergedArrival)) {
            LocationEstimate previous;
            if (currentState.getPrevious() != null) {
                previous = currentState.getPrevious();
            } else {
                previous = LocationEstimate.createUnknown();
            }
            final PairedTimeState newState = resolveStateForSession(new PairedTimeState.Builder()
                    .setCurrent(previous)
                    .build(), session);
            if (!currentState.equals(newState) && isValidState(newState)) {
                currentState = newState;
                sendEvent(currentState);
                stateStore.save(currentState);
            }
        }
        // Refreshes the stored visit when the session is the same region but has changed, so later
        // arrival and departure checks compare against it.
        final ContextData savedSession = stateStore.loadSession();
        if (session.isSameRegionAs(savedSession) && !session.equals(savedSession)) {
            stateStore.save(session);
        }
    }

    private void onFix(final TimedIdentifier result) {
        // A null fix outside a place still leads to the session request at the end.
        if (result == null && inside) {
            return;
        }
        if (result != null) {
            // The fix's identifier limits and timestamp become the sample window of a new session,
            // which applyState merges into the state.
            final SampleWindow sampleWindow = new SampleWindow.Builder()
                    .setMinCount(result.getIdentifier().getMinCount())
                    .setMaxAge(result.getIdentifier().getMaxAge())
                    .setWindowMillis(result.getTimestamp())
                    .build();
            currentSession = new ContextData.Builder().setId(UUID.randomUUID().toString())
                    .setCreatedAt(clock.getCount())
                    .setUpdatedAt(clock.getLastTime())
                    .setWindow(sampleWindow)
                    .build();
            applyState();
            // A transit result keeps this session for the next request, with location tracking
            // off; any other result drops it, so the next request starts a new session.
            if (currentState.getCurrent().isTransit()) {
                running = false;
            } else {
                currentSession = null;
            }
        }
        startSession();
    }

    private void sendEvent(String type, LocationEstimate state, String uniqueId) {
        final ContextData visit = state.getVisit();
        final ContextInfo map = new ContextInfo.Builder().setNetworkInfo(state.getPlace())
                .build();
        String appState = appStateProvider.getMessage();
        // A missing app state is reported as BACKGROUND.
        if (appState == null) {
            appState = "BACKGROUND";
        }
        sendEvent(new DeviceRecord2.DeviceRecordBuilder()
                .setContext(visit)
                .setModule(type)
                .setToken(uniqueId)
                .setOptions(map)
                .setTraceId("sdk_detection")
                .setAppId(idProvider.getLastTimestamp())
                .setSource(appState)
                .setExpiry(clock.getLastEventId())
                .build());
    }

    private boolean isWithinWindow(final long session) {
        return clock.getCount() - session <= TIME_WINDOW_MILLIS;
    }

    /**
     * Non-stationary states always pass; a stationary one must pass isValidAt for the three-minute
     * window.
     */
    private boolean isValidState(@NonNull final PairedTimeState newState) {
        return !newState.getCurrent().isStationary() || newState.isValidAt(TIME_WINDOW_MILLIS);
    }

    /**
     * Context and event bus are given to the constructor; the other collaborators come from
     * chained setters, and the tracker reads them all through the static getters.
     */
    public static class TrackerBuilder {
        private final Context context;
        private final EventBus2 options;
        private ReadingProvider idProvider;
        private RemoteConfig config;
        private ConsentStore permissions;
        private Toggle settings;
        private CollectionStore stateStore;
        private StateStore clock;
        private CrashHandler appStateProvider;
        private StateProvider networkStatus;

        public TrackerBuilder(Context context, EventBus2 options) {
            this.context = context;
            this.options = options;
        }

        public TrackerBuilder setIdProvider(ReadingProvider idProvider) {
            this.idProvider = idProvider;
            return this;
        }

        public TrackerBuilder setConfig(RemoteConfig config) {
            this.config = config;
            return this;
        }

        public TrackerBuilder setPermissions(ConsentStore permissions) {
            this.permissions = permissions;
            return this;
        }

        public TrackerBuilder setSettings(Toggle settings) {
            this.settings = settings;
            return this;
        }

        public TrackerBuilder setStateStore(CollectionStore stateStore) {
            this.stateStore = stateStore;
            return this;
        }

        public TrackerBuilder setClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public TrackerBuilder setAppStateProvider(CrashHandler appStateProvider) {
            this.appStateProvider = appStateProvider;
            return this;
        }

        public TrackerBuilder setNetworkStatus(StateProvider networkStatus) {
            this.networkStatus = networkStatus;
            return this;
        }

        public LocationSessionTracker build() {
            return new LocationSessionTracker(this);
        }

        public static EventBus2 getOptions(TrackerBuilder builder) {
            return builder.options;
        }

        public static Context getContext(TrackerBuilder builder) {
            return builder.context;
        }


        public static ReadingProvider getIdProvider(TrackerBuilder builder) {
            return builder.idProvider;
        }

        public static RemoteConfig getConfig(TrackerBuilder builder) {
            return builder.config;
        }

        public static ConsentStore getPermissions(TrackerBuilder builder) {
            return builder.permissions;
        }

        public static Toggle getSettings(TrackerBuilder builder) {
            return builder.settings;
        }

        public static CollectionStore getStateStore(TrackerBuilder builder) {
            return builder.stateStore;
        }

        public static StateStore getClock(TrackerBuilder builder) {
            return builder.clock;
        }

        public static CrashHandler getAppStateProvider(TrackerBuilder builder) {
            return builder.appStateProvider;
        }

        public static StateProvider getNetworkStatus(TrackerBuilder builder) {
            return builder.networkStatus;
        }
    }

}
