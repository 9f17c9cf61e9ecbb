package com.didi.global.merchant.foundation.upgrade;

/**
 * Receives log text produced while an upgrade runs.
 */
public interface UpgradeLogListener {
    /**
     * 升级过程中输出日志
     * @param log 升级日志文案
     */
    void onLog(String log);
}
