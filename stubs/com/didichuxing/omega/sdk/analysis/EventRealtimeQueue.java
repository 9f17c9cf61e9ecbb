// Stand-in for the analytics SDK's realtime upload queue: keeps the latest events in memory, sends nothing.
package com.didichuxing.omega.sdk.analysis;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class EventRealtimeQueue {

    private static final int KEPT = 100;

    private static final ArrayDeque<Event> QUEUE = new ArrayDeque<>();

    public static synchronized void add(Event event) {
        QUEUE.addLast(event);
        if (QUEUE.size() > KEPT) {
            QUEUE.removeFirst();
        }
    }

    public static synchronized List<Event> snapshot() {
        return new ArrayList<>(QUEUE);
    }
}
