/*
 * Collects the device's GSM, LTE and WCDMA cells from TelephonyManager, along with a network-state
 * policy, and publishes both on the event bus inherited from ModuleLifecycle. onStart attaches a
 * boolean state listener and sends the first cell list and policy. Later listener changes are
 * posted through scheduleUpdate. NetworkState2 values arriving as ValueHolder2 events go through
 * the same applySettings, which drops a value equal to the last one. register must run for those
 * bus events to arrive, and onStop sends one last cell list, detaches everything and forgets the
 * stored policy.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class CellInfoCollector extends ModuleLifecycle {
    private static final String logTag = LogTags.tagFor(CellInfoCollector.class);
    /**
     * Source of the enabled flag and error info; its listener is attached in onStart and detached
     * in both onStop and onAbort.
     */
    private final StateProvider2 stateProvider;
    /**
     * Only its isGpsEnabled result is used, as the second half of the isEnabled gate.
     */
    private final LocationManagerWrapper featureFlags;

    private final LocationChecks permissions;
    /**
     * Supplies the Wi-Fi BSSID and frequency for category-2 policies in toPolicy.
     */
    private final NetworkSnapshot simProvider;

    private final ErrorLogger logger;

    /**
     * Its getCount value stamps both the cell results and each accepted policy.
     */
    private final StateStore settingsProvider;
    /**
     * Forwards each state change to scheduleUpdate through the static bridge, so the work is
     * posted rather than done inside the callback.
     */
    @VisibleForTesting
    public BooleanListener listener;

    /**
     * Last policy accepted by applySettings; null before the first one and again after onStop.
     */
    @VisibleForTesting
    public NetworkState2 currentSettings;

    /**
     * Subscribed to ValueHolder2 events in register and unsubscribed in onStop; each event's value
     * goes through applySettings like any other policy.
     */
    @VisibleForTesting
    public TaggedEventHandler<ValueHolder2> cellObservable;

    @VisibleForTesting
    public CellInfoCollector(CollectorBuilder builder) {
        // Context and event bus come from the builder's constructor; any dependency whose setter
        // was never called arrives here as null.
        super(CollectorBuilder.getEventBus(builder));
        // Initialized first because collectCellInfo and toPolicy fetch TelephonyManager from
        // AppContextHolder.
        AppContextHolder.init(CollectorBuilder.getContext(builder));
        this.simProvider = CollectorBuilder.getNetworkSnapshot(builder);
        this.stateProvider = CollectorBuilder.getStateProvider(builder);
        this.featureFlags = CollectorBuilder.getLocationManager(builder);
        this.permissions = CollectorBuilder.getPermissions(builder);
        this.settingsProvider = CollectorBuilder.getStateStore(builder);
        this.logger = CollectorBuilder.getLogger(builder);

        this.listener = new BooleanListener() {
            @Override
            public void onChanged(boolean newValue) {
                handleStateChange(CellInfoCollector.this, newValue);
            }
        };

        this.cellObservable = new TaggedEventHandler<>(new BaseTask<ValueHolder2>(this) {
            @Override
            public void handleEvent(ValueHolder2 value) {
                applySettingsTo(CellInfoCollector.this, value.getValue());
            }
        });
    }

    @NonNull
    private CollectionResult buildCellResult() {
        if (isEnabled()) {
            Collection<CellInfoSnapshot> result = collectCellInfo();
            if (result != null) {
                return new CollectionResult(
                        new TimedItems2(result, settingsProvider.getCount()),
                        null
                );
            } else {
                return new CollectionResult(
                        null,
                        LocationError.forSystemService(12)
                );
            }
        }
        return new CollectionResult(
                null,
                LocationError.forServiceUnavailable(
                        12
                )
        );
    }

    @SuppressLint("ObsoleteSdkInt")
    private boolean isEnabled() {
        // Both checks must pass; permissions are tested first, so isGpsEnabled is not called when
        // they are missing.
        return hasPermissions() && featureFlags.isGpsEnabled();
    }

    private NetworkState2 buildSettings() {
        // With no stored policy the type defaults to 1. Type 1 keeps severity 5 and any other type
        // gets 7, so no stored policy gives of(1, 5) and a stored type of 2 gives of(2, 7).
        int type = currentSettings != null ? currentSettings.getType() : 1;
        int severity = 5;
        if (type != 1) {
            severity = 7;
        }
        return NetworkState2.of(
                type,
                severity
        );
    }

    private boolean hasPermissions() {
        return permissions.isGranted();
    }

    @Override
    public void onStart() {
        // Callbacks are delivered on the handler of this module's own event-bus channel.
        stateProvider.addListener(listener, eventBus.getChannel(getModuleName()).getHandler());
        // A failed collection sends nothing here; only publishCells reports the error.
        notifyCells(buildCellResult().getCells());
        // toPolicy turns a null error into a default NetworkState2, so applySettings receives a
        // non-null policy here.
        applySettings(toPolicy(stateProvider.getErrorInfo()));
    }

    /**
     * Stop this Collector.
     */
    @Override
    public void onStop() {
        // The final cell list is sent before the listener and subscription are removed.
        notifyCells(buildCellResult().getCells());
        stateProvider.removeListener(listener);
        this.eventBus.unsubscribe(ValueHolder2.class, cellObservable);
        // Clearing the stored policy means nothing from this run is compared with the first policy
        // of a later start.
        currentSettings = null;
        unregister();
    }

    @Override
    public void register() {
        super.register();
        // Subscription happens only here, not in onStart, so policies from the bus arrive only
        // after register has run.
        this.eventBus.subscribe(ValueHolder2.class, cellObservable);
    }

    @NonNull
    @VisibleForTesting
    public NetworkState2 toPolicy(ErrorInfo errorInfo) {
        NetworkState2 policy;
        // A null error yields a default policy rather than null.
        if (errorInfo == null) {
            policy = new NetworkState2();
        } else {
            // Category 2 builds a Wi-Fi policy; without a current connection the BSSID stays null
            // and the frequency 0.
            if (errorInfo.getCategory() == 2) {
                String bssid = null;
                int frequency = 0;
                WifiSnapshot info = this.simProvider.getConnectionInfo();
                if (info != null) {
                    bssid = info.getBssid();
                    frequency = info.getFrequency();
                }
                policy = NetworkState2.ofWifi(
                        errorInfo.getSeverity(),
                        bssid,
                        frequency
                );
            } else if (errorInfo.getCategory() == 3) {
                // Category 3 builds a mobile policy whose operator is the error's message, plus
                // the operator names read from TelephonyManager.
                String simOp = errorInfo.getMessage();
                TelephonyManager tel = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
                List<String> names = DeviceUtils.getNetworkOperatorNames(tel);
                policy = NetworkState2.ofMobile(
                        errorInfo.getSeverity(),
                        simOp,
                        names);
            } else {
                // Any other category passes category and severity through unchanged.
                policy = NetworkState2.of(
                        errorInfo.getCategory(),
                        errorInfo.getSeverity()
                );
            }
        }

        return policy;
    }

    @Override
    public void onAbort() {
        // Only the listener is detached; unlike onStop, the bus subscription, the stored policy
        // and the registration stay as they are.
        stateProvider.removeListener(listener);
    }

    /**
     * Collects the valid GSM, LTE and WCDMA cells reported by the telephony service.
     */
    @SuppressLint("MissingPermission")
    public Collection<CellInfoSnapshot> collectCellInfo() {
        TelephonyManager tel = (TelephonyManager) AppContextHolder.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfoList = null;
        Collection<CellInfoSnapshot> cellList = null;
        // Without a TelephonyManager, or when FeatureFlags.isAlwaysAllowed is false, cellList
        // stays null and buildCellResult reports a system-service error.
        if (tel != null && FeatureFlags.isAlwaysAllowed()) {
            try {
                cellInfoList = tel.getAllCellInfo();
                // A null list from the platform is also reported as failure rather than as an
                // empty set.
                if (cellInfoList == null) {
                    return null;
                }
                // A set, so duplicate cells collapse according to CellInfoSnapshot equality.
                cellList = new HashSet<>();
                for (CellInfo cellSnapshot : cellInfoList) {
                    CellInfoSnapshot current = null;
                    // Cell types other than GSM, LTE and WCDMA are skipped, as are snapshots that
                    // fail isValid.
                    if (cellSnapshot instanceof CellInfoGsm) {
                        current = new CellInfoSnapshot((CellInfoGsm) cellSnapshot);
                    } else if (cellSnapshot instanceof CellInfoLte) {
                        current = new CellInfoSnapshot((CellInfoLte) cellSnapshot);
                    } else if (cellSnapshot instanceof CellInfoWcdma) {
                        current = new CellInfoSnapshot((CellInfoWcdma) cellSnapshot);
                    }
                    if (current != null && current.isValid()) {
                        cellList.add(current);
                    }
                }
            } catch (Throwable e) {
                // Any failure, including the SecurityException getAllCellInfo throws without
                // location permission, is logged and reported as null.
                logger.logDetailed(logTag, e, Severity.ERROR, false);
                return null;
            }
        }
        return cellList;
    }

    private void notifyCells(TimedItems2 result) {
        if (result != null) {
            this.sendEvent(result);
        }
    }

    private void publishCells(TaggedEventHandler<TimedItems2> handler) {
        // Unlike notifyCells, this answers a single handler and sends the error when collection
        // fails, so the requester always gets a reply.
        CollectionResult collectionResult = buildCellResult();
        if (collectionResult.getCells() != null) {
            this.sendEventTo(collectionResult.getCells(), Collections.singletonList(handler));
        } else {
            this.sendMessageTo(collectionResult.getError(), Collections.singletonList(handler));
        }
    }

    private void applySettings(NetworkState2 settings) {
        // A policy equal to the stored one apart from its timestamp is dropped, so repeated state
        // changes do not republish. The timestamp is set only after that check.
        if (settings != null && !settings.equalsIgnoringTimestamp(currentSettings)) {
            settings.setTimestamp(settingsProvider.getCount());
            currentSettings = settings;
            this.sendEvent(settings);
        }
    }

    /**
     * Pairs a cell result with an error; buildCellResult always sets exactly one of them.
     */
    public static class CollectionResult {
        private final TimedItems2 cells;
        private final LocationError error;

        public CollectionResult(TimedItems2 cells,
                                LocationError error) {
            this.cells = cells;
            this.error = error;
        }

        public LocationError getError() {
            return error;
        }

        public TimedItems2 getCells() {
            return cells;
        }
    }

    /**
     * Context and event bus are fixed at construction. The other dependencies have optional
     * setters, and build passes along whatever is set, null included.
     */
    public static class CollectorBuilder {
        private final Context context;
        private StateProvider2 stateProvider;
        private LocationChecks permissions;
        private NetworkSnapshot networkSnapshot;
        private LocationManagerWrapper locationManager;
        private final EventBus2 eventBus;
        private StateStore stateStore;
        private ErrorLogger logger;

        public CollectorBuilder(Context context, EventBus2 eventBus) {
            this.context = context;
            this.eventBus = eventBus;
        }

        public CollectorBuilder setLocationManager(LocationManagerWrapper manager) {
            this.locationManager = manager;
            return this;
        }

        public CollectorBuilder setLogger(ErrorLogger logger) {
            this.logger = logger;
            return this;
        }

        public CollectorBuilder setNetworkSnapshot(NetworkSnapshot simProvider) {
            this.networkSnapshot = simProvider;
            return this;
        }

        public CollectorBuilder setStateStore(StateStore settingsProvider) {
            this.stateStore = settingsProvider;
            return this;
        }

        public CollectorBuilder setPermissions(LocationChecks permissions) {
            this.permissions = permissions;
            return this;
        }

        public CollectorBuilder setStateProvider(StateProvider2 stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        public CellInfoCollector build() {
            return new CellInfoCollector(this);
        }

        /**
         * Static readers used by the collector's constructor to take values out of the builder.
         */
        public static StateProvider2 getStateProvider(CollectorBuilder builder) {
            return builder.stateProvider;
        }

        public static LocationManagerWrapper getLocationManager(CollectorBuilder builder) {
            return builder.locationManager;
        }

        public static LocationChecks getPermissions(CollectorBuilder builder) {
            return builder.permissions;
        }

        public static NetworkSnapshot getNetworkSnapshot(CollectorBuilder builder) {
            return builder.networkSnapshot;
        }

        public static StateStore getStateStore(CollectorBuilder builder) {
            return builder.stateStore;
        }

        public static ErrorLogger getLogger(CollectorBuilder collectorBuilder) {
            return collectorBuilder.logger;
        }

        public static EventBus2 getEventBus(CollectorBuilder collectorBuilder) {
            return collectorBuilder.eventBus;
        }

        public static Context getContext(CollectorBuilder collectorBuilder) {
            return collectorBuilder.context;
        }
    }

    /**
     * Runs through postWhenActive rather than inline. When disabled, it rebuilds a policy from the
     * stored type, so a stored type 3 becomes of(3, 7). When enabled, it uses the current error
     * info.
     */
    private void scheduleUpdate(final boolean enabled) {
        this.postWhenActive(new Runnable() {
            @Override
            public void run() {
                NetworkState2 state = null;
                if (!enabled) {
                    state = getCurrentSettings(CellInfoCollector.this);
                } else {
                    ErrorInfo error = getStateProvider(CellInfoCollector.this).getErrorInfo();
                    // A null error applies nothing here, unlike onStart, where toPolicy supplies a
                    // default.
                    if (error != null) {
                        state = toPolicy(error);
                    }
                }
                if (state != null) {
                    applySettingsTo(CellInfoCollector.this, state);
                }
            }
        });
    }

    /**
     * These static bridges let the anonymous listener, task and runnable reach the collector's
     * private members.
     */
    public static StateProvider2 getStateProvider(CellInfoCollector collector) {
        return collector.stateProvider;
    }

    public static void applySettingsTo(CellInfoCollector collector, NetworkState2 state) {
        collector.applySettings(state);
    }

    public static void handleStateChange(CellInfoCollector collector, boolean newValue) {
        collector.scheduleUpdate(newValue);
    }

    public static NetworkState2 getCurrentSettings(CellInfoCollector collector) {
        return collector.buildSettings();
    }

    /**
     * Lets an outside caller request a one-off cell result or error sent only to the given
     * handler.
     */
    public static void publishCellsTo(CellInfoCollector collector, TaggedEventHandler<TimedItems2> eventHandler) {
        collector.publishCells(eventHandler);
    }
}
