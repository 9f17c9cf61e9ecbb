/*
 * Collects the route paths used to open Flutter pages and the Bundle keys that carry a route and
 * its arguments into the container page.
 */
package com.garmetro.didi.global.merchant.flutter

object FlutterRouteConstants {
    const val MAIN = "/main"
    const val HOME = "/home"
    const val STORE_MANAGE = "/storeManage"
    const val ACTIVITY_DETAIL = "/activityDetail"
    const val ACTIVITY = "/activity"
    const val SHOP_SELECTION = "/shopSelection"
    const val OVERVIEW = "/overview"
    const val PREFERRED_STORE = "/lorraNo"
    const val STAFF_MANAGE = "/staffManage"
    const val NAVIGATION = "/navigation"
    const val ACCOUNT_MANAGE = "/accountManage"

    const val IM_SETTING = "/imSetting"
    const val REMARK_SETTING = "/remarkSetting"
    const val PHONE_MANAGER = "/phoneManager"
    const val SYSTEM_SETTING_ABOUT_INFO = "/systemSettingAboutInfo"
    const val SPLASH = "/splash"
    const val SYSTEM_SETTING_CACHE = "/systemSettingCache"
    const val STORE_MANAGE_STORE_PIC = "/storeManageStorePic"
    const val STORE_MANAGE_DELIVERY_METHOD = "/storeManageDeliveryMethod"
    const val STORE_MANAGE_STORE_INFO = "/storeManageStoreInfo"
    const val STORE_MANAGE_MEAL_TIME = "/storeManageMealTime"
    const val STORE_MANAGE_STORE_PIC_EDIT = "/storeManageStorePicEdit"
    const val ORDER_DETAIL = "/orderDetail"
    const val PRIVACY_POLICY = "/privacyPolicy"
    const val SHOP_STATUS_INFO = "/shopStatusInfo"
    /**
     * Same value as STORE_MANAGE_STORE_PIC_EDIT, so both names open the same route.
     */
    const val STORE_PIC_EDIT = "/storeManageStorePicEdit"
    const val BUSY_MODES = "/busyModes"
    const val PICKING_GOODS_MAIN_PAGE = "/pickingGoodsMainPage"
    /**
     * Unlike the route values, it has no leading slash.
     */
    const val PICKING_GOODS_FROM = "pickingGoodsFrom"
    const val ORDER_ONGOING_SEARCH = "/orderOngoingSearch"
    const val SYSTEM_SETTING_ORDER_CONFIRM_TYPE = "/systemSettingOrderConfirmType"
    const val VOICE_REMINDER = "/voiceReminder"
    const val SYSTEM_SETTING_LANGUAGE = "/systemSettingLanguage"
    const val SYSTEM_SETTING_ABOUT = "/systemSettingAbout"
    const val PRINTER = "/printer"

    /**
     * Keys read from page arguments; MerchantFlutterPage.setArgs reads BUNDLE_KEY_PATH and reports
     * it as the initial route, using an empty string when it is absent.
     */
    object CommonParams {
        const val BUNDLE_KEY_PATH = "path"
        const val BUNDLE_KEY_PARAMS = "params"
    }


}
