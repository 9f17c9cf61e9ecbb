/*
 * Entry point for permission requests, picking one of two paths by AppUtils.isRestrictedDevice.
 * Restricted devices go to MerchantPermission; all others go to MerchantPrivacyDisclosureHelper
 * with its disclosure dialog. The same check chooses where onRequestPermissionsResult forwards, so
 * the result reaches the flow that started the request. It also holds hasPermissions and
 * openGuideDialog, which the disclosure path calls. Each public method logs and returns early on a
 * null activity or context, and in that case the request methods never call onResult.
 */
package com.garmetro.didi.global.merchant.common.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didiglobal.privacy.disclosure.UploadDisclosureStrategy
import com.garmetro.didi.global.merchant.R
import logging.Logger2
import com.didi.global.merchant.R as MerchantR

object PermissionManager {
    private val logger = Logger2.getInstance()

    /**
     * 启动时申请基础权限（电话+存储）
     */
    fun requestLaunchPermissions(activity: FragmentActivity?, onResult: (Boolean) -> Unit) {
        if (activity == null) {
            logger.log("call checkAndRequestLaunchPermissions: activity == null")
            return
        }
        // Restricted devices use MerchantPermission's settings-based flow and pass its result to
        // onResult. Other devices ask for phone state and, below API 33, storage.
        if (AppUtils.isRestrictedDevice(activity)) {
            MerchantPermission.requestPermissionsWithSettings(activity).subscribe() { result ->
                onResult(result)
            }
        } else {
            MerchantPrivacyDisclosureHelper.requestBasicPermissions(activity, onResult)
        }
    }

    /**
     * 申请单个权限
     */
    fun checkAndRequestPermission(
        activity: FragmentActivity?,
        permissionType: PermissionType,
        onResult: (Boolean) -> Unit
    ) {
        if (activity == null) {
            logger.log("call checkAndRequestPermission: activity == null")
            return
        }
        // On restricted devices the text from getDisclosureMessage goes to the guide flow, and the
        // privacy disclosure dialog is not shown.
        if (AppUtils.isRestrictedDevice(activity)) {
            MerchantPermission.requestPermissionsWithGuide(
                activity,
                permissionType.getDisclosureMessage(activity),
                true,
                *permissionType.getRequiredPermissions()
            ).subscribe() { result ->
                onResult(result)
            }
        } else {
            MerchantPrivacyDisclosureHelper.checkAndRequestPermission(activity, permissionType, onResult)
        }
    }

    /**
     * 检查是否有权限
     */
    fun hasPermissions(context: Context?, permissionList: Array<String>?): Boolean {
        if (context == null) {
            logger.log("call hasPermissions: activity == null")
            return false
        }
        // A null or empty list counts as granted. Otherwise every permission must be granted, and
        // the first missing one returns false. Example: POST_NOTIFICATIONS below API 33 has an
        // empty list, so it reports true.
        permissionList?.let {
            if (it.isNotEmpty()) {
                it.forEach { permission ->
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 检查是否需要申请权限
     */
    fun needRequestPermission(activity: FragmentActivity?, permissionType: PermissionType): Boolean {
        if (activity == null) {
            logger.log("call needRequestPermission: activity == null")
            return false
        }
        // Restricted devices look only at system state. Elsewhere a request is also needed while
        // the disclosure still has to be shown, even when the system permissions are already
        // granted.
        return if (AppUtils.isRestrictedDevice(activity)) {
            !hasPermissions(activity, permissionType.getRequiredPermissions())
        } else {
            UploadDisclosureStrategy.getInstance().needShowDisclosure(
                activity,
                permissionType.getPrivacyType()
            ) || !hasPermissions(activity, permissionType.getRequiredPermissions())
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity?,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        if (activity == null) {
            logger.log("call onRequestPermissionsResult: activity == null")
            return
        }
        // Routed by the same device check as the request methods, so the result reaches whichever
        // flow made the request.
        if (AppUtils.isRestrictedDevice(activity)) {
            MerchantPermission.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        } else {
            MerchantPrivacyDisclosureHelper.onRequestPermissionsResult(
                activity,
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    fun openGuideDialog(
        context: Context?,
        message: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ) {
        if (context == null) {
            logger.log("call openGuideDialog: activity == null")
            return
        }
        // The dialog cannot be cancelled, so it closes only through a button and exactly one of
        // onConfirm or onCancel runs. Each button dismisses the dialog before calling its
        // callback.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            .setTitle(R.string.merchant_request_permission)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                context.getString(MerchantR.string.merchant_common_go_to_setting),
                { dialog, which ->
                    dialog.dismiss()
                    onConfirm()
                })
            .setNegativeButton(R.string.merchant_common_cancel, { dialog, which ->
                dialog.dismiss()
                onCancel()
            })
        builder.show()
    }
}
