// Stand-in for the IM SDK's event tracing: events go to the analytics stand-in (Omega).
package com.didi.beatles.im.omega;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Collection;

public final class IMTraceUtil {

    private IMTraceUtil() {
    }

    public static BusinessEvent addBusinessEvent(String eventId) {
        return new BusinessEvent(eventId);
    }

    public static String traceList(Collection<?> items) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    public static final class BusinessEvent {
        private final Event event;

        BusinessEvent(String eventId) {
            event = Omega.newEvent(eventId);
        }

        public BusinessEvent add(String key, Object value) {
            event.putAttr(key, value);
            return this;
        }

        public BusinessEvent add(java.util.Map<String, ?> attrs) {
            if (attrs != null) {
                for (java.util.Map.Entry<String, ?> entry : attrs.entrySet()) {
                    event.putAttr(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public void report() {
            Omega.trackEvent(event);
        }
    }
}
