// Stand-in for the analytics SDK's event attributes step: stamps the time the event was tracked.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.common.record.Event;

public class EventAttrsNode {

    public static void attach(Event event) {
        event.putAttr("ts", System.currentTimeMillis());
    }
}
