/*
 * Wraps a network event in a "net" span at level 10 and queues it with the subclass's trace name
 * and optional error details, which reportSpan adds as JSON under "lm_net".
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

public abstract class AbstractNetTracker implements NetTraceable {

    @Override
    public void track(String eventName, Map<String, Object> params, NetErrorInfo netErrorInfo) {
        final TraceSpan span = new TraceSpan.Builder()
                .setSpanName(eventName)
                .setSpanAttr(params)
                .setLogType("net")
                .setLogLevel(10)
                .build();
        TrackManager.getInstance().sendNetSpan(getTraceName(), span, netErrorInfo);
    }

}
