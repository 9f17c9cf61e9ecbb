package logging;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * Tagged logger writing to logcat. Messages with arguments are format strings ("%1$s", "%s");
 * a Throwable argument is printed with its stack trace.
 */
public class Logger2 {

    public static final String DEFAULT_TAG = "Merchant";

    private static final Logger2 DEFAULT = new Logger2(DEFAULT_TAG);

    public final String tag;

    public Logger2(String tag) {
        this.tag = tag == null ? DEFAULT_TAG : tag;
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 create(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 get(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 withTag(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 forTag(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 f(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 createForModule(String tag, String module) {
        return new Logger2(module + "-" + tag);
    }

    public static Logger2 getInstance() {
        return DEFAULT;
    }

    public static Logger2 getDefault() {
        return DEFAULT;
    }

    public static Logger2 createDefault() {
        return new Logger2(DEFAULT_TAG);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String level, Object msg) {
        print(tag, level, msg);
    }

    public static void print(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void print(String tag, String level, Object msg) {
        if (msg instanceof Throwable) {
            Log.e(tag, level, (Throwable) msg);
        } else if ("ERROR".equals(level)) {
            Log.e(tag, String.valueOf(msg));
        } else {
            Log.i(tag, level + " " + msg);
        }
    }

    public static void logWithTag(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public void log(String msg, Object... args) {
        Log.i(tag, format(msg, args), throwableOf(args));
    }

    public void write(String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void info(String msg, Object... args) {
        Log.i(tag, format(msg, args), throwableOf(args));
    }

    public void logInfo(String msg, Object... args) {
        Log.i(tag, format(msg, args), throwableOf(args));
    }

    public void debug(String msg, Object... args) {
        Log.d(tag, format(msg, args), throwableOf(args));
    }

    public void logDebug(String msg, Object... args) {
        Log.d(tag, format(msg, args), throwableOf(args));
    }

    public void d(String msg, Object... args) {
        Log.d(tag, format(msg, args), throwableOf(args));
    }

    public void k(String msg, Object... args) {
        Log.i(tag, format(msg, args), throwableOf(args));
    }

    public void warn(String msg, Object... args) {
        Log.w(tag, format(msg, args), throwableOf(args));
    }

    public void error(String msg, Object... args) {
        Log.e(tag, format(msg, args), throwableOf(args));
    }

    static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (IllegalFormatException e) {
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    static Throwable throwableOf(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
