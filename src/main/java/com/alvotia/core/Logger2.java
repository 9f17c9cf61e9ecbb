/*
 * Static logging entry points, each of which checks SdkInfo.isSdkEnabled(). Of these, only
 * logToContext passes the message on: when the SDK is enabled it persists the message as a warning
 * through LogTags under the tag "ExampleSdk". logMessage forwards to logWithFlag with the flag set
 * to false.
 */
package com.alvotia.core;

import android.content.Context;

public final class Logger2 {

    private Logger2() {

    }

    public static void logVerbose(String message) {
        SdkInfo.isSdkEnabled();
    }

    public static void logMessage(String message) {
        logWithFlag(message, false);
    }

    public static void logToContext(Context context, String message) {
        if (SdkInfo.isSdkEnabled()) {
            LogTags.persistWarning(context, "ExampleSdk", message);
        }
    }

    public static void logError(String message) {
        SdkInfo.isSdkEnabled();
    }

    public static void logDebug(String message) {
        SdkInfo.isSdkEnabled();
    }

    /**
     * When the SDK is enabled, builds the message followed by ". " and
     * SdkException.describeThrowable(cause).
     */
    public static void logErrorWithCause(String message, Throwable cause) {
        if (SdkInfo.isSdkEnabled()) {
            String formattedCause = message + ". " + SdkException.describeThrowable(cause);
        }
    }

    public static void logWarningWithCause(String message, Throwable cause) {
        if (SdkInfo.isSdkEnabled()) {
            String formattedMsg = message + ". " + SdkException.describeThrowable(cause);
        }
    }

    public static void logWithFlag(String message, boolean isDebug) {
        DebugUtils.isDebugBuild();
        SdkInfo.isSdkEnabled();
    }
}
