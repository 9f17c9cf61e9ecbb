/*
 * Tracks how long polling keeps failing and, once failures span a threshold, pushes an offline
 * status built from the cached online status to Flutter through the merchant repo. onPollingFailed
 * records the first failure time and measures later failures against it. resetFailTime clears that
 * mark so the next failure starts a new window.
 */
package com.garmetro.didi.global.merchant.common.service

import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.Toggle
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineDetailInfoEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import app.repo.RepoProvider

object PollingFailureChecker {

    /**
     * Default threshold in seconds: 60 * 60 = 3600.
     */
    private const val FAIL_THRESHOLD_SEC = 60 * 60
    /**
     * Time of the first failure in the current window; 0 means none has been recorded since start
     * or since the last reset.
     */
    private var lastFailTime: Long = 0

    private fun toMillis(value: Int): Long {
        return value * 1000L
    }

    /**
     * Reads the toggle on every check, so a changed parameter applies at once; the parameter is in
     * seconds, e.g. 1800 gives 1,800,000 ms.
     */
    private fun getFailThresholdMillis(): Long {
        val sw: Toggle =
            Apollo.getToggle("B_Merchant_polling_failed_time_threshold")
        return if (sw.allow()) {
            toMillis((sw.getExperiment().getParam("fail_time_threshold", FAIL_THRESHOLD_SEC)))
        } else {
            toMillis(FAIL_THRESHOLD_SEC)
        }
    }

    fun onPollingFailed(failTime: Long) {
        if (lastFailTime == 0L) {
            lastFailTime = failTime
        } else if ((failTime - lastFailTime) >= getFailThresholdMillis()) {
            // Without a cached status there is nothing to copy the shop fields from, so the call
            // does nothing.
            val curStatusEntity = RepoProvider.getMerchantRepo().getCachedOnlineStatus() ?: return
            pushOfflineStatus(curStatusEntity)
        }
    }

    fun resetFailTime() {
        lastFailTime = 0
    }

    /**
     * Copies shop id and business time from the current status, replaces the status texts with
     * localized strings, and attaches network info that asks for a page jump instead of a popup.
     */
    private fun pushOfflineStatus(curStatusEntity: ShopOnlineStatusEntity) {
        val newStatusEntity = ShopOnlineStatusEntity()
        newStatusEntity.shopId = curStatusEntity.shopId
        newStatusEntity.shopBizTimeStr = curStatusEntity.shopBizTimeStr
        newStatusEntity.shopOnlineStatusMsgForB =
            AppContextHolder.getAppContext().getString(R.string.FoodB_202311_TpnA_sNyo)
        newStatusEntity.shopOnlineStatus = 4
        newStatusEntity.shopOnlineStatusDescForB =
            AppContextHolder.getAppContext().getString(R.string.FoodB_202311_ocCO_jawL)
        newStatusEntity.shopOnlineStatusMsgV2 =
            AppContextHolder.getAppContext().getString(R.string.FoodB_202510_dUiM_UwcN)

        val networkInfo = ShopOnlineDetailInfoEntity()
        networkInfo.title = AppContextHolder.getAppContext().getString(R.string.FoodB_202510_tFUY_jSqQ)
        networkInfo.content =
            AppContextHolder.getAppContext().getString(R.string.FoodB_202510_NnWX_Ipkt)
        networkInfo.iconType = "icon_error"
        networkInfo.needPopWindow = false
        networkInfo.needJumpPage = true
        newStatusEntity.networkInfo = networkInfo

        RepoProvider.getMerchantRepo().saveOnlineStatusToFlutter(newStatusEntity)
    }

}
