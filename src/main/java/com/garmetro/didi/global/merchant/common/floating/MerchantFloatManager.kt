/*
 * Gates an app-wide floating order-count view behind two checks: checkAvailable, which turns
 * everything off in the test environment, and the system overlay permission. init, refreshCount
 * and clear pass straight to MerchantFloatViewManager only when the view is available.
 * showPermissionDialog offers an authorization dialog whose action opens the system overlay
 * settings with REQUEST_CODE_OVERLAY. The host Activity must forward its result to
 * onActivityResultForFloat, which checks the permission again and records a tracking event if it
 * was granted.
 */
package com.garmetro.didi.global.merchant.common.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2
import merchant.floating.MerchantFloatViewManager

class MerchantFloatManager {

    companion object {

        const val logTag = "MerchantFloatManagerTAG"

        /**
         * Shared by all the static methods; errors and each hasPermission result are logged here.
         */
        private var logger: Logger2 = Logger2.getLogger(logTag)

        /**
         * Used both to start the settings page and to recognise its result in
         * onActivityResultForFloat.
         */
        const val REQUEST_CODE_OVERLAY = 3000

        private fun checkAct(activity: Activity): Boolean {
            // Keeps the dialog from being shown over an Activity that is finishing or already
            // destroyed.
            return !activity.isFinishing && !activity.isDestroyed
        }

        /**
         * 检查悬浮窗是否可用
         * 排除测试环境
         */
        private fun checkAvailable(): Boolean {
            // In the test environment init, refreshCount, clear and showPermissionDialog all do
            // nothing.
            if (AppUtils.isTestEnvironment()) {
                return false
            }
            return isSystemVersionAvailable()
        }

        private fun isSystemVersionAvailable(): Boolean {
            return true
        }

        /**
         * 打开系统“权限”页
         */
        private fun openSystemFloatPage(activity: Activity) {
            if (isSystemVersionAvailable()) {
                // Any failure to start the settings screen is logged and swallowed, so the
                // dialog's action never throws.
                try {
                    val intent =
                        Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                    // The package: URI points the settings page at this app's own overlay entry.
                    intent.data = Uri.parse("package:" + activity.packageName)
                    activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY)
                } catch (t: Throwable) {
                    logger.error("openSystemFloatPage: ${t.message}")
                }
            }
        }

        /**
         * 清空订单计数
         */
        fun clear() {
            if (checkAvailable()) {
                MerchantFloatViewManager.resetOrderCount()
            }
        }

        /**
         * 是否有执行当前页面的修改悬浮球状态的权限
         */
        fun hasPermission(context: Context): Boolean {
            // Starts as false, so an exception from canDrawOverlays reports no permission.
            var result = false
            if (isSystemVersionAvailable()) {
                try {
                    result = Settings.canDrawOverlays(context)
                } catch (t: Throwable) {
                    logger.error("canDrawOverlays: ${t.message}")
                }
            }
            logger.info("hasPermission: $result")
            return result
        }

        /**
         * 初始化悬浮球
         */
        fun init(context: Context) {
            if (checkAvailable()) {
                MerchantFloatViewManager.init(context)
            }
        }


        /**
         * 悬浮窗权限设置页面返回
         */
        fun onActivityResultForFloat(context: Context, requestCode: Int) {
            if (requestCode == REQUEST_CODE_OVERLAY) {
                // The check runs on the main thread 1000 ms later, not at once; the event fires
                // only if the permission reads as granted at that moment.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (hasPermission(context)) {
                        MerchantTrackHelper.trackFloatingWindowAuthorizedClick()
                    }
                }, 1000)
            }
        }


        /**
         * 刷新接单计数
         */
        fun refreshCount(count: Int) {
            if (checkAvailable()) {
                MerchantFloatViewManager.setOrderCount(count)
            }
        }

        /**
         * 展示悬浮球的Permission Dialog
         */
        fun showPermissionDialog(activity: Activity, scopeContext: ScopeContext) {
            // Shown only when the view is available, the permission is not yet granted and the
            // Activity is still alive; if the permission is already granted, nothing happens.
            if (checkAvailable() && !hasPermission(activity) && checkAct(activity)) {
                RFCommonDialog.Builder()
                    .setTitle(activity.getString(R.string.FoodB_window_Please_authorize_zKWq))
                    .setMessage(activity.getString(R.string.FoodB_window_1_Even_QXYv))
                    .setMainAction(activity.getString(R.string.FoodB_window_Authorization_now_TRrI)) {
                        // Closes the dialog before leaving for the settings page.
                        it.close()
                        openSystemFloatPage(activity)
                    }
                    .create()
                    .showIn(scopeContext, logTag)

                // Records the apply event when the dialog is shown, not when its action is tapped.
                MerchantTrackHelper.trackFloatingWindowAuthApplyClick()
            }
        }

    }

}
