/*
 * Drives visit-based geofencing from events on the inherited eventBus: register subscribes five
 * listeners, which reach private handlers through the static bridge methods at the bottom. Most
 * handlers first check isTrackingEnabled (setting, consent, account) and canTrack (location
 * services and the local switch), and send a stop request when those checks fail. A transit visit
 * produces a speed estimate and an in-transit geofence sized by the average velocity. A stationary
 * visit produces a geofence whose radius grows after qualifying geofence events. currentGeofence,
 * awaitingDwell and the radius kept in visitCache carry state between events, and onStop clears
 * the first two.
 */
package com.alvotia.core;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class VisitsTracker extends ModuleLifecycle {
    private static final String TAG = LogTags.tagFor(VisitsTracker.class);

    /**
     * Default minimum geofence radius, passed with the setting DecodedStrings.text164;
     * computeRadius starts from this value.
     */
    @VisibleForTesting public static final int MIN_DELAY_MS = 350;
    /**
     * Default cap on the doubled radius, passed with the setting DecodedStrings.text165.
     */
    @VisibleForTesting public static final int MAX_DELAY_MS = 2800;
    /**
     * Defaults, in milliseconds, for values buildGeofence reads from settings: 300,000 for the
     * in-transit signal strength, 86,400,000 added to the timestamp, and 420,000 (cast to int) for
     * the error code.
     */
    @VisibleForTesting public static final long FIVE_MINUTES_MS = TimeUnit.MINUTES.toMillis(5);
    @VisibleForTesting public static final long ONE_DAY_MS = TimeUnit.DAYS.toMillis(1);
    @VisibleForTesting public static final int SEVEN_MINUTES_MS = (int) TimeUnit.MINUTES.toMillis(7);

    @VisibleForTesting public static final boolean debugFlag = false;
    /**
     * forceDisabled (false) is the default for both the visits and background flags, so each
     * feature stays off unless its setting returns true; enabledByDefault (true) is the default
     * for the tracking setting.
     */
    @VisibleForTesting public static final boolean forceDisabled = false;
    @VisibleForTesting public static final boolean enabledByDefault = true;

    /**
     * Last applied scan configuration; updateConfig compares against it, so a snapshot equal to it
     * triggers nothing.
     */
    @VisibleForTesting public ScanConfig config;
    @VisibleForTesting public SpeedEstimator distanceCalculator;
    /**
     * Passed as primary items with each geofence request; its handlers ignore both events and
     * errors.
     */
    @VisibleForTesting public TaggedEventHandler<EventBatch4> outputListener;
    @VisibleForTesting public TaggedEventHandler<UploadPayload> geofenceListener;
    /**
     * Handed out through ConfigEntry.fromListener in handleVisitState to receive a configuration
     * snapshot, rather than being subscribed on the bus.
     */
    @VisibleForTesting public TaggedEventHandler<ConfigSnapshot2> locationListener;
    @VisibleForTesting public TaggedEventHandler<PairedTimeState> activityListener;
    @VisibleForTesting public TaggedEventHandler<EmptyConfig> errorListener;
    @VisibleForTesting public TaggedEventHandler<BooleanEvent2> exitListener;
    @VisibleForTesting public TaggedEventHandler<StateChange> statusListener;

    /**
     * Location of the most recent geofence built; handleDwell rebuilds a stationary geofence
     * around it. awaitingDwell is set by a type-2 geofence event while stationary and tells
     * computeRadius to double the last radius; scheduleGeofence clears it after use.
     */
    @VisibleForTesting public LocationInfo currentGeofence;
    @VisibleForTesting public boolean awaitingDwell;

    private final LocationChecks accountState;
    private final ConsentStore networkState;
    private final StateStore deviceInfo;
    private final CollectionStore visitCache;
    private final LocalSwitch locationProvider;
    private final RemoteConfig settings;

    @VisibleForTesting
    public VisitsTracker(Builder builder) {
        // super receives the event bus, and the builder's context seeds AppContextHolder, which
        // canTrack reads later.
        super(Builder.getOptions(builder));
        AppContextHolder.init(Builder.getContext(builder));
        deviceInfo = Builder.getDeviceInfo(builder);
        networkState = Builder.getNetworkInfo(builder);
        settings = Builder.getSettings(builder);
        visitCache = Builder.getVisitCache(builder);
        accountState = Builder.getAccountInfo(builder);
        locationProvider = Builder.getLocationProvider(builder);

        // Both lines must follow the settings assignment above, since loadConfig and
        // SpeedEstimator are given settings.
        config = loadConfig();
        distanceCalculator = new SpeedEstimator(settings);

        outputListener = new TaggedEventHandler<>(new WeakEventListener<EventBatch4>(this) {
            @Override public void handleEvent(EventBatch4 event) {}
            @Override public void handleMessage(LocationError event) {}
        });

        // Geofence events are acted on only while both gates pass; otherwise they are dropped
        // without a stop request.
        geofenceListener = new TaggedEventHandler<>(new BaseTask<UploadPayload>(this) {
            @Override public void handleEvent(UploadPayload e) {
                if (checkTracking(VisitsTracker.this) &&
                        canTrack())
                    handleGeofence(VisitsTracker.this, e);
            }
        });

        locationListener = new TaggedEventHandler<>(new EventHandler(this) {
            @Override public void handleError(LocationError error) {}

            // Snapshots without settings are ignored; an equal configuration is filtered out later
            // in updateConfig.
            @Override public void handleEvent(ConfigSnapshot2 state) {
                if (checkTracking(VisitsTracker.this) &&
                        canTrack() &&
                        state.getSettings() != null) {
                    applyConfig(VisitsTracker.this, state.getSettings());
                }
            }
        });

        activityListener = new TaggedEventHandler<>(new BaseTask<PairedTimeState>(this) {
            @Override public void handleEvent(PairedTimeState e) {
                if (checkTracking(VisitsTracker.this) &&
                    canTrack())
                    dispatchVisitState(VisitsTracker.this, e);
            }
        });

        // Forwards the wrapped value of each ValueWrapper event back out through sendEvent.
        errorListener = new TaggedEventHandler<>(new BaseTask<EmptyConfig>(this) {
            @Override public void handleEvent(EmptyConfig configRequest) {
                dispatchEvent(VisitsTracker.this, ((ValueWrapper) configRequest).getValue());
            }
        });

        // Any BooleanEvent2, true or false, re-evaluates the gates and then either rebuilds the
        // dwell geofence or stops.
        exitListener = new TaggedEventHandler<>(new BaseTask<BooleanEvent2>(this) {
            @Override public void handleEvent(BooleanEvent2 e) {
                refreshState(VisitsTracker.this);
            }
        });

        // A true status while all gates pass starts scanning with geofenceListener attached (count
        // 1); a false status or a failed gate stops scanning.
        statusListener = new TaggedEventHandler<>(new BaseTask<StateChange>(this) {
            @Override public void handleEvent(StateChange e) {
                if(canTrack() &&
                        checkTracking(VisitsTracker.this) &&
                        e.getValue()) {
                    ScanSnapshot request = new ScanSnapshot.Builder().setCount(1)
                            .setSecondaryItems(geofenceListener)
                            .build();
                    dispatchEvent(VisitsTracker.this, request);
                } else
                    onAbort();
            }
        });
    }

    /**
     * Setting DecodedStrings.text163 (true by default), granted consent and an allowed account
     * must all hold; each call site checks canTrack separately.
     */
    private boolean isTrackingEnabled() {
        return settings.getBoolean(DecodedStrings.text163, enabledByDefault)
                && networkState.isConsentGranted()
                && hasAccount();
    }

    private void refreshGeofence() {
        if (isTrackingEnabled() && canTrack()) {
            handleDwell();
        } else {
            onAbort();
        }
    }

    /**
     * Stop request: a ScanSnapshot with count 2 and geofenceListener, sent directly, whereas the
     * start paths use count 1.
     */
    private void stopTracking() {
        ScanSnapshot request = new ScanSnapshot.Builder().setCount(2)
                .setSecondaryItems(geofenceListener)
                .build();
        sendEvent(request);
    }

    // After an exit while awaiting dwell, the last radius is doubled, capped at the configured maximum.
    private float computeRadius() {
        int min = settings.getInt(DecodedStrings.text164, MIN_DELAY_MS);

        float radius = min;
        if (awaitingDwell) {
            float lastRadius = visitCache.getLastValue();
            // A non-positive stored value leaves the minimum in place, and that value is still
            // capped.
            if (lastRadius > 0f)
                radius = lastRadius * 2f;
            radius = Math.min(settings.getInt(DecodedStrings.text165, MAX_DELAY_MS), radius);
        }

        // Storing the result makes the next doubling start from it, so with defaults successive
        // awaiting-dwell calls give 700, 1,400, 2,800 and then stay at 2,800, while a call without
        // awaitingDwell gives 350.
        visitCache.setLastValue(radius);
        return radius;
    }

    /**
     * Re-places the stationary geofence at currentGeofence when the cached state is stationary; it
     * does nothing when no state is cached or no geofence has been built yet.
     */
    private void handleDwell() {
        PairedTimeState state = visitCache.getState();
        if (state == null) return;

        if (state.getCurrent().isStationary() && currentGeofence != null) {
            scheduleGeofence(currentGeofence);
        }
    }

    /**
     * Falls back to a default ScanConfig when the settings yield none, so updateConfig can call
     * equals on config.
     */
    @NonNull private ScanConfig loadConfig() {
        ScanConfig cu = TrackedStateRecord.fromConfig(settings);
        return cu == null ? new ScanConfig() : cu;
    }

    /**
     * An incomplete stationary state requests a configuration snapshot instead of a geofence.
     * Otherwise, once a location is present, the old scan is stopped before a transit visit is
     * reported or a stationary geofence is scheduled. A state that is neither transit nor
     * stationary only stops the scan, and a missing location does nothing.
     */
    private void handleVisitState(@NonNull PairedTimeState gz) {
        if (isIncomplete(gz)) {
            sendEvent(ConfigEntry.fromListener(locationListener));
        } else {
            LocationEstimate visit = gz.getCurrent();
            ContextData contextData = visit.getVisit();

            if (contextData != null &&
                    contextData.getLocation() != null) {
                LocationInfo curr = contextData.getLocation().getLocationInfo();
                if (curr != null) {
                    stopTracking();

                    if (visit.isTransit()) {
                        if (isVisitsEnabled()) {
                            onVisitDetected(visit, gz.getPrevious());
                        }
                    } else if (visit.isStationary()
                            && isBackgroundEnabled()) {
                        scheduleGeofence(curr);
                    }
                }
            }
        }
    }

    /**
     * Only stationary states count as incomplete; a transit state without a visit is skipped later
     * by the null checks in handleVisitState.
     */
    private boolean isIncomplete(@NonNull PairedTimeState gz) {
        LocationEstimate visit = gz.getCurrent();
        return visit.isStationary() &&
                (visit.getVisit() == null ||
                        visit.getVisit().getLocation() == null);
    }

    private boolean hasAccount() {
        return accountState.isAllowed();
    }

    /**
     * Sends a stop first when both visits and background are off, then starts scanning if the
     * gates pass, or stops otherwise.
     */
    @Override
    public void onActivate() {
        if (!isVisitsEnabled() && !isBackgroundEnabled()) {
            stopTracking();
        }

        if (isTrackingEnabled() && canTrack()) {
            ScanSnapshot request = new ScanSnapshot.Builder().setCount(1)
                    .setSecondaryItems(geofenceListener)
                    .build();
            sendEvent(request);
        } else
            onAbort();
    }

    @VisibleForTesting public boolean isVisitsEnabled() {
        return settings.getBoolean(DecodedStrings.text176, forceDisabled);
    }

    /**
     * Unsubscribes the five listeners register subscribed and clears the geofence state, so after
     * a restart computeRadius returns the minimum until awaitingDwell is set again.
     */
    @Override
    public void onStop() {
        eventBus.unsubscribe(PairedTimeState.class, activityListener);
        eventBus.unsubscribe(ValueWrapper.class, errorListener);
        eventBus.unsubscribe(UploadPayload.class, geofenceListener);
        eventBus.unsubscribe(BooleanEvent2.class, exitListener);
        eventBus.unsubscribe(StateChange.class, statusListener);

        currentGeofence = null;
        awaitingDwell = false;

        unregister();
    }

    @Override
    public void register() {
        super.register();
        eventBus.subscribe(ValueWrapper.class, errorListener);
        eventBus.subscribe(PairedTimeState.class, activityListener);
        eventBus.subscribe(UploadPayload.class, geofenceListener);
        eventBus.subscribe(BooleanEvent2.class, exitListener);
        eventBus.subscribe(StateChange.class, statusListener);
    }

    @VisibleForTesting public boolean isBackgroundEnabled() {
         return settings.getBoolean(DecodedStrings.text180, forceDisabled);
    }

    /**
     * Builds one geofence with radius passed to setAccuracy. With defaults and intransit true,
     * level 6 goes to battery level, cell count and wifi count, signal strength is 300,000, the
     * timestamp is elapsedRealtime plus 86,400,000, and the error code is 420,000. With intransit
     * false the level is 2 and no signal strength is set.
     */
    @VisibleForTesting public SignalData buildGeofence(double lat, double lon, double radius, boolean intransit) {
        SignalData.Builder builder = SignalData.newBuilder();

        int level = 2;
        if (intransit) {
            level = 6;
            builder.setSignalStrength((int) settings.get(DecodedStrings.text172, FIVE_MINUTES_MS));
        }

        return builder
                .setSessionId(intransit ? "visits_predictor_dwell_geofence_id"
                        : "visits_predictor_geofence_id")
                .setLatitude(lat)
                .setLongitude(lon)
                .setAccuracy(radius)
                .setTimestamp(SystemClock.elapsedRealtime() + settings.get(DecodedStrings.text182, ONE_DAY_MS))
                .setBatteryLevel(level)
                .setCellCount(level)
                .setWifiCount(level)
                .setErrorCode(settings.getInt(DecodedStrings.text175, SEVEN_MINUTES_MS))
                .build();
    }

    @Override
    public void onAbort() {
        stopTracking();
    }

    /**
     * Local gate: scanning must be enabled with services for the app context, and the LocalSwitch
     * must report enabled.
     */
    @VisibleForTesting public boolean canTrack() {
        boolean isScannerEnabled = VisibilityChecker.isEnabledWithServices(AppContextHolder.getAppContext());
        return isScannerEnabled && locationProvider.isEnabled();
    }

    /**
     * Only a changed configuration re-evaluates the gates, then either rebuilds the dwell geofence
     * or stops.
     */
    private void updateConfig(ScanConfig newConfig) {
        if (!this.config.equals(newConfig)) {
            this.config = newConfig;
            if (isTrackingEnabled() && canTrack()) {
                handleDwell();
            } else
                onAbort();
        }
    }

    /**
     * Collects the tracker's dependencies. Any dependency not set reaches the constructor as null,
     * although each of the six is read by tracker methods. The static getters let the constructor
     * read the private fields.
     */
    public static class Builder {
        private final EventBus2 options;
        private final Context context;
        private RemoteConfig settings;
        private ConsentStore networkInfo;
        private LocalSwitch locationProvider;
        private CollectionStore visitCache;
        private StateStore deviceInfo;
        private LocationChecks accountInfo;

        public Builder(Context context, EventBus2 options) {
            this.context = context;
            this.options = options;
        }

        public static EventBus2 getOptions(Builder builder) {
            return builder.options;
        }

        public static StateStore getDeviceInfo(Builder builder) {
            return builder.deviceInfo;
        }

        public static LocationChecks getAccountInfo(Builder builder) {
            return builder.accountInfo;
        }

        public static CollectionStore getVisitCache(Builder builder) {
            return builder.visitCache;
        }

        public static ConsentStore getNetworkInfo(Builder builder) {
            return builder.networkInfo;
        }

        public static LocalSwitch getLocationProvider(Builder builder) {
            return builder.locationProvider;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static RemoteConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public Builder setSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder setNetworkInfo(ConsentStore networkInfo) {
            this.networkInfo = networkInfo;
            return this;
        }

        public Builder setLocationProvider(LocalSwitch locationProvider) {
            this.locationProvider = locationProvider;
            return this;
        }

        public Builder setVisitCache(CollectionStore visitCache) {
            this.visitCache = visitCache;
            return this;
        }

        public Builder setDeviceInfo(StateStore deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setAccountInfo(LocationChecks accountInfo) {
            this.accountInfo = accountInfo;
            return this;
        }

        public VisitsTracker build() {
            return new VisitsTracker(this);
        }
    }

    /**
     * The static bridges here and below let the anonymous listeners and other code reach private
     * members.
     */
    public static boolean checkTracking(VisitsTracker e) {
        return e.isTrackingEnabled();
    }

    /**
     * Reports each non-null geofence event as a SignalRecord2 labelled geofence, timestamped from
     * deviceInfo.getCount() and coded with the response type. A type 2 while the cached state is
     * stationary sets awaitingDwell, so the next scheduleGeofence doubles the radius.
     */
    private void onGeofenceEvent(@Nullable UploadPayload response) {
        if (response != null) {
            SignalRecord2 session = new SignalRecord2.RecordBuilder()
                    .setLabel("geofence")
                    .setTimestamp(deviceInfo.getCount())
                    .setCode(response.getType())
                    .build();
            sendEvent(session);

            PairedTimeState state = visitCache.getState();
            if (state == null) return;

            if (state.getCurrent().isStationary()
                    && response.getType() == 2) {
                awaitingDwell = true;
            }
        }
    }

    /**
     * Sends the speed estimate between the previous visit (null when there is none) and this one.
     * It then records the visit's location as currentGeofence and requests an in-transit geofence
     * whose radius is the estimate's average velocity. The caller must ensure the location and its
     * info exist, and handleVisitState checks both.
     */
    private void onVisitDetected(@NonNull LocationEstimate visit,
                                 @Nullable LocationEstimate lastVisit) {
        if (isVisitsEnabled()) {
            ContextData curr = visit.getVisit();
            if (curr == null) {
                return;
            }

            ContextData last = null;
            if (lastVisit != null) {
                last = lastVisit.getVisit();
            }

            PredictedGeofenceEvent information = distanceCalculator.estimateSpeed(last, curr);
            sendEvent(information);

            double velocity = information.getAverageVelocity();

            LocationInfo locationInfo = curr.getLocation().getLocationInfo();
            currentGeofence = locationInfo;
            SignalData geofence = buildGeofence(locationInfo.getLatitude(),
                    locationInfo.getLongitude(), velocity, true);
            ScanSnapshot request = new ScanSnapshot.Builder().setCount(1)
                    .setPrimaryItems(outputListener)
                    .setSecondaryItems(geofenceListener)
                    .setEntries(Collections.singletonList(geofence))
                    .build();
            sendEvent(request);
        }
    }

    /**
     * Does nothing unless background is enabled; otherwise it replaces currentGeofence and sends a
     * stationary geofence request.
     */
    private void scheduleGeofence(@NonNull LocationInfo curr) {
        if (isBackgroundEnabled()) {
            currentGeofence = curr;

            // computeRadius must run before awaitingDwell is cleared, because it reads the flag to
            // decide whether to double.
            double accuracy = computeRadius();
            awaitingDwell = false;
            SignalData geofence = buildGeofence(currentGeofence.getLatitude(),
                    currentGeofence.getLongitude(), accuracy, false);
            ScanSnapshot request = new ScanSnapshot.Builder().setCount(1)
                    .setPrimaryItems(outputListener)
                    .setSecondaryItems(geofenceListener)
                    .setEntries(Collections.singletonList(geofence))
                    .build();
            sendEvent(request);
        }
    }

    public static void refreshState(VisitsTracker i1) {
        i1.refreshGeofence();
    }

    public static void applyConfig(VisitsTracker i1, ScanConfig cu) {
        i1.updateConfig(cu);
    }

    public static void handleGeofence(VisitsTracker i1, UploadPayload e) {
        i1.onGeofenceEvent(e);
    }

    public static void dispatchGeofence(VisitsTracker i1, LocationInfo e) {
        i1.scheduleGeofence(e);
    }

    public static void dispatchVisitState(VisitsTracker i1, PairedTimeState gz) {
        i1.handleVisitState(gz);
    }

    public static void dispatchEvent(VisitsTracker i1, Describable y) {
        i1.sendEvent(y);
    }
}
