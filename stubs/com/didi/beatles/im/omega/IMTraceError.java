// Stand-in for the IM SDK's error tracing: errors go to the analytics stand-in (Omega).
package com.didi.beatles.im.omega;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

public final class IMTraceError {

    private static final String EVENT_ID = "ddim_error";

    private IMTraceError() {
    }

    public static void trackError(String errorName, Throwable error) {
        trackErrorFlow(errorName).setError(error);
    }

    public static ErrorFlow trackErrorFlow(String errorName) {
        return new ErrorFlow(errorName);
    }

    public static final class ErrorFlow {
        private final String errorName;

        ErrorFlow(String errorName) {
            this.errorName = errorName;
        }

        public void setError(Throwable error) {
            Event event = Omega.newEvent(EVENT_ID);
            event.putAttr("name", errorName);
            event.putAttr("error", String.valueOf(error));
            Omega.trackEvent(event);
        }
    }
}
