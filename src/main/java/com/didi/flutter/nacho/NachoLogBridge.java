/*
 * Routes tagged log messages at verbose, info and error levels to the matching methods of the
 * shared Nacho logger.
 */
package com.didi.flutter.nacho;

import java.util.Map;

public class NachoLogBridge {

    public void logVerbose(String tag, String msg, Map<String, Object> extra) {
        Nacho.getLogger().verbose(tag, msg);
    }

    public void logInfo(String tag, String msg, Map<String, Object> extra) {
        Nacho.getLogger().info(tag, msg);
    }

    public void logError(String tag, String msg, Map<String, Object> extra) {
        Nacho.getLogger().error(tag, msg);
    }
}
