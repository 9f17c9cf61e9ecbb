// Stand-in for the analytics SDK's global attributes step: puts them all, over the event's own.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

public class GlobalAttrsNode {

    public static void fill(Event event, boolean isH5) {
        event.putAllAttrs(Omega.getGlobalAttrs());
    }
}
