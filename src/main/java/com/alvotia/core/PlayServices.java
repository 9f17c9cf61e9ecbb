/*
 * Reports whether Google Play services and specific optional GMS classes or methods can be used,
 * and reads the advertising ID. Every capability check first calls isPlayServicesAvailable, which
 * queries GoogleApiAvailability once per process and caches the answer in a static Boolean. The
 * check then probes for the class or method with ReflectionChecks. The advertising-ID methods add
 * a device-model check and return false or null on any failure instead of throwing.
 */
package com.alvotia.core;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.CancellationToken;

import java.util.regex.Pattern;

public final class PlayServices {
    private static final int SUCCESS_CODE = 0;
    private static final String EMPTY_PATTERN = "";

    private static final String PLAY_SERVICES_CLASS = "com.google.android.gms.common.GoogleApiAvailability";
    private static final String ADVERTISING_ID_CLASS = "com.google.android.gms.ads.identifier.AdvertisingIdClient";
    private static final String APP_SET_ID_CLASS = "com.google.android.gms.appset.AppSetIdClient";
    private static final String ACTIVITY_TRANSITION_CLASS = "com.google.android.gms.location.ActivityTransition";
    private static final String GEOFENCING_CLASS = "com.google.android.gms.location.GeofencingClient";
    private static final String FUSED_LOCATION_CLASS = "com.google.android.gms.location.FusedLocationProviderClient";

    private static final String GET_CURRENT_LOCATION_METHOD = "getCurrentLocation";

    /**
     * Null until the first isPlayServicesAvailable call. After that it keeps true or false for the
     * life of the process, even if Play services is installed or updated later.
     */
    private static Boolean playServicesAvailable;

    public static boolean hasGeofencing(Context context) {
        return isPlayServicesAvailable(context)
                && ReflectionChecks.hasClass(GEOFENCING_CLASS);
    }

    public static boolean hasCurrentLocation(Context context) {
        // Requires getCurrentLocation(int, CancellationToken) on FusedLocationProviderClient, so a
        // client library that has the class but lacks that method yields false.
        return hasFusedLocation(context) && ReflectionChecks.hasMethod(
                FUSED_LOCATION_CLASS, GET_CURRENT_LOCATION_METHOD,
                int.class, CancellationToken.class);
    }

    public static synchronized boolean isPlayServicesAvailable(Context context) {
        // Invoked on every call, before the cache is read, so cached lookups go through the same
        // thread check.
        FeatureFlags.checkNotMainThread("GooglePlayServices access on Main Thread");
        if (playServicesAvailable == null) {
            Integer printStatusCode = null;
            try {
                // Set to false first, so a missing class or any exception leaves a defined value
                // for the finally block to read.
                playServicesAvailable = Boolean.FALSE;
                if (ReflectionChecks.hasClass(PLAY_SERVICES_CLASS)) {
                    int statusCode = GoogleApiAvailability
                            .getInstance()
                            .isGooglePlayServicesAvailable(context);
                    // Set only when the query actually ran, which lets the log message below tell
                    // a returned error code apart from a missing library.
                    printStatusCode = statusCode;
                    playServicesAvailable = statusCode == SUCCESS_CODE;
                }
            } catch (Exception ignored) {
                playServicesAvailable = Boolean.FALSE;

            } finally {
                // On failure, the message carries the numeric code plus its text; for example, a
                // SERVICE_MISSING code is logged with "(Service Missing)". When the query never
                // ran, the message asks about the play-services dependency instead. Only the first
                // call logs, since later calls hit the cache.
                if (!playServicesAvailable) {
                    String errorMessage;
                    if (printStatusCode != null) {
                        String errorString = getPlayServicesErrorMessage(printStatusCode);
                        errorMessage = "GooglePlayServices access error. " +
                                "GooglePlayServices isAvailable returned error code: " +
                                printStatusCode + " (" + errorString + ")";
                    } else {
                        errorMessage = "GooglePlayServices access error. " +
                                "Did you add the " +
                                "'com.google.android.gms:play-services' dependency?";
                    }
                    Logger2.logVerbose(errorMessage);
                }
            }
        }
        return playServicesAvailable;
    }

    public static boolean hasAdvertisingId(Context context) {
        return isPlayServicesAvailable(context)
                && ReflectionChecks.hasClass(ADVERTISING_ID_CLASS);
    }

    public static boolean hasActivityTransition(Context context) {
        return isPlayServicesAvailable(context)
                && ReflectionChecks.hasClass(ACTIVITY_TRANSITION_CLASS);
    }

    /**
     * Maps a ConnectionResult status code to short readable text for the log, falling back to
     * "Unknown Code" for any code not listed.
     */
    private static String getPlayServicesErrorMessage(int statusCode) {
        switch (statusCode) {
            case ConnectionResult.API_UNAVAILABLE:
                return "API Unavailable";
            case ConnectionResult.CANCELED:
                return "Canceled";
            case ConnectionResult.DEVELOPER_ERROR:
                return "Developer error";
            case ConnectionResult.INTERNAL_ERROR:
                return "Internal Error";
            case ConnectionResult.INTERRUPTED:
                return "Interrupted";
            case ConnectionResult.INVALID_ACCOUNT:
                return "Invalid Account";
            case ConnectionResult.LICENSE_CHECK_FAILED:
                return "License check failed";
            case ConnectionResult.NETWORK_ERROR:
                return "Network Error";
            case ConnectionResult.RESOLUTION_REQUIRED:
                return "Resolution Required";
            case ConnectionResult.SERVICE_DISABLED:
                return "Service Disabled";
            case ConnectionResult.SERVICE_INVALID:
                return "Service Invalid";
            case ConnectionResult.SERVICE_MISSING:
                return "Service Missing";
            case ConnectionResult.SERVICE_UPDATING:
                return "Service Updating";
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                return "Service Version Update Required";
            case ConnectionResult.SIGN_IN_FAILED:
                return "Sign in Failed";
            case ConnectionResult.SIGN_IN_REQUIRED:
                return "Sign in Required";
            case ConnectionResult.TIMEOUT:
                return "Timeout";
            default:
                return "Unknown Code";
        }
    }

    public static boolean hasFusedLocation(Context context) {
        return isPlayServicesAvailable(context)
                && ReflectionChecks.hasClass(FUSED_LOCATION_CLASS);
    }


    /**
     * Returns false when Play services or the advertising-ID class is missing, when hasValidConfig
     * rejects the device model, when the info is null, or when the lookup throws (which is
     * logged). A false result therefore does not separate an opted-in user from a failed lookup.
     */
    public static synchronized boolean isLimitAdTrackingEnabled(Context context) {
        if (hasAdvertisingId(context) && hasValidConfig()) {
            try {
                AdvertisingIdClient.Info advertisingInfo
                        = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingInfo != null) {
                    return advertisingInfo.isLimitAdTrackingEnabled();
                }
            } catch (Exception ignored) {
                Logger2.logVerbose("GooglePlayServices access error: "
                        + "Unable to obtain AdvertisingIdClient.getAdvertisingIdInfo(): " + ignored.getMessage());
            }
        }
        return false;
    }

    /**
     * Returns the client library's compile-time version constant rather than the version installed
     * on the device, or -1 when Play services is unavailable.
     */
    public static int getPlayServicesVersion(Context context) {
        if (isPlayServicesAvailable(context)) {
            return GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        } else {
            return -1;
        }
    }

    public static boolean hasAppSetId(Context context) {
        return isPlayServicesAvailable(context)
                && ReflectionChecks.hasClass(APP_SET_ID_CLASS);
    }

    /**
     * True when BuildInfo.getModel() is null or does not fully match EMPTY_PATTERN;
     * Pattern.matches needs the whole string to match, not a substring.
     */
    private static boolean hasValidConfig() {
        return BuildInfo.getModel() == null
                || !Pattern.matches(EMPTY_PATTERN, BuildInfo.getModel());
    }

    /**
     * Same guards as isLimitAdTrackingEnabled, but returns null instead of false in every failure
     * case. Both methods synchronize on the class, sharing one lock with isPlayServicesAvailable.
     */
    public static synchronized String getAdvertisingId(Context context) {
        if (hasAdvertisingId(context) && hasValidConfig()) {
            try {
                AdvertisingIdClient.Info advertisingInfo
                        = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (advertisingInfo != null) {
                    return advertisingInfo.getId();
                }
            } catch (Exception ignored) {
                Logger2.logVerbose("GooglePlayServices access error: "
                        + "Unable to obtain AdvertisingIdClient.getAdvertisingIdInfo(): " + ignored.getMessage());
            }
        }
        return null;
    }
}
