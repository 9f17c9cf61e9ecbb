/*
 * Runs one analytics event through the Omega SDK pipeline: analysis, filtering, blocking,
 * sampling, global and event attributes, extra processing, then dispatch. Each stage is a static
 * call on an SDK node. An early return at the filter, block or sample stage drops the event with
 * no further work. The realtime decision is made before sampling and is passed to the dispatcher
 * and, when true, to the realtime queue.
 */
package app.tracking;

import com.didichuxing.omega.sdk.analysis.EventAnalyzer;
import com.didichuxing.omega.sdk.common.OmegaConfig;
import com.didichuxing.omega.sdk.common.record.Event;
import com.didichuxing.omega.sdk.common.utils.CommonUtil;
import com.didichuxing.omega.sdk.common.utils.OLog;
import com.didichuxing.omega.sdk.common.utils.PrismUtil;
import com.didichuxing.omega.sdk.corelink.node.EventAttrsNode;
import com.didichuxing.omega.sdk.corelink.node.EventCheckNode;
import com.didichuxing.omega.sdk.corelink.node.EventExtraNode;
import com.didichuxing.omega.sdk.corelink.node.EventFilterNode;
import com.didichuxing.omega.sdk.corelink.node.EventSampleNode;
import com.didichuxing.omega.sdk.corelink.node.FilteredGlobalAttrsNode;
import com.didichuxing.omega.sdk.corelink.node.GlobalAttrsNode;

public class EventTracker {
    public static void track(Event ev, float sampleRate, boolean isH5) {
        // Nothing happens, not even the error log, until the SDK is initialized and event tracking
        // is switched on.
        if (OmegaConfig.IS_INIT) {
            if (OmegaConfig.SWITCH_EVENT) {
                // A null event or an empty event id logs an error, and the event is dropped.
                if (ev != null && ev.getEventId() != null && ev.getEventId().length() != 0) {
                    // Analysis runs before filtering, so events that are later filtered, blocked
                    // or left out of the sample are still analyzed.
                    EventAnalyzer.analyze(ev);
                    String eventId = ev.getEventId();
                    if (EventFilterNode.isFiltered(ev, isH5)) {
                        return;
                    }
                    if (EventCheckNode.isBlocked(ev)) {
                        return;
                    }
                    boolean realtime = EventCheckNode.isRealtime(ev);
                    // Recording happens before sampling, so an event dropped by sampling is still
                    // recorded.
                    EventCheckNode.record(ev);
                    // events outside the sample rate are dropped
                    if (sampleRate < 1.0F && !EventSampleNode.isSampled(eventId, sampleRate)) {
                        return;
                    }
                    // Separate feature switches for H5 and native events choose between filling
                    // all global attributes and filling the filtered set.
                    if (isH5) {
                        if (CommonUtil.allow("omega_h5_event_no_filter_existed_global_attrs_android_global")) {
                            GlobalAttrsNode.fill(ev, isH5);
                        } else {
                            FilteredGlobalAttrsNode.fill(ev, isH5);
                        }
                    } else if (CommonUtil.allow("omega_event_no_filter_existed_global_attrs_android_global")) {
                        GlobalAttrsNode.fill(ev, isH5);
                    } else {
                        FilteredGlobalAttrsNode.fill(ev, isH5);
                    }
                    EventAttrsNode.attach(ev);
                    PrismUtil.invoke("SeqCheckUtil", "addEvent", ev);
                    EventExtraNode.process(ev);
                    // While the Yun status is on, the Yun utility is initialized again before each
                    // event is added.
                    if (OmegaConfig.getYunStatus()) {
                        PrismUtil.invoke("YunMachineUtil", "init");
                        PrismUtil.invoke("YunMachineUtil", "addEvent", ev);
                    }
                    if (OmegaConfig.isDebugModel()) {
                        DebugEventDispatcher.dispatch(ev, realtime);
                    } else {
                        LocalEventDispatcher.dispatch(ev, realtime);
                    }
                    if (realtime) {
                        RealtimeEventSender.enqueue(ev);
                    }
                } else {
                    OLog.e("trackEvent fail! event is null.");
                }
            }
        }
    }
}
