/*
 * Requests one current location from the Play Services location client and reports the outcome to
 * a single LocationListener2. setHandler must run before requestLocation: it stores the
 * BackgroundThread and, from fused-location availability and a remote config flag, decides whether
 * to create the LocationFetcher. Task results are re-posted to the handler when one is set, so the
 * listener runs on that thread, and a delivered location also cancels the request token. Unmet
 * preconditions are reported to the listener as errors instead of being thrown.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class LocationCollector2  {

    private static final String TAG = LogTags.tagFor(LocationCollector2.class);
    private static final boolean ENABLED = true;
    private LocationListener2 listener;
    private BackgroundThread handler;
    private LocationFetcher locationClient;
    private CancellationTokenSource cancellationSource;
    /**
     * Result of isEnabledInConfig captured in setHandler; false until setHandler has run.
     */
    private boolean enabled;
    private final RemoteConfig config;

    /**
     * Initializes the shared app context, which every later permission and availability check
     * reads.
     */
    public LocationCollector2(Context context, RemoteConfig config) {
        AppContextHolder.init(context);
        this.config = config;
    }

    private boolean isFeatureEnabled() {
        return ServiceLocator.getToggle().isEnabled();
    }

    /**
     * True only when config allowed the client, the global toggle is on and current-location
     * access is granted; any one of these being false makes it false.
     */
    public boolean isActive() {
        return enabled && isFeatureEnabled() && hasPermission();
    }

    public void setListener(@NonNull LocationListener2 listener) {
        this.listener = listener;
    }

    private boolean hasPermission() {
        return PlayServices.hasCurrentLocation(AppContextHolder.getAppContext());
    }


    /**
     * Re-evaluates enabled on every call, so a config change only takes effect after this runs
     * again. With a null handler the client is still created when enabled, but requestLocation
     * then reports an error.
     */
    public void setHandler(@Nullable BackgroundThread handler) {
        this.handler = handler;
        this.enabled = isEnabledInConfig();
        if (enabled) {
            this.locationClient = new LocationFetcher(AppContextHolder.getAppContext());
        }
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // Any missing precondition, including the global toggle being off, is reported as a
        // service-unavailable error instead of being ignored.
        if (!enabled || locationClient == null || handler == null || !isFeatureEnabled()) {
            deliverError(LocationError.forServiceUnavailable(8));
            return;
        }
        // A fresh token for each request, kept in a field so cancelRequest and a successful
        // delivery can cancel it.
        cancellationSource = new CancellationTokenSource();
        // 100 requests a high accuracy location
        Task<Location> cancellationToken = locationClient
                .getCurrentLocation(
                        100,
                        cancellationSource.getToken()
                );
        // A null task from the fetcher is treated the same as the unavailable case above.
        if (cancellationToken == null) {
            deliverError(LocationError.forServiceUnavailable(8));
            return;
        }

        cancellationToken.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(final Location location) {
                // The handler field is read again when the callback fires, so a handler changed
                // through setHandler in the meantime is the one used.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverLocationTo(LocationCollector2.this, location);
                        }
                    });
                } else {
                    deliverLocationTo(LocationCollector2.this, location);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Any failure is reported as a system-service error; the exception itself is not
                // passed on.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliverErrorTo(LocationCollector2.this, LocationError.forSystemService(8));
                        }
                    });

                } else {
                    deliverErrorTo(LocationCollector2.this, LocationError.forSystemService(8));
                }
            }
        });
    }

    public void onPause() {
        cancelRequest();
    }

    public void cancelRequest() {
        // Does nothing unless a request was started while the client was enabled.
        if (enabled && locationClient != null && cancellationSource != null) {
            cancellationSource.cancel();
        }
    }

    /**
     * Cancels the token before notifying; with no listener set, the location is dropped.
     */
    private void deliverLocation(Location location) {
        cancelRequest();
        if (listener != null) {
            listener.onLocation(location);
        }
    }

    private void deliverError(@NonNull LocationError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private boolean isEnabledInConfig() {
        boolean hasFusedLocation = PlayServices.hasFusedLocation(AppContextHolder.getAppContext());
        // A missing config key defaults to true, so only an explicit false disables collection;
        // fused location must also be available.
        boolean configEnabled = config.getBoolean(DecodedStrings.text132, true);

        return hasFusedLocation && configEnabled;
    }

    /**
     * These static accessors let the anonymous callbacks and other code reach the private delivery
     * methods and the handler field.
     */
    public static void deliverErrorTo(LocationCollector2 instance, LocationError error) {
        instance.deliverError(error);
    }

    public static void deliverLocationTo(LocationCollector2 instance, Location location) {
        instance.deliverLocation(location);
    }


    public static BackgroundThread getHandler(LocationCollector2 instance) {
        return instance.handler;
    }

    /**
     * Errors from unmet preconditions arrive synchronously on the caller's thread; task results
     * arrive on the handler if one is set at that moment.
     */
    public interface LocationListener2 {

        void onLocation(Location location);

        void onError(LocationError error);
    }
}
