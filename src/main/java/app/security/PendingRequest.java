/*
 * Tracks one pending request, with its numeric type, JSON payload, callback and result container,
 * until complete reports an error code. complete wraps the code in a StatusCode, builds the
 * SafetyResult subtype chosen by type, stores it in the CallResult and hands that CallResult to
 * the callback.
 */
package app.security;

import org.json.JSONObject;

import core.CallResult;
import core.StatusCode;
import core.StatusProvider;
import result.RiskAppResult;
import result.SafetyResult;
import result.SimulatedTouchResult;
import result.TrustDeviceStatusResult;

public final class PendingRequest<TResult extends StatusProvider> {

        public final CallResult<TResult> result;

        public int type;

        public JSONObject payload;

        public ResultCallback<CallResult<TResult>> callback;

        public PendingRequest(int type, JSONObject payload, ResultCallback<CallResult<TResult>> callback, CallResult<TResult> result) {
            this.type = type;
            this.payload = payload;
            this.callback = callback;
            this.result = result;
        }

        /**
         * Does nothing when callback or result is null; any exception, including one thrown by the
         * callback, is swallowed.
         */
        public final void complete(int errorCode) {
            if (callback != null && result != null) {
                try {
                    StatusCode status = new StatusCode(errorCode);
                    SafetyResult safetyResult = null;
                    // Types 10, 11 and 12 pick the three result classes; any other type stores a
                    // null result.
                    switch (type) {
                        case 10:
                            safetyResult = new TrustDeviceStatusResult(null, status);
                            break;
                        case 11:
                            safetyResult = new RiskAppResult(null, status);
                            break;
                        case 12:
                            safetyResult = new SimulatedTouchResult(null, status);
                            break;
                    }
                    ((CallResult) this.result).setResult(safetyResult);
                    callback.onComplete(this.result);
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }
