package com.didi.unifylogin.base.log;

import com.didi.unifylogin.base.api.ServiceLocator;

/**
 * Writes a trace id of the login flow to the host's log reporter.
 */
public class TraceLogBiz {
    private static final TraceLogBiz INSTANCE = new TraceLogBiz();

    public static TraceLogBiz getInstance() {
        return INSTANCE;
    }

    public void log(String traceId) {
        LogReporter reporter = ServiceLocator.getLogReporter();
        if (reporter != null) {
            reporter.log("trace", traceId);
        }
    }
}
