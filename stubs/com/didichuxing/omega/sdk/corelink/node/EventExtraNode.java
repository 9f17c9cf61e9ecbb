// Stand-in for the analytics SDK's extra attributes step: the host has none to add.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.common.record.Event;

public class EventExtraNode {

    public static void process(Event event) {
    }
}
