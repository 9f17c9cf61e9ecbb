/*
 * Senders post messages, onHandle dispatches them, and the handlers add trace, group and global
 * attributes to each span before passing it to the configured sink or to Omega. State is kept per
 * trace name in two maps: started trace records and stacks of open groups. A "gs" span pushes a
 * group, and a "ge" span pops back to its matching group, reporting any inner groups left open as
 * "gea" spans. Each payload is built before the stack changes.
 */
package com.didiglobal.lambo.track;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lambo.EventReporter;
import com.didiglobal.lambo.LamboSDK;
import com.didiglobal.lambo.ParamProvider;
import com.didiglobal.lambo.ParamTransformer;
import com.didiglobal.lambo.flow.FlowMonitor;
import com.didiglobal.lambo.trace.TraceSpan;
import trace.TraceEvent;
import trace.TraceRecord;
import app.queue.Message2;
import app.queue.MessageHandler;
import util.GsonUtils;
import util.LamboLog;
import util.MonotonicClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TrackManager extends MessageHandler {

    /**
     * Trace name to record; filled by startTrace and read when reporting to add the trace id, name
     * and attributes.
     */
    public final Map<String, TraceRecord> traceInfos = new HashMap<>();
    /**
     * Trace name to its stack of open groups, created on the first "gs" span for that name.
     */
    public final Map<String, TraceGroupStack> groupStacks = new HashMap<>();

    public static volatile TrackManager instance;

    /**
     * Lazy singleton with double-checked locking; the volatile field lets other threads see a
     * fully built instance without taking the lock.
     */
    public static TrackManager getInstance() {
        if (instance == null) {
            synchronized (TrackManager.class) {
                if (instance == null) {
                    instance = new TrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Message fields differ by type: for MSG_TRACK_BH_SPAN the payload is the Omega event name and
     * the extra is the span, while other span messages carry the span in payload.
     */
    @Override
    public void onHandle(Message2 msg) {
        super.onHandle(msg);

        switch (msg.what) {
            case MSG_TRACK_SPAN:
                handleTraceSpan((Tracker2) msg.obj, (TraceSpan) msg.payload);
                break;
            case MSG_TRACK_NET_SPAN:
                reportSpan((String) msg.obj, (TraceSpan) msg.payload, msg.extra);
                break;
            case MSG_END_TRACK:
                removeTrace((String) msg.obj);
                break;
            case MSG_TRACK_BH_SPAN:
                reportOmegaSpan((Tracker2) msg.obj, (String) msg.payload, (TraceSpan) msg.extra);
                break;
            default:
                break;
        }
    }

    /**
     * Open groups of one trace, with the newest last; peek and pop return null on an empty stack,
     * and list is a read-only view.
     */
    public static class TraceGroupStack {

        public TraceEvent peek() {
            return _list.isEmpty() ? null : _list.get(_list.size() - 1);
        }

        public TraceEvent pop() {
            return _list.isEmpty() ? null : _list.remove(_list.size() - 1);
        }

        public void push(TraceEvent event) {
            _list.add(event);
        }

        public int size() {
            return _list.size();
        }

        public List<TraceEvent> list() {
            return Collections.unmodifiableList(_list);
        }

        List<TraceEvent> _list = new ArrayList<>();
    }

    /**
     * An empty name returns null and stores nothing. Any earlier record and group stack under the
     * same name are dropped first, so a restarted trace begins with no open groups.
     */
    public final TraceRecord startTrace(String traceName, Map<String, Object> attrs) {
        if (TextUtils.isEmpty(traceName)) {
            return null;
        }

        removeTrace(traceName);

        TraceRecord traceRecord = new TraceRecord();
        traceRecord.name = traceName;
        traceRecord.attributes = attrs;
        traceInfos.put(traceName, traceRecord);
        return traceRecord;
    }

    /**
     * Groups opened after the one being ended are reported as warning-level "gea" spans and
     * popped. The matching entry is popped without a report, because the caller reports the end
     * span. If no entry matches, the whole stack is emptied.
     */
    public final void popUntilSpan(String traceName, TraceSpan eventSpan) {
        TraceGroupStack stack = groupStacks.get(traceName);
        if (stack == null) {
            return;
        }

        int size = stack.size();
        while (true) {
            TraceEvent event = stack.peek();
            if (event == null) {
                break;
            }

            if (event.eventType.equals(eventSpan.spanName)) {
                stack.pop();
                break;
            }

            TraceSpan span = new TraceSpan.Builder()
                    .setSpanName(event.eventType)
                    .setSpanAttr(event.params)
                    .setLogType("gea")
                    .setLogLevel(100)
                    .build();
            // Gives each auto-closed group its own start just before the end span: with stack [A,
            // B, C], ending A at time t gives C the start t-3 and B the start t-2.
            span.startTime = eventSpan.startTime - (size--);
            // Reported before the pop so that findParentSpanId and collectGroupAttrs still find
            // this group's own entry.
            reportSpan(traceName, span, null);
            stack.pop();
        }
    }

    /**
     * Queues removal of the trace's record and group stack; does nothing before SDK
     * initialization.
     */
    public void endTrace(String traceName) {
        if (!LamboSDK.isInitialized()) {
            return;
        }

        Message2 msg = obtainMessage();
        msg.what = MSG_END_TRACK;
        msg.obj = traceName;
        post(msg);
    }

    /**
     * The configured prefix is joined with an underscore, so prefix "app" with type "net" gives
     * "app_lambo_network_bt"; types such as "nl" or "gs" fall to lambo_trace_bt. A null logType
     * throws NullPointerException in the switch.
     */
    public final String resolveTraceName(String logType) {
        String tn;
        switch (logType) {
            case "error_scene":
                tn = "lambo_error_scene_bt";
                break;
            case "net":
                tn = "lambo_network_bt";
                break;
            case "fusion":
                tn = "lambo_fusion_monitor_bt";
                break;
            case "blank":
                tn = "lambo_blank_monitor_bt";
                break;
            default:
                tn = "lambo_trace_bt";
                break;
        }

        return !TextUtils.isEmpty(TraceConfig.namePrefix) ? (TraceConfig.namePrefix + "_" + tn) : tn;
    }

    /**
     * Builds the FlowMonitor attributes: the trace id as "stid" when a record exists, overlaid by
     * the span's attributes, which win on a shared key. Returns null when both are empty.
     */
    public final Map<String, Object> buildSpanAttrs(TraceRecord traceRecord, TraceSpan taskEngineLogSpan) {
        final String traceID = traceRecord != null ? traceRecord.id : null;
        Map<String, Object> map = new HashMap<>();
        if (traceID != null) {
            map.put("stid", traceID);
        }

        Map<String, Object> attributes = taskEngineLogSpan.spanAttr;
        if (attributes != null && !attributes.isEmpty()) {
            map.putAll(attributes);
        }

        if (map.isEmpty()) {
            map = null;
        }
        return map;
    }

    /**
     * Provider values override globals that share a key; a null provider or a null provided map
     * leaves just the globals.
     */
    public final Map<String, Object> getCommonAttrs() {
        Map<String, Object> result = new HashMap<>(TraceConfig.getGlobalAttrs());
        final ParamProvider paramProvider = TraceConfig.attrProvider;
        if (paramProvider != null) {
            Map<String, Object> attrs = paramProvider.provide();
            if (attrs != null) {
                result.putAll(attrs);
            }
        }
        return result;
    }

    /**
     * The full trace info goes in as one JSON string under "pub_trace", and the span's attributes
     * sit beside it at the top level, so a "pub_trace" attribute would replace it.
     */
    public final Map<String, Object> buildPubTrace(TraceRecord traceRecord, TraceSpan traceSpan) {
        Map<String, Object> map = new HashMap<>();
        map.put("pub_trace", GsonUtils.toJson(buildTraceInfo(traceRecord, traceSpan)));

        Map<String, Object> attributes = traceSpan.spanAttr;
        if (attributes != null) {
            map.putAll(attributes);
        }
        return map;
    }

    /**
     * "lm_tinfo" holds span timing and ids as a JSON string, with trace and parent ids when a
     * record exists. "lm_att" holds the merged attributes as JSON, and the name, level and type
     * sit at the top level.
     */
    public final Map<String, Object> buildTraceInfo(TraceRecord traceRecord, TraceSpan traceSpan) {
        Map<String, Object> map = new HashMap<>();

        Map<String, Object> tinfo = new HashMap<>();
        tinfo.put("sid", traceSpan.traceId);
        tinfo.put("sna", traceSpan.spanName);
        tinfo.put("sdesc", traceSpan.spanDesc);
        tinfo.put("sst", traceSpan.startTime);

        long now = MonotonicClock.nowMicros();
        // Elapsed time is the clock difference divided by 1000, so a start of 2,000,000 and a now
        // of 2,350,000 give sdur 350.
        long dur = (now - traceSpan.startTime) / 1000;
        tinfo.put("set", now);
        tinfo.put("sdur", dur);
        tinfo.put("sfb", TraceConfig.inForeground ? 1 : 2);

        if (traceRecord != null) {
            tinfo.put("stid", traceRecord.id);
            tinfo.put("stnm", traceRecord.name);
            final String parentSpanId = findParentSpanId(traceRecord, traceSpan);
            tinfo.put("spid", parentSpanId);
        }

        map.put("lm_tinfo", GsonUtils.toJson(tinfo));

        if (traceRecord != null && !TextUtils.isEmpty(traceRecord.name)) {
            map.put("tn", traceRecord.name);
        }

        if (!TextUtils.isEmpty(traceSpan.spanName)) {
            map.put("sei", traceSpan.spanName);
        }

        map.put("lm_lv", traceSpan.logLevel);
        map.put("lm_ty", traceSpan.logType);

        // Later maps win on a shared key, so precedence rises from global to trace to group to
        // span attributes.
        Map<String, Object> attrs = mergeMaps(
                getCommonAttrs(), // Global Attributes
                traceRecord != null ? traceRecord.attributes : null, // Trace Attributes
                collectGroupAttrs(traceRecord, traceSpan), // Group Attributes
                traceSpan.spanAttr); // Span Attributes
        final ParamTransformer paramTransformer = TraceConfig.attrFilter;
        if (paramTransformer != null) {
            // The transformer's result replaces the merged map before encoding.
            attrs = paramTransformer.transform(attrs);
        }
        map.put("lm_att", GsonUtils.toJson(attrs));
        return map;
    }

    /**
     * Merges params from the outermost to the innermost group so inner values win; a "ge" span
     * stops after its own group. With stack [A{x:1}, B{x:2}], ending A yields {x:1} and a normal
     * span yields {x:2}. Returns null with no record or stack, and an empty map when no group has
     * params.
     */
    public final Map<String, Object> collectGroupAttrs(TraceRecord traceRecord, TraceSpan span) {
        if (traceRecord == null) {
            return null;
        }

        TraceGroupStack stack = groupStacks.get(traceRecord.name);
        if (stack == null) {
            return null;
        }

        List<TraceEvent> lst = stack.list();
        Map<String, Object> attrs = new HashMap<>();
        for (TraceEvent event : lst) {
            if (event == null) {
                continue;
            }

            if (event.params != null && !event.params.isEmpty()) {
                attrs.putAll(event.params);
            }

            if (Objects.equals(span.logType, "ge") && Objects.equals(event.eventType, span.spanName)) {
                break;
            }
        }
        return attrs;
    }

    /**
     * For ordinary spans the parent is the innermost open group. For "ge" and "gea" spans the
     * search runs down from the top for the group with the span's name, so the id returned is that
     * group's own entry.
     */
    public String findParentSpanId(TraceRecord traceRecord, TraceSpan span) {
        if (traceRecord == null) {
            return null; //Trace记录为空
        }

        TraceGroupStack stack = groupStacks.get(traceRecord.name);
        if (stack == null) {
            return null; //该Trace没有分组记录
        }

        if (!Objects.equals(span.logType, "ge") && !Objects.equals(span.logType, "gea")) {
            TraceEvent parentEvent = stack.peek();
            return parentEvent != null ? parentEvent.eventName : null;
        } else {
            List<TraceEvent> events = stack.list();
            for (int i = events.size() - 1; i >= 0; --i) {
                TraceEvent event = events.get(i);
                if (event != null && Objects.equals(event.eventType, span.spanName)) {
                    return event.eventName;
                }
            }
        }
        return null;
    }

    public final void removeTrace(String traceName) {
        traceInfos.remove(traceName);
        groupStacks.remove(traceName);
    }

    /**
     * Only an AbstractTracker supplies a trace name; any other tracker reports with null, which
     * matches no record because startTrace never stores an empty name.
     */
    public final void handleTraceSpan(Tracker2 tracker2, TraceSpan taskEngineLogSpan) {
        String traceName = null;
        if (tracker2 instanceof AbstractTracker) {
            traceName = ((AbstractTracker) tracker2).getTraceName();
        }

        // An "rs" span starts or restarts its trace, with the span attributes as trace attributes,
        // before reporting so the span already sees the new record.
        if (Objects.equals(taskEngineLogSpan.logType, "rs")) {
            startTrace(traceName, taskEngineLogSpan.spanAttr);
        }

        reportSpan(traceName, taskEngineLogSpan, null);
    }

    /**
     * The payload is built before the group stack changes, so a "gs" span's parent is the group
     * open before it, and a "ge" span still finds its own group.
     */
    public final void reportSpan(String traceName, TraceSpan taskEngineLogSpan, Object extra) {
        final TraceRecord traceRecord = traceInfos.get(traceName);
        String eventName = resolveTraceName(taskEngineLogSpan.logType);
        Map<String, Object> map = buildTraceInfo(traceRecord, taskEngineLogSpan);
        if (Objects.equals(taskEngineLogSpan.logType, "gs")) {
            pushGroupSpan(traceName, taskEngineLogSpan);
        } else if (Objects.equals(taskEngineLogSpan.logType, "ge")) {
            popUntilSpan(traceName, taskEngineLogSpan);
        } else if (Objects.equals(taskEngineLogSpan.logType, "net") && extra != null) {
            map.put("lm_net", extra.toString());
        } else if (Objects.equals(taskEngineLogSpan.logType, "error_scene") && extra != null) {
            map.put("lm_errsc_info", extra.toString());
        }

        // FlowMonitor sees every span except group ends and auto-closed groups, including spans
        // the filter below suppresses.
        if (!Objects.equals(taskEngineLogSpan.logType, "ge") && !Objects.equals(taskEngineLogSpan.logType, "gea")) {
            FlowMonitor.getInstance().reportEvent(taskEngineLogSpan.spanName, buildSpanAttrs(traceRecord, taskEngineLogSpan));
        }

        // 命中过滤规则的Span不上报
        if (TraceConfig.isTraceAllowed(traceName, taskEngineLogSpan.spanName)) {
            return;
        }

        // A configured sink replaces both Omega and the JSON log.
        final EventReporter sink = TraceConfig.eventSink;
        if (sink != null) {
            sink.report(eventName, map);
        } else {
            Omega.trackEvent(eventName, map);
            LamboLog.logJson(eventName, map);
        }
    }

    /**
     * The trace name is read only from a TraceSession. The result always goes to Omega and skips
     * both the filter and the sink.
     */
    public final void reportOmegaSpan(Tracker2 tracker2, String eventName, TraceSpan taskEngineLogSpan) {
        String traceName = null;
        if (tracker2 instanceof TraceSession) {
            traceName = ((TraceSession) tracker2).getTraceName();
        }

        final TraceRecord traceRecord = traceInfos.get(traceName);

        Omega.trackEvent(eventName, buildPubTrace(traceRecord, taskEngineLogSpan));
    }

    /**
     * Null maps are skipped, the capacity hint is the total entry count, and a key in a later map
     * overwrites the same key from an earlier map.
     */
    public final Map<String, Object> mergeMaps(Map<String, Object>... mapArray) {
        int count = 0;
        for (Map<String, Object> map : mapArray) {
            if (map != null) {
                count += map.size();
            }
        }

        Map<String, Object> merged = new HashMap<>(count);
        for (Map<String, Object> map : mapArray) {
            if (map != null) {
                merged.putAll(map);
            }
        }

        return merged;
    }

    /**
     * Opens a group by pushing an event built from the span's trace id, name and attributes,
     * creating the stack on first use.
     */
    public final void pushGroupSpan(String traceName, TraceSpan taskEngineLogSpan) {
        TraceGroupStack stack = groupStacks.get(traceName);
        if (stack == null) {
            stack = new TraceGroupStack();
            groupStacks.put(traceName, stack);
        }

        stack.push(new TraceEvent(taskEngineLogSpan.traceId, taskEngineLogSpan.spanName, taskEngineLogSpan.spanAttr));
    }

    public void sendSpan(Tracker2 tracker2, TraceSpan taskEngineLogSpan) {
        if (!LamboSDK.isInitialized()) {
            return;
        }

        Message2 msg = obtainMessage();
        msg.what = MSG_TRACK_SPAN;
        msg.obj = tracker2;
        msg.payload = taskEngineLogSpan;
        post(msg);
    }

    /**
     * Posts a span with an explicit trace name and a detail object; dropped before SDK
     * initialization.
     */
    public void sendNetSpan(String traceName, TraceSpan taskEngineLogSpan, Object extra) {
        if (!LamboSDK.isInitialized()) {
            return;
        }

        Message2 msg = obtainMessage();
        msg.what = MSG_TRACK_NET_SPAN;
        msg.obj = traceName;
        msg.payload = taskEngineLogSpan;
        msg.extra = extra;
        post(msg);
    }

    /**
     * Before SDK initialization the span attributes go straight to Omega without trace info,
     * instead of being dropped as in the other senders.
     */
    public void sendOmegaSpan(Tracker2 tracker2, String eventName, TraceSpan taskEngineLogSpan) {
        if (!LamboSDK.isInitialized()) {
            Omega.trackEvent(eventName, taskEngineLogSpan.spanAttr);
            return;
        }

        Message2 msg = obtainMessage();
        msg.what = MSG_TRACK_BH_SPAN;
        msg.obj = tracker2;
        msg.payload = eventName;
        msg.extra = taskEngineLogSpan;
        post(msg);
    }

    private static final int MSG_TRACK_SPAN = 0x01;
    private static final int MSG_TRACK_NET_SPAN = 0x02;
    private static final int MSG_END_TRACK = 0x03;
    private static final int MSG_TRACK_BH_SPAN = 0x04;
}
