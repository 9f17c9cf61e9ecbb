// Stand-in for the IM SDK's message analytics (an analytics host): events are logged.
package com.didi.beatles.im.omega;

import com.didi.beatles.im.utils.IMLog;

import java.util.Map;

public final class IMMsgOmega {
    private static final IMMsgOmega INSTANCE = new IMMsgOmega();

    public static IMMsgOmega getInstance() {
        return INSTANCE;
    }

    public void init(long uid, int businessId) {
        IMLog.d("[IMMsgOmega] init " + businessId);
    }

    public void track(String event, Map<String, Object> params) {
        IMLog.d("[IMMsgOmega] " + event + " " + params);
    }

    public void destory() {
    }
}
