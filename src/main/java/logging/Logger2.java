package logging;

import com.didi.sdk.logging.g;
import com.didi.sdk.logging.i;

import java.util.IllegalFormatException;

/**
 * Tagged logger of the app, written through the logging SDK's named loggers (logcat unless the
 * logger settings turn it off). Messages with arguments are format strings ("%s", "%1$s"); a
 * message without placeholders gets its arguments appended; a trailing Throwable argument is
 * printed with its stack trace.
 */
public class Logger2 {

    public static final String DEFAULT_TAG = "Merchant";

    private final g sink;

    protected Logger2(g sink) {
        this.sink = sink;
    }

    public static Logger2 getLogger() {
        return new Logger2(i.f(DEFAULT_TAG));
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(i.f(tagOf(tag)));
    }

    public static Logger2 getLogger(String tag, String module) {
        return new Logger2(i.g(tagOf(tag), module));
    }

    public static Logger2 getInstance() {
        return getLogger();
    }

    public static void log(String tag, String msg) {
        i.f(tagOf(tag)).i(String.valueOf(msg));
    }

    public static void log(String tag, String level, Object msg) {
        g logger = i.f(tagOf(tag));
        if (msg instanceof Throwable) {
            logger.a(level, (Throwable) msg);
        } else if ("ERROR".equals(level)) {
            logger.E(String.valueOf(msg));
        } else {
            logger.i(level + " " + msg);
        }
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        i.f(tagOf(tag)).a(msg, throwable);
    }

    public void log(String msg, Object... args) {
        info(msg, args);
    }

    public void info(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.n(format(msg, args), throwable);
        } else {
            sink.i(format(msg, args));
        }
    }

    public void debug(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.n(format(msg, args), throwable);
        } else {
            sink.k(format(msg, args));
        }
    }

    public void warn(String msg, Object... args) {
        sink.n(format(msg, args), throwableOf(args));
    }

    public void error(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.a(format(msg, args), throwable);
        } else {
            sink.E(format(msg, args));
        }
    }

    static String tagOf(String tag) {
        return tag == null ? DEFAULT_TAG : tag;
    }

    static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        if (msg.indexOf('%') >= 0) {
            try {
                return String.format(msg, args);
            } catch (IllegalFormatException ignored) {
            }
        }
        StringBuilder sb = new StringBuilder(msg);
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) {
                sb.append(' ').append(arg);
            }
        }
        return sb.toString();
    }

    static Throwable throwableOf(Object... args) {
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }
}
