/*
 * Contract for ending flows and recording flow events, with or without parameters.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface FlowEventTracker {

    void endFlow(String flowSignal);

    void trackEvent(String eventSignal);

    void trackEvent(String eventSignal, Map<String, Object> params);

    void track(String flowSignal, Map<String, Object> params);
}
