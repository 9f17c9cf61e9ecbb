/*
 * Turns tracking calls into TraceSpan records and hands each one, with this tracker as its
 * session, to the TrackManager singleton. Every start, trackGroup and endGroup overload ends in
 * track with a fixed span-type code ("rs", "gs" or "ge") and level 10, and passes null for any
 * description or attributes it lacks. end closes the trace named by getTraceName.
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

/**
 * Abstract Tracker
 */
public abstract class AbstractTracker extends BaseTracker implements TraceSession {

    @Override
    public void end() {
        TrackManager.getInstance().endTrace(getTraceName());
    }

    @Override
    public void endGroup(String name) {
        track(name, null, null, "ge", 10);
    }

    @Override
    public void start(String name) {
        start(name, null, null);
    }

    @Override
    public void track(String name, String desc, Map<String, Object> attrs, String spanType, int level) {
        // The builder takes the arguments as given, so a null desc or attrs reaches the span
        // unchanged; spanType becomes the log type and level becomes the log level.
        TraceSpan traceSpan = new TraceSpan.Builder().setSpanName(name)
                .setSpanDesc(desc).setSpanAttr(attrs).setLogType(spanType).
                setLogLevel(level).build();
        TrackManager.getInstance().sendSpan(this, traceSpan);
    }

    @Override
    public void trackGroup(String name) {
        trackGroup(name, null, null);
    }

    @Override
    public void start(String name, String desc) {
        start(name, desc, null);
    }

    @Override
    public void trackGroup(String name, String desc) {
        trackGroup(name, desc, null);
    }

    @Override
    public void start(String name, Map<String, Object> attrs) {
        start(name, null, attrs);
    }

    @Override
    public void trackGroup(String name, Map<String, Object> attrs) {
        trackGroup(name, null, attrs);
    }

    @Override
    public void start(String name, String desc, Map<String, Object> attrs) {
        track(name, desc, attrs, "rs", 10);
    }

    @Override
    public void trackGroup(String name, String desc, Map<String, Object> attrs) {
        track(name, desc, attrs, "gs", 10);
    }

}
