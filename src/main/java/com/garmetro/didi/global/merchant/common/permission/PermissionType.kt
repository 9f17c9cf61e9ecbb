package com.garmetro.didi.global.merchant.common.permission

/**
 * The permission groups the app asks for. PermissionTypeKt names the system permissions of each
 * and the privacy type whose disclosure is shown first.
 */
enum class PermissionType {
    READ_PHONE_STATE,
    CAMERA,
    ALBUM,
    EXTERNAL_STORAGE,
    LOCATION,
    READ_CONTACTS,
    POST_NOTIFICATIONS,
    BLUETOOTH
}
