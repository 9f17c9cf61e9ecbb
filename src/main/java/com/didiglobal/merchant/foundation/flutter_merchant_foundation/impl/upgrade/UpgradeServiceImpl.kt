package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.upgrade

import app.bridge.BridgeHost
import app.update.AppUpdateInfo
import com.didichuxing.bean.UpdateResponse
import com.didichuxing.upgrade.UpdateInfoCallback
import com.didichuxing.upgrade.UpgradeSDK
import com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service.UpgradeService

class UpgradeServiceImpl : UpgradeService {
  /**
   * Every outcome goes through success. A nonzero code or missing response yields null, so callers
   * tell failure only by the null value. A null result drops the outcome.
   */
  override fun checkUpgrade(result: UpgradeService.Result<AppUpdateInfo>?) {
    UpgradeSDK.getInstance().syncUpdates(BridgeHost.getAppContext()!!, true, object : UpdateInfoCallback {
      override fun onInfoGet(code: Int, updateResponse: UpdateResponse?, updateAvailable: Boolean) {
        // Only code 0 with a response counts as a usable answer; updateAvailable is not consulted.
        if (updateResponse != null && code == 0) {
          val info = AppUpdateInfo().apply {
            errorCode = updateResponse.a
            errorMessage = updateResponse.b
            version = updateResponse.c
            versionCode = updateResponse.d
            versionId = updateResponse.e
            taskId = updateResponse.f
            updateType = updateResponse.g
            isForce = updateResponse.h
            isNeedUpdate= updateResponse.i
            updateTitle = updateResponse.j
            updateDesc = updateResponse.k
            updateButton = updateResponse.l
            ignoreButton = updateResponse.m
            apkUrl = updateResponse.n
          }
          result?.success(info)
        } else {
          result?.success(null)
        }
      }
    })
  }
}
