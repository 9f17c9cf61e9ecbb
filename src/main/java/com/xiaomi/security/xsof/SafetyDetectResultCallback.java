/*
 * Handles a trust-device status reply by building a TrustDeviceStatusResult from the result string
 * and a StatusCode for the transaction id. It completes the pending request's callback with that
 * result when a callback and result holder exist, then removes the request and its type under the
 * SafetyDetectClient class lock.
 */
package com.xiaomi.security.xsof;

import callback.DetectCallback;
import core.CallResult;
import core.StatusCode;
import result.TrustDeviceStatusResult;
import app.security.PendingRequest;

public final class SafetyDetectResultCallback extends DetectCallback {

    public final PendingRequest request;
    public final SafetyDetectClient.MessageHandler owner;

    public SafetyDetectResultCallback(SafetyDetectClient.MessageHandler owner, PendingRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onResult(String result, int transactionId) {
        synchronized (SafetyDetectClient.class) {
            PendingRequest info = request;
            TrustDeviceStatusResult statusResult = new TrustDeviceStatusResult(result, new StatusCode(transactionId));
            if (info.callback != null) {
                CallResult callResult = info.result;
                if (callResult != null) {
                    try {
                        // A failure in setResult or onComplete is ignored, so cleanup is not
                        // skipped.
                        callResult.setResult(statusResult);
                        info.callback.onComplete(info.result);
                    } catch (Exception ignored) {
                    }
                }
            }
            // Removal happens even when no callback was registered, so the request never stays
            // active after its reply arrives.
            owner.client.activeRequests.remove(request);
            SafetyDetectClient.pendingRequests2.remove(Integer.valueOf(request.type));
        }
    }
}
