/*
 * Hybrid bridge module that lets web pages trigger charging-scene preheating; initSDK exports it
 * under the name WSGRiskDpGlobalModule.
 */
package com.didi.security.external;

import androidx.annotation.Keep;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;

@Keep
public class WSGRiskDpGlobalModule extends BaseHybridModule {

    private final String TAG = "WSGRiskDpGlobalModule";

    public WSGRiskDpGlobalModule(HybridableContainer host) {
        super(host);
    }

    /**
     * 充值场景厂商数据预处理
     *
     * @param bizSource 场景来源
     * @param bizParam  业务参数
     */
    @com.didi.onehybrid.jsbridge.JsBridgeMethod("chargingScene")
    public void chargingScene(String bizSource, String bizParam) {
        // Passes null so the Application saved by initSDK is used; calls made before init are
        // dropped.
        WSGRiskDeviceprintGlobal.chargingScene(null, bizSource, bizParam);
    }
}
