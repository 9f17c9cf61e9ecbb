// Stand-in for the hybrid web container SDK's helpers: its events go to the analytics stand-in.
package com.didi.onehybrid.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

public final class FusionUtil {

    public static void track(String eventId, Map<String, ?> params) {
        Omega.trackEvent(eventId, params);
    }
}
