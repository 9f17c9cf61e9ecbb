/*
 * Handles a risk-app reply: it parses jsonResult into a RiskAppResult through
 * SafetyDetectClient.parseRiskApps, using the owning client and the transaction id. If the request
 * has a callback and a result holder, the result is set on the holder and the callback is
 * completed. The request is then removed from the client's active set and from pendingRequests2.
 */
package com.xiaomi.security.xsof;

import callback.DetectCallback;
import core.CallResult;
import result.RiskAppResult;
import app.security.PendingRequest;

public final class SafetyDetectInfoCallback extends DetectCallback {

    public final PendingRequest request;
    public final SafetyDetectClient.MessageHandler owner;

    public SafetyDetectInfoCallback(SafetyDetectClient.MessageHandler owner, PendingRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(String jsonResult, int transactionId) {
        synchronized (com.xiaomi.security.xsof.SafetyDetectClient.class) {
            PendingRequest info = request;
            // Parsing runs inside the lock and before the callback check, so it happens even when
            // no callback is waiting.
            RiskAppResult riskAppResult = SafetyDetectClient.parseRiskApps(owner.client, jsonResult, transactionId);
            if (info.callback != null) {
                CallResult callResult = info.result;
                if (callResult != null) {
                    try {
                        callResult.setResult(riskAppResult);
                        info.callback.onComplete(info.result);
                    } catch (Exception ignored) {
                    }
                }
            }

            // Cleanup runs under the same SafetyDetectClient class lock that the other two
            // callbacks take, so completions of different kinds never interleave.
            owner.client.activeRequests.remove(request);
            SafetyDetectClient.pendingRequests2.remove(Integer.valueOf(request.type));
        }
    }
}
