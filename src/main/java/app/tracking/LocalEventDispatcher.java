/*
 * Forwards an event and its importance flag to EventCommonNode.handle; EventTracker calls this
 * outside debug mode.
 */
package app.tracking;

import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.corelink.node.EventCommonNode;

public class LocalEventDispatcher {
    public static void dispatch(Event event, boolean isImportant) {
        EventCommonNode.handle(event, isImportant);
    }
}
