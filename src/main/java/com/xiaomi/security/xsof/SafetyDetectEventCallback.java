/*
 * Handles a detection reply by wrapping the result string into a SimulatedTouchResult with a
 * StatusCode built from the transaction id, then completing the pending request's callback with
 * it. Under the SafetyDetectClient class lock, it then drops the request from the client's active
 * requests and its type from pendingRequests2, whether or not the callback ran.
 */
package com.xiaomi.security.xsof;

import callback.DetectCallback;
import core.CallResult;
import core.StatusCode;
import result.SimulatedTouchResult;
import app.security.PendingRequest;

public final class SafetyDetectEventCallback extends DetectCallback {

    public final PendingRequest request;
    public final SafetyDetectClient.MessageHandler owner;

    public SafetyDetectEventCallback(SafetyDetectClient.MessageHandler owner, PendingRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(String result, int transactionId) {
        synchronized (SafetyDetectClient.class) {
            PendingRequest info = request;
            SimulatedTouchResult simulatedTouchResult = new SimulatedTouchResult(result, new StatusCode(transactionId));
            // The result is delivered only when both a callback and a CallResult holder exist;
            // exceptions from setResult or onComplete are swallowed so the cleanup below still
            // runs.
            if (info.callback != null) {
                CallResult callResult = info.result;
                if (callResult != null) {
                    try {
                        callResult.setResult(simulatedTouchResult);
                        info.callback.onComplete(info.result);
                    } catch (Exception ignored) {
                    }
                }
            }
            owner.client.activeRequests.remove(request);
            // pendingRequests2 is keyed by the boxed request type.
            SafetyDetectClient.pendingRequests2.remove(Integer.valueOf(request.type));
        }
    }
}
