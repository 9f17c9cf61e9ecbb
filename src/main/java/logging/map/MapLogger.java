/*
 * Formats a message with String.format and writes it through one shared logger, prefixed by a code
 * and a pipe.
 */
package logging.map;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger2;

public class MapLogger {

    public static final Logger2 LOGGER = LoggerFactory.getLogger("map_group", "map");

    public static void log(String mapCode, String format, Object... args) {
        String logContent = String.format(format, args);
        LOGGER.log(mapCode + "|" + logContent);
    }
}
