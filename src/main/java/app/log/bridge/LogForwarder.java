/*
 * Implements LogSink by resolving an SDK logger for each call and writing one formatted line to
 * it. Every level method takes the same path: getLogger picks a logger from the name and optional
 * subPath, and formatMessage joins subPath, tag and message with " | " separators.
 */
package app.log.bridge;

import android.text.TextUtils;

@SuppressWarnings({"PackageVisibleField"})
public class LogForwarder implements LogSink {

    @Override
    public void info(String name, String subPath, String tag, String msg) {
        com.didi.sdk.logging.SdkLogger logger = this.getLogger(name, subPath);
        logger.error(this.formatMessage(subPath, tag, msg));
    }

    @Override
    public void debug(String name, String subPath, String tag, String msg) {
        com.didi.sdk.logging.SdkLogger logger = this.getLogger(name, subPath);
        logger.verbose(this.formatMessage(subPath, tag, msg));
    }

    @Override
    public void warning(String name, String subPath, String tag, String msg) {
        com.didi.sdk.logging.SdkLogger logger = this.getLogger(name, subPath);
        logger.info(this.formatMessage(subPath, tag, msg));
    }

    @Override
    public void error(String name, String subPath, String tag, String msg) {
        com.didi.sdk.logging.SdkLogger logger = this.getLogger(name, subPath);
        logger.debug(this.formatMessage(subPath, tag, msg));
    }

    // Example: subPath "net", tag "T" and msg "hi" give "net | T | hi"; a null or empty subPath
    // gives "T | hi".
    public final String formatMessage(String subPath, String tag, String msg) {
        String content = tag + " | " + msg;
        if (!TextUtils.isEmpty(subPath)) {
            content = subPath + " | " + content;
        }
        return content;
    }

    public final com.didi.sdk.logging.SdkLogger getLogger(String name, String subPath) {
        String finalName = name;
        // A null or empty name falls back to a shared common logger name, so a message with no
        // name still reaches a logger.
        if (TextUtils.isEmpty(finalName)) {
            finalName = "uni_flutter_logger_common";
        }
        com.didi.sdk.logging.SdkLogger logger;
        // Only a non-empty subPath selects the two-argument factory call.
        if (TextUtils.isEmpty(subPath)) {
            logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger(finalName);
        } else {
            logger = com.didi.sdk.logging.SdkLoggerFactory.getLogger(finalName, subPath);
        }
        return logger;
    }
}
