// Stand-in for the analytics SDK's event filter: the server's block list is absent, so nothing is filtered.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.common.record.Event;

public class EventFilterNode {

    public static boolean isFiltered(Event event, boolean isH5) {
        return false;
    }
}
