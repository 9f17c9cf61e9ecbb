/*
 * Forwards each call straight to FlowMonitor, with no SDK initialization check and no queueing:
 * endFlow and track go to reportEvent, and both trackEvent overloads go to reportBreak.
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.flow.FlowMonitor;

import java.util.Map;

public class FlowTracker implements FlowEventTracker {
    @Override
    public void endFlow(String flowSignal) {
        FlowMonitor.getInstance().reportEvent(flowSignal);
    }

    @Override
    public void trackEvent(String eventSignal) {
        FlowMonitor.getInstance().reportBreak(eventSignal);
    }

    @Override
    public void trackEvent(String eventSignal, Map<String, Object> params) {
        FlowMonitor.getInstance().reportBreak(eventSignal, params);
    }

    @Override
    public void track(String flowSignal, Map<String, Object> params) {
        FlowMonitor.getInstance().reportEvent(flowSignal, params);
    }
}
