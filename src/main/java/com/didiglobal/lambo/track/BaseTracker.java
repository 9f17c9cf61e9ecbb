/*
 * Every error, warning and normal call ends in track with log type "nl" and levels 1000, 100 and
 * 10. The Omega overloads build an "omg_bh" span and take a separate path. Shorter overloads pass
 * null for a missing summary or params. Spans are queued on TrackManager with this tracker as
 * sender, and handleTraceSpan reads a trace name only when the tracker is an AbstractTracker, so a
 * plain BaseTracker reports with no trace record.
 */
package com.didiglobal.lambo.track;

import com.didiglobal.lambo.trace.TraceSpan;

import java.util.Map;

public class BaseTracker implements Tracker2 {

    /**
     * Builds the span and posts it; sendSpan returns early before SDK initialization, so such
     * calls are dropped.
     */
    public void track(String eventName, String summary, Map<String, Object> params, String logType, int logLevel) {
        TraceSpan span = new TraceSpan.Builder()
                .setSpanName(eventName)
                .setSpanDesc(summary)
                .setSpanAttr(params)
                .setLogType(logType)
                .setLogLevel(logLevel)
                .build();
        TrackManager.getInstance().sendSpan(this, span);
    }

    @Override
    public void trackError(String eventName) {
        trackError(eventName, null, null);
    }

    @Override
    public void trackError(String eventName, String summary) {
        trackError(eventName, summary, null);
    }

    @Override
    public void trackError(String eventName, Map<String, Object> params) {
        trackError(eventName, null, params);
    }

    @Override
    public void trackError(String eventName, String summary, Map<String, Object> params) {
        // Errors share the "nl" log type with warnings and normal events and differ only in level,
        // so resolveTraceName gives all three the default event name.
        this.track(eventName, summary, params, "nl", 1000);
    }

    @Override
    public void trackNormal(String eventName) {
        trackNormal(eventName, null, null);
    }

    @Override
    public void trackNormal(String eventName, String summary) {
        trackNormal(eventName, summary, null);
    }

    @Override
    public void trackNormal(String eventName, Map<String, Object> params) {
        trackNormal(eventName, null, params);
    }

    @Override
    public void trackNormal(String eventName, String summary, Map<String, Object> params) {
        this.track(eventName, summary, params, "nl", 10);
    }

    @Override
    public void trackOmega(String eventName, String omegaEventId) {
        trackOmega(eventName, omegaEventId, null, null);
    }

    @Override
    public void trackOmega(String eventName, String omegaEventId, String summary) {
        trackOmega(eventName, omegaEventId, summary, null);
    }

    @Override
    public void trackOmega(String eventName, String omegaEventId, Map<String, Object> params) {
        trackOmega(eventName, omegaEventId, null, params);
    }

    @Override
    public void trackOmega(String eventName, String omegaEventId, String summary, Map<String, Object> params) {
        // The span name is eventName, while omegaEventId becomes the Omega event that TrackManager
        // reports.
        TraceSpan span = new TraceSpan.Builder()
                .setSpanName(eventName)
                .setSpanDesc(summary)
                .setSpanAttr(params)
                .setLogType("omg_bh")
                .setLogLevel(10)
                .build();
        // Unlike the other overloads, this still reaches Omega before SDK initialization, because
        // sendOmegaSpan then sends the raw span attributes directly.
        TrackManager.getInstance().sendOmegaSpan(this, omegaEventId, span);
    }

    @Override
    public void trackWarning(String eventName) {
        trackWarning(eventName, null, null);
    }

    @Override
    public void trackWarning(String eventName, String summary) {
        trackWarning(eventName, summary, null);
    }

    @Override
    public void trackWarning(String eventName, Map<String, Object> params) {
        trackWarning(eventName, null, params);
    }

    @Override
    public void trackWarning(String eventName, String summary, Map<String, Object> params) {
        this.track(eventName, summary, params, "nl", 100);
    }

}
