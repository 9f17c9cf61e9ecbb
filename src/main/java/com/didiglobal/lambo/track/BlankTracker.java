/*
 * Wraps each event in a "blank" span at level 10 and queues it with no tracker, so it has no trace
 * record and is reported as lambo_blank_monitor_bt.
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

public class BlankTracker implements BlankEventTracker {

    @Override
    public void track(String eventName, Map<String, Object> params) {
        TraceSpan span = new TraceSpan.Builder()
                .setSpanName(eventName)
                .setSpanAttr(params)
                .setLogType("blank")
                .setLogLevel(10)
                .build();
        TrackManager.getInstance().sendSpan(null, span);
    }

}
