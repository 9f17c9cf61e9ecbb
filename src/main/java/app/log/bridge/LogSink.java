/*
 * Declares the four level operations a log target must accept, each taking a logger name, an
 * optional subPath, a tag and a message.
 */
package app.log.bridge;

public interface LogSink {

    void info(String name, String subPath, String tag, String msg);

    void debug(String name, String subPath, String tag, String msg);

    void warning(String name, String subPath, String tag, String msg);

    void error(String name, String subPath, String tag, String msg);
}
