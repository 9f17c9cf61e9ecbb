/*
 * Creates network request traces. Each createNetworkTrace call returns a new AbstractNetTracker
 * subclass whose getTraceName returns the name passed in.
 */
package com.didiglobal.lambo;

import com.didiglobal.lambo.track.AbstractNetTracker;
import com.didiglobal.lambo.track.NetTraceable;

public class LamboNetwork {
    /**
     * 创建网络请求trace
     *
     * @param traceName trace name
     * @return net tracer
     */
    public static NetTraceable createNetworkTrace(String traceName) {
        AbstractNetTracker tracker = new AbstractNetTracker() {
            @Override
            public String getTraceName() {
                return traceName;
            }
        };
        return tracker;
    }
}
