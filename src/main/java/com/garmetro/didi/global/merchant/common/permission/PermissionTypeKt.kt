/*
 * Maps each PermissionType to the Android runtime permissions it needs, the privacy type the
 * disclosure dialog uses, and the message shown before sending the user to settings. Bluetooth
 * depends on the API level: below Android 12 it asks for location, and its privacy type follows
 * the same split. The when expressions over the enum have no else branch, so a new PermissionType
 * value will not compile until every mapping handles it.
 */
@file:JvmName("PermissionTypeKt")

package com.garmetro.didi.global.merchant.common.permission

import android.Manifest
import android.content.Context
import android.os.Build
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum
import com.garmetro.didi.global.merchant.R

/**
 * 蓝牙功能所需权限，Android 12 以下使用定位权限
 */
fun bluetoothPermissions(): Array<String> {
    // API 31 and up asks for scan and connect. API 29 to 30 asks for fine location, and below 29
    // coarse location.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
    } else {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}

/**
 * 蓝牙功能对应的隐私类型，Android 12 以下为定位
 */
fun bluetoothPrivacyType(): PrivacyTypeEnum {
    // Split at the same API 31 line as bluetoothPermissions, so the disclosure names location
    // exactly when location permissions are requested.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        PrivacyTypeEnum.BLUETOOTH
    } else {
        PrivacyTypeEnum.LOCATION
    }
}

/**
 * 构造隐私告知权限说明文案
 */
fun PermissionType.getDisclosureMessage(context: Context): String {
    // ALBUM and EXTERNAL_STORAGE share one name string, so both produce the same message.
    val permissionName = when (this) {
        PermissionType.READ_PHONE_STATE -> context.getString(R.string.FoodB_202302_hXrl_qIFK)
        PermissionType.CAMERA -> context.getString(R.string.FoodB_loan_Camera_fhtp)
        PermissionType.ALBUM -> context.getString(R.string.FoodB_202302_eTTW_yNAI)
        PermissionType.EXTERNAL_STORAGE -> context.getString(R.string.FoodB_202302_eTTW_yNAI)
        PermissionType.LOCATION -> context.getString(R.string.FoodB_loan_Location_ypeS)
        PermissionType.READ_CONTACTS -> context.getString(R.string.FoodB_loan_Contacts_kcLK)
        PermissionType.POST_NOTIFICATIONS -> context.getString(R.string.FoodB_notification_vvRC_Nfwj)
        PermissionType.BLUETOOTH -> context.getString(R.string.FoodB_202302_REHi_EChv)
    }
    // The chosen permission name is formatted into the shared template string.
    return context.getString(R.string.FoodB_loan_To_continue_IRHe, permissionName)
}

fun PermissionType.getRequiredPermissions(): Array<String> {
    return when (this) {
        PermissionType.READ_PHONE_STATE -> arrayOf(Manifest.permission.READ_PHONE_STATE)
        PermissionType.CAMERA -> arrayOf(Manifest.permission.CAMERA)
        PermissionType.ALBUM -> PrivacyTypeEnum.getAlbumPermissions()
        // requestBasicPermissions asks for this type only below API 33.
        PermissionType.EXTERNAL_STORAGE -> arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
        PermissionType.LOCATION -> arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        PermissionType.READ_CONTACTS -> arrayOf(Manifest.permission.READ_CONTACTS)
        // Notifications need a runtime permission only from Android 13 (TIRAMISU).
        PermissionType.POST_NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            arrayOf()
        }
        PermissionType.BLUETOOTH -> bluetoothPermissions()
    }
}

/**
 * Null for notifications, which are asked for without a disclosure.
 */
fun PermissionType.getPrivacyType(): PrivacyTypeEnum? {
    return when (this) {
        PermissionType.READ_PHONE_STATE -> PrivacyTypeEnum.PHONE_STATE
        PermissionType.CAMERA -> PrivacyTypeEnum.CAMERA
        PermissionType.ALBUM -> PrivacyTypeEnum.ALBUM
        PermissionType.EXTERNAL_STORAGE -> PrivacyTypeEnum.READ_EXTERNAL_STORAGE
        PermissionType.LOCATION -> PrivacyTypeEnum.LOCATION
        PermissionType.READ_CONTACTS -> PrivacyTypeEnum.READ_CONTACTS
        PermissionType.POST_NOTIFICATIONS -> null
        // Resolved at call time, so below API 31 a bluetooth request shows the location
        // disclosure.
        PermissionType.BLUETOOTH -> bluetoothPrivacyType()
    }
}
