package logging;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;

import java.util.IllegalFormatException;

/**
 * Tagged logger of the app, written through the logging SDK's named loggers (logcat unless the
 * logger settings turn it off). Messages with arguments are format strings ("%s", "%1$s"); a
 * message without placeholders gets its arguments appended; a trailing Throwable argument is
 * printed with its stack trace.
 */
public class Logger2 {

    public static final String DEFAULT_TAG = "Merchant";

    private final SdkLogger sink;

    protected Logger2(SdkLogger sink) {
        this.sink = sink;
    }

    public static Logger2 getLogger() {
        return new Logger2(SdkLoggerFactory.getLogger(DEFAULT_TAG));
    }

    public static Logger2 getLogger(String tag) {
        return new Logger2(SdkLoggerFactory.getLogger(tagOf(tag)));
    }

    public static Logger2 getLogger(String tag, String module) {
        return new Logger2(SdkLoggerFactory.getLogger(tagOf(tag), module));
    }

    public static Logger2 getInstance() {
        return getLogger();
    }

    public static void log(String tag, String msg) {
        SdkLoggerFactory.getLogger(tagOf(tag)).info(String.valueOf(msg));
    }

    public static void log(String tag, String level, Object msg) {
        SdkLogger logger = SdkLoggerFactory.getLogger(tagOf(tag));
        if (msg instanceof Throwable) {
            logger.error(level, (Throwable) msg);
        } else if ("ERROR".equals(level)) {
            logger.error(String.valueOf(msg));
        } else {
            logger.info(level + " " + msg);
        }
    }

    public static void logException(String tag, String msg, Throwable throwable) {
        SdkLoggerFactory.getLogger(tagOf(tag)).error(msg, throwable);
    }

    public void log(String msg, Object... args) {
        info(msg, args);
    }

    public void info(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.warn(format(msg, args), throwable);
        } else {
            sink.info(format(msg, args));
        }
    }

    public void debug(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.warn(format(msg, args), throwable);
        } else {
            sink.debug(format(msg, args));
        }
    }

    public void warn(String msg, Object... args) {
        sink.warn(format(msg, args), throwableOf(args));
    }

    public void error(String msg, Object... args) {
        Throwable throwable = throwableOf(args);
        if (throwable != null) {
            sink.error(format(msg, args), throwable);
        } else {
            sink.error(format(msg, args));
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
