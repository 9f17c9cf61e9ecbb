/*
 * Sends messages to a shared named logger unless the public static enabled switch has been turned
 * off.
 */
package velvivo;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;

public class VelviVoLog {

    public static Logger2 logger = LoggerFactory.getLogger("VelviVoLogger");
    public static boolean enabled = true;

    public static void log(String message) {
        if(enabled) {
            logger.log(message);
        }
    }
}
