/*
 * String names for reported events, split into nested holders by kind: stability events, error
 * module tags, basic and business monitoring events, and business error reasons. Each field is a
 * static final String set from a literal, which makes it a compile-time constant. The compiler
 * copies the literal into every class that uses it, so a changed value reaches those classes only
 * when they are rebuilt. Renaming a field leaves the text unchanged, while editing a value changes
 * the exact string each use carries.
 */
package com.garmetro.didi.global.merchant.common.constant;

public class MerchantTrackConst {

    /**
     * Stability events cover the keep-alive screen state, leaving the app by back or home, the
     * main page closing, database polling cleanup and live connection messages. Apart from the
     * first field, each value is its field name in lower case.
     */
    public static class Stablity {
        /**
         * The name marks this field as a parameter key. Its value is the generic word "action"
         * rather than an event name, so the same text can easily coincide with keys defined
         * elsewhere.
         */
        public static final String KEEP_ALIVE_SCREEN_ON_PARAM_ACTION = "action";
        public static final String KEEP_ALIVE_SCREEN_ON = "keep_alive_screen_on";
        public static final String KEEP_ALIVE_SCREEN_OFF = "keep_alive_screen_off";
        public static final String KEEP_ALIVE_CLICK_BACK_APP = "keep_alive_click_back_app";
        public static final String KEEP_ALIVE_CLICK_HOME_KEY = "keep_alive_click_home_key";
        public static final String KEEP_ALIVE_MAIN_CLOSE = "keep_alive_main_close";
        public static final String DOCTOR_DB_POLLING_CLEAN_SUCCESS = "doctor_db_polling_clean_success";
        public static final String DOCTOR_DB_POLLING_DATA_COUNT = "doctor_db_polling_data_count";
        /**
         * This value uses underscores, while BizErrorModule.ERROR_MODULE_LIVE_CONNECTION uses a
         * hyphen ("live-connection"). The two are different strings, so an exact comparison
         * between them fails.
         */
        public static final String LIVE_CONNECTION_NEW_MSG = "live_connection_new_msg";
    }

    /**
     * Module tags are short lowercase words or snake_case phrases such as "image_picker". The last
     * one is the only hyphenated tag in this holder.
     */
    public static class BizErrorModule {
        public static final String ERROR_MODULE_ORDER = "order";
        /**
         * "polling" is also the value of MonitorBizEvent.POLLING. Code that sees only the string
         * cannot tell which of the two holders it came from.
         */
        public static final String ERROR_MODULE_POLLING = "polling";
        public static final String ERROR_MODULE_STORAGE = "storage";
        public static final String ERROR_MODULE_PAGE = "page";
        public static final String ERROR_MODULE_FLOAT = "float";
        public static final String ERROR_MODULE_SIDEBAR = "sidebar";
        public static final String ERROR_MODULE_WEB = "web";
        public static final String ERROR_MODULE_PERMISSION = "permission";
        public static final String ERROR_MODULE_IMAGE_PICKER = "image_picker";
        public static final String ERROR_MODULE_DOCTOR = "doctor";
        public static final String ERROR_MODULE_ROUTER = "router";
        public static final String ERROR_MODULE_LIVE_CONNECTION = "live-connection";
    }

    /**
     * Basic monitoring events cover the timer, service start, Bluetooth scan and connect, web page
     * load with its script and HTTP errors, and push join and switch. Each value is its field name
     * in lower case.
     */
    public static class MonitorBasicEvent {
        public static final String TIMER_TIMEOUT = "timer_timeout";

        public static final String SERVICE_ON_START_COMMAND = "service_on_start_command";

        /**
         * Bluetooth scanning has only an error event, while connecting has separate start, error
         * and recommend events.
         */
        public static final String BLUETOOTH_SCAN_ERROR = "bluetooth_scan_error";
        public static final String BLUETOOTH_STATE = "bluetooth_state";
        public static final String BLUETOOTH_CONNECT_START = "bluetooth_connect_start";
        public static final String BLUETOOTH_CONNECT_ERROR = "bluetooth_connect_error";
        public static final String BLUETOOTH_CONNECT_RECOMMEND = "bluetooth_connect_recommend";

        public static final String WEB_PAGE_START = "web_page_start";
        public static final String WEB_PAGE_START_ERROR = "web_page_start_error";
        public static final String WEB_JS_ERROR = "web_js_error";
        public static final String WEB_HTTP_ERROR = "web_http_error";

        /**
         * Push events come in pairs: an action such as push_join and its failure, push_join_error.
         */
        public static final String PUSH_JOIN = "push_join";
        public static final String PUSH_JOIN_ERROR = "push_join_error";
        public static final String PUSH_SWITCH = "push_switch";
        public static final String PUSH_SWITCH_ERROR = "push_switch_error";
    }

    /**
     * Most business events come in pairs: an action X and X_error for its failure, e.g.
     * ORDER_CANCEL is "order_cancel" and ORDER_CANCEL_ERROR is "order_cancel_error". Some stand
     * alone with no matching failure name, such as WEB_LOGOUT, SHOP_ERROR, NO_PICKER_FLOATING_SW
     * and SHOP_ONLINE_REMIND. Fields are grouped loosely, so a pair is not always adjacent.
     */
    public static class MonitorBizEvent {
        public static final String ADD_USER = "add_user";
        public static final String ADD_USER_ERROR = "add_user_error";
        public static final String LOGIN = "login";
        public static final String LOGIN_ERROR = "login_error";
        public static final String SHOP_ERROR = "shop_error";
        public static final String MULTIPLE_SHOPS = "multiple_shops";
        public static final String MULTIPLE_SHOPS_ERROR = "multiple_shops_error";
        public static final String MULTIPLE_SHOPS_SUBMIT_ERROR = "multiple_shops_submit_error";
        public static final String SHOP_CLOSE = "shop_close";
        public static final String SHOP_CLOSE_ERROR = "shop_close_error";
        public static final String SHOP_REFRESH_STATUS = "shop_refresh_status";
        public static final String SHOP_REFRESH_STATUS_ERROR = "shop_refresh_status_error";
        public static final String SHOP_OPEN_CHECK = "shop_open_check";
        public static final String SHOP_OPEN_CHECK_ERROR = "shop_open_check_error";
        public static final String WEB_LOGOUT = "web_logout";
        public static final String LOGOUT = "logout";
        public static final String LOGOUT_ERROR = "logout_error";
        /**
         * LOGOUT has two failure names, the general logout_error and this token-specific one.
         */
        public static final String LOGOUT_TOKEN_ERROR = "logout_token_error";
        public static final String ORDER_ERROR = "order_error";
        public static final String NO_PICKER_FLOATING_SW = "no_picker_floating_sw";
        public static final String ASSIGN_PICKER_FLOATING_SHOW = "assign_picker_floating_show";
        public static final String SIDEBAR_LIST = "sidebar_list";
        public static final String SIDEBAR_LIST_ERROR = "sidebar_list_error";
        public static final String MULTIPLE_SHOP_ONLINE = "multiple_shop_online";
        public static final String MULTIPLE_SHOP_ONLINE_ERROR = "multiple_shop_online_error";
        public static final String SHOP_OPEN = "shop_open";
        public static final String SHOP_OPEN_ERROR = "shop_open_error";
        public static final String SHOP_OPEN_TIME_CHECK = "shop_open_time_check";
        public static final String SHOP_OPEN_TIME_CHECK_ERROR = "shop_open_time_check_error";
        public static final String REQUEST_PICKER_LIST = "request_picker_list";
        public static final String REQUEST_PICKER_LIST_ERROR = "request_picker_list_error";
        public static final String ASSIGN_PICKER = "assign_picker";
        public static final String ASSIGN_PICKER_ERROR = "assign_picker_error";
        public static final String ORDER_HISTORY_LIST = "order_history_list";
        public static final String ORDER_HISTORY_LIST_ERROR = "order_history_list_error";
        public static final String ORDER_SEARCH = "order_search";
        public static final String ORDER_SEARCH_ERROR = "order_search_error";
        public static final String STORE_OPERATION = "store_operation";
        public static final String STORE_OPERATION_ERROR = "store_operation_error";
        public static final String ORDER_DETAIL = "order_detail";
        public static final String ORDER_DETAIL_ERROR = "order_detail_error";
        public static final String ORDER_CANCEL_REASONS = "order_cancel_reasons";
        public static final String ORDER_CANCEL_REASONS_ERROR = "order_cancel_reasons_error";
        public static final String ORDER_CANCEL = "order_cancel";
        public static final String ORDER_CANCEL_ERROR = "order_cancel_error";
        public static final String ORDER_DELAY = "order_delay";
        public static final String ORDER_DELAY_ERROR = "order_delay_error";
        public static final String ORDER_DELAY_DURATIONS = "order_delay_durations";
        public static final String ORDER_DELAY_DURATIONS_ERROR = "order_delay_durations_error";
        public static final String ORDER_ACK = "order_ack";
        public static final String ORDER_ACK_ERROR = "order_ack_error";
        public static final String ORDER_CONFIRM = "order_confirm";
        /**
         * "order_confirm_cash" and ORDER_CASH_CONFIRM's "order_cash_confirm" differ only in word
         * order and are separate events. Each has its own failure strings, so swapping them
         * changes which event is reported.
         */
        public static final String ORDER_CONFIRM_CASH = "order_confirm_cash";
        public static final String ORDER_CONFIRM_ERROR = "order_confirm_error";
        public static final String ORDER_CASH_CONFIRM = "order_cash_confirm";
        /**
         * In this holder, the cash confirmation is the only event with a failure name for a null
         * case; the general failure, order_cash_confirm_error, is kept separate from it.
         */
        public static final String ORDER_CASH_CONFIRM_NULL_ERROR = "order_cash_confirm_null_error";
        public static final String ORDER_CASH_CONFIRM_ERROR = "order_cash_confirm_error";
        public static final String ORDER_CONFIRM_CASH_ERROR = "order_confirm_cash_error";
        public static final String ORDER_ARRIVED_CONFIRM = "order_arrived_confirm";
        public static final String ORDER_ARRIVED_CONFIRM_ERROR = "order_arrived_confirm_error";
        public static final String ORDER_ASSIGN_SELF_RIDER = "order_assign_self_rider";
        public static final String ORDER_ASSIGN_SELF_RIDER_ERROR = "order_assign_self_rider_error";
        public static final String ORDER_REFUND = "order_refund";
        public static final String ORDER_REFUND_ERROR = "order_refund_error";
        public static final String ORDER_REFUND_REASONS = "order_refund_reasons";
        public static final String ORDER_REFUND_REASONS_ERROR = "order_refund_reasons_error";
        public static final String ORDER_CUSTOMER_REFUND_PROCESS = "order_customer_refund_process";
        public static final String ORDER_CUSTOMER_REFUND_PROCESS_ERROR = "order_customer_refund_process_error";
        public static final String ORDER_CUSTOMER_REFUND_INFO = "order_customer_refund_info";
        public static final String ORDER_CUSTOMER_REFUND_INFO_ERROR = "order_customer_refund_info_error";
        public static final String ORDER_COMPLETE_VERIFY_CODE = "order_complete_verify_code";
        public static final String ORDER_COMPLETE_VERIFY_CODE_ERROR = "order_complete_verify_code_error";
        public static final String ORDER_IN_SALE_PARTIAL_REFUND = "order_in_sale_partial_refund";
        public static final String ORDER_IN_SALE_PARTIAL_REFUND_ERROR = "order_in_sale_partial_refund_error";
        public static final String ORDER_IN_SALE_PARTIAL_REFUND_CALCULATE = "order_in_sale_partial_refund_calculate";
        public static final String ORDER_IN_SALE_PARTIAL_REFUND_CALCULATE_ERROR = "order_in_sale_partial_refund_calculate_error";
        public static final String ORDER_MEAL_CONFIRM = "order_meal_confirm";
        public static final String ORDER_MEAL_CONFIRM_ERROR = "order_meal_confirm_error";
        /**
         * The ticket fields are ordered info, print start, print error and then info error, so the
         * info failure name comes after the print events rather than next to ticker_info.
         */
        public static final String TICKER_INFO = "ticker_info";
        public static final String TICKER_PRINT_START = "ticker_print_start";
        public static final String TICKER_PRINT_ERROR = "ticker_print_error";
        public static final String TICKER_INFO_ERROR = "ticker_info_error";
        public static final String POLLING = "polling";
        public static final String POLLING_ERROR = "polling_error";
        public static final String ORDER_ONGOING_LIST = "order_ongoing_list";
        public static final String ORDER_ONGOING_LIST_ERROR = "order_ongoing_list_error";
        /**
         * Both notification names are failures, and this holder has no matching success event for
         * either.
         */
        public static final String ORDER_NEW_ORDER_NOTIFICATION_DISMISS_ERROR = "order_new_order_notification_dismiss_error";
        public static final String ORDER_NEW_ORDER_NOTIFICATION_SHOW_ERROR = "order_new_order_notification_show_error";
        public static final String ORDER_NEW_LIST = "order_new_list";
        public static final String ORDER_NEW_LIST_ERROR = "order_new_list_error";
        public static final String ORDER_SELF_RIDER_LIST = "order_self_rider_list";
        public static final String ORDER_SELF_RIDER_LIST_ERROR = "order_self_rider_list_error";
        /**
         * The bar code fields record a scan result, entry by click, entry by scan and a skip. None
         * of them has an _error partner.
         */
        public static final String SCAN_BAR_CODE_RESULT = "scan_bar_code_result";
        public static final String START_PICKING = "start_picking";
        public static final String START_PICKING_ERROR = "start_picking_error";
        public static final String FACE_RECOGNITION = "face_recognition";
        public static final String ENTER_BAR_CODE_CLICK = "enter_bar_code_click";
        public static final String ENTER_BAR_CODE_SCAN = "enter_bar_code_scan";
        public static final String SKIP_SCAN_BAR_CODE = "skip_scan_bar_code";
        public static final String FACE_RECOGNITION_ERROR = "face_recognition_error";
        public static final String SHOP_SUSPEND = "shop_suspend";
        public static final String SHOP_SUSPEND_ERROR = "shop_suspend_error";
        public static final String SHOP_ONLINE_REMIND = "shop_online_remind";
        /**
         * This string is separate from sidebar_list_error, so a cache failure and a list failure
         * produce different names.
         */
        public static final String SIDEBAR_LIST_CACHE_ERROR = "sidebar_list_cache_error";
    }


    /**
     * Business error reasons are snake_case codes for specific failure cases, such as no shops,
     * polling data that cannot be parsed, a null list or host page, a missing permission, routing,
     * doctor and live connection failures.
     */
    public static class BizError {
        public static final String NO_SHOPS = "no_shops";
        /**
         * The five POLLING_ names split polling failures into null data, a length mismatch, a
         * biztime protocol problem, an event index out of range and a record array index out of
         * bounds.
         */
        public static final String POLLING_ANALYSIS_DATA_NULL = "polling_analysis_data_null";
        public static final String POLLING_ANALYSIS_LENGTH_NOT_MATCH = "polling_analysis_length_not_match";
        public static final String POLLING_ANALYSIS_BIZTIME_PROTOCOL = "polling_analysis_biztime_protocol";
        public static final String POLLING_ANALYSIS_EVENT_OUT_OF_INDEX = "polling_analysis_event_out_of_index";
        public static final String POLLING_RECORD_ARRAY_INDEX_OUT_OF_BOUNDS = "polling_record_array_index_out_of_bounds";
        public static final String LIST_NULL = "list_null";
        public static final String HOST_PAGE_NULL = "host_page_null";
        public static final String NO_PERMISSION = "no_permission";
        public static final String NO_CONTRACTORS = "no_contractors";
        public static final String LOGIN_FAILED = "login_failed";
        public static final String ROUTER_FAILED = "router_failed";
        public static final String ROUTER_RESPONSE_NULL = "router_response_null";
        public static final String DOCTOR_EXCEPTION = "doctor_exception";
        public static final String DOCTOR_INIT_DUPLICATE = "doctor_init_duplicate";
        public static final String LIVE_CONNECTION_FAILED = "live_connection_failed";
        /**
         * These values drop part of their field names. SIDEBAR_REFRESH_NAVI_SHOP_NULL is
         * "refresh_navi_shop_null" without "sidebar_", and ORDER_AUTO_CONFIRM_SHOP_NULL below is
         * "auto_confirm_shop_null" without "order_". To trace these strings, search by value
         * rather than by field name.
         */
        public static final String SIDEBAR_REFRESH_NAVI_SHOP_NULL = "refresh_navi_shop_null";
        public static final String ORDER_AUTO_CONFIRM_SHOP_NULL = "auto_confirm_shop_null";
        public static final String ORDER_CONFIRM_FAIL_DIALOG_NULL = "order_confirm_fail_dialog_null";
        /**
         * This is the only value in this holder that ends in _error, the suffix MonitorBizEvent
         * uses for failures.
         */
        public static final String ORDER_VP_ERROR = "order_vp_error";
    }

}
