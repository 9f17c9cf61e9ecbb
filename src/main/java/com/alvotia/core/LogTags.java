/*
 * Central logging helpers: tags carry a fixed prefix, trace methods drop their messages, and
 * persist methods hand the message to the file logger, ignoring tag and throwable except in the
 * detail variant, which appends the throwable's message. logCriticalError chooses between the two
 * paths depending on whether the app context holder has a context.
 */
package com.alvotia.core;

import android.content.Context;

import com.didi.security.external.StringBuilderFactory;

import java.util.Arrays;
import java.util.Locale;

/**
 * Util for getting centralized log tags.
 */
public final class LogTags {

    public static final String TAG = "Alvotia";

    private LogTags() {}

    /**
     * For example, taggedName("Sync") returns "Alvotia:Sync".
     */
    public static String taggedName(String name) {
        return TAG + ":" + name;
    }

    // Trace messages are discarded.
    public static void traceError(String tag, String message) {}

    public static void traceException(String tag,
                                      String message,
                                      Exception exception) {}

    public static void traceThrowable(String tag,
                                      String message,
                                      Throwable throwable) {}

    public static void traceWarning(String tag, String message) {}

    public static void traceDebug(String tag, String message) {}

    public static void traceInfo(String tag, String message) {}

    // Persist messages are written through the file logger.
    public static void persistError(Context context,
                                    String tag,
                                    String message,
                                    Throwable throwable) {
        FileLogger.getInstance(context).log(message);
    }

    /**
     * Produces text such as "Upload failed. Error: timeout"; a null throwable throws
     * NullPointerException, and a null message prints as "null".
     */
    public static void persistErrorDetail(Context context,
                                          String tag,
                                          String message,
                                          Throwable throwable) {
        String errorMessage = message + ". Error: " + throwable.getMessage();

        FileLogger.getInstance(context).log(errorMessage);
    }

    public static void persistWarning(Context context,
                                      String tag,
                                      String message) {
        FileLogger.getInstance(context).log(message);
    }

    public static void persistInfo(Context context,
                                      String tag,
                                      String message) {
        FileLogger.getInstance(context).log(message);
    }

    public static void persistDebug(Context context,
                                   String tag,
                                   String message) {
        FileLogger.getInstance(context).log(message);
    }

    /**
     * With a context, the message and full stack trace are formatted with the US locale and
     * persisted; before the context is set, the error goes to the trace path, which discards it.
     */
    public static void logCriticalError(String tag, Throwable throwable) {
        if (AppContextHolder.appContext != null) {
            String msg = String.format(Locale.US,
                    "Alvotia critical error: %s\nStacktrace: %s",
                    throwable.getMessage(),
                    Arrays.toString(throwable.getStackTrace()));

            persistError(AppContextHolder.getAppContext(), tag, msg, throwable);
        } else {
            traceThrowable(tag, "Alvotia critical error", throwable);
        }
    }

    /**
     * Builds the prefix followed by the class's simple name.
     */
    public static String tagFor(Class<?> klass) {
        return StringBuilderFactory.newBuilder("Alvotia:").append(klass.getSimpleName()).toString();
    }
}
