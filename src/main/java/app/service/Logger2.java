/*
 * Level-based logging with tag and message. There are five level checks, verbose through error.
 * Verbose, debug, info and error each have a plain method and a with-throwable method. Warn has
 * only the plain form, and fatal has only the throwable form and no level check.
 */
package app.service;

/**
 * 日志接口
 *
 */
public interface Logger2 {

    boolean isVerboseEnabled();

    boolean isDebugEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    void verbose(String tag, String msg);

    void verboseWithThrowable(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void debugWithThrowable(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void infoWithThrowable(String tag, String msg, Throwable tr);

    void warn(String tag, String msg);

    void error(String tag, String msg);

    void errorWithThrowable(String tag, String msg, Throwable tr);

    void fatalWithThrowable(String tag, String msg, Throwable tr);

}
