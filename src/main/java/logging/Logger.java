package logging;

import com.didi.sdk.logging.g;
import com.didi.sdk.logging.i;

/**
 * The tagged logger under its short name; it logs as {@link Logger2} does.
 */
public class Logger extends Logger2 {

    protected Logger(g sink) {
        super(sink);
    }

    public static Logger getLogger() {
        return new Logger(i.f(DEFAULT_TAG));
    }

    public static Logger getLogger(String tag) {
        return new Logger(i.f(tagOf(tag)));
    }

    public static Logger getLogger(String tag, String module) {
        return new Logger(i.g(tagOf(tag), module));
    }

    public static Logger getInstance() {
        return getLogger();
    }
}
