/*
 * Host-side contract for upgrade checks: an implementation calls success on the given Result once
 * an AppUpdateInfo, or null, is ready.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service;

import app.update.AppUpdateInfo;

/**
 * App升级相关api
 */
public interface UpgradeService {
    /**
     * 内部数据结果包装器
     *
     * @param <T> 结果类型
     */
    public interface Result<T> {
        public void success(T result);
    }

    public void checkUpgrade(Result<AppUpdateInfo> result);
}
