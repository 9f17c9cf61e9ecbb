package com.didi.global.merchant.foundation.upgrade;

/**
 * onFail receives an integer error code defined by the provider.
 */
public interface UpgradeResultListener {
    /**
     * @param upgradeInfo 返回升级信息
     */
    void onSuccess(UpgradeEntity upgradeInfo);

    /**
     * @param error 错误码
     */
    void onFail(int error);
}
