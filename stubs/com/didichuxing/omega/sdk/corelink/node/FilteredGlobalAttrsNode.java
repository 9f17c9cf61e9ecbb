// Stand-in for the analytics SDK's global attributes step that keeps the attributes an event already has.
package com.didichuxing.omega.sdk.corelink.node;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.Map;

public class FilteredGlobalAttrsNode {

    public static void fill(Event event, boolean isH5) {
        Map<String, Object> own = event.getAllAttrs();
        for (Map.Entry<String, Object> attr : Omega.getGlobalAttrs().entrySet()) {
            if (!own.containsKey(attr.getKey())) {
                event.putAttr(attr.getKey(), attr.getValue());
            }
        }
    }
}
