/*
 * Answers StateProvider queries about device and location state. Most instance checks delegate to
 * the injected FeatureFlags, mock detection uses the injected TimeSource, and the Wi-Fi permission
 * checks read the EventBus2 singleton. A Builder collects the context, config and provider, and
 * build() hands it to the private constructor. Static helpers check permissions and whether
 * LocationService is declared, logging verbose messages for anything optional that is absent;
 * initialize runs the required-permission check before those optional ones.
 */
package com.alvotia.core;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import com.didi.security.external.StringBuilderFactory;

import java.util.List;

/**
 * Implementation of {@link StateProvider} that also checks for optional services and permissions.
 */
public class DeviceInfo implements StateProvider {

    /**
     * Source for most instance checks; build() without setConfig leaves it null, so every method
     * that delegates here would throw NullPointerException.
     */
    private final FeatureFlags config;
    /**
     * Read only by isLocationFromMock; it stays null if setProvider was never called.
     */
    private final TimeSource provider;

    private DeviceInfo(Builder builder) {
        // Runs before any field is copied and passes whatever context the builder holds, including
        // null.
        AppContextHolder.init(Builder.getContext(builder));

        config = Builder.getConfig(builder);
        provider = Builder.getProvider(builder);
    }

    /**
     * Checks if the application has the {@link android.Manifest.permission#ACCESS_WIFI_STATE} permission.
     *
     * @return True if the permission is granted, false otherwise.
     */
    public static boolean hasWifiStatePermission() {
        return EventBus2.getInstance().hasWifiState();
    }

    /**
     * Check for optional permissions and logs warnings if missing.
     * <ul>
     * <li>{@link android.Manifest.permission#ACCESS_WIFI_STATE}</li>
     * <li>{@link android.Manifest.permission#CHANGE_WIFI_STATE}</li>
     * </ul>
     *
     * @param ctx The application context.
     */
    public static void warnMissingPermissions(Context ctx) {
        // Each missing permission logs its own message; neither check stops the other from
        // running.
        if (!hasWifiStatePermission()) {
            Logger2.logVerbose("Missing optional permission: android.permission.ACCESS_WIFI_STATE. It's recommended to include the permission in your AndroidManifest file for better performance");
        }

        if (!hasWifiChangePermission()) {
            Logger2.logVerbose("Missing optional permission: android.permission.CHANGE_WIFI_STATE. It's recommended to include the permission in your AndroidManifest file for better performance");
        }
    }

    /**
     * Required permissions are checked through FeatureFlags before the optional permission and
     * service warnings are logged.
     */
    public static void initialize(Context ctx) {
        FeatureFlags.checkRequiredPermissions(ctx);
        warnMissingPermissions(ctx);
        warnMissingService(ctx);
    }

    /**
     * Checks if the application has the {@link android.Manifest.permission#CHANGE_WIFI_STATE} permission.
     *
     * @return True if the permission is granted, false otherwise.
     */
    public static boolean hasWifiChangePermission() {
        return EventBus2.getInstance().hasWifiChange();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isWifiChangeAllowed() {
        // Instance form of the static check, so a StateProvider caller gets the same EventBus2
        // answer as hasWifiChangePermission.
        return hasWifiChangePermission();
    }

    @Override
    public boolean isSensorFlagSet() {
        return config.isSensorFlagSet();
    }

    @Override
    public boolean isAccessEnabled() {
        return config.isAccessEnabled();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isProviderAvailable() {
        // Answered by the API-level check in FeatureFlags, not by the injected config instance.
        return FeatureFlags.isApi28OrAbove();
    }

    @Override
    public boolean isBatteryOptimized() {
        return config.isBatteryOptimized();
    }

    @Override
    public List<String> getSensorNames() {
        return config.getFlaggedNames();
    }

    @Override
    public boolean isGpsEnabled() {
        return config.isGpsEnabled();
    }

    @Override
    public boolean isNetworkEnabled() {
        return config.isNetworkEnabled();
    }

    @Override
    public boolean isPassiveEnabled() {
        return config.isPassiveEnabled();
    }

    @Override
    public boolean isFusedEnabled() {
        return config.isFusedEnabled();
    }

    @Override
    public boolean isSensorActive() {
        return config.isSensorActive();
    }

    public static boolean isLocationEnabled(Context context) {
        // Asks FeatureFlags whether the SDK instance obtained for this context is registered.
        return FeatureFlags.isRegistered(
                SdkInstanceHolder.getInstance(context));
    }

    private static boolean hasLocationService(Context ctx) {
        // Builds a new AppInfoProvider on each call, backed by the SharedState singleton, and asks
        // whether LocationService is declared.
        return new AppInfoProvider(ctx, SharedState.getInstance()).hasService(LocationService.class);
    }

    /**
     * Logs a warning if {@link LocationService} is not declared.
     */
    public static void warnMissingService(Context ctx) {
        if (!hasLocationService(ctx)) {
            Logger2.logVerbose(StringBuilderFactory.newBuilder("Missing optional Service: ").append(LocationService.class.getName()).append(". It's recommended to include the service in your AndroidManifest file for better performance").toString());
        }
    }

    @Override
    public boolean isAirplaneMode() {
        return config.isAirplaneMode();
    }

    @Override
    public boolean isRoaming() {
        return config.isRoaming();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLocationFromMock(Location lastLocation) {
        // Masks the TimeSource value for this location with MockLocationDetector.MAX_CHECKS and
        // returns true only when the masked result is greater than zero.
        return (provider.getLocationTime(lastLocation) & MockLocationDetector.MAX_CHECKS) > 0L;
    }

    @Override
    public boolean isLocationValid(@Nullable Location location) {
        // A null location is never valid; otherwise the result depends only on latitude and
        // longitude passing GeoMath.isValidCoordinate.
        return location != null && GeoMath.isValidCoordinate(location.getLatitude(), location.getLongitude());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPermission(String permission) {
        // Looks the permission up by name in the config, not through the static EventBus2 checks
        // used for the Wi-Fi permissions.
        return config.isNamedEnabled(permission);
    }

    /**
     * Mutable, chainable holder for the three constructor inputs; the static getters let the
     * private DeviceInfo constructor read its fields, and any field never set stays null.
     */
    public static class Builder {
        private Context context;
        private FeatureFlags config;
        private TimeSource provider;

        public static TimeSource getProvider(Builder builder) {
            return builder.provider;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static FeatureFlags getConfig(Builder builder) {
            return builder.config;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setConfig(FeatureFlags config) {
            this.config = config;
            return this;
        }

        public Builder setProvider(TimeSource provider) {
            this.provider = provider;
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
