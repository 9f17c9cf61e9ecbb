/*
 * Keeps the latest usable device location as a ConfigSnapshot2 in lastFix and answers the
 * callbacks queued in pendingCallbacks with it or with a LocationError. register subscribes to
 * ConfigEntry requests and location NamedEvent2 messages and seeds lastFix from the last known GPS
 * or network fix, while onStart adds passive updates and replays that fix. requestFix either
 * answers from a fresh lastFix or starts one active request guarded by a timeout, whose result
 * comes back through onLocationChanged or the provider helper's error listener. onStop cancels all
 * of this and resets the request state.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Collects device locations from the platform location providers and reports them, or a
 * {@link LocationError}, to the registered callbacks.
 */
public class LocationTracker extends ModuleLifecycle implements LocationListener {

    /**
     * Defaults for the settings lookups: GPS single updates stay off unless settings enable them,
     * and network updates stay on unless settings disable them.
     */
    private static final boolean ENABLED_FLAG = true;
    private static final boolean DISABLED_FLAG = false;
    /**
     * Default wait for an active fix before the queued callbacks get a TIMEOUT error; settings can
     * override it through getTimeoutMs.
     */
    @VisibleForTesting public static final long LOCATION_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
    public static final String TAG = LogTags.tagFor(LocationTracker.class);
    @VisibleForTesting public static final long MIN_UPDATE_DISTANCE = 200;
    @VisibleForTesting public static final long PASSIVE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * needsUpdate treats a lastFix at most 2 seconds old as fresh, while isRecent rejects
     * last-known locations more than 2 minutes old, and the same 2 minutes decides whether GPS and
     * network fixes are far apart.
     */
    private static final long FRESH_THRESHOLD_MS = TimeUnit.SECONDS.toMillis(2);
    private static final long STALE_LOCATION_MS = TimeUnit.MINUTES.toMillis(2);

    private final RemoteConfig settings;
    /**
     * Read through getCount as the current time and compared with Location.getTime values in
     * isRecent and needsUpdate.
     */
    private final StateStore clock;
    private final LocationChecks freshnessFilter;

    @VisibleForTesting public LocationHolder lastReported;
    @VisibleForTesting public LocationManagerWrapper locationSource;
    /**
     * Latest snapshot built from a location; it is null until a usable fix exists and is reset to
     * null by onStop.
     */
    public ConfigSnapshot2 lastFix;

    /**
     * True while an active single-shot request is outstanding; during that time further requestFix
     * calls only queue their callback and do not start another request.
     */
    @VisibleForTesting public boolean requesting;
    /**
     * Callbacks waiting for the next fix or error; each delivery sends to a copy and then clears
     * the set.
     */
    @VisibleForTesting public Set<TaggedEventHandler<ConfigSnapshot2>> pendingCallbacks;
    @VisibleForTesting public LocationCollector2 providerHelper;
    @VisibleForTesting public LocationCollector2.LocationListener2 providerListener;

    @VisibleForTesting public TaggedEventHandler<ConfigEntry> settingsCallback;
    @VisibleForTesting public TaggedEventHandler<NamedEvent2> messageCallback;

    /**
     * Armed with each active request and cancelled when a result arrives first.
     */
    private DelayedTrigger pendingTimeout;

    @VisibleForTesting
    public LocationTracker(Builder builder) {
        super(Builder.getRegistry(builder));
        AppContextHolder.init(Builder.getContext(builder));

        pendingCallbacks = new HashSet<>();

        clock = Builder.getClock(builder);
        settings = Builder.getSettings(builder);
        locationSource = Builder.getLocationSource(builder);
        freshnessFilter = Builder.getFreshnessFilter(builder);

        settingsCallback = new TaggedEventHandler<>(new BaseTask<ConfigEntry>(this) {
            @Override
            public void handleEvent(ConfigEntry newItem) {
                requestFix(newItem.getHandler(), newItem.getType());
            }
        });

        messageCallback = new TaggedEventHandler<>(new BaseTask<NamedEvent2>(this) {
            @Override
            public void handleEvent(NamedEvent2 newItem) {
                String messageName = newItem.getName();

                // Only messages whose name matches the location event key are treated as location
                // updates; all other messages are ignored.
                if (PrefKeys.LOCATION_EVENT.getValue().equals(messageName)) {
                    onNamedEvent(newItem);
                }
            }
        });

        lastReported = new LocationHolder();
        providerHelper = new LocationCollector2(AppContextHolder.getAppContext(), settings);
        providerListener = new LocationCollector2.LocationListener2() {
            @Override
            public void onLocation(Location location) {
                onLocationChanged(location);
            }

            @Override
            public void onError(final LocationError error) {
                // The request flag is reset before failWith, so a later requestFix can start a new
                // request.
                runSafely(new Runnable() {
                    @Override
                    public void run() {
                        requesting = false;
                        failWith(error);
                    }
                });
            }
        };
    }

    /**
     * Returns null when no last-known location passes the checks; on success the location is
     * remembered in lastReported so the same fix is not built twice.
     */
    private ConfigSnapshot2 createFix() {
        Location location = bestLastKnownLocation();
        boolean isDebug = freshnessFilter.isDebugLocation(location);

        // forbid null location, same location, not usable location and stale location
        if (location == null || lastReported.isSameLocation(location) ||
                !freshnessFilter.isUsable(location) || !isRecent(location)) {
            return null;
        }
        lastReported.setLocation(location);

        // Tracking is false here because this fix was read from last-known locations and was not
        // delivered by an active request.
        return new ConfigSnapshot2.Builder().
                setSettings(LocationInfo.fromLocation(location)).
                setTrackingEnabled(false).
                setDebugEnabled(isDebug).
                setTestMode(freshnessFilter.isTestMode()).
                build();
    }

    private boolean isGpsAllowed() {
        return settings.getBoolean(DecodedStrings.GPS_REQUEST_KEY, DISABLED_FLAG);
    }

    private boolean isNetworkAllowed() {
        return settings.getBoolean(DecodedStrings.NETWORK_REQUEST_KEY, ENABLED_FLAG);
    }

    private Location bestLastKnownLocation() {
        final Location gpsLocation = locationSource.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        final Location networkLocation = locationSource.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        if (null != gpsLocation && null != networkLocation) {
            // When the fixes are far apart in time the newer one wins, otherwise the more accurate one.
            final long deltaMs = gpsLocation.getTime() - networkLocation.getTime();
            // Example: a GPS time of 0 and a network time of 180000 give a deltaMs of -180000,
            // beyond the 120000 limit, so the newer network fix wins; when they are 30000 apart,
            // the smaller getAccuracy value wins, and a tie goes to network.
            final boolean isFarApart = Math.abs(deltaMs) > STALE_LOCATION_MS;

            return isFarApart ?
                    (deltaMs > 0 ? gpsLocation : networkLocation) :
                    (gpsLocation.getAccuracy() < networkLocation.getAccuracy() ? gpsLocation : networkLocation);

        }
        // If one of them is null then return the non-null one
        return null != gpsLocation ? gpsLocation : networkLocation;
    }

    /**
     * Passive updates are requested only when the network provider is enabled, and they are passed
     * the looper of this module's event channel.
     */
    @Override
    public void onStart() {
        if (locationSource.isNetworkEnabled()) {
            locationSource.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER,
                    PASSIVE_INTERVAL_MS,
                    MIN_UPDATE_DISTANCE,
                    this,
                    eventBus.getChannel(getModuleName()).getHandler().getLooper());
        }

        if (lastFix != null) {
            sendEvent(lastFix);
        }
    }

    @Override
    public void onStop() {
        // cancel pending callbacks and timeouts
        pendingCallbacks.clear();

        if (pendingTimeout != null) {
            pendingTimeout.cancel();
        }

        // release resources from location services
        locationSource.removeUpdates(this);
        providerHelper.cancelRequest();

        // unsubscribe all events
        eventBus.unsubscribe(ConfigEntry.class, settingsCallback);
        eventBus.unsubscribe(NamedEvent2.class, messageCallback);

        // (re)set initial state
        requesting = false;
        lastFix = null;

        unregister();
    }

    /**
     * Subscriptions come first, then the initial fix; the provider helper then gets its listener
     * and this module's channel, so its fixes and errors flow back through providerListener.
     */
    @Override
    public void register() {
        super.register();
        eventBus.subscribe(ConfigEntry.class, settingsCallback);
        eventBus.subscribe(NamedEvent2.class, messageCallback);

        // The initial fix is attempted only when the network provider is enabled; otherwise
        // lastFix keeps its current value.
        if (locationSource.isNetworkEnabled()) {
            lastFix = createFix();
        }

        providerHelper.setListener(providerListener);
        providerHelper.setHandler(eventBus.getChannel(getModuleName()));
    }

    @VisibleForTesting
    public long getTimeoutMs() {
        return settings.getLong(DecodedStrings.LOCATION_TIMEOUT_KEY, LOCATION_TIMEOUT_MS);
    }

    @Override
    public void onAbort() {
        locationSource.removeUpdates(this);
    }

    /**
     * Notification triggered when the device's location changes, which
     * occurs either because:
     *  1) Explicitly requested a location update
     *  2) Passively received location changes
     */
    @Override
    public void onLocationChanged(final Location location) {
        // The pending timeout is cancelled first so it cannot fire after this result.
        postWhenActive(new Runnable() {
            @Override
            public void run() {
                if (pendingTimeout != null) {
                    pendingTimeout.cancel();
                }

                // A repeat of the last reported location is answered with a SYSTEM_POLICY error
                // rather than a fix, so waiting callbacks still get a reply.
                if (lastReported.isSameLocation(location)) {
                    // consumers should always be notified
                    LocationError error = LocationError.forSystemPolicy(LocationError.GPS);
                    sendMessageTo(error, new HashSet<>(pendingCallbacks));
                } else if (freshnessFilter.isUsable(location)) {
                    // The request flag is captured before it is reset, so the snapshot records
                    // whether this fix answered an active request (true) or arrived passively
                    // (false).
                    boolean autoUpdate = requesting;
                    requesting = false;

                    if (location != null) {
                        lastReported.setLocation(new Location(location));

                        boolean isDebug = freshnessFilter.isDebugLocation(location);
                        lastFix = new ConfigSnapshot2.Builder().
                                setSettings(LocationInfo.fromLocation(location)).
                                setTrackingEnabled(autoUpdate).
                                setDebugEnabled(isDebug).
                                setTestMode(freshnessFilter.isTestMode()).
                                build();

                        sendEventTo(lastFix, new HashSet<>(pendingCallbacks));
                    } else {
                        // A null location that passed isUsable is reported as a SYSTEM_SERVICE
                        // error.
                        LocationError error = LocationError.forSystemService(LocationError.GPS);
                        sendMessageTo(error, new HashSet<>(pendingCallbacks));
                    }
                    pendingCallbacks.clear();
                } else {
                    // consumers should always be notified
                    LocationError error = LocationError.forSystemService(LocationError.GPS);
                    sendMessageTo(error, new HashSet<>(pendingCallbacks));
                }

                // In every branch the queue is emptied and the request flag reset, so the next
                // requestFix starts fresh.
                pendingCallbacks.clear();
                requesting = false;
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // deliberately unimplemented
    }

    /**
     * Acts only when no fix is held: if the built fix is missing or stale, it starts an active
     * request with no callback; otherwise it broadcasts the fix.
     */
    @Override
    public void onProviderEnabled(String provider) {
        if (lastFix == null) {
            lastFix = createFix();

            if (needsUpdate()) {
                requestFix(null, 1);
            } else {
                sendEvent(lastFix);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
        // deliberately unimplemented
    }

    /**
     * Example: a fix stamped 1000 and checked at clock 2500 has a delta of 1500, within 2000, so
     * no update is needed; at 3500 the delta is 2500 and an update is needed.
     */
    @VisibleForTesting
    public boolean needsUpdate() {
        boolean needsUpdate = true;

        if (lastFix != null) {
            LocationInfo timestamps = lastFix.getSettings();
            long now = clock.getCount();

            if (timestamps != null) {
                long delta = now - timestamps.getTime();

                // still within our time window, so no update is needed
                if (delta <= FRESH_THRESHOLD_MS) {
                    needsUpdate = false;
                }
            }
        }
        return needsUpdate;
    }

    /**
     * Cancels any timeout, sends the error to a copy of the waiting callbacks and empties the
     * queue; requesting is left untouched, so callers reset it themselves.
     */
    private void failWith(LocationError error) {
        if (null != pendingTimeout) {
            pendingTimeout.cancel();
        }
        sendMessageTo(error, new HashSet<>(pendingCallbacks));
        pendingCallbacks.clear();
    }

    /**
     * Feeds the Location stored under the location key through the same path as provider updates;
     * null extras are ignored.
     */
    private void onNamedEvent(@NonNull NamedEvent2 newItem) {
        BaseBundle params = newItem.getExtras();

        if (params != null) {
            Location location = (Location) params.get("location");
            onLocationChanged(location);
        }
    }

    /**
     * Answers from lastFix when it is fresh; otherwise it queues the callback and starts a request
     * if none is running.
     */
    private void requestFix(@Nullable TaggedEventHandler<ConfigSnapshot2> callback, int action) {
        if (needsUpdate()) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }

            if (!requesting) {
                // Only action 1 may start a request; any other action with GPS enabled returns
                // with the callback still queued, and without GPS it fails all waiting callbacks
                // with SERVICE_UNAVAILABLE.
                if (action == 1) {
                    TimedRunnable timeoutAction = new TimedRunnable() {
                        @Override
                        public void execute() {
                            runSafely(new Runnable() {
                                @Override
                                public void run() {
                                    requesting = false;
                                    failWith(LocationError.forTimeout(LocationError.GPS));
                                }
                            });
                        }
                    };

                    // The provider helper is preferred when it is active; both paths set
                    // requesting and arm the timeout, which fails the queue with TIMEOUT after
                    // getTimeoutMs.
                    if (providerHelper.isActive() && locationSource.isGpsEnabled()) {
                        providerHelper.requestLocation();
                        requesting = true;
                        pendingTimeout = new DelayedTrigger(eventBus.getChannel(getModuleName()), timeoutAction);
                        pendingTimeout.schedule(getTimeoutMs());

                        return;
                    } else if (locationSource.isGpsEnabled()) {
                        boolean requestStarted = false;

                        // Settings gate each provider separately, and requestStarted is true if
                        // either call succeeds; if neither succeeds, control falls through to the
                        // SERVICE_UNAVAILABLE failure.
                        if (isGpsAllowed()) {
                            requestStarted = locationSource.requestSingleUpdate(
                                    LocationManager.GPS_PROVIDER,
                                    this,
                                    eventBus.getChannel(getModuleName()).getHandler().getLooper());
                        }

                        if (isNetworkAllowed()) {
                            requestStarted |= locationSource.requestSingleUpdate(
                                    LocationManager.NETWORK_PROVIDER,
                                    this,
                                    eventBus.getChannel(getModuleName()).getHandler().getLooper());
                        }

                        if (requestStarted) {
                            requesting = true;
                            pendingTimeout = new DelayedTrigger(eventBus.getChannel(getModuleName()), timeoutAction);
                            pendingTimeout.schedule(getTimeoutMs());

                            return;
                        }
                    }
                } else if (locationSource.isGpsEnabled()) {
                    return;
                }
                failWith(LocationError.forServiceUnavailable(LocationError.GPS));
            }
        } else if (callback != null) {
            // A fresh fix goes straight to this caller alone, without touching the queue; a null
            // callback gets nothing.
            sendEventTo(lastFix, Collections.singletonList(callback));
        }
    }

    /**
     * Example: with the clock at 200000, a fix from time 50000 is 150000 old, beyond 120000, so
     * createFix rejects it.
     */
    private boolean isRecent(Location location) {
        return clock.getCount() - location.getTime() <= STALE_LOCATION_MS;
    }

    /**
     * Any dependency whose with-method is not called stays null and is passed to LocationTracker
     * unchanged.
     */
    public static class Builder {
        private final Context context;
        private final EventBus2 registry;

        private RemoteConfig settings;
        private StateStore clock;
        private LocationManagerWrapper locationSource;
        private LocationChecks freshnessFilter;

        public Builder(Context context, EventBus2 registry) {
            this.context = context;
            this.registry = registry;
        }

        public Builder withLocationSource(LocationManagerWrapper locationSource) {
            this.locationSource = locationSource;
            return this;
        }

        public Builder withSettings(RemoteConfig settings) {
            this.settings = settings;
            return this;
        }

        public Builder withClock(StateStore clock) {
            this.clock = clock;
            return this;
        }

        public Builder withFilter(LocationChecks freshnessFilter) {
            this.freshnessFilter = freshnessFilter;
            return this;
        }

        public LocationTracker build() {
            return new LocationTracker(this);
        }

        public static RemoteConfig getSettings(Builder builder) {
            return builder.settings;
        }

        public static StateStore getClock(Builder builder) {
            return builder.clock;
        }

        public static LocationChecks getFreshnessFilter(Builder builder) {
            return builder.freshnessFilter;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static LocationManagerWrapper getLocationSource(Builder builder) {
            return builder.locationSource;
        }

        public static EventBus2 getRegistry(Builder builder) {
            return builder.registry;
        }
    }
}
