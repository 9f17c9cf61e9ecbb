/*
 * Static helpers that gate SDK calls: Android API-level checks against Build.VERSION.SDK_INT,
 * main-thread checks through Looper, argument preconditions that throw NullPointerException or
 * IllegalArgumentException, and permission and library checks that only log through Logger2.
 * Several capability queries return a constant true, and the methods built on them, such as
 * ensureSdkSupported and isDisabled, take their results from those constants. checkRegistered is
 * the one method that chains checks: it runs ensureSdkSupported before the registration test.
 */
package com.alvotia.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

public final class FeatureFlags {

    private FeatureFlags() {}

    public static final int MIN_SDK_VERSION = 14;

    /**
     * The permissions that logMissingPermissions reports on. It only logs, so a missing permission
     * does not stop the caller.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE
    };

    public static boolean isSdkSupported() {
        return true;
    }

    public static boolean isApi24OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isApi26OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isApi25OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    public static boolean isApi28OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static boolean isApi29OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isApi30OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isApi31OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /**
     * Exact match only: isApiLevel(30) is false on API 31.
     */
    public static boolean isApiLevel(int api) {
        return Build.VERSION.SDK_INT == api;
    }

    public static boolean isBelowApi29() {
        return !isApi29OrAbove();
    }

    /**
     * S_V2 is API 32, so this is true on API 31 and below.
     */
    public static boolean isBelowApi32() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2;
    }

    public static boolean isApi33OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isApi34OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Looper.myLooper() is null on a thread that never prepared a looper, and equals then gives
     * false, so such threads count as background threads.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * Throws RuntimeFailure only when isSdkSupported returns false. The message, formatted with
     * Locale.US, reports MIN_SDK_VERSION next to the running SDK_INT.
     */
    public static void ensureSdkSupported() {
        if (!isSdkSupported()) {
            throw new RuntimeFailure(String.format(
                    Locale.US,
                    "This device SDK version is below the minimum required version. Minimum: %s, Current %s",
                    MIN_SDK_VERSION, Build.VERSION.SDK_INT
            ));
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isAlwaysAllowed() {
        return true;
    }

    /**
     * Probes for the AndroidX Core library by loading one of its classes by name. When the class
     * is absent, the failure is logged and false is returned instead of an exception.
     */
    public static boolean hasAndroidxCore() {
        try {
            Class.forName("androidx.core.app.NotificationManagerCompat");
            return true;
        } catch (ClassNotFoundException e) {
            Logger2.logError("Configuration error: Missing required library 'AndroidX Core'");
            return false;
        }
    }

    /**
     * checkCallingOrSelfPermission passes if either the process calling in over IPC or this app
     * holds the permission, so for a plain in-app call it reflects the app's own grants.
     */
    public static boolean hasPermission(Context context, final String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * ensureSdkSupported runs first, so an unsupported SDK surfaces as RuntimeFailure before the
     * registration check can throw NotRegisteredException. Registered means a non-null module
     * whose identifier is neither null nor empty.
     */
    public static void checkRegistered(final IdentifiedModule module) throws NotRegisteredException {
        ensureSdkSupported();
        if (!isRegistered(module)) {
            throw new NotRegisteredException("You must register your application with an id before using this service");
        }
    }

    public static boolean isRegistered(final IdentifiedModule module) {
        return module != null && !isNullOrEmpty(module.getIdentifier());
    }

    public static void checkMainThread(final String logTag) {
        if (!isMainThread()) throw new RuntimeException("[" + logTag + "] You need to be on the UI Thread to perform this operation");
    }

    public static void checkNotMainThread(final String logTag) {
        if (isMainThread()) throw new RuntimeException("[" + logTag + "] You can't execute this operation on the UI Thread");
    }

    /**
     * Empty means length zero, so a string of spaces is not empty.
     */
    public static boolean isNullOrEmpty(final String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(final Collection<?> c) {
        return c == null || c.size() == 0;
    }

    public static boolean isNullOrEmpty(final Map<?, ?> m) {
        return m == null || m.size() == 0;
    }

    public static void checkNotNull(final Object reference) {
        if (reference == null) {
            throw new NullPointerException("Argument cannot be null");
        }
    }

    public static void checkNotNullNamed(final Object reference, final String name) {
        if (reference == null) {
            throw new NullPointerException(String.format("Argument '%s' cannot be null", name));
        }
    }

    public static void checkNonNegative(final long arg) {
        if (arg < 0) {
            throw new IllegalArgumentException("Argument cannot be negative");
        }
    }

    /**
     * Null passes here, unlike checkPositive(Integer), which rejects null with
     * IllegalArgumentException rather than NullPointerException.
     */
    public static void checkNullableNonNegative(final Integer arg) {
        if (arg != null && arg < 0) {
            throw new IllegalArgumentException("Argument should be null or non negative");
        }
    }

    public static void checkPositive(final Integer arg) {
        if (arg == null || arg <= 0) {
            throw new IllegalArgumentException("Argument should be non null and positive");
        }
    }

    public static void checkPositiveDouble(final Double arg) {
        if (arg == null || arg <= 0) {
            throw new IllegalArgumentException("Argument should be non null and positive");
        }
    }

    public static void checkPositive(final long arg) {
        if (arg <= 0) {
            throw new IllegalArgumentException("Argument should be positive");
        }
    }

    public static void checkNotEmpty(final String arg) {
        if (isNullOrEmpty(arg)) {
            throw new IllegalArgumentException("Argument cannot be null or empty");
        }
    }

    public static void checkNotEmpty(final Collection<?> arg) {
        if (isNullOrEmpty(arg)) {
            throw new IllegalArgumentException("Argument cannot be null or empty");
        }
    }

    /**
     * Returns false for a null or empty varargs array and for any null or empty element. For
     * example, allNotEmpty("a", "b") is true, while allNotEmpty("a", "") and allNotEmpty() are
     * false.
     */
    public static boolean allNotEmpty(final String... args) {
        if (args == null || args.length == 0) {
            return false;
        }
        for (final String s : args) {
            if (isNullOrEmpty(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does not throw. It delegates to logMissingPermissions, which writes one error line for each
     * entry of REQUIRED_PERMISSIONS that is not granted.
     */
    public static void checkRequiredPermissions(Context context) {
        logMissingPermissions(context);
    }

    public static void logMissingPermissions(Context context) {
        for (String neededPermission : REQUIRED_PERMISSIONS) {
            if (!hasPermission(context, neededPermission)) {
                Logger2.logError("Missing required permission: " + neededPermission + ". It's required to include the permission in your AndroidManifest file");
            }
        }
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isPermitted() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isDisabled() {
        return !isEnabled();
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isAllowed() {
        return true;
    }

    public static boolean isCompatible() {
        return true;
    }

    /**
     * A null context is taken to mean the SDK was not initialised. In that case it logs an error
     * naming methodName and returns false so the caller can bail out; any non-null context returns
     * true.
     */
    public static boolean warnIfNotInitialized(Context context, final String methodName) {
        if (context == null) {
            Logger2.logError(String.format(
                    Locale.US,
                    "Calling Alvotia SDK %s before initialization. Please call init() in your Application onCreate() method",
                    methodName
            ));
            return false;
        }
        return true;
    }

    /**
     * String.matches requires the whole value to match the regex from PathUtil.getPattern(), and a
     * null value throws NullPointerException.
     */
    public static boolean matchesPattern(String value) {
        return value.matches(PathUtil.getPattern());
    }

    /**
     * The identifier test is tried first and logs at error level. Only values it rejects go on to
     * the contact test, which logs at verbose level. A value passing both tests therefore produces
     * just the error message, and a value passing neither logs nothing.
     */
    public static void warnIfPii(String value, String identifierType) {
        if (InputValidator.isValidIdentifier(value)) {
            Logger2.logError(String.format(
                    Locale.getDefault(),
                    "Invalid %s received: you should not use personable identifiable information (such as email or civil registration numbers) as %s. Please hash your value beforehand.",
                    identifierType, identifierType
            ));
        } else if (InputValidator.isValidContact(value)) {
            Logger2.logVerbose(String.format(
                    Locale.getDefault(),
                    "Possible invalid %s received: you should not use personable identifiable information (such as email or civil registration numbers) as %s. If you are using one, please hash your value beforehand.",
                    identifierType, identifierType
            ));
        }
    }
}
