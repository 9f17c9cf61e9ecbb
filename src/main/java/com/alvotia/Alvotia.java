package com.alvotia;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvotia.core.AppContextHolder;
import com.alvotia.core.AddressRecord;
import com.alvotia.core.DeviceRecord2;
import com.alvotia.core.EnabledState;
import com.alvotia.core.EventCallback;
import com.alvotia.core.AlvotiaSdk;
import com.alvotia.core.InitDelayCalculator;
import com.alvotia.core.InstallationIdCache;
import com.alvotia.core.LocationMapper;
import com.alvotia.core.ResultListener5;
import com.alvotia.core.OptionsManager;
import com.alvotia.core.FeatureFlags;
import com.alvotia.core.Logger2;
import com.alvotia.core.ServiceLocator;
import com.alvotia.core.ServiceLocator4;
import com.alvotia.core.TaskBuilder;
import com.alvotia.core.ThreadPools;
import com.alvotia.core.ThrowingTask;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Alvotia API provides methods to interact with Alvotia's services.
 */
@Keep
public class Alvotia {
    /**
     * Default wait of 3000 ms. The no-argument getInstallationId and generateRequestTokenSync use
     * it off the main thread; on the main thread they pass 0 instead.
     */
    private static final long DEFAULT_INSTALLATION_ID_TIMEOUT = TimeUnit.SECONDS.toMillis(3);

    /**
     * Not instantiable; the API is static only. Every public method except init and disable reads
     * the context stored by init and returns early, after a warning, when it is absent.
     */
    @SuppressWarnings("unused")
    private Alvotia() {
    }

    /**
     * Call this method to use the Alvotia SDK.
     *
     * @param application Your app's Application instance.
     * @param defaultOptions Default Alvotia SDK settings.
     */
    public static void init(@NonNull Application application, @NonNull AlvotiaOptions defaultOptions, boolean fetchLocationOnInit) {
        // Every init overload that does work calls this first, before the context is stored or the
        // SDK is enabled.
        calculateSdkInitCallDelay();

        Context appContext = application.getApplicationContext();

        // Stored before the SDK is enabled and initialized. All other entry points look the
        // context up here and treat its absence as "not initialized".
        AppContextHolder.init(appContext);
        EnabledState.setEnabled(true);
        // fetchLocationOnInit is passed through as given; the two-argument overload supplies
        // false.
        AlvotiaSdk.initialize(appContext, defaultOptions, fetchLocationOnInit);
    }

    /**
     * Applies the flag on the background pool, so it may take effect after the caller has
     * returned.
     */
    private static void setLocallyEnabledAtRuntime(final boolean enabled) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .then(
                        new ThrowingTask() {
                            @Override
                            public void execute() {
                                ServiceLocator.getToggle().setLocallyEnabled(enabled);
                            }
                        }
                )
                .execute();
    }

    /**
     * Call this method to use the Alvotia SDK with the default options.
     *
     * @param application Your app's Application instance.
     */
    public static void init(@NonNull Application application) {
        // This overload repeats the steps of the options overload instead of delegating, and
        // initializes without options. Keep the two sequences in step.
        calculateSdkInitCallDelay();

        Context appContext = application.getApplicationContext();
        AppContextHolder.init(appContext);
        EnabledState.setEnabled(true);
        AlvotiaSdk.initialize(appContext);
    }

    /**
     * Call this method to use the Alvotia SDK with the given options.
     *
     * @param application Your app's Application instance.
     * @param defaultOptions Default Alvotia SDK settings.
     */
    public static void init(@NonNull Application application, @NonNull AlvotiaOptions defaultOptions) {
        // Location is not fetched during init unless the three-argument overload asks for it.
        init(application, defaultOptions, false);
    }

    /**
     * Called only from the init overloads.
     */
    private static void calculateSdkInitCallDelay() {
        InitDelayCalculator.getInstance().calculate();
    }

    /**
     * Allows the data specified in the list of consent types to be collected.
     *
     * @param consentTypes A set of types of data used for tracking
     */
    public static void allowConsentTypes(@NonNull final Set<String> consentTypes) {
        // The work is deferred through AlvotiaSdk.initialize and runs in onStart. onStop only
        // logs, so the consent change is dropped if initialization stops.
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "allowConsentTypes()")) {
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator4.getConsentStore().grantExplicit(consentTypes);
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Denies the data specified in the list of types of consents from being collected.
     *
     * @param consentTypes A set of types of data used for tracking
     */
    public static void denyConsentTypes(@NonNull final Set<String> consentTypes) {
        // Same flow as allowConsentTypes, but denies the given types.
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "denyConsentTypes()")) {
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator4.getConsentStore().denySdks(consentTypes);
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Checks if the specified consent types are allowed to be collected.
     *
     * @param consentTypes A set of types of data used for tracking
     */
    public static void checkConsent(@NonNull final ConsentListener listener, @NonNull final Set<String> consentTypes) {
        // The listener is called only from onStart, and the result is posted to the main thread.
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "checkConsent()")) {
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                // The raw map is captured as final so the main-thread runnable can read it.
                final Map consent = ServiceLocator4.getConsentStore().getConsentStates(consentTypes);
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsentResult(new ConsentResult(consent));
                    }
                });
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Asynchronously refreshes the device location.
     */
    public static void refreshLocation() {
        // The catch-all logs a failure while scheduling instead of throwing into the host app.
        // Failures inside the background task do not reach this catch.
        try {
            final Context appContext = AppContextHolder.getAppContext();

            if (!FeatureFlags.warnIfNotInitialized(appContext, "refreshLocation()")) {
                return;
            }

            AlvotiaSdk.initialize(appContext, new EventCallback() {
                @Override
                public void onStart() {
                   // Location work is moved off the initialization callback onto the background
                   // pool.
                   TaskBuilder.newBuilder()
                            .setScheduler(ThreadPools.getBackgroundPool())
                            .then(new ThrowingTask() {
                                @Override
                                public void execute() {
                                    // The refresh happens only inside the callback handed to
                                    // requestLocation.
                                    ServiceLocator.getDispatcher3().setEnabled(false, new Runnable() {
                                        @Override
                                        public void run() {
                                            Logger2.logMessage("Refreshing location");
                                            ServiceLocator.getEventListener().onStart();
                                        }
                                    });
                                }
                            }).execute();
                }

                @Override
                public void onStop() {
                    Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
                }

                @Override
                public void onMessage(String message) {

                }
            });
        }
        catch (Throwable ex) {
            Logger2.logErrorWithCause("Could not refresh localization", ex);
        }
    }

    /**
     * Asynchronously fetches user location.
     *
     * @param callback A callback to notify if the location fetch was successful or not. The location can be null if the fetch failed.
     */
    public static void fetchLocation(final AlvotiaListener<Location> callback) {
        // Every failure path answers Result(false, null): not initialized, initialization stopped,
        // permission missing, fetch error, or an exception while scheduling. All answers are
        // posted to the main thread, never run inline.
        try {
            final Context appContext = AppContextHolder.getAppContext();

            if (!FeatureFlags.warnIfNotInitialized(appContext, "fetchLocation()")) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(new Result<Location>(false, null));
                    }
                });
                return;
            }

            AlvotiaSdk.initialize(appContext, new EventCallback() {
                @Override
                public void onStart() {
                    TaskBuilder.newBuilder()
                            .setScheduler(ThreadPools.getBackgroundPool())
                            .then(new ThrowingTask() {
                                @Override
                                public void execute() {
                                    // Permission is checked on the background thread before the
                                    // controller is asked, so a missing permission ends with a
                                    // failure result and no fetch.
                                    if (!ServiceLocator.getLocationChecks().isPermissionGranted()) {
                                        Logger2.logVerbose("Location permission not granted. Cannot fetch location.");

                                        runOnMainThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                callback.onResult(new Result<Location>(false, null));
                                            }
                                        });
                                        return;
                                    }

                                    // onComplete counts as a failure; a usable reading arrives
                                    // only through onResult.
                                    ServiceLocator.getEventListener().onSensorReading(new ResultListener5() {
                                        @Override
                                        public void onComplete() {
                                            runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Logger2.logMessage("Error while fetching location");
                                                    callback.onResult(new Result<Location>(false, null));
                                                }
                                            });
                                        }

                                        @Override
                                        public void onResult(DeviceRecord2 record) {
                                            // Mapping happens on the background thread. A null
                                            // mapping is reported as a failure, never as a success
                                            // with a null location.
                                            final Location location = LocationMapper.toLocation(record);

                                            runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (location != null) {
                                                        Logger2.logMessage("Location fetched successfully");
                                                        callback.onResult(new Result<>(true, location));
                                                    } else {
                                                        Logger2.logMessage("Error while fetching location");
                                                        callback.onResult(new Result<Location>(false, null));
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }
                            }).execute();
                }

                @Override
                public void onStop() {
                    Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(new Result<Location>(false, null));
                        }
                    });
                }

                @Override
                public void onMessage(String message) {

                }
            });

        }
        catch (Throwable ex) {
            // Also reached if the initialization check itself throws, so the callback still gets
            // an answer.
            Logger2.logErrorWithCause("Could not fetch location", ex);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new Result<Location>(false, null));
                }
            });
        }
    }

    /**
     * Enables or disables location fetching.
     *
     * @param enabled <code>true</code> to enable location fetching and <code>false</code> to disable it.
     */
    public static void setLocationEnabled(final boolean enabled) {
        // Two steps are needed: the option is stored through OptionsManager, then the location
        // settings are updated on the background pool.
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "setLocationEnabled()"))
            return;

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                OptionsManager.getInstance(appContext).setLocationTrackingEnabled(enabled);
                setLocallyEnabledAtRuntime(enabled);
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Disables the Alvotia SDK.
     *
     * @param application Your app's Application instance.
     */
    public static void disable(@NonNull Application application) {
        // Unlike the other calls, this has no initialization check; the Application is handed on
        // directly.
        AlvotiaSdk.initializeInBackground(application);
    }

    /**
     * Sets the user's address.
     *
     * @param address A geocoded address.
     */
    @Deprecated
    public static void setAddress(final Address address) {
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "setAddress()")) {
            return;
        }

        // Null is rejected with a log rather than treated as a clear; clearing goes through
        // clearAddress.
        if (address == null) {
            Logger2.logVerbose("Null Address received: user address won't be set. If you wanted to clear user address, please call clearAddress().");
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                // The AddressRecord is built inside onStart, after initialization has started.
                ServiceLocator4.getEventTracker().process(new AddressRecord(address).toAddressInfoBuilder());
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Removes the user's previously set address.
     */
    @Deprecated
    public static void clearAddress() {
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "clearAddress()")) {
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator4.getEventTracker().stop();
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Sets the user's account id.
     *
     * @param accountId The user's account id
     */
    public static void setAccountId(final String accountId) {
        // Logged before the initialization check, so the message appears even when the call is
        // then dropped.
        Logger2.logMessage("Setting accountId");

        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "setAccountId()")) {
            return;
        }

        // Null and "" are both rejected; clearing goes through clearAccountId.
        if ((accountId == null) || accountId.isEmpty()) {
            Logger2.logVerbose("Invalid accountId received: account won't be set. To clear the accountId, please call clearAccountId().");
            return;
        }

        FeatureFlags.checkNotNullNamed(accountId, "accountId");

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator4.getEventTracker().dispatch(accountId);
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * Removes the user's previously set account id.
     */
    public static void clearAccountId() {
        Logger2.logMessage("Clearing accountId");

        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "clearAccountId()")) {
            return;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator4.getEventTracker().start();
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    /**
     * @deprecated This method has no effect.
     */
    @Deprecated
    public static void notifyAppInForeground() {
        Logger2.logMessage("notifyAppInForeground is deprecated and won't have any effect.");
    }

    /**
     * Tracks an event. Same as the {@link #trackEvent(String, EventProperties)}
     * with null properties parameter.
     *
     * @param eventName The name of the event to track.
     */
    public static void trackEvent(@NonNull String eventName) {
        // Null properties are allowed and forwarded as they are.
        trackEvent(eventName, null);
    }

    /**
     * Tracks an event.
     *
     * @param eventName    The name of the event to track.
     * @param eventDetails Additional information about the event. Can be null.
     * @see EventProperties
     */
    public static void trackEvent(@NonNull String eventName, @Nullable EventProperties eventDetails) {
        // Exceptions are caught and logged so tracking never throws into the app. eventName is
        // checked only after the initialization check, so a null name on an uninitialized SDK just
        // returns.
        try {
            Context appContext = AppContextHolder.getAppContext();

            if (!FeatureFlags.warnIfNotInitialized(appContext, "trackEvent()")) {
                return;
            }

            FeatureFlags.checkNotNullNamed(eventName, "eventName");

            // EventTracker sends the event once initialization reaches onStart.
            AlvotiaSdk.initialize(appContext, new EventTracker(eventName, eventDetails));
        } catch (Throwable ex) {
            Logger2.logErrorWithCause("Could not track event " + eventName, ex);
        }
    }

    /**
     * Tracks a localized event. Same as the {@link #trackLocalizedEvent(String, EventProperties)}
     * with null properties parameter.
     *
     * @param eventName The name of the event to track.
     */
    public static void trackLocalizedEvent(@NonNull String eventName) {
        trackLocalizedEvent(eventName, null);
    }

    /**
     * Tracks a localized event.
     *
     * @param eventName    The name of the event to track.
     * @param eventDetails Additional information about the event. Can be null.
     * @see EventProperties
     */
    public static void trackLocalizedEvent(@NonNull String eventName, @Nullable EventProperties eventDetails) {
        // Same flow as trackEvent, but LocalizedEventTracker sends through the location
        // controller.
        try {
            Context appContext = AppContextHolder.getAppContext();

            if (!FeatureFlags.warnIfNotInitialized(appContext, "trackLocalizedEvent()")) {
                return;
            }

            FeatureFlags.checkNotNullNamed(eventName, "eventName");

            AlvotiaSdk.initialize(appContext, new LocalizedEventTracker(eventName, eventDetails));
        } catch (Throwable ex) {
            Logger2.logErrorWithCause("Could not track event " + eventName, ex);
        }
    }

    /**
     * Returns the installation ID created by the Alvotia SDK. Can be null if the installation ID is not available yet.
     *
     * If this call is being done in the main thread, it will not wait for the initialization of the SDK nor installation ID.
     *
     * @return The installation ID
     * @see #fetchInstallationId(AlvotiaListener)
     */
    @Nullable
    public static String getInstallationId() {
        // Main thread gets 0, so it never blocks; other threads wait up to 3000 ms.
        long timeout = 0;
        if (!FeatureFlags.isMainThread()) {
            timeout = DEFAULT_INSTALLATION_ID_TIMEOUT;
        }
        return getInstallationId(timeout);
    }

    /**
     * Returns the the installation ID created by the Alvotia SDK. Can be null if the installation ID is not available yet. This call will block until the installation ID is available or the timeout is reached.
     *
     * If the timeout elapses and the installation ID is still not available, it will return null.
     *
     * If this call is being done in the main thread, this method will not block, no matter the timeout set.
     *
     * @param wait the maximum number of milliseconds to wait.
     * @return The installation ID
     * @see #fetchInstallationId(AlvotiaListener)
     */
    @Nullable
    public static String getInstallationId(long wait) {
        // wait is in milliseconds. With 0, or on the main thread, this returns at once with the
        // cached ID or null. A negative wait reaches the latch, whose await returns without
        // waiting.
        return executeGetInstallationId(wait, "getInstallationId", "installationId");
    }

    /**
     * Returns a request token to be used in API calls. Can be null if the request token is not available yet.
     *
     * If this call is being done in the main thread, it will not wait for the initialization of the SDK nor the request token.
     *
     * @return request token
     * @see #generateRequestToken(AlvotiaListener)
     */
    @Nullable
    public static String generateRequestTokenSync() {
        // Same thread rule as getInstallationId: 0 on the main thread, 3000 ms elsewhere.
        long timeout = 0;
        if (!FeatureFlags.isMainThread()) {
            timeout = DEFAULT_INSTALLATION_ID_TIMEOUT;
        }
        return generateRequestTokenSync(timeout);
    }

    /**
     * Returns a request token to be used in API calls. Can be null if the request token is not available yet. This call will block until the request token is available or the timeout is reached.
     *
     * If the timeout elapses and the request token is still not available, it will return null.
     *
     * If this call is being done in the main thread, this method will not block, no matter the timeout set.
     *
     * @param wait the maximum number of milliseconds to wait.
     * @return request token
     * @see #generateRequestToken(AlvotiaListener)
     */
    @Nullable
    public static String generateRequestTokenSync(long wait) {
        // Shares the installation ID path and cache; "requestToken" only changes the log wording.
        return executeGetInstallationId(wait, "generateRequestTokenSync", "requestToken");
    }

    /**
     * Fetches asynchronously the installation ID generated by the Alvotia SDK.
     *
     * @param callback A callback to notify if the installation ID fetch was successful or not. The result can be the installation ID or null if the fetch failed.
     */
    public static void fetchInstallationId(@NonNull AlvotiaListener<String> callback) {
        // Does not wait for location.
        boolean waitForLocation = false;
        executeFetchInstallationId(waitForLocation, callback, "fetchInstallationId");
    }

    /**
     * Fetches asynchronously the installation ID generated by the Alvotia SDK.
     *
     * @param waitForLocation If true, the installation ID will only be returned after the location has been gathered.
     * @param callback        A callback to notify if the installation ID fetch was successful or not. The result can be the installation ID or null if the fetch failed.
     */
    public static void fetchInstallationId(boolean waitForLocation, @NonNull AlvotiaListener<String> callback) {
        executeFetchInstallationId(waitForLocation, callback, "fetchInstallationId");
    }

    /**
     * Asynchronously generates a request token.
     *
     * @param callback A callback to notify if the request token generation was successful or not. The result can be the request token or null if the generation failed.
     */
    public static void generateRequestToken(@NonNull AlvotiaListener<String> callback) {
        // Same asynchronous path as fetchInstallationId; the method name appears only in the
        // warning text.
        executeFetchInstallationId(false, callback, "generateRequestToken");
    }

    /**
     * Asynchronously generates a request token.
     *
     * @param waitForLocation If true, the request token will only be returned after the location has been gathered.
     * @param callback        A callback to notify if the request token generation was successful or not. The result can be the request token or null if the generation failed.
     */
    public static void generateRequestToken(boolean waitForLocation, @NonNull AlvotiaListener<String> callback) {
        executeFetchInstallationId(waitForLocation, callback, "generateRequestToken");
    }

    /**
     * Creates a dialog that will request privacy consent from the user, depending on the options specified in
     * {@link ConsentDialogOptions}.
     *
     * @param options The options to set up the dialog
     * @return The consent request.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static ConsentRequest requestPrivacyConsent(@NonNull ConsentDialogOptions options) {
        return requestPrivacyConsent(options, null);
    }

    /**
     * Creates a dialog that will request privacy consent from the user, depending on the options specified in
     * {@link ConsentDialogOptions}.
     *
     * @param options  The options to set up the dialog
     * @param listener A callback that receives the consent request result
     * @return The consent request.
     */
    public static ConsentRequest requestPrivacyConsent(@NonNull final ConsentDialogOptions options, @Nullable final ConsentListener listener) {
        // The request object is returned immediately in every case. If the SDK is not initialized,
        // it is never shown.
        final ConsentRequest request = new ConsentRequest();
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, "requestPrivacyConsent()")) {
            return request;
        }

        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                // Shown only once initialization reaches onStart.
                request.show(options, listener);
            }

            @Override
            public void onStop() {
                Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
                // listener may be null. When present, it gets an empty ConsentResult on the main
                // thread if initialization stops.
                if (listener != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsentResult(new ConsentResult());
                        }
                    });
                }
            }

            @Override
            public void onMessage(String message) {

            }
        });

        return request;
    }

    /**
     * With no context, the callback still gets Result(false, null) on the main thread. Otherwise
     * delivery is left to InstallationIdCallback.
     */
    private static void executeFetchInstallationId(boolean waitForLocation, @NonNull AlvotiaListener<String> callback, String methodSignature) {
        Context appContext = AppContextHolder.getAppContext();
        if (!FeatureFlags.warnIfNotInitialized(appContext, methodSignature + "()")) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(new Result<String>(false, null));
                }
            });
            return;
        }

        AlvotiaSdk.initialize(appContext, new InstallationIdCallback(waitForLocation, callback));
    }

    /**
     * Runs whenever executeGetInstallationId returns null after its initialization check has
     * passed. If initialization stops, nothing is reported.
     */
    private static void reportNullInstallationIdReturned(Context appContext) {
        AlvotiaSdk.initialize(appContext, new EventCallback() {
            @Override
            public void onStart() {
                ServiceLocator.getValueProvider().reportNullInstallationId();
            }

            @Override
            public void onStop() {
                // Do nothing.
            }

            @Override
            public void onMessage(String message) {

            }
        });
    }

    @Nullable
    private static String executeGetInstallationId(long wait, String methodSignature, String idName) {
        // Returns null at once when not initialized, and nothing is reported in that case.
        final Context appContext = AppContextHolder.getAppContext();

        if (!FeatureFlags.warnIfNotInitialized(appContext, methodSignature + "()")) {
            return null;
        }

        boolean mainThread = FeatureFlags.isMainThread();
        if (mainThread) {
            Logger2.logVerbose("Calling " + methodSignature + " from the main thread is not recommended. This call may return null if the " + idName + " is not available yet. Consider moving this call to another thread or using the asynchronous methods");
        }

        // The cache is read first, so a cached ID is returned even on the main thread or with wait
        // 0.
        String requestToken = InstallationIdCache.getInstance().getId();
        if (requestToken != null) {
            return requestToken;
        }

        if (mainThread) {
            Logger2.logVerbose(idName + " not available yet. This method will not wait because it is being called from the main thread.");
        }
        else if (wait == 0) {
            Logger2.logVerbose(idName + " not available yet. This method will not wait because the timeout is 0.");
        }
        else {
            // One count: whichever of onStart, onStop or onMessage comes first releases the wait.
            final CountDownLatch latch = new CountDownLatch(1);

            AlvotiaSdk.initialize(appContext, new EventCallback() {
                @Override
                public void onStart() {
                    latch.countDown();
                }

                @Override
                public void onStop() {
                    Logger2.logVerbose("SDK initialization unsuccessful. Check the logs for more details.");
                    latch.countDown();
                }

                @Override
                public void onMessage(String message) {
                    latch.countDown();
                }
            });

            try {
                // The boolean from await is ignored and the cache is re-read either way. So
                // "Timeout" is also logged when initialization ended without an ID. Example: with
                // wait 3000 and onStop at 200 ms, null is returned after about 200 ms.
                latch.await(wait, TimeUnit.MILLISECONDS);
                String id = InstallationIdCache.getInstance().getId();
                if (id != null) {
                    return id;
                }
                Logger2.logVerbose("Timeout waiting for " + idName + ".");
            }
            catch (InterruptedException e) {
                // An interrupt is handled like a timeout: null is returned and reported.
                Thread.currentThread().interrupt();
                Logger2.logVerbose("Error waiting for " + idName + ".");
            }
        }

        // Reached on every miss after the initialization check: main thread, zero wait, timeout or
        // interrupt.
        reportNullInstallationIdReturned(appContext);
        return null;
    }


    /**
     * Always posts, even from the main thread, so callbacks run on a later loop pass and never
     * inline with the caller.
     */
    static void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }
}
