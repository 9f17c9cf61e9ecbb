/*
 * Navigation constants: a holder of keys shared across pages, an app scheme prefix, one path
 * string per page, and the key names of page parameters. Each route value is one leading slash
 * followed by a page name, mostly in lower camel case. All fields are compile-time String
 * constants, so classes that use them hold a copy of the text. An edited value takes effect only
 * where those classes are rebuilt.
 */
package com.garmetro.didi.global.merchant.common.constant;

public class RouteConstants {

    /**
     * Shared keys not tied to any one route. Three naming styles are mixed here: camel case
     * (subPathName, resetRoot, finishMain), single words (title, data) and snake case
     * (page_launcher_mode, clear_top, single_top). A key must be matched with its exact spelling.
     */
    public static final class CommonParams{
        public static final String SUB_PATH_NAME = "subPathName";
        public static final String TITLE = "title";
        public static final String DATA = "data";

        /**
         * The _BOOL suffix exists only in the field names. The key strings are plain "resetRoot"
         * and "finishMain", so the key text itself says nothing about the type of the value.
         */
        public static final String KEY_RESET_ROOT_BOOL = "resetRoot";
        public static final String KEY_FINISH_MAIN_BOOL = "finishMain";

        /**
         * These three strings use snake case, unlike the camel case keys above them, and are
         * separate from those keys.
         */
        public static final String PAGE_LAUNCHER_MODE = "page_launcher_mode";
        public static final String CLEAR_TOP = "clear_top";
        public static final String SINGLE_TOP = "single_top";

    }

    /**
     * The scheme and host end without a slash, and every route starts with one. Joining this
     * prefix and a route by plain concatenation therefore gives exactly one slash between host and
     * path, and adding a slash on either side would double it.
     */
    public final static String appScheme = "gsodamerchant://app.example";
    /**
     * Each route is unique within this class, and no two fields share a value.
     */
    public static final String routeMain = "/main";
    public static final String routeOrderDetail = "/orderDetail";
    public static final String routeOrderSearch = "/orderSearch";
    public static final String routeOrderOngoingSearch = "/orderOngoingSearch";
    public static final String routeOrderHistoryDetail = "/orderHistoryDetail";
    public static final String routeOrderHistory = "/orderHistory";
    public static final String routeOnlineRemind = "/onlineRemind";
    public static final String routeOverview = "/overview";
    public static final String routeTrafficCard = "/trafficCard";
    public static final String routeImSetting = "/imSetting";
    public static final String routeSystemSetting = "/systemSetting";
    public static final String routeSystemSettingOrderConfirmType = "/systemSettingOrderConfirmType";
    public static final String routePhoneManager = "/phoneManager";
    public static final String routeProcessAfterSale = "/processAfterSale";
    public static final String routeProcessCustomerCancel = "/processCustomerCancel";
    public static final String routePickup = "/pickup";
    public static final String routeReplaceItem = "/replaceItem";
    public static final String routeReplaceItemRules = "/replaceItemRules";
    public static final String routeReplaceItemSelect = "/replaceItemSelect";
    public static final String routeStoreManageBusinessQualification = "/storeManageBusinessQualification";
    public static final String routeStoreManageStorePic = "/storeManageStorePic";
    public static final String routeStoreManageStorePicEdit = "/storeManageStorePicEdit";
    public static final String routeStoreManageStoreCategory = "/storeManageStoreCategory";
    public static final String routeStoreManageStoreInfo = "/storeManageStoreInfo";
    public static final String routeStoreManageMealTime = "/storeManageMealTime";
    public static final String routeStoreManageDeliveryMethod = "/storeManageDeliveryMethod";
    public static final String routeStoreManage = "/storeManage";
    public static final String routeStoreMultiple = "/storeMultiple";
    public static final String routeVoiceReminder = "/voiceReminder";
    public static final String routeActivity = "/activity";
    public static final String routeActivityDetail = "/activityDetail";
    public static final String routeBusinessHour = "/businessHour";
    public static final String routeLorraNo = "/lorraNo";
    public static final String routeDishesManage = "/dishesManage";
    public static final String routeDishesMenu = "/dishesMenu";
    public static final String routeDishesDetails = "/dishesDetails";
    public static final String routeAccountManage = "/accountManage";
    public static final String routePromotionEventSetting = "/promotionEventSetting";
    public static final String routePrivacyPolicy = "/privacyPolicy";
    public static final String routeShopNewStore = "/shopNewStore";
    public static final String routeBarCodeScanPage = "/barCodeScanPage";
    public static final String routeShopContract = "/shopContract";
    public static final String routeShopContractDetail = "/shopContractDetail";
    public static final String routeBusinessTimeAndPhoneConfirm = "/businessTimeAndPhoneConfirm";
    public static final String routeRemarkSetting = "/remarkSetting";
    public static final String routeShopProfileImage = "/shopProfileImage";
    public static final String routePrinter = "/printer";
    public static final String routePrinterModel = "/printerModel";
    public static final String routeRtboCheckUpload = "/rtboCheckUpload";
    public static final String routeShopStatusInfo = "/shopStatusInfo";
    public static final String routeShopSearch = "/shopSearch";
    public static final String routeShopSelection = "/shopSelection";
    public static final String routeBusyModes = "/busyModes";
    public static final String routeShopOpenCheck = "/shopOpenCheck";
    public static final String routeShopOpenCheckNotice = "/shopOpenCheckNotice";
    public static final String routeShopInfoTaxInfo = "/shopInfoTaxInfo";
    public static final String routeStaffManage = "/staffManage";
    public static final String routeStaffManageSearch = "/staffManageSearch";
    public static final String routeShopInfoChooseImage = "/shopInfoChooseImage";
    public static final String routeSobInterceptedPage = "/sobInterceptedPage";
    public static final String routeNonOpenPage = "/nonOpenPage";
    public static final String routePickerInterceptedPage = "/pickerInterceptedPage";
    /**
     * This is the only route in snake case, so copy its value exactly rather than deriving it from
     * the field name's camel case.
     */
    public static final String routeFlutterContainer = "/flutter_container";
    public static final String routeSystemSettingAbout = "/systemSettingAbout";
    public static final String routeSystemSettingAboutInfo = "/systemSettingAboutInfo";
    public static final String routeSystemSettingCache = "/systemSettingCache";
    public static final String routeImagePreview = "/imagePreview";
    public static final String routeGuideHelper = "/guideHelper";
    public static final String routeSystemSettingLanguage = "/systemSettingLanguage";
    public static final String routeManagerOpenCheckEntrance = "/managerOpenCheckEntrance";



    /**
     * Each parameter key is its field name without the "Param" suffix, e.g. printerParam is
     * "printer". Many keys equal a route's path without its slash, as printerParam does with
     * routePrinter ("/printer"). Some keys, such as orderIdParam, orderTypeParam and shopIdParam,
     * have no route of the same name.
     */
    public final static String deliveryMethodParam = "deliveryMethod";
    public final static String mealTimeParam = "mealTime";
    public final static String promotionEventSettingParam = "promotionEventSetting";
    public final static String picCategoryNameParam = "picCategoryName";
    public final static String picManageTypeParam = "picManageType";
    public final static String picManageParam = "picManage";
    public final static String businessQualificationParam = "businessQualification";
    public final static String shopContractDetailParam = "shopContractDetail";
    public final static String orderIdParam = "orderId";
    public final static String orderTypeParam = "orderType";
    public final static String storeInfoParam = "storeInfo";
    public final static String remarkSettingParam = "remarkSetting";
    public final static String printerParam = "printer";
    public final static String accountManageParam = "accountManage";
    public final static String imSettingParam = "imSetting";
    public final static String voiceReminderParam = "voiceReminder";
    public final static String businessHourParam = "businessHour";
    public final static String phoneManagerParam = "phoneManager";
    public final static String systemSettingCacheParam = "systemSettingCache";
    public final static String systemSettingAboutInfoParam = "systemSettingAboutInfo";
    public final static String bdPhoneParam = "bdPhone";
    public final static String aboutVersionParam = "aboutVersion";
    /**
     * A key may carry more than a page name. This one adds "CheckList" to shopNewStore, the name
     * also used by routeShopNewStore.
     */
    public final static String shopNewStoreCheckListParam="shopNewStoreCheckList";
    public final static String skipCheckStatusParam = "skipCheckStatus";
    public final static String activitySignUpParam="activitySignUp";
    public final static String languageParam = "language";
    public final static String needRequestParam = "needRequest";
    /**
     * From here the modifiers read "public static final" instead of "public final static", and the
     * two orders mean the same in Java.
     */
    public static final String orderConfirmTypeParam = "orderConfirmType";
    public static final String pickupParam = "pickup";
    public static final String picManageGuidanceParam = "picManageGuidance";
    /**
     * "shopId" is not among the shared keys in CommonParams, so it belongs to this page-parameter
     * group alone.
     */
    public static final String shopIdParam = "shopId";



}
