package logging;

import android.util.Log;

/**
 * Tagged log lines of the app's modules, written to logcat.
 */
public final class AppLogger {

    public static final Sink logger = new Sink();

    private AppLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static final class Sink {

        private Sink() {
        }

        public void info(String tag, String msg) {
            AppLogger.info(tag, msg);
        }

        public void debug(String tag, String msg) {
            AppLogger.debug(tag, msg);
        }

        public void warn(String tag, String msg) {
            AppLogger.warn(tag, msg);
        }

        public void error(String tag, String msg) {
            AppLogger.error(tag, msg);
        }
    }
}
