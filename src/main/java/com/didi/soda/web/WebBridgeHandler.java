package com.didi.soda.web;

import com.didi.onehybrid.container.JsBridgePage;
import com.didi.onehybrid.jsbridge.JsReply;

import java.util.List;

import org.json.JSONObject;

import hybrid.SodaHybridRequest;

/**
 * Besides JsBridgePage, every call path takes a JsReply callback, the type WebFusionCallback keeps by key. close
 * and onPageReset take none.
 */
public interface WebBridgeHandler extends JsBridgePage {

    void handleJsonCall(JSONObject json, JsReply sodaCallback);

    void handleModuleCall(SodaHybridRequest request, JsReply sodaCallback);

    void onPageReset();

    void sendBatch(List<SodaHybridRequest> sodaHybridRequests, JsReply sodaCallback);

    void sendBatchAsync(List<SodaHybridRequest> sodaHybridRequests, JsReply sodaCallback);

    void fetchState(JsReply sodaCallback);

    void evaluateScript(JsReply sodaCallback, String method);

    void close();
}
