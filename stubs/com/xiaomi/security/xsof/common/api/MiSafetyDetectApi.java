// Stand-in for the phone maker's safety detection API: the checks a client offers and their responses.
package com.xiaomi.security.xsof.common.api;

import app.security.ResultCallback;
import core.CallResult;
import result.RiskAppResult;
import result.SimulatedTouchResult;
import result.TrustDeviceStatusResult;

public interface MiSafetyDetectApi {

    void queryRiskApps(ResultCallback<RiskAppResponse> callback);

    void checkSimulatedTouch(long interval, ResultCallback<SimulatedTouchResponse> callback);

    void reportRisk(String riskKey, String riskInfo);

    void queryTrustDeviceStatus(int dataType, String challenge, ResultCallback<TrustDeviceStatusResponse> callback);

    void queryTrustDeviceStatusByKey(String challenge, ResultCallback<TrustDeviceStatusResponse> callback);

    class RiskAppResponse extends CallResult<RiskAppResult> {
    }

    class SimulatedTouchResponse extends CallResult<SimulatedTouchResult> {
    }

    class TrustDeviceStatusResponse extends CallResult<TrustDeviceStatusResult> {
    }
}
