// Stand-in for the analytics SDK's last pipeline step: hands the event to the in-memory store.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

public class EventCommonNode {

    public static void handle(Event event, boolean important) {
        Omega.trackEvent(event);
    }
}
