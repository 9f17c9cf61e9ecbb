/*
 * Turns the asynchronous upgrade check of UpgradeSDK into an UpgradeService result. The check runs
 * against the application context, and the callback copies the response into an AppUpdateInfo
 * delivered through result. A nonzero code or a missing response is reported as success with null,
 * not through any error path.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.upgrade

import app.bridge.BridgeHost
import app.update.AppUpdateInfo
import com.didichuxing.bean.UpdateResponse
import com.didichuxing.upgrade.UpdateInfoCallback
import com.didichuxing.upgrade.UpgradeSDK
import com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service.UpgradeService

class UpgradeServiceImpl : UpgradeService {
  override fun checkUpgrade(result: UpgradeService.Result<AppUpdateInfo>?) {
    // The !! throws when BridgeHost has no application context yet, so this must only be called
    // once that context exists.
    UpgradeSDK.instance.syncUpdates(BridgeHost.getAppContext()!!, true, object : UpdateInfoCallback {
      override fun onInfoGet(code: Int, updateResponse: UpdateResponse?, updateAvailable: Boolean) {
        // The updateAvailable flag is not used. Whether an update is needed comes from the
        // response's needUpdate field instead.
        if (updateResponse != null && code == 0) {
          val info = AppUpdateInfo().apply {
            // Numeric response fields are widened to Long to match AppUpdateInfo. errNum is copied
            // even though code was 0 on this path.
            errorCode = updateResponse.errNum.toLong()
            errorMessage = updateResponse.errMsg
            version = updateResponse.version
            versionCode = updateResponse.versionCode.toLong()
            versionId = updateResponse.versionId.toLong()
            taskId = updateResponse.taskId.toLong()
            updateType = updateResponse.updateType.toLong()
            isForce = updateResponse.isForce
            isNeedUpdate= updateResponse.needUpdate
            updateTitle = updateResponse.updateTitle
            updateDesc = updateResponse.updateDesc
            updateButton = updateResponse.updateBtn
            ignoreButton = updateResponse.ignoreBtn
            apkUrl = updateResponse.apkUrl
          }
          result?.success(info)
        } else {
          result?.success(null)
        }
      }
    })
  }
}
