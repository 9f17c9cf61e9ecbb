/*
 * Adds an event to EventRealtimeQueue; EventTracker calls this for events judged realtime.
 */
package app.tracking;

import com.didichuxing.omega.sdk.analysis.EventRealtimeQueue;
import com.didichuxing.omega.sdk.common.record.Event;

public class RealtimeEventSender {
    public static void enqueue(Event item) {
        EventRealtimeQueue.add(item);
    }
}
