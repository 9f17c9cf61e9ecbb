/*
 * Wraps each event in a "fusion" span at level 10 and queues it with no tracker, so it has no
 * trace record and is reported as lambo_fusion_monitor_bt.
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

public class FusionTracker implements FusionEventTracker {

    @Override
    public void track(String eventName, Map<String, Object> params) {
        TraceSpan span = new TraceSpan.Builder()
                .setSpanName(eventName)
                .setSpanAttr(params)
                .setLogType("fusion")
                .setLogLevel(10)
                .build();
        TrackManager.getInstance().sendSpan(null, span);
    }

}
