/*
 * Router path and key constants for merchant store and settings pages. Each path starts with a
 * slash, and most keys are the path without it, for example "/imSetting_kt" and "imSetting_kt".
 */
package app.route

object RoutePaths {
    //订单搜索
    const val ORDER_SEARCH_PATH = "/orderSearch_kt"

    //营业时间
    const val BUSINESS_HOUR_PATH = "/businessHour_kt"
    const val BUSINESS_HOUR_KEY = "businessHour_kt"

    //店铺信息
    const val STORE_INFO_PATH = "/storeManageStoreInfo_kt"
    /**
     * Unlike its path, this key drops the storeManage prefix.
     */
    const val STORE_INFO_KEY = "storeInfo_kt"

    //店铺分类
    const val STORE_CATEGORY_PATH = "/storeManageStoreCategory_kt"
    /**
     * The remark setting route is listed under the category heading but is a separate page with
     * its own key.
     */
    const val REMARK_SETTING_PATH = "/remarkSetting_kt"
    const val REMARK_SETTING_KEY = "remarkSetting_kt"

    //店铺图片
    const val STORE_PIC_PATH = "/storeManageStorePic_kt"
    const val STORE_PIC_EDIT_PATH = "/storeManageStorePicEdit_kt"

    //商家资质
    const val BUSINESS_QUALIFICATION_PATH = "/storeManageBusinessQualification_kt"
    const val BUSINESS_QUALIFICATION_KEY = "businessQualification_kt"

    //订单接单方式
    const val ORDER_CONFIRM_TYPE_PATH = "/systemSettingOrderConfirmType_kt"
    const val ORDER_CONFIRM_TYPE_KEY = "orderConfirmType_kt"

    //im 消息推送设置
    const val IM_SETTING_PATH = "/imSetting_kt"
    const val IM_SETTING_KEY = "imSetting_kt"

    //语音提醒
    const val VOICE_REMINDER_PATH = "/voiceReminder_kt"
    const val VOICE_REMINDER_KEY = "voiceReminder_kt"

    //语言设置
    const val LANGUAGE_PATH = "/systemSettingLanguage_kt"
    /**
     * The key "language_kt" is not the path minus its slash, which would be
     * "systemSettingLanguage_kt".
     */
    const val LANGUAGE_KEY = "language_kt"

    //关于
    const val ABOUT_INFO_PATH = "/systemSettingAboutInfo_kt"
    const val ABOUT_INFO_KEY = "aboutInfo_kt"

    //缓存设置
    const val CACHE_SETTING_PATH = "/systemSettingCache_kt"
    /**
     * The cache page has two paths and no key.
     */
    const val CACHE_PATH = "/cache_kt"

    //账户管理
    const val ACCOUNT_MANAGE_PATH = "/accountManage_kt"
    const val ACCOUNT_MANAGE_KEY = "accountManage_kt"
}
