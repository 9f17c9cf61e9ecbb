/*
 * Gathers device state into a list of numbered EventKey flags for the RequirementSource contract.
 * The Builder supplies a context and four collaborators, and the constructor resolves the Wi-Fi,
 * location and connectivity system services once. Each getRequirements call re-evaluates every
 * check against those services and collaborators, so results reflect the moment of the call.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * DeviceStateCollector collects device environment state signals such as Wi-Fi/GNSS
 * availability, connectivity, permission status, and session presence.
 */
public class DeviceStateCollector implements RequirementSource {

    private final LocationManager locationManager;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final ConsentStore permissionChecker;
    private final PermissionChecker providerState;
    private final EventTracker3 sessionProvider;
    private final Provider extraSignals;

    private DeviceStateCollector(Builder builder) {
        // build needs a context, because it is dereferenced below for the system services; a null
        // context fails with NullPointerException.
        AppContextHolder.init(builder.context);
        // The Wi-Fi manager comes from the application context, while the location and
        // connectivity services use the given context directly.
        this.wifiManager = (WifiManager) builder.context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        this.locationManager = (LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE);
        this.connectivityManager =
                (ConnectivityManager) builder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.permissionChecker = builder.permissionChecker;
        this.providerState = builder.providerState;
        this.sessionProvider = builder.sessionProvider;
        this.extraSignals = builder.extraSignals;
    }

    @SuppressLint({"MissingPermission", "NewApi"})
    private boolean isWifiEnabled() {
        // Wi-Fi counts as on when the radio is enabled. With the radio off, it also counts when
        // scanning stays available and both background location permission and
        // FeatureFlags.isAlwaysAllowed hold. A null WifiManager gives false before providerState
        // is touched.
        return wifiManager != null &&
                (wifiManager.isWifiEnabled() ||
                        (providerState.hasBackgroundLocationPermission() && FeatureFlags.isAlwaysAllowed() &&
                                wifiManager.isScanAlwaysAvailable()));
    }

    private boolean isLocationPermitted() {
        return providerState.hasFineLocationPermission() || providerState.hasCoarseLocationPermission();
    }

    private boolean hasSession() {

        ClientInfo session = sessionProvider.getState();
        // A session counts only when it exists and carries a non-null name.
        return session != null && session.getName() != null;
    }

    private boolean isNetworkConnected() {
        // A null ConnectivityManager and the absence of an active network both give false; a
        // network that is still connecting counts as connected.
        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private boolean hasPermission() {
        return permissionChecker.hasConsent();
    }

    private boolean isGpsOrNetworkEnabled() {
        boolean locationManagerIsEnabled = this.locationManager != null;
        // GPS needs fine permission, while the network provider accepts fine or coarse. With only
        // coarse granted and both providers on, the GPS flag is false but the network flag is
        // true, so the method returns true.
        boolean gpsProviderIsEnabled = locationManagerIsEnabled && providerState.hasFineLocationPermission() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkProviderIsEnabled = locationManagerIsEnabled && isLocationPermitted() && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsProviderIsEnabled || networkProviderIsEnabled;
    }


    @Override
    public List<EventKey> getRequirements() {
        // Entries are added in a fixed order with ids 3, 2, 1, 4, 5, 6, each paired with the check
        // beside it, so an entry's list position does not equal its id.
        List<EventKey> signalsList = new ArrayList<>();
        signalsList.add(new EventKey(3, isWifiEnabled()));
        signalsList.add(new EventKey(2, isGpsOrNetworkEnabled()));
        signalsList.add(new EventKey(1, isNetworkConnected()));
        signalsList.add(new EventKey(4, isLocationPermitted()));
        signalsList.add(new EventKey(5, hasPermission()));
        signalsList.add(new EventKey(6, hasSession()));

        // The list ends with six entries, or seven when the optional source reports a value.
        addOptionalSignals(signalsList);

        return signalsList;
    }

    private void addOptionalSignals(List<EventKey> signals) {
        // extraSignals must be set on the builder, since fetch runs on every getRequirements call.
        // An empty result adds nothing rather than a false entry.
        OptionalBoolean extraState = extraSignals.fetch();
        if (extraState.hasValue()) {
            signals.add(new EventKey(7, extraState.booleanValue()));
        }
    }

    /**
     * Collects the constructor inputs; setters return the builder for chaining, and any field left
     * unset stays null.
     */
    public static class Builder {

        private Context context;
        private ConsentStore permissionChecker;
        private PermissionChecker providerState;
        private EventTracker3 sessionProvider;
        private Provider extraSignals;

        public static EventTracker3 getSessionProvider(Builder builder) {
            return builder.sessionProvider;
        }

        public static PermissionChecker getProviderState(Builder builder) {
            return builder.providerState;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static ConsentStore getPermissionChecker(Builder builder) {
            return builder.permissionChecker;
        }

        public static Provider getExtraSignals(Builder builder) {
            return builder.extraSignals;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setProviderState(PermissionChecker providerState) {
            this.providerState = providerState;
            return this;
        }

        public Builder setPermissionChecker(ConsentStore permissionChecker) {
            this.permissionChecker = permissionChecker;
            return this;
        }

        public Builder setSessionProvider(EventTracker3 sessionProvider) {
            this.sessionProvider = sessionProvider;
            return this;
        }

        public Builder setExtraSignals(Provider extraSignals) {
            this.extraSignals = extraSignals;
            return this;
        }

        public DeviceStateCollector build() {
            return new DeviceStateCollector(this);
        }
    }
}
