/*
 * Groups keys and values used elsewhere into nested holder classes: feature-toggle names and their
 * parameter names, title-bar extension names, cache keys, integer booleans and web addresses. Most
 * values are literal constants, but a few depend on runtime state. Two toggle names pick a variant
 * from AppUtils.isTestEnvironment, one H5 address is built from EnvironmentRepo when H5 is first
 * loaded, and UpgradeSDKConfig.getHost asks EnvironmentRepo on every call.
 */
package com.didi.global.merchant.foundation.constant;

import androidx.annotation.RestrictTo;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;

public class Constants {

    /**
     * ApolloToggle
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static class ApolloToggle {

        /**
         * Not a compile-time constant: the ternary runs once when ApolloToggle is initialized, so
         * the name stays fixed for the rest of the process. In a test environment the key ends in
         * _pad, otherwise in _app.
         */
        public static final String TOGGLE_OFFLINE_PKG = AppUtils.isTestEnvironment() ? "B_Android_offline_resource_toggle_pad" : "B_Android_offline_resource_toggle_app";
        /**
         * Chosen by the same one-time test-environment check as the line above, so the two keys
         * always share the same suffix.
         */
        public static final String TOGGLE_OFFLINE_PKG_REPORT = AppUtils.isTestEnvironment() ? "B_Android_offline_need_report_resource_toggle_pad" : "B_Android_offline_need_report_resource_toggle_app";

        //离线包开关参数-黑名单
        public static final String TOGGLE_PARAM_OFFLINE_PKG_BLACK_LIST = "black_url";

        //开关参数-订单DC
        public static final String TOGGLE_PARAM_FLUTTER_ORDER_DC = "order_dc";

        public static final String TOGGLE_FLUTTER_ORDER_DC = "B_Android_flutter_order_dc";
        public static final String TOGGLE_OPEN_LOGIN_BY_FLUTTER = "B_Android_merchant_login_by_flutter";

        //开关参数-浏览器黑白名单
        public static final String TOGGLE_WEB_PAGE_WHITE_LIST_PARAM = "whitelist";
        public static final String TOGGLE_WEB_PAGE_BLACK_LIST_PARAM = "blacklist";
        public static final String TOGGLE_WEB_PAGE_SHOW_BLOCK_PAGE_PARAM = "show_block_page";
        public static final String TOGGLE_WEB_PAGE_SHOW_HINT_PAGE_PARAM = "show_hint_page";
        public static final String TOGGLE_WEB_PAGE_WHITE_LIST = "deep_link_web_white_black_list";

        public static final String TOGGLE_WEB_PAGE_LOCALE_EXCHANGE_HOST = "soda_web_locale_exchange_host";
        /**
         * Same literal as TOGGLE_WEB_PAGE_WHITE_LIST_PARAM, but the two are separate fields, so
         * changing one does not change the other.
         */
        public static final String TOGGLE_WEB_PAGE_LOCALE_EXCHANGE_HOST_PARAM = "whitelist";

        public static final String TOGGLE_FLUTTER_PAGE_PARAM_PAGE_LIST = "flutter_page";

        public static final String TOGGLE_HARDWARE_ACCELERATED_FIXED = "B_Android_Hardware_Accelerated_Fixed";


        //开关-播报音量
        public static final String TOGGLE_TTS_VOLUME = "B_Android_TTS_Volume";
        /**
         * An int, unlike the key names around it; 80 is the value named as the default for the
         * volume parameter key below.
         */
        public static final int TOGGLE_TTS_VOLUME_PARAM_VOLUME_DEFAULT = 80;
        public static final String TOGGLE_TTS_VOLUME_PARAM_VOLUME = "volume";

        //开关-电池保活引导
        public static final String TOGGLE_IGNORING_BATTERY = "B_Android_Ignoring_Battery";

        //开关-订单定位点刷新频率
        public static final String TOGGLE_ORDER_LOCATION_REQ_INTERVAL = "B_Android_Order_Location_Req_Interval";
        public static final String TOGGLE_COMMON_LOOP_INTERVAL = "B_Android_Common_Loop_Interval";
        public static final String TOGGLE_COMMON_LOOP_INTERVAL_BATTERY_TRACK = "batteryTrack";

        //开关-新订单语音播报LOOP间隔
        public static final String TOGGLE_NEW_ORDER_TTS_LOOP = "B_Android_New_Order_Tts_Loop_Interval";
        //new_order语音播报LOOP间隔参数
        public static final String TOGGLE_NEW_ORDER_TTS_LOOP_INTERVAL_PARAM = "loopInterval";
        //new_order语音播报重复播报间隔参数
        public static final String TOGGLE_NEW_ORDER_TTS_REPEAT_INTERVAL_PARAM = "repeatInterval";


        //开关-判断打印机是否符合条件
        public static final String TOGGLE_BLUETOOTH_NO_MATCH_MODEL = "B_Android_Bluetooth_No_Match_Model";
        //开关-打印是否支持多连接
        public static final String TOGGLE_BLUETOOTH_ALLOW_MULTI = "B_Android_Bluetooth_Allow_Multi";
        //开关-epson打印设备
        public static final String PRINTER_EPSON_DEVICE = "B_Android_Printer_Epson_Device";
        public static final String PRINTER_RECOMMEND_LIST = "global_merchant_printer_star_recommend_list";

        //开关-轮询配置
        public static final String TOGGLE_POLLING_CONFIG = "B_Android_Polling_Config";
        //轮询最大值
        public static final String TOGGLE_POLLING_CONFIG_PARAM_MAX = "max";
        //轮询最小值
        public static final String TOGGLE_POLLING_CONFIG_PARAM_MIN = "min";

        //开关-订单详情是否联动订单流转
        public static final String TOGGLE_OPEN_DETAIL_AFTER_CONFIRM_ORDER = "B_Android_open_detail_after_confirm_order";

        public static final String TOGGLE_PICKUP_INFO_GUIDE = "B_Android_Pickup_Info_Guide";

        public static final String TOGGLE_PERFORMANCE_MONITOR = "B_Android_Performance_Monitor";
        public static final String TOGGLE_MERCHANT_ONBOARD_PAGE_SHOW_BR = "B_Android_merchant_onboard_page_show_br";
        public static final String TOGGLE_ADS_MODULE_POINTS = "B_Android_Ads_Module_Points";


        public static final String TOGGLE_OPEN_STABILITY_FIX = "B_Android_Open_Stability_Fix";

        public static final String TOGGLE_DOCTOR = "B_Android_Doctor";

        public static final String TOGGLE_MERCHANT_SOB_URL_BR = "B_Android_merchant_sob_url_br";

        // Flutter 页面
        public static final String TOGGLE_FLUTTER_PAGE = "B_Android_Flutter_Page";

        // 解析json报错
        public static final String TOGGLE_JSON_PARSER_ERROR = "B_Android_Json_Parser_Error";

        // 轮询失败时间阈值
        public static final String TOGGLE_POLLING_FAILED_TIME_THRESHOLD = "B_Merchant_polling_failed_time_threshold";
        public static final String TOGGLE_POLLING_FAILED_TIME_THRESHOLD_PARAM_TIME_VALUE = "fail_time_threshold";

        // 请求头
        public static final String TOGGLE_ADD_NEW_HEADER_PARAMS = "B_Request_Header_New_Params";

        //性能：接口间隔请求采样率
        public static final String TOGGLE_SAMPLING_INTERVAL_COUNT = "B_Android_sampling_interval_count";
        public static final String TOGGLE_PARAM_SAMPLING_INTERVAL_COUNT_LIST = "intervalCountList";

        public static final String TOGGLE_PARAM_ORDER_DC_NEW_ORDER_LIST = "newOrderList";
        public static final String TOGGLE_PARAM_ORDER_DC_ONGOING_ORDER_LIST = "ongoingOrderList";
        public static final String TOGGLE_PARAM_ORDER_DC_ORDER_DETAIL = "orderDetail";
        public static final String TOGGLE_PARAM_ORDER_DC_POLLING = "polling";
    }


    /**
     * MerchantTitleBar 的SPI 扩展名称
     */
    public static class MerchantTitleBar {
        public static final String SPI_NAME_APP_DEFAULT = "appDefault";
        public static final String SPI_NAME_PAD_DEFAULT = "padDefault";
    }

    public static class MerchantCache {
        public static final String PRINTER = "cache.printer";
        public static final String TTS = "cache.tts";
        public static final String ENVIRONMENT = "cache.environment";
    }

    public static class MerchantBoolean {
        /**
         * Booleans stored as ints in hex, 1 for true and 0 for false; any other int matches
         * neither constant.
         */
        public static final int TRUE = 0X1;
        public static final int FALSE = 0X0;
    }

    /**
     * Hex literal 0XD, which equals 13 in decimal.
     */
    public static final int DEFAULT_NUMBER = 0XD;

    public static class UpgradeSDKConfig {
        /**
         * Both hosts are private, so callers reach them only through getHost.
         */
        private static String TEST_HOST = "https://omega-test.intra.merchant.example/";
        private static String ONLINE_HOST = "https://apm.merchant.example";

        public static String GOOGLE_PLAY_CLOSE_TEST_INVITE_URL_PREFIX = "https://play.google.com/apps/testing/";

        public static String getHost() {
            // Read on every call rather than cached: if EnvironmentRepo reports isOnline true the
            // online host is returned, otherwise the test host, so a switched environment takes
            // effect on the next call. The online host has no trailing slash, while the test host
            // has one.
            if(RepoFactory.getRepo(EnvironmentRepo.class).getEnvironment().isOnline) {
                return ONLINE_HOST;
            } else {
                return TEST_HOST;
            }
        }
    }


    public static class H5 {
        /**
         * Relative paths starting with '/', here and in the two RTBO guide fields, carry no host,
         * unlike the absolute URLs in this class.
         */
        public static final String HELP_URL = "/home-page.html";
        /**
         * Unlike the other H5 fields, this one is computed at class initialization. The host is
         * fetched from EnvironmentRepo once, when H5 is first used, and '/bluetooth' is appended,
         * so a later environment change does not update it.
         */
        public static final String BLUETOOTH_PRINTER_INSTALL_GUILD = RepoFactory.getRepo(EnvironmentRepo.class).getH5Host() + "/bluetooth";
        public static final String GLOBAL_LEGAL_URL = "https://common.merchant.example/icmc/pmc/lawUrl";
        public static final String CONNECTION_ISSUES_URL = "https://h5.merchant.example/silver-bullet-online/46t0dtw0QkwoSGk_Qh5WL";
        public static final String MANAGER_RTBO_LIST_BR = "/overview/rtbo-guide";
        public static final String MANAGER_RTBO_LIST_SSL = "/overview/ssl-rtbo-guide";
    }
}
