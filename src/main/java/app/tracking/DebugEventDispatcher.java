/*
 * Forwards an event with its importance flag to EventCommonNode.handle; EventTracker uses this
 * path in debug mode.
 */
package app.tracking;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.corelink.node.EventCommonNode;

public class DebugEventDispatcher {
    public static void dispatch( Event event,  boolean important) {
        EventCommonNode.handle(event, important);
    }
}
