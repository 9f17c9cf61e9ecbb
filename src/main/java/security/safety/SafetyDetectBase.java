/*
 * An abstract base that adds several operations to the MiSafetyDetectApi contract. They cover
 * risk-app queries, simulated-touch checks, risk reporting and trusted-device status lookups.
 * Subclasses supply every operation, and results are delivered through a ResultCallback rather
 * than returned.
 */
package security.safety;

import com.xiaomi.security.xsof.common.api.MiSafetyDetectApi;

import app.security.ResultCallback;

public abstract class SafetyDetectBase  implements MiSafetyDetectApi{
    public abstract void queryRiskApps(ResultCallback<RiskAppResponse> callback);
    public abstract void checkSimulatedTouch(long timestamp, ResultCallback<SimulatedTouchResponse> callback);
    public abstract  void reportRisk(String riskKey, String riskInfo);
    public abstract void queryTrustDeviceStatus(int expires,String appSecret, ResultCallback<TrustDeviceStatusResponse> callback) ;
    public abstract void queryTrustDeviceStatusByKey(String appSecret, ResultCallback<TrustDeviceStatusResponse> callback);
}
