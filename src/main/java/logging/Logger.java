package logging;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;

/**
 * The tagged logger under its short name; it logs as {@link Logger2} does.
 */
public class Logger extends Logger2 {

    protected Logger(SdkLogger sink) {
        super(sink);
    }

    public static Logger getLogger() {
        return new Logger(SdkLoggerFactory.getLogger(DEFAULT_TAG));
    }

    public static Logger getLogger(String tag) {
        return new Logger(SdkLoggerFactory.getLogger(tagOf(tag)));
    }

    public static Logger getLogger(String tag, String module) {
        return new Logger(SdkLoggerFactory.getLogger(tagOf(tag), module));
    }

    public static Logger getInstance() {
        return getLogger();
    }
}
