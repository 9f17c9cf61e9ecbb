/*
 * Static logging calls taking a step label and a message, one per level; being synchronized
 * static, concurrent calls serialize on the Log2 class.
 */
package app.init;

/**
 * 日志方法均为空实现
 */
public final class Log2 {

    public synchronized static void logVerbose(String step, String message) {
    }

    public synchronized static void logDebug(String step, String message) {
    }

    public synchronized static void logInfo(String step, String message) {
    }

    public synchronized static void logWarn(String step, String message) {
    }

    public synchronized static void logError(String step, String message) {
    }

}
