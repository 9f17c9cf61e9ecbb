/*
 * Routes flow work through a message queue. loadFlowWithCallback, reportEvent and reportBreak post
 * messages with what codes 2, 1 and 3, and onHandle later sends each code to parseFlows,
 * dispatchEvent or notifyHandlers. parseFlows reads the posted string directly as JSON, registers
 * one or more FlowDefinition objects with FlowFactory, and reports each flow id or the exception
 * to an optional FlowCallback2. Events go only to handlers of flows registered for the event key,
 * while break points go to every active handler. Both messages then go to FlowFactory.enqueue. The
 * started flag, set by init, gates all three posting methods, so calls made before init are
 * silently dropped.
 */
package com.didiglobal.lambo.flow;

import android.content.Context;

import app.queue.Message2;
import app.queue.MessageHandler;

import com.didiglobal.lambo.flow.function.FunctionExecutor;
import com.didiglobal.lambo.flow.model.FlowDefinition;
import com.didiglobal.lambo.flow.model.UnmodifiableFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlowMonitor extends MessageHandler {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    public static volatile FlowMonitor instance = null;

    /**
     * The outer null check skips the class lock once the instance exists. The inner check stops
     * two racing threads from both constructing one.
     */
    public static FlowMonitor getInstance() {
        if (instance == null) {
            synchronized (FlowMonitor.class) {
                if (instance == null) {
                    instance = new FlowMonitor();
                }
            }
        }
        return instance;
    }

    @Override
    public void onHandle(Message2 msg) {
        super.onHandle(msg);
        // Codes match those set by reportEvent (1), loadFlowWithCallback (2) and reportBreak (3).
        // Any other code is ignored after super.onHandle.
        if (msg.what == 1) {
            dispatchEvent(msg);
        } else if (msg.what == 2) {
            parseFlows(msg);
        } else if (msg.what == 3) {
            notifyHandlers(msg);
        }
    }

    /**
     * msg.obj holds the event key. If getFlows returns null, or a flow has no handler, that flow
     * is skipped, but the message is still enqueued.
     */
    public final void dispatchEvent(Message2 msg) {
        String eventKey = (String) msg.obj;
        FlowDefinition[] flows = FlowFactory.getInstance().getFlows(eventKey);
        if (flows != null) {
            for (FlowDefinition flow : flows) {
                MessageHandler handler = FlowFactory.getInstance().getHandler(flow.flowId);
                if (handler != null) {
                    handler.dispatch(msg);
                }
            }
        }
        FlowFactory.getInstance().enqueue(msg);
    }

    public final void notifyHandlers(Message2 msg) {
        // Unlike dispatchEvent, this applies no per-flow filtering.
        for (FlowHandler handler : FlowFactory.getInstance().getActiveHandlers()) {
            handler.dispatch(msg);
        }
        FlowFactory.getInstance().enqueue(msg);
    }

    public final void parseFlows(Message2 msg) {
        String flowsText = (String) msg.obj;
        FlowCallback2 cb = (FlowCallback2) msg.payload;
        try {
            // Malformed text throws here and reaches onFailure through the catch below.
            JsonElement element = JsonParser.parseString(flowsText);
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new UnmodifiableFactory())
                    .create();
            // A JSON object is one flow and an array is several. Any other JSON, such as a
            // primitive or null, adds nothing and invokes no callback.
            if (element.isJsonObject()) {
                FlowDefinition flow = gson.fromJson(element, FlowDefinition.class);
                FlowFactory.getInstance().addFlow(flow);
                if (cb != null) {
                    cb.onSuccess(flow.flowId);
                }
            } else if (element.isJsonArray()) {
                Type clsType = new TypeToken<ArrayList<FlowDefinition>>() {}.getType();
                List<FlowDefinition> flows = gson.fromJson(element, clsType);
                // onSuccess fires once per flow, right after that flow is added. If addFlow or the
                // callback throws mid-loop, earlier flows stay added and onFailure follows.
                for (FlowDefinition flow : flows) {
                    FlowFactory.getInstance().addFlow(flow);
                    if (cb != null) {
                        cb.onSuccess(flow.flowId);
                    }
                }
            }
        } catch (Exception e) {
            // The catch also covers exceptions thrown by cb.onSuccess, so one callback can receive
            // both success and failure.
            if (cb != null) {
                cb.onFailure(e);
            }
        }
    }

    public boolean started;
    public Context context;
    public FlowResultListener listener;

    /**
     * Only the first call takes effect. Later calls with another context are ignored, and nothing
     * here resets started.
     */
    public void init(Context context) {
        if (started) return;
        started = true;
        this.context = context;
    }

    public void loadFlow(String flowUri) {
        loadFlowWithCallback(flowUri, null);
    }

    /**
     * The callback is invoked from parseFlows when the posted message is handled, not during this
     * call.
     */
    public void loadFlowWithCallback(String flowUri, FlowCallback2 cb) {
        if (!started) return;
        Message2 msg = obtainMessage();
        msg.what = 2;
        msg.obj = flowUri;
        msg.payload = cb;
        post(msg);
    }

    /**
     * There is no started check, so executors can be registered before init.
     */
    public void registerFunction(String functionType, FunctionExecutor executor) {
        FlowFactory.getInstance().registerFunction(functionType, executor);
    }

    public void setResultListener(FlowResultListener listener) {
        this.listener = listener;
    }

    public void reportEvent(String event) {
        reportEvent(event, null);
    }

    /**
     * node travels in msg.data and is null when the one-argument overload is used.
     */
    public void reportEvent(String event, Map<String, Object> node) {
        if (!started) return;
        Message2 msg = obtainMessage();
        msg.what = 1;
        msg.obj = event;
        msg.data = node;
        post(msg);
    }

    public void reportBreak(String breakPoint) {
        reportBreak(breakPoint, null);
    }

    public void reportBreak(String breakPoint, Map<String, Object> node) {
        if (!started) return;
        Message2 msg = obtainMessage();
        msg.what = 3;
        msg.obj = breakPoint;
        msg.data = node;
        post(msg);
    }

}
