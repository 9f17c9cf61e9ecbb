/*
 * Bridges the Flutter upgrade check onto the native upgrade service. checkUpgrade starts a native
 * upgrade run with the app context, a log callback and a result listener. The listener turns the
 * native UpgradeEntity into an AppUpdateInfo through toAppUpgrade and hands it to the Flutter
 * result. A failure is reported as a successful null result, so callers see null both on failure
 * and when no entity arrives.
 */
package com.garmetro.didi.global.merchant.flutter.foundation.upgrade

import com.didi.global.merchant.foundation.upgrade.UpgradeEntity
import com.didi.global.merchant.foundation.upgrade.UpgradeResultListener
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service.UpgradeService
import logging.Logger2
import app.update.AppUpdateInfo

class UpgradeServiceImpl : UpgradeService {

    override fun checkUpgrade(result: UpgradeService.Result<AppUpdateInfo>?) {
        com.didi.global.merchant.foundation.upgrade.UpgradeService.getInstance().startUpgrade(
            AppContextHolder.getAppContext(),
            { Logger2.log("MerchantUpgrade", it) },
            object : UpgradeResultListener {
                // The failure code is not passed on, and the Flutter side receives only null.
                override fun onFail(code: Int) {
                    result?.success(null)
                }

                override fun onSuccess(upgradeEntity: UpgradeEntity?) {
                    result?.success(upgradeEntity?.let { toAppUpgrade(it) })
                }
            }
        )
    }

    /**
     * Copies each field one to one. Numeric fields are converted with toLong, so a version code of
     * 120 becomes 120L, and the rest are assigned unchanged.
     */
    private fun toAppUpgrade(impl: UpgradeEntity) = AppUpdateInfo().apply {
        errorCode = impl.mErrNum.toLong()
        errorMessage = impl.mErrMsg
        version = impl.mVersion
        versionCode = impl.mVersionCode.toLong()
        versionId = impl.mVersionId.toLong()
        taskId = impl.mTaskId.toLong()
        updateType = impl.mUpdateType.toLong()
        isForce = impl.mIsForce
        needUpdate = impl.mNeedUpdate
        updateTitle = impl.mUpdateTitle
        updateDesc = impl.mUpdateDesc
        updateButton = impl.mUpdateBtn
        ignoreButton = impl.mIgnoreBtn
        apkUrl = impl.mApkUrl
        apkMd5 = impl.mApkMD5
        apkSize = impl.mApkSize
        patchUrl = impl.mPatchUrl
        patchMd5 = impl.mPatchMd5
        patchSize = impl.mPatchSize
    }
}
