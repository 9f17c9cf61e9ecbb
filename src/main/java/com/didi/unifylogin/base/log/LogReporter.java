package com.didi.unifylogin.base.log;

/**
 * Where the host wants the login module's log lines to go.
 */
public interface LogReporter {
    void log(String tag, String msg);
}
