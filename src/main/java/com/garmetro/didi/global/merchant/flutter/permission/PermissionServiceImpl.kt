/*
 * Answers Flutter permission queries using a FragmentActivity held in a companion field. init must
 * run before any query, and clear drops the reference. Both service methods map the Flutter
 * permission name to a PermissionType and ask PermissionManager. They report GRANTED (1) or DENIED
 * (2) as a Long through the result.
 */
package com.garmetro.didi.global.merchant.flutter.permission

import androidx.fragment.app.FragmentActivity
import com.didiglobal.flutter_merchant_foundation.unify.foundation.permission.PermissionService
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import com.garmetro.didi.global.merchant.common.permission.PermissionType
import com.garmetro.didi.global.merchant.common.permission.getRequiredPermissions

class PermissionServiceImpl : PermissionService {

    companion object {
        /**
         * 初始化
         */
        fun init(activity: FragmentActivity) {
            PermissionServiceImpl.activity = activity
        }

        /**
         * 清理
         */
        fun clear() {
            activity = null
        }

        private const val GRANTED: Long = 1
        private const val DENIED: Long = 2

        /**
         * Shared by all instances. While it is null, every request answers DENIED without asking
         * PermissionManager.
         */
        private var activity: FragmentActivity? = null
    }

    override fun getPermissionState(permission: String, result: PermissionService.Result<Long>?) {
        val activity = activity ?: run {
            result?.success(DENIED)
            return
        }
        // Unrecognised names, for example "microphone", are answered GRANTED without any check.
        val permissionType = toPermissionType(permission) ?: run {
            result?.success(GRANTED)
            return
        }
        // Passes every permission that getRequiredPermissions lists for the type in one call, and
        // reports the combined outcome.
        val hasPermission = PermissionManager.hasPermissions(activity, permissionType.getRequiredPermissions())
        result?.success(
            if (hasPermission) {
                GRANTED
            } else {
                DENIED
            }
        )
    }

    override fun checkAndRequestPermission(permission: String, result: PermissionService.Result<Long>?) {
        val activity = activity ?: run {
            result?.success(DENIED)
            return
        }
        val permissionType = toPermissionType(permission) ?: run {
            result?.success(GRANTED)
            return
        }
        // The answer is sent from PermissionManager's callback, so it can arrive after this method
        // has returned.
        PermissionManager.checkAndRequestPermission(activity, permissionType) {
            result?.success(
                if (it) {
                    GRANTED
                } else {
                    DENIED
                }
            )
        }
    }

    /**
     * Names must match exactly, with case counted; null and any other string map to null.
     */
    private fun toPermissionType(permission: String?): PermissionType? {
        return when (permission) {
            "location" -> PermissionType.LOCATION
            "externalStorage" -> PermissionType.EXTERNAL_STORAGE
            "bluetooth" -> PermissionType.BLUETOOTH
            "readContacts" -> PermissionType.READ_CONTACTS
            "readPhoneState" -> PermissionType.READ_PHONE_STATE
            "camera" -> PermissionType.CAMERA
            "postNotifications" -> PermissionType.POST_NOTIFICATIONS
            "album" -> PermissionType.ALBUM
            else -> null
        }
    }
}
