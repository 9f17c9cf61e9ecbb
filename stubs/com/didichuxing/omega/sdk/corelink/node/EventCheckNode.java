// Stand-in for the analytics SDK's event checks: no event is blocked or realtime; record counts events per id.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventCheckNode {

    public static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    public static boolean isBlocked(Event event) {
        return false;
    }

    public static boolean isRealtime(Event event) {
        return false;
    }

    public static void record(Event event) {
        COUNTS.merge(event.getEventId(), 1, Integer::sum);
    }
}
