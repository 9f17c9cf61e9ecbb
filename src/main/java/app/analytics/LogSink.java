/*
 * Offers debug and info log calls whose empty bodies drop every message.
 */
package app.analytics;

public class LogSink {

    public static void logDebug(String msg) {
    }

    public static void logInfo(String msg) {
    }

}
