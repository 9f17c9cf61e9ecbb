package com.alvotia.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class LocationProvider implements LocationManagerWrapper {

    private static final String TAG = LogTags.tagFor(LocationProvider.class);
    private static final List<String> gpsProviders = Collections.singletonList("gps");

    private final LocationChecks stateProvider;
    private final LocationManager locationManager;
    private final ErrorLogger errorLogger;

    private LocationProvider(LocationProviderBuilder builder) {
        AppContextHolder.init(LocationProviderBuilder.getContext(builder));
        locationManager = (LocationManager) LocationProviderBuilder.getContext(builder)
                .getSystemService(Context.LOCATION_SERVICE);
        stateProvider = LocationProviderBuilder.getStateProvider(builder);
        errorLogger = LocationProviderBuilder.getErrorLogger(builder);
    }

    @Override
    public boolean isGpsEnabled() {
        return locationManager != null && (
                isProviderEnabled("gps")
                        || isProviderEnabled("network")
        );
    }

    @Override
    public boolean isProviderEnabled(String provider) {
        if ("passive".equals(provider)) {
            return stateProvider.isGpsEnabled();
        }

        return locationManager != null && (
                gpsProviders.contains(provider)
                        ? (stateProvider.isGpsEnabled() &&
                            locationManager.isProviderEnabled(provider))
                        : (stateProvider.isNetworkEnabled() &&
                            locationManager.isProviderEnabled(provider))
        );
    }

    @Override
    public boolean isNetworkEnabled() {
        return locationManager != null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdates(
            String provider,
            long minTime,
            float minDistance,
            LocationListener listener,
            Looper looper
    ) {
        try {
            if (locationManager != null &&
                    isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(
                        provider,
                        minTime,
                        minDistance,
                        listener,
                        looper
                );
            }
        } catch (Throwable throwable) {
            errorLogger.logDetailed(
                    TAG,
                    throwable,
                    Severity.ERROR,
                    false
            );
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean requestLocationUpdatesPending(
            String provider,
            PendingIntent pendingIntent
    ) {
            try {
                if (locationManager != null &&
                        isProviderEnabled(provider)) {
                    locationManager.requestSingleUpdate(provider, pendingIntent);
                    return true;
                }
            } catch (Throwable throwable) {
                errorLogger.logDetailed(
                        TAG,
                        throwable,
                        Severity.ERROR,
                        false
                );
            }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean requestSingleUpdate(
            String provider,
            LocationListener listener,
            Looper looper
    ) {
        try {
            if (locationManager != null &&
                    isProviderEnabled(provider)) {
                locationManager.requestSingleUpdate(
                        provider, listener, looper);
                return true;
            }
        } catch (Throwable throwable) {
            errorLogger.logDetailed(
                    TAG,
                    throwable,
                    Severity.ERROR,
                    false
            );
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    @Override
    public Location getLastKnownLocation(String provider) {
        if (locationManager != null && isProviderEnabled(provider)) {
            try {
                return locationManager.getLastKnownLocation(provider);
            } catch (Throwable throwable) {
                errorLogger.logDetailed(
                        TAG,
                        throwable,
                        Severity.ERROR,
                        false
                );
            }
        }

        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void removeUpdates(LocationListener listener) {
        try {
            if (locationManager != null &&
                    stateProvider.isNetworkEnabled()) {
                locationManager.removeUpdates(listener);
            }
        } catch (Throwable throwable) {
            errorLogger.logDetailed(
                TAG,
                throwable,
                Severity.ERROR,
                false
            );
        }
    }

    public static class LocationProviderBuilder {
        private ErrorLogger errorLogger;
        private Context context;
        private LocationChecks stateProvider;

        public static ErrorLogger getErrorLogger(LocationProviderBuilder builder) {
            return builder.errorLogger;
        }

        public static Context getContext(LocationProviderBuilder builder) {
            return builder.context;
        }

        public static LocationChecks getStateProvider(LocationProviderBuilder builder) {
            return builder.stateProvider;
        }

        public LocationProviderBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public LocationProviderBuilder setErrorLogger(ErrorLogger errorLogger) {
            this.errorLogger = errorLogger;
            return this;
        }

        public LocationProviderBuilder setStateProvider(LocationChecks stateProvider) {
            this.stateProvider = stateProvider;
            return this;
        }

        public LocationProvider build() {
            return new LocationProvider(this);
        }
    }
}
