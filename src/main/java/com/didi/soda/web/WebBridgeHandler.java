package com.didi.soda.web;

import com.didi.onehybrid.container.d;
import com.didi.onehybrid.jsbridge.c_2;

import java.util.List;

import org.json.JSONObject;

import hybrid.SodaHybridRequest;

/**
 * Besides d, every call path takes a c_2 callback, the type WebFusionCallback keeps by key. close
 * and onPageReset take none.
 */
public interface WebBridgeHandler extends d {

    void handleJsonCall(JSONObject json, c_2 sodaCallback);

    void handleModuleCall(SodaHybridRequest request, c_2 sodaCallback);

    void onPageReset();

    void sendBatch(List<SodaHybridRequest> sodaHybridRequests, c_2 sodaCallback);

    void sendBatchAsync(List<SodaHybridRequest> sodaHybridRequests, c_2 sodaCallback);

    void fetchState(c_2 sodaCallback);

    void evaluateScript(c_2 sodaCallback, String method);

    void close();
}
