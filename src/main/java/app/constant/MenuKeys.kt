/*
 * String keys that identify navigation menu items, kept as compile-time constants.
 */
package app.constant

/**
 * 导航项的key
 */
object MenuKeys {
    const val storeManageKey = "storeManage"
    const val staffManageKey = "staffManage"
    const val systemSettingKey = "systemSetting"
    const val orderEmptyKey = "orderEmpty"
}
