/*
 * Holds one process-wide logger in a static field. Messages are dropped until setLogger supplies
 * one, and each is prefixed with the location's string form.
 */
package io.flutter.embedding.android;

public final class NSkeletonFlutter {
    private static Logger sLogger = null;

    public static Logger getLogger() {
        return sLogger;
    }

    public static void log(Object location, String message) {

        if (sLogger == null) {
            return;
        }

        // A null location gives a message starting with a space.
        message = (location != null ? location.toString() : "") + " " + message;

        sLogger.log(message);

        {
            sLogger.debugLogEnable();
        }


    }

    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public interface Logger {
        void log(String message);

        boolean debugLogEnable();
    }
}
