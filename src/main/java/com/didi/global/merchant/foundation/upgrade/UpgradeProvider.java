package com.didi.global.merchant.foundation.upgrade;

import android.content.Context;

import spi.ServiceApi;

/**
 * The implementation is found through ServiceLoader. UpgradeService forwards to it, or does
 * nothing when none is found.
 */
@ServiceApi
public interface UpgradeProvider {
    /**
     * 升级机制发起版本升级
     * @param context 上下文
     * @param upgradeLogListener log 回调
     * @param listener 结果返回回调，无论是否需要升级
     */
    void startUpgrade(Context context, UpgradeLogListener upgradeLogListener, UpgradeResultListener listener);

    /**
     * 显示升级对话框
     * @param context 上下文
     * @param custom 自定义对话框
     * @param upgradeInfo 升级信息
     */
    void showUpgradeDialog(Context context, VersionUpgradeDialog custom, UpgradeEntity upgradeInfo);
}
