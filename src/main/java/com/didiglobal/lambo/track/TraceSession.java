/*
 * Extends Tracker2 with the lifecycle of a named trace: start it, open and close nested groups,
 * and end it. TrackManager.reportOmegaSpan reads getTraceName from such a session to find its
 * trace record.
 */
package com.didiglobal.lambo.track;

import java.util.Map;

public interface TraceSession extends Tracker2 {

    String getTraceName();

    void start(String traceName);

    void start(String traceName, String summary);

    void start(String traceName, String summary, Map<String, Object> params);

    void start(String traceName, Map<String, Object> params);

    void trackGroup(String eventName);

    void trackGroup(String eventName, String summary);

    void trackGroup(String eventName, String summary, Map<String, Object> params);

    void trackGroup(String eventName, Map<String, Object> params);

    void endGroup(String eventName);

    void end();

}
