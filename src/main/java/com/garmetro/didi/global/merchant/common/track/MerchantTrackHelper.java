/*
 * Sends the merchant app's analytics and monitoring events, with one public static method per
 * event or event family. Event methods start at newEvent, which creates a MerchantEventTracker and
 * merges the map from buildCommonParams (device, terminal, foreground and screen state, current
 * shop and contractor). The caller then adds its own fields and calls track. Monitor helpers route
 * by event name: names containing "error" go through trackBizErrorWithExtras to Omega.trackError,
 * and others become generic monitor events. The Sampled methods hand report callbacks to
 * SamplingRegistry under fixed keys. The mutable shared state is pageName and lastOrderIds, and
 * lastOrderIds is used to skip a repeated new-order list.
 */
package com.garmetro.didi.global.merchant.common.track;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.ability.printer.consts.PrinterConst;
import com.didi.global.merchant.foundation.ability.tooth.consts.BluetoothConst;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.DeviceUtils;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.nova.assembly.serial.Dispatcher;
import com.didichuxing.omega.sdk.Omega;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceItem;
import com.garmetro.didi.global.merchant.business.navigation.repos.NavigationRepo;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2;
import com.garmetro.didi.global.merchant.business.settings.constants.SettingConstants;
import com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver;
import com.garmetro.didi.global.merchant.common.net.RequestParamsProvider;
import com.garmetro.didi.global.merchant.common.push.model.OutPushEntity;
import com.garmetro.didi.global.merchant.common.receiver.MerchantScreenReceiver;
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper;

import app.repo.RepoProvider;

import app.tracking2.MerchantEventTracker;

import app.json2.JsonParser2;

import util.CollectionUtils;

import logging.Logger2;

import sampling.SamplingRegistry;

import shopcheck.CheckItem;
import shopcheck.ShopOpenCheckEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class MerchantTrackHelper {
    /**
     * Key under which trackServiceError, trackServiceStart, trackMonitorWithStartType and
     * trackStabilityEventWithIdleType attach the value IS_IDLE.
     */
    public static final String START_TYPE = "start_type";

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final String ORDER_ID = "order_id";

    public static final int CODE_100 = 100;

    public static final String IS_IDLE = "is_idle";

    public static final String IS_NO_IDLE = "is_no_idle";

    /**
     * Public mutable page label, read at send time by trackSidebarCommonSwitch,
     * trackSidebarCommonClick and trackSidebarChangeShopClick. Whatever value was last assigned is
     * what those events carry, and that includes null if nothing has been assigned yet.
     */
    public static String pageName;

    public static final int CODE_200 = 200;

    public static final int CODE_300 = 300;

    public static final int CODE_400 = 400;

    public static final int CODE_500 = 500;

    public static final int CODE_600 = 600;

    public static final int CODE_700 = 700;

    /**
     * Ids of the last new-order list reported by trackOrderNewListSwitch, in list order. It is
     * shared across calls through setLastOrderIds and getLastOrderIds, and it is compared with
     * List.equals to suppress a repeated report of the same list.
     */
    public static List<String> lastOrderIds;

    /**
     * Logger tag used by trackBizErrorWithExtras and addLog, so both kinds of log lines can be
     * filtered together.
     */
    public static final String TAG = "MerchantTrackHelperTAG";

    /**
     * Merges the shared device and shop fields into an existing tracker. A null tracker is ignored
     * rather than throwing, which lets newEvent pass whatever MerchantEventTracker.create
     * returned.
     */
    public static void addCommonParams(MerchantEventTracker tracker) {
        if (tracker == null) {
            return;
        }
        tracker.putAll(buildCommonParams());
    }

    /**
     * The boolean is inverted when sent: action true becomes 0 and false becomes 1, so a change to
     * the flag's meaning must keep that mapping or the reported values flip.
     */
    public static void trackCancelReasonRecyclingPopClick(String id, boolean action, String reason) {
        newEvent("sailing_cancel_reason_recycling_pop_ck").putString("order_id",id).putInt("action",action ? 0 : 1).putString("cancel_reason",reason).track();
    }

    public static void trackCancelReasonRecyclingPopSwitch(String id) {
        newEvent("sailing_cancel_reason_recycling_pop_sw").putString("order_id",id).track();
    }

    public static void trackDeliveringCopyLinkClick(String id) {
        newEvent("sailing_b_x_delivering_copylink_ck").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringCopyLinkToWhatsappClick(String id) {
        newEvent("sailing_b_x_delivering_copylinktowhatsapp_ck").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringDeliveredClick(String id) {
        newEvent("sailing_b_x_delivering_delivered_ck").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringCodeCompletedClick(String id) {
        newEvent("sailing_b_x_delivering_codecompleted_ck").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringCodeSkipClick(String id) {
        newEvent("sailing_b_x_delivering_codeskip_ck").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringCodeCompletedSwitch(String id) {
        newEvent("sailing_b_x_delivering_codecompleted_sw").putString(ORDER_ID,id).track();
    }

    public static void trackDeliveringSwitch(String id) {
        newEvent("sailing_b_x_delivering_sw").putString(ORDER_ID,id).track();
    }

    /**
     * Entry point for nearly every event here. It creates the tracker for eventId, attaches the
     * common params at creation time, and returns the tracker so the caller can chain put calls
     * and finish with track. Nothing is sent until track is called.
     */
    public static MerchantEventTracker newEvent(String eventId) {
        MerchantEventTracker tracker = MerchantEventTracker.create(eventId);
        addCommonParams(tracker);
        return tracker;
    }

    public static void trackTopeatsEntranceToolSwitch() {
        newEvent("sailing_b_topeats_entrance_tool_sw").track();
    }

    /**
     * ck_type is fixed at 1 for this event. The tasks string is passed through unchanged as
     * opencheck_task.
     */
    public static void trackOpenCheckGoClick(String tasks) {
        newEvent("sailing_b_x_open_check_go_ck").putInt("ck_type", 1).putString("opencheck_task", tasks).track();
    }

    public static void trackWelcomePageSwitch() {
        newEvent("sailing_b_welcomepage_sw").track();
    }

    /**
     * The int is converted with String.valueOf and sent as text under "scenario". For example, 2
     * is sent as "2". The two signing methods below do the same with their argument.
     */
    public static void trackSignContractPopupClick(int ckType) {
        newEvent("sailing_b_x_sign_contract_popup_ck").putString("scenario", String.valueOf(ckType)).track();
    }

    public static void trackSigningSwitch(int scenario) {
        newEvent("sailing_b_x_signing_sw").putString("scenario", String.valueOf(scenario)).track();
    }

    public static void trackSigningConfirmClick(int flag) {
        newEvent("sailing_b_x_signing_confirm_ck").putString("scenario", String.valueOf(flag)).track();
    }

    /**
     * button_status is 1 when status is true and 0 otherwise. The scenario int is sent as a
     * string, as in the other signing events.
     */
    public static void trackSigningTcClick(boolean status, int scenario) {
        newEvent("sailing_b_x_signing_tc_ck").putInt("button_status", status ? 1 : 0).putString("scenario", String.valueOf(scenario)).track();
    }

    /**
     * Reports only when the open check has passed. A null response or a failed check returns
     * before any event is built.
     */
    public static void trackOpenCheckCommonSwitch(ShopOpenCheckEntity response) {
        if (response == null) {
            return;
        }
        if (!response.isCheckPassed()) {
            return;
        }
        // Counts the items that are not isTypeOne and keeps them. For example, a list of three
        // items with one type-one item gives unready_num 2, and unready_list holds the other two
        // items serialised by JsonParser2.
        int uncomplete = 0;
        List<CheckItem> items = new ArrayList<>();
        for (CheckItem item : response.checkList) {
            if (!item.isTypeOne()) {
                uncomplete++;
                items.add(item);
            }
        }
        // The unready items are sent as one JSON string rather than as separate fields, so the
        // receiving side must parse unready_list.
        newEvent("sailing_b_x_opencheck_common_sw").putInt("unready_num", uncomplete).putString("unready_list", JsonParser2.toJson(items)).track();
    }

    /**
     * The caller's map is copied into the event as given, after the common params, so a key here
     * that matches a common key takes whatever putAll does with duplicates.
     */
    public static void trackPrepareEvidenceGuideSwitch(Map<String,Object> m) {
        newEvent("sailing_b_x_prepare_evidence_guide_sw").putAll(m).track();
    }

    public static void trackOngoingOrderSearchEntryClick() {
        newEvent("sailing_b_x_ongoing_order_search_entry_ck").track();
    }

    public static void trackOngoingOrderSearchBh(String input) {
        newEvent("sailing_b_x_ongoing_order_search_bh").putString("keyword",input).track();
    }

    public static void trackMealPrepGuideBubbleClick() {
        newEvent("sailing_b_x_mealprep_guidebubble_ck").track();
    }

    public static void trackMealPrepRecommendShowSuccess() {
        newEvent("sailing_b_x_mealprep_recommend_showsuccess_bt").track();
    }

    public static void trackMealPrepRecommendCheckoutClick() {
        newEvent("sailing_b_x_mealprep_recommend_checkout_ck").track();
    }

    public static void trackMealPrepRecommendApplyClick() {
        newEvent("sailing_b_x_mealprep_recommend_apply_ck").track();
    }

    public static void trackMealPrepRecommendCancelClick() {
        newEvent("sailing_b_x_mealprep_recommend_cancel_ck").track();
    }

    public static void trackMealPrepPromptSwitch() {
        newEvent("sailing_b_x_mealprep_prompt_sw").track();
    }

    public static void trackMealPrepPromptGoAndSetClick() {
        newEvent("sailing_b_x_mealprep_prompt_goandset_ck").track();
    }

    public static void trackMealPrepPromptMaybeLaterClick() {
        newEvent("sailing_b_x_mealprep_prompt_maybelater_ck").track();
    }

    public static void trackMealPrepViewGuidanceClick() {
        newEvent("sailing_b_x_mealprep_viewguidance_ck").track();
    }

    public static void trackFirstRtboPopupSwitch() {
        newEvent("sailing_b_firstrtbo_popup_sw").track();
    }

    public static void trackTopContactClick() {
        newEvent("sailing_b_top_contact_ck").track();
    }

    /**
     * type is sent unchanged under entry_type, and no check is made on its range.
     */
    public static void trackBappDiversionClick(int type) {
        newEvent("sailing_b_x_bapp_diversion_ck").putInt("entry_type",type).track();
    }

    public static void trackBappDiversionSwitch() {
        newEvent("sailing_b_x_bapp_diversion_sw").track();
    }

    public static void trackAppStoreExpectedTurnaroundSwitch() {
        newEvent("sailing_b_app_store_expected_turnaround_sw").track();
    }

    public static void trackStoreStatusSwitch() {
        newEvent("sailing_b_store_confrim_store_status_sw").track();
    }

    public static void trackStoreStorefrontEditClick() {
        newEvent("sailing_b_app_store_storefront_edit_ck").track();
    }

    public static void trackStoreChangeConfirmClick() {
        newEvent("sailing_b_store_change_confrim_ck").track();
    }

    public static void trackBannedContactPlatformClick() {
        newEvent("sailing_b_app_new_order_page_store_status_banned_contact_platform_ck").track();
    }

    public static void trackBannedSwitch() {
        newEvent("sailing_b_app_new_order_page_store_status_banned_sw").track();
    }

    public static void trackStoreChangeConfirmOfflineClick() {
        newEvent("sailing_b_store_change_confrim_offline_ck").track();
    }

    public static void trackStoreRecoverConfirmClick() {
        newEvent("sailing_b_store_recover_confrim_ck").track();
    }

    public static void trackCancelOrderContactCourierClick() {
        newEvent("sailing_b_app_cancel_order_contact_courier_ck").track();
    }

    public static void trackCancelOrderContactCourierNextClick() {
        newEvent("sailing_b_app_cancel_order_contact_courier_next_ck").track();
    }

    public static void trackCancelCourierNeverArriveSwitch() {
        newEvent("sailing_b_app_cancel_order_courierneverarrive_sw").track();
    }

    public static void trackCancelOrderContactCourierCallClick() {
        newEvent("sailing_b_app_cancel_order_contact_courier_call_ck").track();
    }

    public static void trackCancelCourierNeverArriveConfirmCancelClick() {
        newEvent("sailing_b_app_cancel_courierneverarrive_confirmcancel_ck").track();
    }

    /**
     * A null entity sends nothing. Otherwise the order id and displayStatus are sent, with
     * displayStatus under order_status.
     */
    public static void trackOrderHistoryDetailClick(OrderListItemEntity entity) {
        if (entity == null) {
            return;
        }
        newEvent("sailing_b_x_order_history_detail_ck").putString(ORDER_ID, entity.orderId).putInt("order_status", entity.displayStatus).track();
    }

    /**
     * historyOrderCount goes under subset_type and historyOrderStoreNum under order_num. The
     * parameter names and keys do not line up one to one.
     */
    public static void trackHistoryOrderListSwitch(int historyOrderCount, int historyOrderStoreNum) {
        newEvent("sailing_b_x_historyorder_list_sw").putInt("subset_type", historyOrderCount).putInt("order_num", historyOrderStoreNum).track();
    }

    public static void trackHistoryOrderSubsetClick(int historyOrderStoreNum) {
        newEvent("sailing_b_x_historyorder_subset_ck").putInt("subset_type", historyOrderStoreNum).track();
    }

    public static void trackHistoryOrderSearchClick(String key) {
        newEvent("sailing_b_x_historyorder_search_ck").putString("search_word", key).track();
    }

    public static void trackHistoryOrderExportClick() {
        newEvent("sailing_b_x_historyorder_export_ck").track();
    }

    public static void trackHistoryOrderSendReportClick() {
        newEvent("sailing_b_x_historyorder_sendreport_ck").track();
    }

    /**
     * The event id depends on source. Source 3 sends "sailing_b_x_historyorder_detail_ck" and
     * every other value sends "sailing_b_x_order_detail_ck", with the same fields either way.
     * ck_button is the text "1" when the detail was opened from a button, else "0".
     */
    public static void trackOrderDetailClick(String orderId, int source, int orderStatus, boolean fromButton) {
        MerchantEventTracker tracker = newEvent(source == 3 ? "sailing_b_x_historyorder_detail_ck" : "sailing_b_x_order_detail_ck");
        tracker.putString(ORDER_ID, orderId);
        tracker.putInt("order_status", orderStatus);
        tracker.putString("ck_button", fromButton ? "1" : "0");
        tracker.track();
    }

    /**
     * popupContentId is sent as act_id and popupId as resource_id. The next two popup events use
     * the same mapping.
     */
    public static void trackOrderReceiverHomepagePopupSwitch(String popupContentId, String popupId) {
        newEvent("sailing_b_order_receiver_homepage_popup_sw").putString("act_id", popupContentId).putString("resource_id", popupId).track();
    }

    public static void trackOrderReceiverHomepagePopupClick(String popupContentId, String popupId) {
        newEvent("sailing_b_order_receiver_homepage_popup_ck").putString("act_id", popupContentId).putString("resource_id", popupId).track();
    }

    public static void trackOrderReceiverHomepagePopupCloseClick(String popupContentId, String popupId) {
        newEvent("sailing_b_order_receiver_homepage_popup_close_ck").putString("act_id", popupContentId).putString("resource_id", popupId).track();
    }

    public static void trackOrderReceiverResourcePositionSwitch(String pitPosition) {
        newEvent("sailing_b_order_receiver_resource_position_sw").putString("point_position", pitPosition).track();
    }

    /**
     * Four-argument form that fixes pit_direction at 1. The DirectionTwo variant below differs
     * only in sending 2.
     */
    public static void trackOrderReceiverResourcePositionActivitySwitch(String popupContentId, String popupId, String pitPosition, int pitType) {
        trackOrderReceiverResourcePositionActivitySwitch(popupContentId, popupId, pitPosition, pitType, 1);
    }

    public static void trackOrderReceiverResourcePositionActivitySwitchDirectionTwo(String popupContentId, String popupId, String pitPosition, int pitType) {
        trackOrderReceiverResourcePositionActivitySwitch(popupContentId, popupId, pitPosition, pitType, 2);
    }

    /**
     * Full form that both wrappers reach. pitPosition goes under point_position and the int
     * pitType under pit_position, so the similar key names carry different arguments.
     */
    public static void trackOrderReceiverResourcePositionActivitySwitch(String popupContentId, String popupId, String pitPosition, int pitType, int pitDirection) {
        newEvent("sailing_b_order_receiver_resource_position_activity_sw").putString("act_id", popupContentId).putString("resource_id", popupId).putString("point_position", pitPosition).putInt("pit_position", pitType).putInt("pit_direction", pitDirection).track();
    }

    public static void trackOrderReceiverResourcePositionActivityClick(String popupContentId, String popupId, String pitPosition, int pitType) {
        trackOrderReceiverResourcePositionActivityClick(popupContentId, popupId, pitPosition, pitType, 1);
    }

    public static void trackOrderReceiverResourcePositionActivityClickDirectionTwo(String popupContentId, String popupId, String pitPosition, int pitType) {
        trackOrderReceiverResourcePositionActivityClick(popupContentId, popupId, pitPosition, pitType, 2);
    }

    /**
     * Click counterpart of the activity switch event. It has the same key mapping, and its
     * wrappers likewise fix pit_direction at 1 or 2.
     */
    public static void trackOrderReceiverResourcePositionActivityClick(String popupContentId, String popupId, String pitPosition, int pitType, int pitDirection) {
        newEvent("sailing_b_order_receiver_resource_position_activity_ck").putString("act_id", popupContentId).putString("resource_id", popupId).putString("point_position", pitPosition).putInt("pit_position", pitType).putInt("pit_direction", pitDirection).track();
    }

    /**
     * position and source are ints here and go under point_position and activity_source, unlike
     * the string point_position of the resource position events.
     */
    public static void trackOrderReceiverBannerMarketingClick(int position, int source) {
        newEvent("sailing_b_order_receiver_banner_marketing_ck").putInt("point_position", position).putInt("activity_source", source).track();
    }

    public static void trackOrderReceiverSoftlyWordsTipsClick(String comment, String icon) {
        newEvent("sailing_b_order_receiver_softly_words_tips_ck").putString("act_id", comment).putString("resource_id", icon).track();
    }

    public static void trackOrderReceiverSoftlyWordsTipsSwitch(String comment, String icon) {
        newEvent("sailing_b_order_receiver_softly_words_tips_sw").putString("act_id", comment).putString("resource_id", icon).track();
    }

    public static void trackOrderReceiverBannerMarketingMoreClick() {
        newEvent("sailing_b_order_receiver_banner_marketing_more_ck").track();
    }

    public static void trackOrderReceiverOpenScreenSwitch(String item, String value) {
        newEvent("sailing_b_order_receiver_open_screen_sw").putString("act_id", item).putString("resource_id", value).track();
    }

    public static void trackOrderReceiverOpenScreenSkipClick(String item, String value) {
        newEvent("sailing_b_order_receiver_open_screen_skip_ck").putString("act_id", item).putString("resource_id", value).track();
    }

    public static void trackOrderReceiverEvaluatePopupSwitch(String item, String value) {
        newEvent("sailing_b_order_receiver_evaluate_popup_sw").putString("act_id", item).putString("resource_id", value).track();
    }

    /**
     * The full evaluate-popup click. ButtonOne and ButtonTwo below only fix button_index at 1 or
     * 2.
     */
    public static void trackOrderReceiverEvaluatePopupClick(String item, String value, int buttonIndex) {
        newEvent("sailing_b_order_receiver_evaluate_popup_ck").putString("act_id", item).putString("resource_id", value).putInt("button_index", buttonIndex).track();
    }

    public static void trackOrderReceiverEvaluatePopupButtonOne(String item, String value) {
        trackOrderReceiverEvaluatePopupClick(item, value, 1);
    }

    public static void trackOrderReceiverEvaluatePopupButtonTwo(String item, String value) {
        trackOrderReceiverEvaluatePopupClick(item, value, 2);
    }

    public static void trackConnectPrinterClick(String name) {
        newEvent("sailing_b_connect_printer_ck").putString("printer_name",name).track();
    }

    /**
     * type is sent as page and action as contact_role.
     */
    public static void trackCallClick(int type,int action) {
        newEvent("sailing_b_x_call_ck").putInt("page",type).putInt("contact_role",action).track();
    }

    public static void trackOperateLinkUrlInformDetailSwitch(String from, String label) {
        newEvent("sailing_b_operate_link_urlinform_detail_sw").putString("channel_id",from).putString("page",label).track();
    }

    public static void trackOperateLinkUrlActiveDetailSwitch(String from, String label) {
        newEvent("sailing_b_operate_link_urlactive_detail_sw").putString("channel_id",from).putString("page",label).track();
    }

    /**
     * link_source is 1 on success and 0 otherwise, while channel_id and page carry the two strings
     * unchanged.
     */
    public static void trackOperateLinkAppActiveSwitch(String from, String label, boolean isSuccess) {
        newEvent("sailing_b_operate_link_appactive_sw").putString("channel_id",from).putString("page",label).putInt("link_source",isSuccess ? 1 : 0).track();
    }

    /**
     * type goes under act_type, from under from_channel and status under registration_status.
     */
    public static void trackOperateSignUpDetailSwitch(int type, String from, int status) {
        newEvent("sailing_b_operate_sign_up_detail_sw").putInt("act_type",type).putString("from_channel",from).putInt("registration_status",status).track();
    }

    /**
     * Unlike the detail switch above, registration_status is fixed at 1 here instead of being
     * passed in.
     */
    public static void trackOperateSignUpDetailRegisterButtonClick(int type, String from) {
        newEvent("sailing_b_operate_sign_up_detail_register_btn_ck").putInt("act_type",type).putString("from_channel",from).putInt("registration_status",1).track();
    }

    public static void trackOperateSignUpRegisterButtonClick(int type, String from) {
        newEvent("sailing_b_operate_sign_up_register_btn_ck").putInt("act_type",type).putString("from_channel",from).track();
    }

    /**
     * from_channel is the fixed text "103". trackHomePagePushSwitch uses "102" for the same key.
     */
    public static void trackOperateNewPromotionSwitch() {
        newEvent("sailing_b_operate_new_promotion_sw").putString("from_channel","103").track();
    }

    public static void trackOperateSignupSwitchPushClick() {
        newEvent("sailing_b_operate_signup_switch_push_ck").track();
    }

    public static void trackOperateSignupSwitchPushSwitch() {
        newEvent("sailing_b_operate_signup_switch_push_sw").track();
    }

    /**
     * from_channel is fixed at "102". freeType is sent as act_type, detailType as act_flow_type,
     * activeType as activity_source and status as act_sence, so the key names do not follow the
     * parameter names.
     */
    public static void trackHomePagePushSwitch(int position, int activeType, int freeType,int detailType, String planId,int status){
        newEvent("sailing_b_operate_home_page_push_sw").putString("from_channel","102").putInt("point_position",position).putInt("activity_source",activeType).putInt("act_type",freeType).putInt("act_flow_type",detailType).putString("merchant_plan_id",planId).putInt("act_sence",status).track();
    }

    /**
     * totalLaunchTime is the total launch time. The other two values are the splash and main-activity parts.
     */
    public static void trackLaunchTimeByModel(long totalLaunchTime, long firstTime, long mainActivityTime) {
        // All three values go out as longs exactly as passed. No unit conversion or consistency
        // check between the total and its parts is made here.
        newEvent("sailing_b_x_launch_time_by_model").putLong("total_launch_time",totalLaunchTime).putLong("splash_launch_time",firstTime).putLong("main_launch_time",mainActivityTime).track();
    }

    /**
     * duration is turned into text by string concatenation, for example 350 becomes "350". The
     * shop-selection timing below sends a long instead, so the two fields differ in type.
     */
    public static void trackApplicationCreateTime(long duration, boolean isNewVersion) {
        newEvent("tech_application_create_time").putString("duration",duration + "").putString("is_new_version",isNewVersion ? "1" : "0").track();
    }

    /**
     * Here duration is sent with putLong, while the two neighbouring timing events send it as a
     * string. is_new_version is "1" or "0" in all three.
     */
    public static void trackShopSelectionLaunchTime(long duration, boolean isNewVersion) {
        newEvent("tech_shop_selection_launch_time").putLong("duration",duration).putString("is_new_version",isNewVersion ? "1" : "0").track();
    }

    public static void trackApplicationToActivityResumeTime(long duration, boolean isNewVersion) {
        newEvent("tech_application_to_activity_resume_time").putString("duration",duration + "").putString("is_new_version",isNewVersion ? "1" : "0").track();
    }

    /**
     * action is 1 for a true result and 0 otherwise. type is sent as volume.
     */
    public static void trackAlertVoiceTestAction(boolean result, int type) {
        newEvent("sailing_alert_voice_test_action_ck").putInt("action",result ? 1 : 0).putInt("volume",type).track();
    }

    public static void trackAlertVoiceTestButtonPress() {
        newEvent("sailing_alert_voice_test_button_press_ck").track();
    }

    /**
     * Monitor event with no extras. It passes null through to trackBizMonitor.
     */
    public static void trackBizMonitorSimple(String event, int errorNo, String errorMsg) {
        trackBizMonitor(event, errorNo, errorMsg, null);
    }

    /**
     * Wraps the order id in a one-entry map under the key "orderId" before delegating. A new map
     * is built on every call, so trackBizErrorWithExtras may add the common params to it without
     * touching shared state.
     */
    public static void trackBizMonitorWithOrderId(String event, int errorNo, String errorMsg, String orderId) {
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        trackBizMonitor(event,errorNo,errorMsg,map);
    }

    public static void trackBizMonitorWithTraceId(String event, int errorNo, String errorMsg, String traceId) {
        Map<String,Object> map = new HashMap<>();
        map.put("traceId",traceId);
        trackBizMonitor(event,errorNo,errorMsg,map);
    }

    /**
     * Both ids go into a fresh map, so an error event carries orderId and traceId along with the
     * common params.
     */
    public static void trackBizMonitorWithIds(String event, int errorNo, String errorMsg, String orderId, String traceId) {
        Map<String,Object> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("traceId",traceId);
        trackBizMonitor(event,errorNo,errorMsg,map);
    }

    /**
     * Routes by name. If the event text contains "error", it becomes an Omega error whose module
     * is the text before the first underscore; otherwise it is a tech_sailing_b_monitor_biz event
     * carrying event, code and message. Any exception, including a null event name, is caught and
     * printed, so monitoring never throws to the caller.
     */
    public static void trackBizMonitor(String event, int errorNo, String errorMsg,@Nullable Map<String,Object> extras) {
        try {
            if (event.contains("error")) {
                // The module comes from split("_")[0]. For example, "order_detail_error" gives
                // module "order", and "polling_error" gives "polling". A name with no underscore,
                // such as "error", is used whole as its own module. The int code is sent as text.
                trackBizErrorWithExtras(event.split("_")[0], event,String.valueOf(errorNo),errorMsg,extras);
            } else {
                newEvent("tech_sailing_b_monitor_biz").putString("event",event).putInt("code",errorNo).putString("message",errorMsg).putAll(extras).track();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The event name "data_error" contains "error", so this always takes the error path. It
     * reaches Omega.trackError with module "data", code "0", the message, and action in the
     * extras.
     */
    public static void trackDataError(String action, String message) {
        Map<String,Object> map = new HashMap<>();
        map.put("action",action);
        trackBizMonitor("data_error",0,message,map);
    }

    public static void trackMemoryStats(Map<String,Object> stats) {
        newEvent("tech_sailing_b_memory_stats").putAll(stats).track();
    }

    /**
     * enabled is sent as a boolean field, while frequency and volume are ints.
     */
    public static void trackTtsSpeak(String orderId, String type, boolean enabled, int frequency, int volume) {
        newEvent("sailing_b_x_tts_speak").putString(ORDER_ID,orderId).putString("type",type).putBoolean("enabled",enabled).putInt("frequency",frequency).putInt("volume",volume).track();
    }

    public static void trackVocationNewPopupSwitch() {
        newEvent("sailing_b_x_vocation_new_popup_sw").track();
    }

    public static void trackVocationNewPopupChangeClick() {
        newEvent("sailing_b_x_vocation_new_popup_change_ck").track();
    }

    public static void trackVocationNewPopupOutbuzi() {
        newEvent("sailing_b_x_vocation_new_popup_outbuzi_ck").track();
    }

    public static void trackVocationNewPopupClose() {
        newEvent("sailing_b_x_vocation_new_popup_close_ck").track();
    }

    public static void trackVocationConfirmPopupSwitch() {
        newEvent("sailing_b_x_vocation_confirm_popup_sw").track();
    }

    public static void trackVocationConfirmPopupCancelClick() {
        newEvent("sailing_b_x_vocation_confirm_popup_cancel_ck").track();
    }

    public static void trackVocationConfirmPopupOutbuziClick() {
        newEvent("sailing_b_x_vocation_confirm_popup_outbuzi_ck").track();
    }

    public static void trackRefuseAftersales(String orderId, String reasonId) {
        newEvent("sailing_b_refuseaftersales_ck").putString(ORDER_ID,orderId).putString("refuse_reason_id",reasonId).track();
    }

    public static void trackFloatingWindowClick() {
        newEvent("sailing_b_floatingwindow_ck").track();
    }

    public static void trackFloatingWindowAuthApplyClick() {
        newEvent("sailing_b_floatingwindowauthapply_ck").track();
    }

    public static void trackFloatingWindowAuthorizedClick() {
        newEvent("sailing_b_floatingwindowautherized_ck").track();
    }

    /**
     * type is sent unchanged as is_enable. No boolean conversion is applied.
     */
    public static void trackAutoAcceptancePopClick(int type) {
        newEvent("sailing_auto_accpetence_pop_ck").putInt("is_enable",type).track();
    }

    public static void trackAutoAcceptancePopSwitch() {
        newEvent("sailing_auto_accpetence_pop_sw").track();
    }

    public static void trackSidebarClick() {
        newEvent("sailing_b_sidebar_ck").track();
    }

    public static void trackSidebarBusinessHourClick() {
        newEvent("sailing_b_sidebar_businesshour_ck").track();
    }

    public static void trackWebViewInfo(String url) {
        newEvent("sailing_b_x_web_view_info").putString("info",url).track();
    }

    public static void trackOrderDetailReassignPickerClick() {
        newEvent("sailing_b_x_order_detail_reassign_picker_ck").track();
    }

    public static void trackCloseReacceptClick() {
        newEvent("sailing_b_closereaccept_ck").track();
    }

    public static void trackFloatingWindowBackAppClick() {
        newEvent("sailing_b_floatingwindow_back_app_bt").track();
    }

    /**
     * sourceType is sent as type and imageType as image_type.
     */
    public static void trackImagePickerSourceType(int sourceType, int imageType) {
        newEvent("sailing_b_x_image_picker_source_type").putInt("type",sourceType).putInt("image_type",imageType).track();
    }

    /**
     * The result event carries code and source as ints and message and imageInfo as strings, all
     * unchanged.
     */
    public static void trackImagePickerResult(int code, int source, int imageType, String message, String imageInfo) {
        newEvent("sailing_b_x_image_picker_result").putInt("code",code).putInt("source",source).putInt("image_type",imageType).putString("message",message).putString("imageInfo",imageInfo).track();
    }

    /**
     * Sizes and timings are sent as longs without unit conversion. uploadStatus, source and type
     * are ints, and the URL goes under image_url.
     */
    public static void trackImageResult(int uploadStatus, long originImgSize, long cutImgSize, long uploadImgTime, long saveImgTime, long uploadSaveImgTime, int source, int type, String imageUrl) {
        newEvent("sailing_b_x_image_result").putInt("uploadStatus",uploadStatus).putLong("originImgSize",originImgSize).putLong("cutImgSize",cutImgSize).putLong("uploadImgTime",uploadImgTime).putLong("saveImgTime",saveImgTime).putLong("uploadSaveImgTime",uploadSaveImgTime).putInt("source",source).putInt("type",type).putString("image_url",imageUrl).track();
    }

    public static void trackImageUploadClick() {
        newEvent("sailing_b_x_image_upload_ck").track();
    }

    public static void trackImageBigPicturesClick() {
        newEvent("sailing_b_x_image_bigpictures_ck").track();
    }

    public static void trackImageToolEditClick() {
        newEvent("sailing_b_x_image_tool_edit_ck").track();
    }

    public static void trackImagePreviewClick() {
        newEvent("sailing_b_x_image_preview_ck").track();
    }

    public static void trackImageToolClick(int position) {
        newEvent("sailing_b_x_image_tool_ck").putInt("tool",position).track();
    }

    public static void trackImageUploadDetailedRulesClick() {
        newEvent("sailing_b_x_image_upload_detailedrules_ck").track();
    }

    public static void trackImageViewGuideClick(int type) {
        newEvent("sailing_b_x_image_view_guide_ck").putInt("type",type).track();
    }

    public static void trackImageEntryClick(int type) {
        newEvent("sailing_b_x_image_entry").putInt("type",type).track();
    }

    public static void trackSelectLocalImageUploadClick() {
        newEvent("sailing_b_x_select_local_image_step2_upload_image_ck").track();
    }

    public static void trackAutoOpenCloseReasonPopupSwitch() {
        newEvent("sailing_b_x_auto_open_close_reason_popup_sw").track();
    }

    public static void trackAutoOpenCloseReasonPopupClick(String value) {
        newEvent("sailing_b_x_auto_open_close_reason_popup_ck").putString("reason",value).track();
    }

    public static void trackClosedAutoOnlinePopupSwitch() {
        newEvent("sailing_b_x_closed_autoonline_popup_sw").track();
    }

    public static void trackClosedAutoOnlinePopupClick(int type) {
        newEvent("sailing_b_x_closed_autoonline_popup_ck").putInt("action",type).track();
    }

    /**
     * Action 1 of the suspended popup. popupType is passed through here, while the ActionTwo
     * variant below passes null for it.
     */
    public static void trackSuspendedPopupWithActionOne(int source, String popupType, String storeId, String popupId) {
        trackSuspendedPopupAction(source,1,popupType,storeId,popupId);
    }

    public static void trackSuspendedPopupWithActionTwo(int source, String storeId, String popupId) {
        trackSuspendedPopupAction(source,2,null,storeId,popupId);
    }

    /**
     * storeId is sent under ORDER_ID ("order_id"), popupType under poi and popupId under
     * reason_id. Dashboards must read order_id as the store id for this event.
     */
    public static void trackSuspendedPopupAction(int source, int type, String popupType, String storeId, String popupId) {
        newEvent("sailing_b_x_suspended_popup_action_ck").putInt("source",source).putInt("action_type",type).putString("poi",popupType).putString(ORDER_ID,storeId).putString("reason_id",popupId).track();
    }

    public static void trackSuspendedManualEntryPopupActionOne(int source, String popupType, String orderId, String reasonId) {
        trackSuspendedManualEntryPopupAction(source,1,popupType,orderId,reasonId);
    }

    public static void trackSuspendedManualEntryPopupActionTwo(int source, String orderId, String reasonId) {
        trackSuspendedManualEntryPopupAction(source,2,null,orderId,reasonId);
    }

    /**
     * Same layout as trackSuspendedPopupAction. The order id goes under order_id and reasonId
     * under reason_id.
     */
    public static void trackSuspendedManualEntryPopupAction(int source, int type, String popupType, String orderId, String reasonId) {
        newEvent("sailing_b_x_suspended_manual_entry_popup_action_ck").putInt("source",source).putInt("action_type",type).putString("poi",popupType).putString(ORDER_ID,orderId).putString("reason_id",reasonId).track();
    }

    public static void trackSuspendedManualEntryPopupSwitch(int source, String orderId, String reasonId) {
        newEvent("sailing_b_x_suspended_manual_entry_popup_sw").putInt("source",source).putString(ORDER_ID,orderId).putString("reason_id",reasonId).track();
    }

    public static void trackSuspendedConfirmClosedTodayPopupActionOne(int source, String orderId, String reasonId) {
        trackSuspendedConfirmClosedTodayPopupAction(source,1,orderId,reasonId);
    }

    public static void trackSuspendedConfirmClosedTodayPopupActionTwo(int source, String orderId, String reasonId) {
        trackSuspendedConfirmClosedTodayPopupAction(source,2,orderId,reasonId);
    }

    /**
     * The reason id is sent under the key "resaon_id", and the matching switch event uses the same
     * key, so both must change together to stay joinable.
     */
    public static void trackSuspendedConfirmClosedTodayPopupAction(int source, int type, String orderId, String reasonId) {
        newEvent("sailing_b_x_suspended_confirm_closedtoday_popup_action_ck").putInt("source",source).putInt("action_type",type).putString(ORDER_ID,orderId).putString("resaon_id",reasonId).track();
    }

    public static void trackSuspendedConfirmClosedTodayPopupSwitch(int source, String orderId, String reasonId) {
        newEvent("sailing_b_x_suspended_confirm_closedtoday_popup_sw").putInt("source",source).putString(ORDER_ID,orderId).putString("resaon_id",reasonId).track();
    }

    public static void trackSidebarCommonSwitch() {
        // Sends the current pageName and the whole NavigationRepo data serialised with JsonParser2
        // as the "list" field, so the size of the event grows with the navigation data.
        newEvent("sailing_b_x_sidebar_common_sw").putString("page",pageName).putString("list",JsonParser2.toJson(RepoFactory.getRepo(NavigationRepo.class).getData())).track();
    }

    public static void trackSidebarCommonClick(String entry) {
        newEvent("sailing_b_x_sidebar_common_ck").putString("page",pageName).putString("entry",entry).track();
    }

    /**
     * Uses the literal "order_id", which equals ORDER_ID, and sends reason under reason_id.
     */
    public static void trackSuspendedPopupSwitch(int source, String orderId, String reason) {
        newEvent("sailing_b_x_suspended_popup_sw").putInt("source",source).putString("order_id",orderId).putString("reason_id",reason).track();
    }

    public static void trackNoStoragePermissions() {
        newEvent("sailing_b_x_no_storage_permissions").track();
    }

    /**
     * Null models send nothing. Otherwise the event carries the order id, subStatus as
     * order_status and opType.
     */
    public static void trackOrderTabClick(OrderModel2 orderModel2, int opType) {
        if (orderModel2 == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_tab_ck");
        tracker.putString(ORDER_ID, orderModel2.orderId);
        tracker.putInt("order_status", orderModel2.subStatus);
        // order_warning is added only when a primary tag exists, so events for untagged orders
        // lack the key instead of sending null.
        OrderTagModel2 primaryTag = orderModel2.primaryTag;
        if (primaryTag != null) {
            tracker.putString("order_warning", primaryTag.title);
        }
        tracker.putInt("op_type", opType);
        tracker.track();
    }

    /**
     * Same fields as the tab click, without op_type. The primary tag title is optional here too.
     */
    public static void trackOrderIngReturnClick(OrderModel2 orderModel2) {
        if (orderModel2 == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_ing_return_ck");
        tracker.putString(ORDER_ID, orderModel2.orderId);
        tracker.putInt("order_status", orderModel2.subStatus);
        OrderTagModel2 primaryTag = orderModel2.primaryTag;
        if (primaryTag != null) {
            tracker.putString("order_warning", primaryTag.title);
        }
        tracker.track();
    }

    /**
     * Only the order id is sent for this call-user click, with no status or warning.
     */
    public static void trackOrderNewCallUserClick(OrderModel2 orderModel2) {
        if (orderModel2 == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_new_calluser_ck");
        tracker.putString(ORDER_ID, orderModel2.orderId);
        tracker.track();
    }

    /**
     * Call-rider and call-user clicks below share the same layout: order id, subStatus as
     * order_status, and the tag title only when present.
     */
    public static void trackOrderIngCallRiderClick(OrderModel2 orderModel2) {
        if (orderModel2 == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_ing_callrider_ck");
        tracker.putString(ORDER_ID, orderModel2.orderId);
        tracker.putInt("order_status", orderModel2.subStatus);
        OrderTagModel2 primaryTag = orderModel2.primaryTag;
        if (primaryTag != null) {
            tracker.putString("order_warning", primaryTag.title);
        }
        tracker.track();
    }

    public static void trackOrderIngCallUserClick(OrderModel2 orderModel2) {
        if (orderModel2 == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_ing_calluser_ck");
        tracker.putString(ORDER_ID, orderModel2.orderId);
        tracker.putInt("order_status", orderModel2.subStatus);
        OrderTagModel2 primaryTag = orderModel2.primaryTag;
        if (primaryTag != null) {
            tracker.putString("order_warning", primaryTag.title);
        }
        tracker.track();
    }

    /**
     * is_success is 1 when click is true and 0 otherwise.
     */
    public static void trackOrdersSfContactIconClick(String orderId, boolean click) {
        newEvent("sailing_b_x_orders_sf_contact_icon_ck").putString("order_id",orderId).putInt("is_success",click ? 1 : 0).track();
    }

    public static void trackOrdersSfContactCardSwitch(String orderId) {
        newEvent("sailing_b_x_orders_sf_contact_card_sw").putString("order_id",orderId).track();
    }

    /**
     * For OrderItemModel, doneCount is sent as order_status and quantity as order_rank. The
     * list-entity overload below sends displayStatus and orderIndex under the same keys.
     */
    public static void trackOrderIngDetailClick(OrderItemModel itemModel) {
        if (itemModel == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_ing_detail_ck");
        tracker.putString(ORDER_ID, itemModel.orderId);
        tracker.putInt("order_status", itemModel.doneCount);
        tracker.putInt("order_rank", itemModel.quantity);
        tracker.track();
    }

    public static void trackBaPayTypeClick(String cateId) {
        newEvent("sailing_b_x_ba_paytype_ck").putString("cateId",cateId).track();
    }

    /**
     * Same event id as the OrderItemModel overload, filled from the list entity. The displayInfo
     * tips are added as order_warning only when displayInfo is non-null.
     */
    public static void trackOrderIngDetailClickFromList(OrderListItemEntity itemModel) {
        if (itemModel == null) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_order_ing_detail_ck");
        tracker.putString(ORDER_ID, itemModel.orderId);
        tracker.putInt("order_status", itemModel.displayStatus);
        tracker.putInt("order_rank", itemModel.orderIndex);
        OrderDisplayInfoEntity displayInfo = itemModel.displayInfo;
        if (displayInfo != null) {
            tracker.putString("order_warning", displayInfo.tips);
        }
        tracker.track();
    }

    public static void trackStoreFrontImageModifyClick() {
        newEvent("sailing_b_storeinformation_frontimage_modify_ck").track();
    }

    /**
     * type goes under source and position under step. trackStoreFrontImageEditStepThree and
     * trackStoreFrontImageEditRatio both end here.
     */
    public static void trackStoreFrontImageEditClick(int type,String position) {
        newEvent("sailing_b_storeinformation_frontimage_edit_ck").putInt("source",type).putString("step",position).track();
    }

    public static void trackFrontImageEditSwitch(int status) {
        newEvent("sailing_b_storeinformation_frontimage_edit_sw").putInt("source",status).track();
    }

    public static void trackFrontImageVerifyClick(int type) {
        newEvent("sailing_b_storeinformation_frontimage_vefify_ck").putInt("source",type).track();
    }

    /**
     * Shared by the three Type wrappers below. They fix ck_type at 1, 2 or 3, and types 1 and 3
     * serialise a list to JSON for the contract field.
     */
    public static void trackSupplementaryContractPopup(int type, String clickId) {
        newEvent("sailing_b_x_supplementary_contract_popup_ck").putInt("ck_type",type).putString("contract",clickId).track();
    }

    /**
     * Fixes the step at the text "3" via String.valueOf(3).
     */
    public static void trackStoreFrontImageEditStepThree(int source) {
        trackStoreFrontImageEditClick(source,String.valueOf(3));
    }

    public static void trackFrontImageSwitch(int status) {
        newEvent("sailing_b_storeinformation_frontimage_sw").putInt("photo_review_status",status).track();
    }

    public static void trackFrontImageReviewSwitch(int source) {
        newEvent("sailing_b_storeinformation_frontimage_review_sw").putInt("source",source).track();
    }

    /**
     * Maps the crop ratio to a step code. Exactly 4 by 3 gives "1" and 2 by 1 gives "2"; any other
     * pair is written as width:height with float formatting, so 16 by 9 becomes "16.0:9.0". The
     * comparisons are exact float equality, so 4.0001 by 3 falls to the text form.
     */
    public static void trackStoreFrontImageEditRatio(int source, float width, float height) {
        String ratio;
        if (width == 4 && height == 3) {
            ratio = String.valueOf(1);
        } else if (width == 2 && height == 1) {
            ratio = String.valueOf(2);
        } else {
            ratio = width + ":" + height;
        }
        trackStoreFrontImageEditClick(source,ratio);
    }

    public static void trackFrontImageMonitorClick(int imageType) {
        newEvent("sailing_b_storeinformation_frontimage_monitor_ck").putInt("imageType",imageType).track();
    }

    /**
     * from_page is 1 for true and 2 for false.
     */
    public static void trackOrderDetailRateButtonClick(boolean status) {
        newEvent("sailing_b_x_orderdetail_rate_button_ck").putInt("from_page",status ? 1 : 2).track();
    }

    /**
     * The list is serialised with JsonParser2 before it is stored as the contract string.
     */
    public static void trackSupplementaryContractPopupType1(List<String> list) {
        trackSupplementaryContractPopup(1,JsonParser2.toJson(list));
    }

    public static void trackSupplementaryContractPopupType2(String contract) {
        trackSupplementaryContractPopup(2,contract);
    }

    public static void trackSupplementaryContractPopupType3(List<String> list) {
        trackSupplementaryContractPopup(3,JsonParser2.toJson(list));
    }

    /**
     * errorCode is marked with ServiceErrorType. The event also carries the start type set to
     * IS_IDLE.
     */
    public static void trackServiceError(@ServiceErrorType int errorCode, String errorMsg) {
        newEvent("sailing_b_x_service_error").putInt("type",errorCode).putString("msg",errorMsg).putString(START_TYPE,IS_IDLE).track();
    }

    public static void trackServiceStart() {
        newEvent("sailing_b_x_service_start").putString(START_TYPE,IS_IDLE).track();
    }

    /**
     * disconnected_time is computed here as end minus start, for example 5000 and 8000 give 3000.
     * The phone and display name of the logged-in merchant are read from MerchantLoginService at
     * send time.
     */
    public static void trackSocketDisconnected(long socketInitFailedTimeStamp, long socketRecoverSuccessTimeStamp) {
        newEvent("sailing_b_x_socket_disconnected").putLong("start_time",socketInitFailedTimeStamp).putLong("end_time",socketRecoverSuccessTimeStamp).putLong("disconnected_time",socketRecoverSuccessTimeStamp - socketInitFailedTimeStamp).putString("phone",MerchantLoginService.getInstance().getPhone()).putString("account_num",MerchantLoginService.getInstance().getDisplayName()).track();
    }

    /**
     * The four RejectReminderType wrappers only fix the type field at 0, 1, 2 or 3 before
     * delegating.
     */
    public static void trackRejectReminderType0(String orderId) {
        trackAftersalesRejectReminder(orderId,0);
    }

    public static void trackRejectReminderType1(String orderId) {
        trackAftersalesRejectReminder(orderId,1);
    }

    public static void trackRejectReminderType2(String orderId) {
        trackAftersalesRejectReminder(orderId,2);
    }

    public static void trackRejectReminderType3(String orderId) {
        trackAftersalesRejectReminder(orderId,3);
    }

    /**
     * Uses the key "orderid" with no underscore, unlike the ORDER_ID key used elsewhere.
     */
    public static void trackAftersalesRejectReminder(String orderId, int type) {
        newEvent("sailing_order_aftersales_reject_reminder_ck").putString("orderid",orderId).putInt("type",type).track();
    }

    public static void trackAftersalesRejectReminderSwitch(String orderId) {
        newEvent("sailing_order_aftersales_reject_reminder_sw").putString("orderid",orderId).track();
    }

    /**
     * button is 2 when secondButton is true and 3 otherwise. The first button is reported
     * separately with 1 by the next method.
     */
    public static void trackAftersalePendingListClick(boolean secondButton) {
        newEvent("sailing_b_aftersale_pending_list_ck").putInt("button",secondButton ? 2 : 3).track();
    }

    public static void trackAftersalePendingListFirstButtonClick() {
        newEvent("sailing_b_aftersale_pending_list_ck").putInt("button",1).track();
    }

    public static void trackAftersalePendingListSwitch() {
        newEvent("sailing_b_aftersale_pending_list_sw").track();
    }

    public static void trackRejectProofAddImageClick() {
        newEvent("sailing_lesswrongorder_rejectproof_addimage_ck").track();
    }

    public static void trackFlutterInitFail() {
        newEvent("tech_sailing_b_flutter_init_fail").track();
    }

    public static void trackMerchantMarketingBannerSiteSwitch(String url) {
        newEvent("sailing_b_x_merchant_marketing_banner_site_sw").putString("url",url).track();
    }

    public static void trackExitBackstageSwitch() {
        newEvent("sailing_b_x_exit_backstage_sw").track();
    }

    public static void trackSidebarSelectShopClick() {
        newEvent("sailing_b_sidebar_select_sotre_ck").track();
    }

    /**
     * Carries the previous and new shop ids plus the current pageName and the serial number from
     * TMSHelper, so a shop switch can be tied to a device.
     */
    public static void trackSidebarChangeShopClick(String prevShopId, String newShopId) {
        newEvent("sailing_b_x_sidebar_changeshop_ck").putString("page",pageName).putString("from_shop_id",prevShopId).putString("to_shop_id",newShopId).putString("sn_id", TMSHelper.INSTANCE.getSerialNo2()).track();
    }

    /**
     * Returns without sending when the start is after the end. Equal timestamps still send an
     * event with diff 0.
     */
    public static void trackInstructionEx(long startTimeStamp, long endTimeStamp) {
        if (startTimeStamp > endTimeStamp) {
            return;
        }
        // Integer division by 1000 truncates each timestamp before diff is computed. For example,
        // 1500 and 4200 become 1 and 4, so diff is 3 even though the raw gap is 2700.
        startTimeStamp = startTimeStamp / 1000L;
        endTimeStamp = endTimeStamp / 1000L;
        newEvent("sailing_b_instruction_ex").putLong("begin",startTimeStamp).putLong("end",endTimeStamp).putLong("diff",(endTimeStamp - startTimeStamp)).track();
    }

    public static void trackInstructionSwitch() {
        newEvent("sailing_b_instruction_sw").track();
    }

    public static void trackClearCache(String cacheSize) {
        newEvent("sailing_b_x_clear_cache").putString("size",cacheSize).track();
    }

    public static void trackAppShutdownSwitch() {
        newEvent("sailing_b_x_app_shutdown_sw").track();
    }

    public static void trackImageHomepageSwitch() {
        newEvent("sailing_b_x_image_homepage_sw").track();
    }

    public static void trackImageHomeSwitch(String dialogStatus) {
        newEvent("sailing_b_x_image_home_sw").putString("picture_status",dialogStatus).track();
    }

    /**
     * Hands a callback to SamplingRegistry under the key "polling_error_tracker". The callback
     * calls reportPollingError, and SamplingRegistry decides whether and when it runs.
     */
    public static void trackPollingErrorSampled(int errorNo, String message) {
        SamplingRegistry.INSTANCE.sample("polling_error_tracker", () -> {
            return reportPollingError(errorNo, message);
        });
    }

    /**
     * Sends an Omega error event with the common params merged into the extras, then logs the same
     * five values under TAG. Exceptions are caught and printed so a failing report never reaches
     * the caller.
     */
    public static void trackBizErrorWithExtras(String module, String event, String code, String message, @Nullable Map<String, Object> extras) {
        try {
            // A null map is replaced by a new one. A non-null map passed in is changed in place by
            // the putAll below, so callers should not reuse that map expecting it unchanged.
            if (extras == null) {
                extras = new HashMap<>();
            }
            // Common params are added after the caller's entries, so a key present in both ends
            // with the common value.
            extras.putAll(buildCommonParams());
            Omega.trackError(module, event,code,message,extras);
            // The format string uses positional arguments 1 through 5 in the same order as the
            // trackError call: module, event, code, message and extras.
            Logger2.getLogger(TAG).log("trackBizError mn %1$s, en %2$s, ec %3$s, em %4$s, ex %5$s",module, event, code,message,extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error with no extras. The map is created by trackBizErrorWithExtras.
     */
    public static void trackBizError(String module, String event, String code, String message) {
        trackBizErrorWithExtras(module, event, code, message, null);
    }

    /**
     * Builds a fresh map on each call, so values such as operate_time and foreground state
     * describe the moment the event is created. Shop and contractor fields are added only when the
     * repo has a current shop or contractor; otherwise those keys are absent rather than null.
     */
    public static Map<String, Object> buildCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("IMEI", DeviceUtils.getImei());
        params.put("model", DeviceUtils.getModel());
        // When TMSHelper.INSTANCE.isSunMi() is true, terminal is the fixed text "5"; otherwise it
        // comes from RequestParamsProvider.getTerminalType().
        String terminal = TMSHelper.INSTANCE.isSunMi() ? "5" : RequestParamsProvider.getTerminalType();
        params.put("terminal",terminal);
        params.put("pub_terminal_device", RequestParamsProvider.getOriginType());
        // device_fg is "1" when MerchantActivityManager reports the app in the foreground and "0"
        // otherwise.
        boolean isForeground = MerchantActivityManager.getInstance().isForeground();
        params.put("device_fg",isForeground ? "1" : "0");
        // screen_st is the string form of MerchantScreenReceiver.lastScreenType, a value read at
        // the moment the params are built.
        params.put("screen_st", String.valueOf(MerchantScreenReceiver.lastScreenType));
        params.put("is_mdm_pad",AppUtils.isRestrictedDevice(AppContextHolder.getAppContext()) ? "1" : "0");
        // operate_time is the current epoch millis as text, and is_debug is always "0" here.
        params.put("operate_time",String.valueOf(System.currentTimeMillis()));
        params.put("is_debug","0");
        // Shop fields are read from one getCurrentShop result, so they describe the same shop even
        // if the current shop changes during the call.
        Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        if (shop != null) {
            params.put("shop_id", shop.getShopId());
            params.put("shop_status", String.valueOf(shop.status));
            params.put("shop_biz_status", String.valueOf(shop.getShopOnlineStatus()));
            params.put("country",shop.getCountryCode());
            params.put("user_role",shop.role);
            params.put("city_id",shop.getCityIdAsLong());
            params.put("pub_picking_mode",shop.getPickingMode());
            params.put("business_type",shop.getBusinessType());
        }
        // contractor_id is added independently of the shop, so an event may carry a contractor
        // without shop fields or the reverse.
        Contractor contractor = RepoProvider.getMerchantRepo().getCurrentContractor();
        if (contractor != null) {
            params.put("contractor_id",contractor.getContractorId());
        }
        return params;
    }

    /**
     * Sampled success counterpart of polling, registered under the key "polling_tracker".
     */
    public static void trackPollingSampled() {
        SamplingRegistry.INSTANCE.sample("polling_tracker", () -> {
            return reportPolling();
        });
    }

    /**
     * Arguments are passed on in order. errorMsg becomes the error message and orderId becomes the
     * orderId of the biz monitor.
     */
    public static void trackOrderDetailErrorSampled(int errorNo, String errorMsg, String orderId) {
        // Each sampled wrapper uses its own key, here "order_detail_error_tracker", so each report
        // kind is registered separately with SamplingRegistry.
        SamplingRegistry.INSTANCE.sample("order_detail_error_tracker", () -> {
            return reportOrderDetailError(errorNo, errorMsg, orderId);
        });
    }

    /**
     * The orderId argument is sent as the orderId of the order_detail event.
     */
    public static void trackOrderDetailSampled(String orderId) {
        // Registered under "order_detail_tracker". The callback sends the order_detail biz monitor
        // with code 0 and an empty message.
        SamplingRegistry.INSTANCE.sample("order_detail_tracker", () -> {
            return reportOrderDetail(orderId);
        });
    }

    public static void trackOngoingOrderListSampled() {
        // Registered under "order_ongoing_list_tracker"; the callback reports with no extras.
        SamplingRegistry.INSTANCE.sample("order_ongoing_list_tracker", () -> {
            return reportOrderOngoingList();
        });
    }

    public static void trackOrderNewListSampled() {
        // Registered under "order_new_list_tracker".
        SamplingRegistry.INSTANCE.sample("order_new_list_tracker", () -> {
            return reportOrderNewList();
        });
    }

    /**
     * errorMsg becomes the message and traceId becomes the traceId.
     */
    public static void trackOrderNewListErrorSampled(int errorNo, String errorMsg, String traceId) {
        // Registered under "order_new_list_error_tracker". The name contains "error", so the
        // report goes out as an Omega error with module "order".
        SamplingRegistry.INSTANCE.sample("order_new_list_error_tracker", () -> {
            return reportOrderNewListError(errorNo, errorMsg, traceId);
        });
    }

    /**
     * Same mapping as the new-list error: errorMsg becomes the message and traceId becomes the
     * traceId.
     */
    public static void trackOrderOngoingListErrorSampled(int errorNo, String errorMsg, String traceId) {
        // Registered under "order_ongoing_list_error_tracker"; this also reaches the error path
        // with module "order".
        SamplingRegistry.INSTANCE.sample("order_ongoing_list_error_tracker", () -> {
            return reportOrderOngoingListError(errorNo, errorMsg, traceId);
        });
    }

    /**
     * The report methods return null typed as kotlin Unit so they fit the Kotlin lambda that
     * SamplingRegistry.sample receives. "polling" has no "error" in it, so this becomes a
     * tech_sailing_b_monitor_biz event with code 0.
     */
    public static Unit reportPolling() {
        trackBizMonitorSimple("polling", 0, "");
        return null;
    }
    /**
     * "polling_error" takes the error path: module "polling", with errorNo sent as text.
     */
    public static Unit reportPollingError(int errorNo, String errorMsg) {
        trackBizMonitorSimple("polling_error", errorNo, errorMsg);
        return null;
    }
    /**
     * The third argument is reported as the orderId.
     */
    public static Unit reportOrderDetailError(int errorNo, String errorMsg, String orderId) {
        // order_detail_error is sent with module "order" and the order id in the extras map.
        trackBizMonitorWithOrderId("order_detail_error",errorNo,errorMsg,orderId);
        return null;
    }
    /**
     * A success report: code 0, an empty message and the order id in the extras.
     */
    public static Unit reportOrderDetail(String orderId) {
        trackBizMonitorWithOrderId("order_detail",0,"",orderId);
        return null;
    }

    /**
     * The third argument is reported as the traceId.
     */
    public static Unit reportOrderNewListError(int errorNo, String errorMsg, String traceId) {
        // The trace id is carried in the extras under traceId, next to the common params added on
        // the error path.
        trackBizMonitorWithTraceId("order_new_list_error",errorNo,errorMsg,traceId);
        return null;
    }

    /**
     * Non-error name, so this is a monitor_biz event with no extras.
     */
    public static Unit reportOrderNewList() {
        trackBizMonitorSimple("order_new_list",0,"");
        return null;
    }

    /**
     * Same shape as the new-list error, for the ongoing list.
     */
    public static Unit reportOrderOngoingListError(int errorNo, String errorMsg, String traceId) {
        trackBizMonitorWithTraceId("order_ongoing_list_error",errorNo,errorMsg,traceId);
        return null;
    }

    /**
     * Non-error ongoing-list report with code 0 and no extras.
     */
    public static Unit reportOrderOngoingList() {
        trackBizMonitorSimple("order_ongoing_list",0,"");
        return null;
    }

    public static void trackStoreImageManageSwitch() {
        newEvent("sailing_b_app_store_image_manage_sw").track();
    }

    /**
     * A null or empty list sends nothing and leaves lastOrderIds unchanged.
     */
    public static void trackOrderNewListSwitch(List<OrderEntity> orders, String traceId) {
        if (orders != null && !orders.isEmpty()) {
            // Reported off the caller's thread; identical consecutive lists are skipped
            Dispatcher.post(new Runnable() {
                @Override
                public void run() {
                    // Collects the ids in list order, so the same orders in a new order count as a
                    // new list.
                    List<String> orderIds = new ArrayList<>();
                    for (OrderEntity order : orders) {
                        orderIds.add(order.orderId);
                    }
                    // For example, [A, B] reported and then [A, B] again is skipped, while [B, A]
                    // or [A] is reported and replaces the stored list.
                    if (getLastOrderIds() != null && getLastOrderIds().equals(orderIds)) {
                        return;
                    }
                    // The stored list is replaced before the event is sent, so the next call
                    // compares against this list.
                    setLastOrderIds(orderIds);
                    // receiveType is filled with the config page size, and traceId is passed
                    // through JsonParser2.toJson rather than sent as raw text.
                    newEvent("sailing_b_x_order_new_list_sw").putString("orderIds",JsonParser2.toJson(orderIds)).putInt("receiveType", RepoProvider.getConfigRepo().getPageSize()).putString("traceId",JsonParser2.toJson(traceId)).track();
                }
            });
        }
    }

    public static void trackMarketingActivityAlreadyDestroyed() {
        newEvent("tech_marketing_activity_already_destroyed").track();
    }

    public static void trackOfflineRedShadeClick() {
        newEvent("sailing_b_x_offline_red_shade_ck").track();
    }

    public static void trackOfflineRedShadeSwitch() {
        newEvent("sailing_b_x_offline_red_shade_sw").track();
    }

    public static void trackGooglePlayUnavailable(int resultCode) {
        newEvent("tech_sailing_b_google_play_service_unavailable").putInt("code",resultCode).track();
    }

    public static void trackBitmapRecycler(String className, String logMsg) {
        newEvent("tech_sailing_b_bitmap_recycler").putString("id",className).putString("msg",logMsg).track();
    }

    public static void trackJsonError(String msg) {
        newEvent("sailing_b_x_json_error").putString("msg",msg).track();
    }

    public static void trackMemoryMonitor(Map<String, Object> map) {
        newEvent("sailing_b_memory_monitor_en").putAll(map).track();
    }

    public static void trackKeepAlive1Px() {
        newEvent("tech_sailing_b_keep_alive_1_px").track();
    }

    public static void trackStoreAvatarEditClick() {
        newEvent("sailing_b_app_store_avatar_edit_ck").track();
    }

    /**
     * Chooses the event id by id: 1 item, 2 avatar, 3 logo. Any other value, including 0 or
     * negatives, falls to the exterior-view event.
     */
    public static void trackStoreImageManageClick(int id) {
        newEvent("sailing_b_app_store_item_image_manage_ck");
        MerchantEventTracker tracker;
        switch (id) {
            case 1:
                tracker = newEvent("sailing_b_app_store_item_image_manage_ck");
                break;

            case 2:
                tracker = newEvent("sailing_b_app_store_avatar_image_manage_ck");
                break;

            case 3:
                tracker = newEvent("sailing_b_app_store_logo_image_manage_ck");
                break;

            default:
                tracker = newEvent("sailing_b_app_store_exterior_view_image_manage_ck");
                break;
        }
        tracker.track();
    }

    public static void trackStoreImageGuideSwitch(int imageType) {
        newEvent("sailing_b_app_store_image_guide_sw").putInt("image_type",imageType).track();
    }

    public static void trackStoreImagePopoutSwitch(int imageType) {
        newEvent("sailing_b_app_store_image_popout_sw").putInt("image_type",imageType).track();
    }

    public static void trackStoreImagePopoutLearnMoreSwitch(int imageType) {
        newEvent("sailing_b_app_store_image_popout_learnmore_sw").putInt("image_type",imageType).track();
    }

    public static void trackMultiStoreSelect(int count) {
        newEvent("sailing_b_muti_store_select_ck").putInt("store_num",count).track();
    }

    public static void trackPadAcceptanceReceiptPopupProvisionClick() {
        newEvent("sailing_b_x_pad_acceptancereceipt_popup_provision_ck").track();
    }

    public static void trackUpdateStoreHeaderImageButtonClick(String value) {
        newEvent("sailing_b_x_update_store_header_image_button_ck").putString("button_type", value).track();
    }

    public static void trackUpdateStoreHeaderImageSwitch() {
        newEvent("sailing_b_x_update_store_header_image_sw").track();
    }

    public static void trackNewLeadingPageSwitch() {
        newEvent("sailing_b_x_new_leading_page_sw").track();
    }

    public static void trackNewLeadingPageClick(String buttonType) {
        newEvent("sailing_b_x_new_leading_page_ck").putString("button_type", buttonType).track();
    }

    public static void trackNewCoursePageSwitch() {
        newEvent("sailing_b_x_new_course_page_sw").track();
    }

    public static void trackNewCoursePageClick(String buttonType) {
        newEvent("sailing_b_x_new_course_page_ck").putString("button_type", buttonType).track();
    }

    public static void trackStoreInfoSwitch() {
        newEvent("sailing_b_app_store_store_info_sw").track();
    }

    public static void trackStoreLogoEditClick() {
        newEvent("sailing_b_app_store_logo_edit_ck").track();
    }

    public static void trackStoreEditAvatarClick() {
        newEvent("sailing_b_store_edit_avator_ck").track();
    }

    public static void trackStorePhoneSwitch() {
        newEvent("sailing_b_app_store_phone_sw").track();
    }

    public static void trackStorePhoneSaveClick() {
        newEvent("sailing_b_app_store_phone_save_ck").track();
    }

    public static void trackStoreEntranceEditClick() {
        newEvent("sailing_b_app_store_entrance_edit_ck").track();
    }

    public static void trackStoreCategoryEditClick() {
        newEvent("sailing_b_app_store_main_category_edit_ck").track();
    }

    public static void trackStoreEditCategoryClick() {
        newEvent("sailing_b_store_edit_category_ck").track();
    }

    public static void trackStoreSurroundingEditClick() {
        newEvent("sailing_b_app_store_surrounding_edit_ck").track();
    }

    public static void trackStoreContactDidiSwitch() {
        newEvent("sailing_b_app_store_contactdidi_sw").track();
    }

    public static void trackStoreBusinessHoursSwitch() {
        newEvent("sailing_b_app_store_business_hours_sw").track();
    }

    public static void trackStoreDeliveryMethodSwitch() {
        newEvent("sailing_b_app_store_delivery_method_sw").track();
    }

    public static void trackStoreEditDeliveryAreaClick() {
        newEvent("sailing_b_app_store_mp_edit_delivery_area_ck").track();
    }

    public static void trackPhoneEditClick() {
        newEvent("sailing_b_app_popup_phone_edit_ck").track();
    }

    public static void trackPhoneBhSwitch() {
        newEvent("sailing_b_app_popup_phone_bh_sw").track();
    }

    public static void trackPhoneBhConfirmClick() {
        newEvent("sailing_b_app_popup_phone_bh_confirm_ck").track();
    }

    public static void trackPhoneBhLaterClick() {
        newEvent("sailing_b_app_popup_phone_bh_later_ck").track();
    }

    public static void trackBhEditPopupClick() {
        newEvent("sailing_b_app_popup_bh_edit_ck").track();
    }

    /**
     * Reads the current shop once. With no shop the click is not reported; otherwise its
     * contractor id is sent.
     */
    public static void trackDidifoodManagerButtonClick() {
        final Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        if (shop == null) {
            return;
        }
        newEvent("sailing_b_x_didifoodmanager_btn_ck").putString("contractor_id",shop.getContractorId()).track();
    }

    public static void trackDispatchCourierButtonClick(String button) {
        newEvent("sailing_b_x_dispatch_courier_button_ck").putString("button_type",button).track();
    }

    public static void trackDispatchCourierNoCourierPopupSwitch() {
        newEvent("sailing_b_x_dispatch_courier_no_courier_popup_sw_sw").track();
    }

    /**
     * popup_type is "2" when type is true and "1" when it is false. The Boolean is unboxed, so
     * passing null throws NullPointerException; the two methods below follow the same rule.
     */
    public static void trackDispatchCourierPopupSwitch(Boolean type) {
        newEvent("sailing_b_x_dispatch_courier_popup_sw").putString("popup_type",type ? "2" : "1").track();
    }

    public static void trackDispatchCourierPopupSearchClick(Boolean type) {
        newEvent("sailing_b_x_dispatch_courier_popup_search_ck").putString("popup_type",type ? "2" : "1").track();
    }

    /**
     * is_success is "1" or "0" as text, and both Boolean arguments must be non-null for the same
     * unboxing reason.
     */
    public static void trackDispatchCourierPopupSelectCourierClick(Boolean type, Boolean success) {
        newEvent("sailing_b_x_dispatch_courier_popup_select_courier_ck").putString("popup_type",type ? "2" : "1").putString("is_success",success ? "1" : "0").track();
    }

    public static void trackItemNoteRealExposureSwitch(String id, String title) {
        newEvent("sailing_b_x_item_note_realexposure_sw").putString("item_id",id).putString("content",title).track();
    }

    public static void trackItemNoteNotificationSwitch() {
        newEvent("sailing_b_x_item_note_notification_sw").track();
    }

    public static void trackNewStoreHeadImgCheckClick(int value) {
        newEvent("sailing_b_x_newstoreheadimg_check_ck").putInt("task_linkage_notification", value).track();
    }

    public static void trackNewStoreTopbarClick() {
        newEvent("sailing_b_x_newstoretopbar_ck").track();
    }

    public static void trackOrdersChecklistCheckboxClick(String orderId) {
        newEvent("sailing_b_x_orders_checklist_checkbox_ck").putString("order_id",orderId).track();
    }

    public static void trackOrdersChecklistCheckboxCheckAll(String orderId) {
        newEvent("sailing_b_x_orders_checklist_checkbox_checkall_ck").putString("order_id",orderId).track();
    }

    /**
     * The flag picks the event id, enable or disable, and both carry only the order id.
     */
    public static void trackOrdersChecklistEnableSwitch(String orderId, boolean isEnable) {
        MerchantEventTracker tracker;
        if (isEnable) {
            tracker = newEvent("sailing_b_x_orders_enablechecklist_ck");
        } else {
            tracker = newEvent("sailing_b_x_orders_disablechecklist_ck");
        }
        tracker.putString(ORDER_ID, orderId);
        tracker.track();
    }

    public static void trackOrdersChecklistItemsGotit(String orderId) {
        newEvent("sailing_b_x_orders_checklist_itemscheck_gotit_ck").putString("order_id",orderId).track();
    }

    public static void trackOrdersChecklistNewGuideClick(int value) {
        newEvent("sailing_b_x_orders_checklist_newguide_ck").putInt("checklist_newguide_ck",value).track();
    }

    public static void trackOrdersRfpUntimelyGotit(String orderId) {
        newEvent("sailing_b_x_orders_rfp_untimely_gotit_ck").putString("order_id",orderId).track();
    }

    /**
     * refundconfirmation_ck is 1 when click is true and 2 when it is false.
     */
    public static void trackOrdersRefundConfirmationClick(String orderId, boolean click) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_orders_refund_refundconfirmation_ck");
        tracker.putInt("refundconfirmation_ck", click ? 1 : 2);
        tracker.putString(ORDER_ID, orderId);
        tracker.track();
    }

    public static void trackOrdersRefundEditAmountClick(String orderId) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_orders_refund_editamount_ck");
        tracker.putString(ORDER_ID, orderId);
        tracker.track();
    }

    /**
     * The flag picks between the submitagree and submitdisagree event ids.
     */
    public static void trackOrdersRefundSubmitClick(String orderId,boolean click) {
        MerchantEventTracker tracker = newEvent(click ? "sailing_b_x_orders_refund_submitagree_ck" : "sailing_b_x_orders_refund_submitdisagree_ck");
        tracker.putString(ORDER_ID, orderId);
        tracker.track();
    }

    public static void trackOrdersRefundSubmissionFailed(String orderId) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_orders_refund_submissionfailed_ck");
        tracker.putString(ORDER_ID, orderId);
        tracker.track();
    }

    public static void trackSetDeliveryAreaClick() {
        newEvent("sailing_b_x_set_deliveryarea_ck").track();
    }

    public static void trackSettingDeleteAccountClick() {
        newEvent("sailing_b_x_setting_deleteaccount_ck").track();
    }

    public static void trackCourierReportConfirmClick(int value) {
        newEvent("sailing_b_m_courierreport_confirm_ck").putInt("ck_type",value).track();
    }

    public static void trackCourierReportStayOpenClick() {
        newEvent("sailing_b_m_courierreport_stayopen_ck").track();
    }

    public static void trackCourierReportCloseStoreClick() {
        newEvent("sailing_b_m_courierreport_closestore_ck").track();
    }

    public static void trackSendBackCompleteExplanationClick() {
        newEvent("sailing_b_m_tn_sendbackcomplete_explaination_ck").track();
    }

    public static void trackSendBackOngoingExplanationClick() {
        newEvent("sailing_b_m_tn_sendbackongoing_explaination_ck").track();
    }

    public static void trackSendBackExplanationClick() {
        newEvent("sailing_b_m_tn_sendback_explaination_ck").track();
    }

    public static void trackMCardMissionGuideClick() {
        newEvent("sailing_b_m_card_mission_guide_ck").track();
    }

    public static void trackCnpjPopupCardClick() {
        newEvent("sailing_b_m_sob_card_setting_cnpj_popup_ck").track();
    }

    /**
     * from is fixed at 1 for this popup switch.
     */
    public static void trackCnpjPopupSwitch() {
        newEvent("sailing_b_m_sob_card_setting_cnpj_popup_sw").putInt("from",1).track();
    }

    public static void trackOpenFileChooserFail(String data) {
        newEvent("tech_sailing_b_open_file_chooser_fail").putString("exception",data).track();
    }

    public static void trackCoreApiDataException(String id, String data) {
        newEvent("tech_sailing_b_core_api_data_exception").putString("url",id).putString("exception",data).track();
    }

    /**
     * Translates an error type and pass flag into one notification code. Types 1 to 3 give odd
     * codes when passing (1, 3, 5) and the next even code when not. Type 4 gives 9 or 10. Types 5
     * to 11 give the even code when passing, for example type 5 gives 12 versus 11.
     */
    public static void trackNewStoreHeadImgCheckByType(int errorType, boolean isAllPass) {
        switch (errorType) {
            case 1:
                trackNewStoreHeadImgCheckClick(isAllPass ? 1 : 2);
                break;

            case 2:
                trackNewStoreHeadImgCheckClick(isAllPass ? 3 : 4);
                break;

            case 3:
                trackNewStoreHeadImgCheckClick(isAllPass ? 5 : 6);
                break;

            case 4:
                trackNewStoreHeadImgCheckClick(isAllPass ? 9 : 10);
                break;

            case 5:
                trackNewStoreHeadImgCheckClick(isAllPass ? 12 : 11);
                break;

            case 6:
                trackNewStoreHeadImgCheckClick(isAllPass ? 14 : 13);
                break;

            case 7:
                trackNewStoreHeadImgCheckClick(isAllPass ? 16 : 15);
                break;

            case 8:
                trackNewStoreHeadImgCheckClick(isAllPass ? 18 : 17);
                break;

            case 9:
                trackNewStoreHeadImgCheckClick(isAllPass ? 20 : 19);
                break;

            // Types 10 and 11 are not in numeric order: 10 maps to 24 or 23 and 11 to 22 or 21.
            case 10:
                trackNewStoreHeadImgCheckClick(isAllPass ? 24 : 23);
                break;

            case 11:
                trackNewStoreHeadImgCheckClick(isAllPass ? 22 : 21);
                break;

            // Types outside 1 to 11 send no event.
            default:
                break;
        }
    }

    /**
     * Type 0, 1 or 2 selects the automatic, manual or test print event. Any other type leaves the
     * id empty.
     */
    public static void trackPrintReceiptEvent(String orderId, int type, boolean isEnable) {
        String eventId = "";
        switch (type) {
            case 0:
                eventId = "sailing_b_print_receipt_automatically_ck";
                break;

            case 1:
                eventId = "sailing_b_print_receipt_manually_ck";
                break;

            case 2:
                eventId = "sailing_b_print_test_receipt_ck";
                break;
        }
        // An unknown type returns here, so no event with an empty id is created.
        if (StringUtils.isEmpty(eventId)) {
            return;
        }
        newEvent(eventId).putString("order_id",orderId).putBoolean("print_enable",isEnable).track();
    }

    public static void trackPrinterPrintErrorClick(String printer, int code) {
        newEvent("soda_b_x_printer_print_error_ck").putString("name",printer).putInt("status",code).track();
    }

    public static void trackPrintTestTicket(String printer, int result) {
        newEvent("soda_b_x_print_test_ticket").putString("name",printer).putInt("status",result).track();
    }

    public static void trackPadAcceptanceReceiptPopupSwitch() {
        newEvent("sailing_b_x_pad_acceptancereceipt_popup_sw").track();
    }

    public static void trackPadAcceptanceReceiptPopupButtonClick(int type) {
        newEvent("sailing_b_x_pad_acceptancereceipt_popup_btn_ck").putInt("action",type).track();
    }

    public static void trackPrinterSettingActivityIsNull() {
        newEvent("tech_printer_setting_activity_is_null").track();
    }

    public static void trackWakeUp(String type, String action, long duration) {
        newEvent("tech_sailing_b_wake_up").putString("type",type).putString("action",action).putLong("duration",duration).track();
    }

    public static void trackKeepAliveIgnoringBatteryOptimizations(boolean isIgnoring) {
        newEvent("tech_sailing_b_keep_alive_ignoring_battery_optimizations").putString("ignoring",isIgnoring ? "1" : "0").track();
    }

    public static void trackLowPowerSwitch() {
        newEvent("sailing_b_x_low_power_sw").track();
    }

    public static void trackShiftedToBetaSwitch() {
        newEvent("sailing_b_app_popup_shifted_to_beta_sw").track();
    }

    public static void trackShiftedToBetaCheck() {
        newEvent("sailing_b_app_popup_shifted_to_beta_check_ck").track();
    }

    /**
     * result goes in under "type" and type under "auto", so the keys do not follow the parameter
     * names. strategy is fixed at 1 and everything then goes through trackMonitor.
     */
    public static void trackMonitorBasicWithStrategy(String event, int code, String message, int result, int type) {
        Map<String,Object> map = new HashMap<>();
        map.put("type",result);
        map.put("auto",type);
        map.put("strategy",1);
        trackMonitor(event,code,message,map);
    }

    /**
     * Plain monitor with no extras. For a non-error event the null map is skipped inside
     * trackMonitor.
     */
    public static void trackMonitorBasic(String event, int code, String message) {
        trackMonitor(event,code,message,null);
    }

    /**
     * A print event, with the ticket's columns, the printer type and the print method.
     */
    public static void trackMonitorBasic(String event, int code, String message, int columns, int printerType, int printMethod) {
        // Print details go in a fresh map under columns, printer_type and print_method before
        // routing through trackMonitor.
        Map<String,Object> map = new HashMap<>();
        map.put("columns",columns);
        map.put("printer_type",printerType);
        map.put("print_method",printMethod);
        trackMonitor(event,code,message,map);
    }

    public static void trackAccountButtonClick() {
        newEvent("sailing_b_app_topbar_account_button_ck").track();
    }

    public static void trackDeviceTurnOffSwitch() {
        newEvent("sailing_b_x_device_turn_off_sw").track();
    }

    /**
     * Null or empty lists send nothing. Otherwise each entrance type is turned into text and the
     * list is serialised, for example types 1 and 3 give two strings "1" and "3" in one JSON
     * array.
     */
    public static void trackTopEntranceSwitch(List<ShopEntranceItem> entranceItemList) {
        if (CollectionUtils.isEmpty(entranceItemList)) {
            return;
        }
        List<String> types = new ArrayList<>();
        for (ShopEntranceItem entranceItem : entranceItemList) {
            types.add(String.valueOf(entranceItem.type));
        }
        newEvent("sailing_b_topentrance_sw").putString("entrance_type",JsonParser2.toJson(types)).track();
    }

    /**
     * entranceItem must not be null, since its type is read with no guard.
     */
    public static void trackTopEntranceClick(ShopEntranceItem entranceItem) {
        newEvent("sailing_b_topentrance_ck").putString("entrance_type",String.valueOf(entranceItem.type)).track();
    }

    /**
     * Same routing as trackBizMonitor, but non-error events go to tech_sailing_b_monitor_basic.
     * Extras are added only when non-null. Errors are caught and printed so callers never see an
     * exception.
     */
    public static void trackMonitor(String event, int code, String message, @Nullable Map<String,Object> extras) {
        try {
            // Error module is the text before the first underscore, for example "print_error"
            // gives "print"; the extras map then receives the common params in place.
            if (event.contains("error")) {
                trackBizErrorWithExtras(event.split("_")[0],event, String.valueOf(code),message,extras);
            } else {
                MerchantEventTracker tracker = newEvent("tech_sailing_b_monitor_basic");
                tracker.putString("event",event).putInt("code",code).putString("message",message);
                if (extras != null) {
                    tracker.putAll(extras);
                }
                tracker.track();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The time is taken in seconds and formatted with getFullLocalDate. The four shop-related
     * fields are added only when a current shop exists; without one, an empty map is still passed
     * to trackMonitor.
     */
    public static void trackMonitorWithShopInfo(String event, int code, String message, boolean result) {
        Map<String,Object> map = new HashMap<>();
        long currentTs = LocalizationUtils.DateUtils.getCurrentTimestampSeconds();
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        Shop shop = merchantRepo.getCurrentShop();
        if (shop != null) {
            map.put("account", MerchantLoginService.getInstance().getDisplayName());
            map.put("role", String.valueOf(shop.getRole()));
            map.put("time", LocalizationUtils.DateUtils.getFullLocalDate(currentTs));
            // choiceResult is the text "1" or "0".
            map.put("choiceResult",String.valueOf(result ? 1 : 0));
        }
        trackMonitor(event, code, message, map);
    }

    /**
     * Unlike the trackMonitor helpers, this one goes through trackBizMonitor, so a non-error event
     * lands in tech_sailing_b_monitor_biz. printType, connectType and printMethod are stored as
     * ints.
     */
    public static void trackMonitorWithPrintInfo(String event, int code, String message, @SettingConstants.PrintType.Type int printType, @BluetoothConst.BluetoothType.Type int connectType, @PrinterConst.PrintMethod.Method int printMethod) {
        Map<String,Object> map = new HashMap<>();
        map.put("printType",printType);
        map.put("connectType",connectType);
        map.put("printMethod",printMethod);
        trackBizMonitor(event, code, message, map);
    }

    /**
     * Attaches START_TYPE=IS_IDLE as the only extra before routing.
     */
    public static void trackMonitorWithStartType(String event, int code, String errorMsg) {
        Map<String,Object> map = new HashMap<>();
        map.put(START_TYPE,IS_IDLE);
        trackMonitor(event, code, errorMsg, map);
    }

    /**
     * Stores the reference itself, so changes made to the list afterwards also change what the
     * next comparison sees.
     */
    public static void setLastOrderIds(List<String> orderIds) {
        lastOrderIds = orderIds;
    }

    public static List<String> getLastOrderIds() {
        return lastOrderIds;
    }

    public static void trackTabPopupConfirmClick() {
        newEvent("sailing_b_x_tab_popupconfirm_ck").track();
    }

    public static void trackTabPopupLinkClick() {
        newEvent("sailing_b_x_tab_popuplink_ck").track();
    }

    /**
     * action is 0 when the switch is checked and 1 when it is not.
     */
    public static void trackMultiStoreAcceptOrderSwitchClick(boolean isChecked) {
        newEvent("sailing_b_muti_store_accept_order_switch_ck").putInt("action",isChecked ? 0 : 1).track();
    }

    public static void trackMultiStoreSubmitClick() {
        newEvent("sailing_b_multi_sotre_submit_ck").track();
    }

    public static void trackChangeStatusClick(int status) {
        newEvent("sailing_b_x_change_status").putInt("poi",status).track();
    }

    public static void trackStoreSelectedFilterClick(int status) {
        newEvent("sailing_b_x_store_selected_filter_ck").putInt("status",status).track();
    }

    public static void trackIntegratedFilterClick(int status) {
        newEvent("sailing_b_x_integrated_filter_ck").putInt("status",status).track();
    }

    public static void trackStoreTopbarStatusButtonClick() {
        newEvent("sailing_b_x_store_topbar_status_button_ck").track();
    }

    /**
     * The print switch state is 1 or 0 under the key "print_swtich"; the auto-print variant below
     * uses "printauto_swtich".
     */
    public static void trackSetPrintClick(boolean isChecked) {
        newEvent("sailing_b_x_set_print_ck").putInt("print_swtich",isChecked ? 1 : 0).track();
    }

    public static void trackSetManualClick(int status) {
        newEvent("sailing_b_x_set_manual_ck").putInt("is_manual",status).track();
    }

    public static void trackSetPrintAutoClick(boolean isChecked) {
        newEvent("sailing_b_x_set_printauto_ck").putInt("printauto_swtich",isChecked ? 1 : 0).track();
    }

    public static void trackSetPrintCheckClick(boolean isChecked) {
        newEvent("sailing_b_x_set_printcheck_ck").putInt("is_suc",isChecked ? 1 : 0).track();
    }

    public static void trackSetPrintPiecesClick(int pieces) {
        newEvent("sailing_b_x_set_printpieces_ck").putInt("pieces",pieces).track();
    }

    /**
     * This overload takes a tab key and a count. The int-only overload further down sends a
     * different event, sailing_b_setting_voice_sd, with volum.
     */
    public static void trackSetVoiceTimesClick(String key, int value) {
        newEvent("sailing_b_x_set_voicetimes_ck").putString("voice_tab_type",key).putInt("voice_times",value).track();
    }

    public static void trackSetUpdatesClick(String oldValue, String newValue) {
        newEvent("sailing_b_x_set_updates_ck").putString("from_version",oldValue).putString("to_version",newValue).track();
    }

    public static void trackSetVoiceClick(boolean isChecked) {
        newEvent("sailing_b_x_set_voice_ck").putInt("has_voice",isChecked ? 1 : 0).track();
    }

    public static void trackSetVoiceTimesClick(int times) {
        newEvent("sailing_b_setting_voice_sd").putInt("volum",times).track();
    }

    public static void trackStoreExpectedTurnaroundConfirm() {
        newEvent("sailing_b_app_store_expected_turnaround_confirm_ck").track();
    }

    /**
     * type 1 sends the dialog switch event and type 2 the click event with button_type. Any other
     * type returns with nothing sent.
     */
    public static void trackImDialog(int type, String orderId, int buttonType, String bizType) {
        MerchantEventTracker tracker = null;
        if (type == 1) {
            tracker = newEvent("sailing_b_x_im_dialog_sw");
        } else if (type == 2) {
            tracker = newEvent("sailing_b_x_im_dialog_ck");
            tracker.putInt("button_type",buttonType);
        }
        if (tracker == null) {
            return;
        }
        // A null or empty order id is sent as an empty string. message_type is fixed at 4 and
        // bizType passes through under biz_Type.
        tracker.putString("message_id",TextUtils.isEmpty(orderId) ? "" : orderId).putInt("message_type",4).putString("biz_Type",bizType).track();
    }

    /**
     * type 1 is the push switch and 2 the click. Other values send nothing, and pushType goes
     * under type.
     */
    public static void trackPush(int type, String pushType) {
        MerchantEventTracker tracker = null;
        if (type == 1) {
            tracker = newEvent("sailing_b_x_push_sw");
        } else if (type == 2) {
            tracker = newEvent("sailing_b_x_push_ck");
        }
        if (tracker == null) {
            return;
        }
        tracker.putString("type",pushType).track();
    }

    /**
     * Same 1 or 2 selection as trackPush. The type sent is the link content type of the entity, so
     * entity and its linkContent must be non-null when type is 1 or 2.
     */
    public static void trackOuterPush(int type, OutPushEntity entity) {
        MerchantEventTracker tracker = null;
        if (type == 1) {
            tracker = newEvent("sailing_b_x_outerpush_out");
        } else if (type == 2) {
            tracker = newEvent("sailing_b_x_outerpush_ck");
        }
        if (tracker == null) {
            return;
        }
        tracker.putString("type",String.valueOf(entity.linkContent.type)).track();
    }

    public static void trackPushHolidayClick(int confirmType) {
        newEvent("sailing_b_x_push_holiday_ck").putInt("confirm_type",confirmType).track();
    }

    /**
     * Has SOURCE retention, so it exists only at compile time. With no members it only marks the
     * errorCode parameter of trackServiceError.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface ServiceErrorType {
    }

    public static void trackOrderRefundSubmit(int buttonType) {
        newEvent("sailing_b_x_order_refund_submit_ck").putInt("type",buttonType).track();
    }

    public static void trackOrderRefundPopupAction(int buttonType) {
        newEvent("sailing_b_x_order_refund_popup_action_ck").putInt("action_type",buttonType).track();
    }

    /**
     * Action 1 and 2 wrappers only fix action_type for the refund popup click.
     */
    public static void trackOrderRefundPopupActionOne() {
        trackOrderRefundPopupAction(1);
    }

    public static void trackOrderRefundPopupActionTwo() {
        trackOrderRefundPopupAction(2);
    }

    public static void trackImOrderClick(String orderId, int tab) {
        newEvent("sailing_b_x_im_order_ck").putString(ORDER_ID,orderId).putInt("page",tab).track();
    }

    public static void trackMessageOrderCardClick(String orderId, String shopId) {
        newEvent("sailing_b_x_message_ordercard_ck").putString(ORDER_ID,orderId).putString("order_shop_id",shopId).track();
    }

    public static void trackMessageOrderCardSwitch(String orderId, String shopId) {
        newEvent("sailing_b_x_message_ordercard_sw").putString(ORDER_ID,orderId).putString("order_shop_id",shopId).track();
    }

    public static void trackShopImSettingsVoiceClick(int clickType) {
        newEvent("sailing_b_x_shop_im_settings_voice_ck").putInt("click_type",clickType).track();
    }

    public static void trackTimeoutNotificationClick() {
        newEvent("sailing_b_x_timeout_notification_ck").track();
    }

    public static void trackTimeoutNotificationSubmitClick() {
        newEvent("sailing_b_x_timeout_notification_submit_ck").track();
    }

    public static void trackTimeoutNotificationEditClick() {
        newEvent("sailing_b_x_timeout_notification_edit_ck").track();
    }

    public static void trackOrderDetailSearchTrigger() {
        newEvent("sailing_b_order_detail_search_trigger_ck").track();
    }

    public static void trackOrderDetailSearchClick() {
        newEvent("sailing_b_order_detail_search_click_ck").track();
    }

    public static void trackMessageCenterClick(int count) {
        newEvent("sailing_b_x_messagecenter_ck").putInt("point",count).track();
    }

    public static void trackHelpCenterHistoryClick() {
        newEvent("sailing_b_x_helpcenter_history_ck").track();
    }

    public static void trackMoreOperationClick() {
        newEvent("sailing_b_x_more_operation_ck").track();
    }

    public static void trackMoreOperationTypeClick(int buttonType) {
        newEvent("sailing_b_x_more_operation_type_ck").putInt("action_type",buttonType).track();
    }

    public static void trackHelpCenterClick(String buttonType) {
        newEvent("sailing_b_x_help_center_ck").putString("button_type",buttonType).track();
    }

    public static void trackHomepageOperationMessageClick() {
        newEvent("sailing_b_x_homepage_operationmessage_ck").track();
    }

    public static void trackHomepageOperationMessageSwitch() {
        newEvent("sailing_b_x_homepage_operationmessage_sw").track();
    }

    public static void trackInternetErrorSwitch() {
        newEvent("sailing_b_x_internet_error_sw").track();
    }

    public static void trackCancelReasonSwitch(String orderId, int poi) {
        newEvent("sailing_b_x_order_cancelreason_sw").putString(ORDER_ID,orderId).putInt("order_status",poi).track();
    }

    /**
     * The PoiOne and PoiTwo wrappers fix the poi field at 1 or 2, while the caller's poi argument
     * goes under order_status.
     */
    public static void trackCancelReasonClosedPoiOne(String orderId, int poi) {
        trackCancelReasonClosedClick(orderId,poi,1);
    }

    public static void trackCancelReasonClosedPoiTwo(String orderId, int poi) {
        trackCancelReasonClosedClick(orderId,poi,2);
    }

    /**
     * poi (the int argument named so) is sent as order_status and type as poi, so the key names
     * are crossed relative to the parameters.
     */
    public static void trackCancelReasonClosedClick(String orderId, int poi, int type) {
        newEvent("sailing_b_x_order_cancelreason_closed_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putInt("poi",type).track();
    }

    public static void trackCancelReasonClosedSwitch(String orderId, int poi) {
        newEvent("sailing_b_x_order_cancelreason_closed_sw").putString(ORDER_ID,orderId).putInt("order_status",poi).track();
    }

    public static void trackCancelReasonReasonClick(String orderId, int poi, String reason) {
        newEvent("sailing_b_x_order_cancelreason_reason_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putString("reason",reason).track();
    }

    public static void trackCancelReasonAccidentPoiOne(String orderId, int poi) {
        trackCancelReasonAccident(orderId,poi,1);
    }

    public static void trackCancelReasonAccidentPoiTwo(String orderId, int poi) {
        trackCancelReasonAccident(orderId,poi,2);
    }

    public static void trackCancelReasonAccident(String orderId, int poi, int type) {
        newEvent("sailing_b_x_order_cancelreason_accident_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putInt("poi",type).track();
    }

    public static void trackCancelReasonAccidentSwitch(String orderId, int poi) {
        newEvent("sailing_b_x_order_cancelreason_accident_sw").putString(ORDER_ID,orderId).putInt("order_status",poi).track();
    }

    public static void trackCancelReasonReasonPoiOne(String orderId, int poi, String reason) {
        trackCancelReasonReasonPoi(orderId,poi,1,reason);
    }

    public static void trackCancelReasonReasonPoiTwo(String orderId, int poi, String reason) {
        trackCancelReasonReasonPoi(orderId,poi,2,reason);
    }

    public static void trackCancelReasonReasonPoi(String orderId, int poi, int type, String reason) {
        newEvent("sailing_b_x_order_cancelreason_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putInt("poi",type).putString("reason",reason).track();
    }

    public static void trackCancelReasonBusyPoiOne(String orderId, int poi) {
        trackCancelReasonBusyClick(orderId,poi,1);
    }

    public static void trackCancelReasonBusyPoiTwo(String orderId, int poi) {
        trackCancelReasonBusyClick(orderId,poi,2);
    }

    public static void trackCancelReasonBusyClick(String orderId, int poi, int type) {
        newEvent("sailing_b_x_order_cancelreason_busy_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putInt("poi",type).track();
    }

    public static void trackCancelReasonBusySwitch(String orderId, int poi) {
        newEvent("sailing_b_x_order_cancelreason_busy_sw").putString(ORDER_ID,orderId).putInt("order_status",poi).track();
    }

    /**
     * Poi values 1 and 3 carry the item id list. PoiTwo sends an empty string for it.
     */
    public static void trackCancelReasonItemsPoiOne(String orderId, int poi, String itemIdList) {
        trackCancelReasonItems(orderId,poi,1,itemIdList);
    }

    public static void trackCancelReasonItemsPoiTwo(String orderId, int poi) {
        trackCancelReasonItems(orderId,poi,2,"");
    }

    public static void trackCancelReasonItemsPoiThree(String orderId, int poi, String itemIdList) {
        trackCancelReasonItems(orderId,poi,3,itemIdList);
    }

    public static void trackCancelReasonItems(String orderId, int poi, int type, String itemIdList) {
        newEvent("sailing_b_x_order_cancelreason_items_ck").putString(ORDER_ID,orderId).putInt("order_status",poi).putInt("poi",type).putString("item_id_list",itemIdList).track();
    }

    public static void trackCancelReasonItemsSwitch(String orderId, int poi) {
        newEvent("sailing_b_x_order_cancelreason_items_sw").putString(ORDER_ID,orderId).putInt("order_status",poi).track();
    }

    public static void trackCancelDeductionServiceClick(String orderId) {
        newEvent("sailing_b_order_x_cancel_deductionservice_ck").putString(ORDER_ID,orderId).track();
    }

    /**
     * Maps the evidence photo type to photo_type. A null type gives -1, 5 gives 1, 6 gives 2, 7
     * gives 3, and any other value gives 4.
     */
    public static void trackPrepareEvidenceUploadSuccess(String orderId, int source, Integer type) {
        int phothType;
        if (type == null) {
            phothType = -1;
        } else {
            // The Integer is unboxed only after the null check above, so a null never reaches the
            // switch.
            switch (type) {
                case 5:
                    phothType = 1;
                    break;

                case 6:
                    phothType = 2;
                    break;

                case 7:
                    phothType = 3;
                    break;

                default:
                    phothType = 4;
                    break;
            }
        }
        newEvent("sailing_b_x_prepare_evidence_uplaod_sucess_ck").putString(ORDER_ID,orderId).putInt("upload_channel",source).putInt("photo_type",phothType).track();
    }

    public static void trackPrepareEvidencePbPopupConfirm(String orderId) {
        newEvent("sailing_b_x_prepare_evidence_pb_popup_confirm_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackPrepareEvidencePbEntry(String orderId) {
        newEvent("sailing_b_x_prepare_evidence_pb_entry_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackPrepareEvidencePbGuideGotit(String orderId) {
        newEvent("sailing_b_x_prepare_evidence_pb_guide_gotit_ck").putString(ORDER_ID,orderId).track();
    }

    /**
     * redpoint is true when the tab's cached count is positive. Tab 1 uses the cached order count,
     * tab 2 the cached order total and tab 4 the pending count. Other tabs, such as 3, always
     * report false.
     */
    public static void trackOrderTablistClick(int nodeStatus) {
        boolean beeper = false;
        switch (nodeStatus) {
            case 1:
                if (OrderDomain.getCachedOrderCount() > 0) {
                    beeper = true;
                }
                break;

            case 2:
                if (OrderDomain.getCachedOrderTotal() > 0) {
                    beeper = true;
                }
                break;

            case 4:
                if (OrderDomain.getPendingCount() > 0) {
                    beeper = true;
                }
                break;
        }
        newEvent("sailing_b_x_order_tablist_ck").putInt("tab_type",nodeStatus).putBoolean("redpoint",beeper).track();
    }

    public static void trackShopReonlineConfirmPageSwitch() {
        newEvent("sailing_b_x_shop_reonline_confirm_page_sw").track();
    }

    public static void trackShopReonlineConfirmPageClick(String value) {
        newEvent("sailing_b_x_shop_reonline_confirm_page_ck").putString("button_type",value).track();
    }

    public static void trackPromiseTimeAltConfirmClick(int duration) {
        newEvent("sailing_b_x_promisetime_alt_comfirm_ck").putInt("duration",duration).track();
    }

    public static void trackAddressConfirmInsideShoppingClick(int value) {
        newEvent("sailing_b_x_adress_confirm_inside_shopping_ck").putInt("inside_choose",value).track();
    }

    public static void trackAddressConfirmInsideShoppingSwitch() {
        newEvent("sailing_b_x_adress_confirm_inside_shopping_sw").track();
    }

    public static void trackOrderCancelOtherReasonPopupClick(int buttonType) {
        newEvent("sailing_b_x_order_cancel_other_reason_popup_ck").putInt("action_type",buttonType).track();
    }

    /**
     * Wrappers fix action_type at 1 or 2 for the other-reason popup; the contact-customer popup
     * below also has a value 3.
     */
    public static void trackOrderCancelOtherReasonPopupOne() {
        trackOrderCancelOtherReasonPopupClick(1);
    }

    public static void trackOrderCancelOtherReasonPopupTwo() {
        trackOrderCancelOtherReasonPopupClick(2);
    }

    public static void trackOrderCancelContactCustomerPopupClick(int buttonType) {
        newEvent("sailing_b_x_order_cancel_contact_customer_popup_ck").putInt("action_type",buttonType).track();
    }

    public static void trackOrderCancelContactCustomerPopupOne() {
        trackOrderCancelContactCustomerPopupClick(1);
    }

    public static void trackOrderCancelContactCustomerPopupTwo() {
        trackOrderCancelContactCustomerPopupClick(2);
    }

    public static void trackOrderCancelContactCustomerPopupThree() {
        trackOrderCancelContactCustomerPopupClick(3);
    }

    public static void trackOrderCancelItemClick(String orderId) {
        newEvent("sailing_b_order_x_more_cancelitem_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackOrderCancelItemSubmitClick(String orderId) {
        newEvent("sailing_b_order_x_more_cancelitem_submit_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackOrderCancelItemSubmitSuccess(String orderId) {
        newEvent("sailing_b_order_x_more_cancelitem_submit_success_bt").putString(ORDER_ID,orderId).track();
    }

    public static void trackOrderCancelItemContactCallClick(String orderId) {
        newEvent("sailing_b_order_x_more_cancelitem_contact_call_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackOrderCancelItemContactNextClick(String orderId, int option) {
        newEvent("sailing_b_order_x_more_cancelitem_contact_next_ck").putString(ORDER_ID,orderId).putInt("option",option).track();
    }

    public static void trackDelayForPickupConfirmClick() {
        newEvent("sailing_b_x_order_delay_for_pickup_confirm_ck").track();
    }

    public static void trackAdsHomepagePushSwitch(String adsNumber) {
        newEvent("sailing_b_x_ads_homepage_push_sw").putString("activity_id",adsNumber).track();
    }

    public static void trackAdsHomepagePushClick(String adsNumber, int cardPosition) {
        newEvent("sailing_b_x_ads_homepage_push_ck").putString("activity_id",adsNumber).putInt("button_type",cardPosition).track();
    }

    public static void trackPreserveTelephoneScopeClick() {
        newEvent("sailing_b_store_preserve_telephone_scope_ck").track();
    }

    public static void trackOpenH5PageClick(String url) {
        newEvent("sailing_open_h5_page_ck").putString("url",url).track();
    }

    public static void trackUrlSafetyDetect(String url, int hitListType, boolean showHintPage, boolean showBlockPage) {
        newEvent("sailing_b_x_url_safety_detec_bt").putString("url",url).putInt("hit_list_type",hitListType).putBoolean("show_hint_page",showHintPage).putBoolean("show_block_page",showBlockPage).track();
    }

    public static void trackPreserveBusinessHoursClick(int type) {
        newEvent("sailing_b_store_preserve_business_hours_ck").putInt("action",type).putInt("feature_version",1).track();
    }

    public static void trackMultiStoreOnlineConfirm(int type) {
        newEvent("sailing_b_muti_store_online_confirm_ck").putInt("action",type).track();
    }

    public static void trackOtherPageAcceptAction(int action) {
        newEvent("sailing_order_other_page_accept_action_ck").putInt("action",action).track();
    }

    public static void trackFirstPageAcceptAction(String orderId, int action) {
        newEvent("sailing_order_first_page_accept_action_ck").putString(ORDER_ID,orderId).putInt("action",action).track();
    }

    public static void trackCloseSmsNotificationConfirm(int type) {
        newEvent("sailing_b_close_sms_notification_confirm_ck").putInt("action",type).track();
    }

    public static void trackSmsNotificationSwitchClick(int type) {
        newEvent("sailing_b_sms_notification_switch_ck").putInt("action",type).track();
    }

    /**
     * Timestamps are stored as text. off_time is close minus open, for example 1000 and 4000 give
     * "3000". The event goes through trackStabilityEvent under the name
     * keep_alive_screen_off_time.
     */
    public static void trackKeepAliveScreenOff(long openScreenTimeStamp, long closeScreenTimeStamp) {
        HashMap<String,String> map = new HashMap<>();
        map.put("start_time",String.valueOf(openScreenTimeStamp));
        map.put("end_time",String.valueOf(closeScreenTimeStamp));
        map.put("off_time",String.valueOf(closeScreenTimeStamp - openScreenTimeStamp));
        trackStabilityEvent("keep_alive_screen_off_time",map);
    }

    /**
     * Returns without sending when the recorded start is after the current time. Otherwise it
     * sends the gap and the shop status values captured in netErrorInfo.
     */
    public static void trackNetDisconnected(NetStateChangeReceiver.NetErrorInfo netErrorInfo, long currentNetTimeStamp) {
        if (netErrorInfo.startTime > currentNetTimeStamp) {
            return;
        }
        MerchantEventTracker tracker = newEvent("sailing_b_x_net_disconnected");
        tracker.putLong("start_time",netErrorInfo.startTime).putLong("end_time",currentNetTimeStamp).putLong("disconnected_time",currentNetTimeStamp - netErrorInfo.startTime).putInt("shop_status",netErrorInfo.shopStatus).putInt("shop_biz_status",netErrorInfo.shopBizStatus).track();
    }

    public static void trackStabilityEvent(String event) {
        trackStabilityEvent(event,null);
    }

    /**
     * Sends the stability event with START_TYPE set to IS_IDLE as its only extra.
     */
    public static void trackStabilityEventWithIdleType(String event) {
        HashMap<String,String> map = new HashMap<>();
        map.put(START_TYPE,IS_IDLE);
        trackStabilityEvent(event,map);
    }

    /**
     * Sends one omg_soda_stablity_track event whose event field holds the name. Each extra becomes
     * a string field. Exceptions are caught and printed.
     */
    public static void trackStabilityEvent(String event,@Nullable HashMap<String,String> extras) {
        try {
            // An empty or null name sends nothing.
            if (TextUtils.isEmpty(event)) {
                return;
            }
            MerchantEventTracker t = newEvent("omg_soda_stablity_track");
            addCommonParams(t);
            t.putString("event",event);
            // With no extras the event is sent right away with only the common params and the
            // name.
            if (extras == null || extras.isEmpty()) {
                t.track();
                return;
            }
            for (Map.Entry<String,String> entry : extras.entrySet()) {
                t.putString(entry.getKey(),entry.getValue());
            }
            t.track();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void trackPadRestartEnter() {
        newEvent("sailing_b_x_pad_restart_enter").track();
    }

    /**
     * Lists the pending orders whose checked flag is false and sends their ids with the volume. An
     * empty pending list still sends an empty JSON array.
     */
    public static void trackOrderNewTts(int id) {
        List<OrderItemModel> orderItemModels = OrderDomain.getPendingOrders();
        List<String> orderIds = new ArrayList<>();
        for (OrderItemModel orderItemModel : orderItemModels) {
            if (!orderItemModel.checked) {
                orderIds.add(orderItemModel.orderId);
            }
        }
        newEvent("sailing_b_x_order_new_tts").putString("orderIds",JsonParser2.toJson(orderIds)).putInt("volume",id).track();
    }

    public static void trackOrderReceiveType(int isApiConfirm, int receiveType) {
        newEvent("tech_sailing_b_order_recive_type").putInt("is_api_confirm",isApiConfirm).putInt("receiver_order_type",receiveType).track();
    }

    public static void trackBdHandshakeCodeWindowConfirm(String orderId) {
        newEvent("sailing_b_x_bd_handshake_code_window_confirm_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackBdHandshakeCodeWindowSwitch(String orderId) {
        newEvent("sailing_b_x_bd_handshake_code_window_sw").putString(ORDER_ID,orderId).track();
    }

    public static void trackBdNoReceiveWindowSwitch(String orderId) {
        newEvent("sailing_b_x_bd_handshake_code_verification_noreceive_window_sw").putString(ORDER_ID,orderId).track();
    }

    public static void trackBdHandshakeCodeVerification(String orderId) {
        newEvent("sailing_b_x_bd_handshake_code_verification_ck").putString(ORDER_ID,orderId).track();
    }

    /**
     * storeId is sent under order_id, and isSuccess is an int passed through unchanged.
     */
    public static void trackBdVerificationResultButton(String storeId, int isSuccess) {
        newEvent("sailing_b_x_bd_handshake_code_verification_result_bt").putString(ORDER_ID,storeId).putInt("is_success",isSuccess).track();
    }

    public static void trackBdResendResultButton(String storeId, int isSuccess) {
        newEvent("sailing_b_x_bd_handshake_code_resend_result_bt").putString(ORDER_ID,storeId).putInt("is_success",isSuccess).track();
    }

    public static void trackBdSkipResultButton(String orderId, int success) {
        newEvent("sailing_b_x_bd_handshake_code_skip_result_bt").putString(ORDER_ID,orderId).putInt("is_success",success).track();
    }

    public static void trackBdVerificationFailedSwitch(String orderId) {
        newEvent("sailing_b_x_bd_handshake_code_verification_failed_window_sw").putString(ORDER_ID,orderId).track();
    }

    public static void trackRiderCardPositionClick(String orderId) {
        newEvent("sailing_b_x_ridercard_position_ck").putString(ORDER_ID,orderId).track();
    }

    public static void trackRiderPositionSwitch(String orderId) {
        newEvent("sailing_b_x_rider_position_sw").putString(ORDER_ID,orderId).track();
    }

    public static void trackStoreRemarkSettingSwitch() {
        newEvent("sailing_b_app_store_remark_setting_sw").track();
    }

    public static void trackStoreRemarkSettingButtonClick() {
        newEvent("sailing_b_app_store_remark_setting_button_ck").track();
    }

    public static void trackSidebarOrderRemarkClick(int remarkStatus) {
        newEvent("sailing_b_x_sidebar_orderremark_ck").putInt("order_remark_status",remarkStatus).track();
    }

    /**
     * Sends the same event id as trackStoreRecoverConfirmClick, so both entry points count as one
     * event.
     */
    public static void trackStoreRecoverConfirmFromPage() {
        newEvent("sailing_b_store_recover_confrim_ck").track();
    }

    public static void trackFeedbackButtonClick(String url, int buttonType) {
        newEvent("sailing_b_feedback_ck").putString("popup_id",url).putInt("button_ck",buttonType).track();
    }

    public static void trackFeedbackPopupSwitch(String url) {
        newEvent("sailing_b_feedback_sw").putString("popup_id",url).track();
    }

    /**
     * The FeedbackPopup wrappers fix button_ck at 1, 2 or 3, and the url is sent as popup_id.
     */
    public static void trackFeedbackPopupOne(String url) {
        trackFeedbackButtonClick(url,1);
    }

    public static void trackFeedbackPopupTwo(String url) {
        trackFeedbackButtonClick(url,2);
    }

    public static void trackFeedbackPopupThree(String url) {
        trackFeedbackButtonClick(url,3);
    }

    public static void trackShopImChatInfoPageClick() {
        newEvent("sailing_b_x_shop_im_chat_info_page_ck").track();
    }

    public static void trackShopImChatDetailsSwitch() {
        newEvent("sailing_b_x_shop_im_chat_info_details_sw").track();
    }

    public static void trackBubblePopClick() {
        newEvent("sailing_b_x_bubblepop_ck").track();
    }

    public static void trackBubblePopSwitch() {
        newEvent("sailing_b_x_bubblepop_sw").track();
    }

    public static void trackOnlineRatePopupClick(int action) {
        newEvent("sailing_b_x_diditop_onlinerate_popup_ck").putInt("op_action",action).track();
    }

    public static void trackOnlineRatePopupSwitch() {
        newEvent("sailing_b_x_diditop_onlinerate_popup_sw").track();
    }

    /**
     * action is 1 for confirm and 2 otherwise; type is 1 for the first type and 2 otherwise.
     */
    public static void trackReminderPopupClick(boolean confirm, boolean firstType) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_diditop_reminder_popup_ck");
        tracker.putInt("action",confirm ? 1 : 2);
        tracker.putInt("type",firstType ? 1 : 2);
        tracker.track();
    }

    public static void trackReminderPopupSwitch(boolean firstType) {
        newEvent("sailing_b_x_diditop_reminder_popup_sw").putInt("type",firstType ? 1 : 2).track();
    }

    /**
     * duration is sent as a long with no conversion. The admin popup click below uses the same
     * trace_id, action_type and duration layout.
     */
    public static void trackOnlineConfirmPopupWindowClick(String traceId, int actionType, long duration) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_online_confirm_popup_window_ck");
        tracker.putString("trace_id",traceId);
        tracker.putInt("action_type",actionType);
        tracker.putLong("duration",duration);
        tracker.track();
    }

    public static void trackOnlineConfirmPopupWindowSwitch(String traceId) {
        newEvent("sailing_b_x_online_confirm_popup_window_sw").putString("trace_id",traceId).track();
    }

    public static void trackAdminOnlinePopupClick(String traceId, int actionType, long duration) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_admin_online_popup_ck");
        tracker.putString("trace_id",traceId);
        tracker.putInt("action_type",actionType);
        tracker.putLong("duration",duration);
        tracker.track();
    }

    public static void trackAdminOnlinePopupSwitch(String traceId) {
        newEvent("sailing_b_x_admin_online_popup_sw").putString("trace_id",traceId).track();
    }

    public static void trackOpDateAddClick() {
        newEvent("sailing_b_x_opdate_add_ck").track();
    }

    /**
     * A null or empty list sends nothing. Otherwise the dates are serialised whole with
     * JsonParser2.
     */
    public static void trackOpDateConfirmClick(List<BizDayItemEntity> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        newEvent("sailing_b_x_opdate_comfirm_ck").putString("op_date",JsonParser2.toJson(list)).track();
    }

    /**
     * The tracker is created first, but the event is sent only when both the current shop and
     * merchant exist.
     */
    public static void trackOptConfirmClick(String selectedItem) {
        MerchantEventTracker tracker = newEvent("sailing_b_optconfirm_ck");
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Shop shop = repo.getCurrentShop();
        Merchant merchant = repo.getCurrentMerchant();
        if (shop != null && merchant != null) {
            tracker.putString("user_register_number",merchant.phone).putInt("user_role",shop.role).putString("user_selected_item",selectedItem).track();
        }
    }

    /**
     * endTime is stamped at send time. Each extra is copied as a string field, after code and
     * message, so an extra named code or message is written after them.
     */
    public static void trackUpload(int code, String message, Map<String,String> extras) {
        MerchantEventTracker tracker = newEvent("sailing_b_x_upload");
        tracker.putLong("endTime",System.currentTimeMillis());
        tracker.putInt("code",code);
        tracker.putString("message",message);
        for (Map.Entry<String,String> entry : extras.entrySet()) {
            tracker.putString(entry.getKey(),entry.getValue());
        }
        tracker.track();
    }

    /**
     * Starts the event SDK with the app context; events tracked before this are still kept.
     */
    public static void init() {
        Omega.init(AppContextHolder.getAppContext());
    }

    /**
     * A line for the tracking log only, no event is sent.
     */
    public static void addLog(String msg) {
        Logger2.getLogger(TAG).info(msg);
    }

    public static void trackCrash() {
        newEvent("tech_sailing_b_app_crash").track();
    }

    public static void trackLaunchStateAbnormal() {
        newEvent("tech_sailing_b_launch_state_abnormal").track();
    }

    public static void trackFlutterEngineCreate() {
        newEvent("tech_sailing_b_flutter_engine_create").track();
    }

    public static void trackPrinterConnection(String printer, int status) {
        newEvent("soda_b_x_printer_connection").putString("name", printer).putInt("status", status).track();
    }

    public static void trackPrintFailure(String printer, String deviceInfo) {
        newEvent("soda_b_x_print_failure").putString("name", printer).putString("device_info", deviceInfo).track();
    }

    public static void trackImDialogAction(int action) {
        newEvent("sailing_b_x_im_network_dialog_ck").putInt("action", action).track();
    }

    public static void trackNewOrderShadeClick(String orderIds, int type) {
        newEvent("sailing_b_x_new_order_shade_ck").putString("orderIds", orderIds).putInt("type", type).track();
    }

    public static void trackNewOrderTipClick(int type) {
        newEvent("sailing_b_x_new_order_tip_ck").putInt("type", type).track();
    }

    public static void trackLightNtfActionClick() {
        newEvent("sailing_b_x_light_ntf_action_ck").track();
    }

    public static void trackAutoSwitchNoticeShow() {
        newEvent("sailing_b_x_auto_switch_notice_sw").track();
    }

    public static void trackImageEditPageCreate() {
        newEvent("sailing_b_x_image_edit_sw").track();
    }

    public static void trackMenuCameraGuideClick(int type) {
        newEvent("sailing_b_x_menu_camera_guide_ck").putInt("type", type).track();
    }

    public static void trackUploadFailure(int imageType) {
        newEvent("sailing_b_x_image_upload_failure").putInt("image_type", imageType).track();
    }

    public static void trackCropShow(int source) {
        newEvent("sailing_b_x_image_crop_sw").putInt("source", source).track();
    }

    public static void trackCropSaveClick() {
        newEvent("sailing_b_x_image_crop_save_ck").track();
    }

    public static void trackCropClose(int source) {
        newEvent("sailing_b_x_image_crop_close_ck").putInt("source", source).track();
    }

    /**
     * action 1 is the dialog being shown, 2 its confirmation.
     */
    public static void trackDialogAction(int action, String dialogName) {
        newEvent("sailing_b_x_dialog_action_ck").putInt("action_type", action).putString("dialog", dialogName).track();
    }

    public static void trackOfflineReasonSelected(String reasonId) {
        newEvent("sailing_b_x_offline_reason_ck").putString("reason_id", reasonId).track();
    }

    public static void trackOutPushEvent(int action, OutPushEntity message) {
        // action_type is always set. The title is added only when message is non-null.
        MerchantEventTracker tracker = newEvent("sailing_b_x_out_push_sw").putInt("action_type", action);
        if (message != null) {
            tracker.putString("title", message.title);
        }
        tracker.track();
    }

    /**
     * Shares its event id with trackPrinterConnection and the String overload further down. This
     * form sends only status 1 or 0, with no printer name.
     */
    public static void trackPrinterConnected(boolean connected) {
        newEvent("soda_b_x_printer_connection").putInt("status", connected ? 1 : 0).track();
    }

    public static void trackPrinterDevice(String name, String deviceInfo) {
        newEvent("soda_b_x_printer_device").putString("name", name).putString("device_info", deviceInfo).track();
    }

    public static void trackPrintAppend(String orderId, int printType, boolean printerEnabled) {
        newEvent("soda_b_x_print_append").putString(ORDER_ID, orderId).putInt("print_type", printType).putBoolean("printer_enable", printerEnabled).track();
    }

    public static void trackUpgradeStart(String currentVersion, String newVersion) {
        newEvent("sailing_b_x_upgrade_start").putString("current_version", currentVersion).putString("new_version", newVersion).track();
    }

    public static void trackBizTimeConfirm(int type) {
        newEvent("sailing_b_x_biztime_confirm_ck").putInt("type", type).track();
    }

    public static void trackCheckResult(int reviewType) {
        newEvent("sailing_b_app_store_head_image_check_sw").putInt("review_type", reviewType).track();
    }

    public static void trackReuploadClick() {
        newEvent("sailing_b_app_store_head_image_reupload_ck").track();
    }

    public static void trackChooseImageConfirm() {
        newEvent("sailing_b_app_store_choose_image_confirm_ck").track();
    }

    public static void trackContactPhoneClick() {
        newEvent("sailing_b_app_store_contact_phone_ck").track();
    }

    /**
     * The flag picks between the click event and the switch event, and type is sent with either.
     */
    public static void trackNewStoreGrowthRemind(int type, boolean click) {
        newEvent(click ? "sailing_b_x_newstore_growth_remind_ck" : "sailing_b_x_newstore_growth_remind_sw").putInt("type", type).track();
    }

    public static void trackRemarkSwitchClick(int status) {
        newEvent("sailing_b_app_store_remark_switch_ck").putInt("status", status).track();
    }

    public static void trackServeMealGuideConfirmClick() {
        newEvent("sailing_b_x_mealprep_guide_confirm_ck").track();
    }

    public static void trackSubmitPrepareTimeSuccess(int timeSeconds) {
        newEvent("sailing_b_app_store_expected_turnaround_success").putInt("time", timeSeconds).track();
    }

    public static void trackActivityDestroyed() {
        newEvent("tech_sailing_b_activity_destroyed").track();
    }

    public static void trackBdPhoneClick() {
        newEvent("sailing_b_x_bd_phone_ck").track();
    }

    public static void trackCancelAccountClick() {
        newEvent("sailing_b_x_cancel_account_ck").track();
    }

    public static void trackCancelSmsClick(int type) {
        newEvent("sailing_b_x_cancel_sms_ck").putInt("type", type).track();
    }

    public static void trackOpenSmsClick(int type) {
        newEvent("sailing_b_x_open_sms_ck").putInt("type", type).track();
    }

    public static void trackCheckList(int popupStep) {
        newEvent("sailing_b_x_order_guide_checklist_ck").putInt("popup_step", popupStep).track();
    }

    public static void trackEarlyReady(String extraInfo) {
        newEvent("sailing_b_x_order_guide_early_ready_ck").putString("extra_info", extraInfo).track();
    }

    public static void trackEvidencePackClick(String extraInfo) {
        newEvent("sailing_b_x_order_guide_evidence_pack_ck").putString("extra_info", extraInfo).track();
    }

    public static void trackHomeGuideShow() {
        newEvent("sailing_b_x_home_guide_sw").track();
    }

    /**
     * duration is end minus start, with no ordering check and no unit conversion.
     */
    public static void trackHomeGuideFinish(long startTime, long endTime) {
        newEvent("sailing_b_x_home_guide_finish").putLong("duration", endTime - startTime).track();
    }

    public static void trackItemRemarkExposure() {
        newEvent("sailing_b_x_item_remark_sw").track();
    }

    public static void trackMultipleAcceptSwitchClick(boolean open) {
        newEvent("sailing_b_x_multiple_accept_switch_ck").putInt("status", open ? 1 : 0).track();
    }

    public static void trackOrderConfirmTypeChange(int type) {
        newEvent("sailing_b_x_order_confirm_type_ck").putInt("type", type).track();
    }

    public static void trackPlanClick(String planId, int type) {
        newEvent("sailing_b_x_plan_ck").putString("plan_id", planId).putInt("type", type).track();
    }

    public static void trackServeMealTimeRemindShow() {
        newEvent("sailing_b_x_serve_meal_time_remind_sw").track();
    }

    public static void trackServeMealTimeRemindMainClick() {
        newEvent("sailing_b_x_serve_meal_time_remind_main_ck").track();
    }

    public static void trackServeMealTimeRemindSubClick() {
        newEvent("sailing_b_x_serve_meal_time_remind_sub_ck").track();
    }

    public static void trackSignContractItemClick(String itemId) {
        newEvent("sailing_b_x_sign_contract_item_ck").putString("item_id", itemId).track();
    }

    public static void trackSignContractAcceptAllClick(List<String> contractIds) {
        newEvent("sailing_b_x_sign_contract_accept_all_ck").putString("contract_ids", JsonParser2.toJson(contractIds)).track();
    }

    public static void trackSignContractCloseClick(List<String> contractIds) {
        newEvent("sailing_b_x_sign_contract_close_ck").putString("contract_ids", JsonParser2.toJson(contractIds)).track();
    }

    public static void trackSignDialogShow() {
        newEvent("sailing_b_x_device_sign_popup_sw").track();
    }

    public static void trackSignDialogAction(int status) {
        newEvent("sailing_b_x_device_sign_popup_ck").putInt("status", status).track();
    }

    public static void trackSignLinkClick() {
        newEvent("sailing_b_x_device_sign_link_ck").track();
    }

    public static void trackSignUpCard(int position, int action) {
        newEvent("sailing_b_x_sign_up_card_ck").putInt("position", position).putInt("action", action).track();
    }

    public static void trackTtsSwitch(boolean open) {
        newEvent("sailing_b_x_tts_switch_ck").putInt("status", open ? 1 : 0).track();
    }

    public static void trackTtsTestClick() {
        newEvent("sailing_b_x_tts_test_ck").track();
    }

    public static void trackTtsVolumeChange(int volume) {
        newEvent("sailing_b_x_tts_volume_ck").putInt("volume", volume).track();
    }

    public static void trackTtsEffectConfirm(boolean confirm, int volume) {
        newEvent("sailing_b_x_tts_effect_confirm_ck").putInt("confirm", confirm ? 1 : 0).putInt("volume", volume).track();
    }

    public static void trackFaqClick() {
        newEvent("sailing_b_x_faq_ck").track();
    }

    public static void trackAutoSwitchPopupShow() {
        newEvent("sailing_b_x_auto_switch_popup_sw").track();
    }

    public static void trackBatteryOptimizationIgnored(boolean ignored) {
        newEvent("sailing_b_x_battery_optimization_ignored").putInt("ignored", ignored ? 1 : 0).track();
    }

    public static void trackBizRecoverPopupShow() {
        newEvent("sailing_b_x_biz_recover_popup_sw").track();
    }

    public static void trackBizTimeRemindShow() {
        newEvent("sailing_b_x_biz_time_remind_sw").track();
    }

    public static void trackBizTimeRemindClick(int type) {
        newEvent("sailing_b_x_biz_time_remind_ck").putInt("type", type).track();
    }

    public static void trackNewOrderNtfAction(String orderId, int action) {
        newEvent("sailing_b_x_new_order_ntf_ck").putString(ORDER_ID, orderId).putInt("action", action).track();
    }

    public static void trackBeforeOfflineDialogShow() {
        newEvent("sailing_b_x_before_offline_popup_sw").track();
    }

    public static void trackBeforeOfflineDialogOffline() {
        newEvent("sailing_b_x_before_offline_popup_offline_ck").track();
    }

    public static void trackBeforeOfflineDialogOnline() {
        newEvent("sailing_b_x_before_offline_popup_online_ck").track();
    }

    public static void trackOpenBusiness() {
        newEvent("sailing_b_x_open_business_ck").track();
    }

    public static void trackShopBannedShow() {
        newEvent("sailing_b_x_shop_banned_sw").track();
    }

    public static void trackMealTimeTipShow() {
        newEvent("sailing_b_x_meal_time_tip_sw").track();
    }

    public static void trackMealTimeTipClick() {
        newEvent("sailing_b_x_meal_time_tip_ck").track();
    }

    public static void trackReachTipClick() {
        newEvent("sailing_b_x_reach_tip_ck").track();
    }

    public static void trackHomeMenuClick() {
        newEvent("sailing_b_x_home_menu_ck").track();
    }

    public static void trackPromotionShow() {
        newEvent("sailing_b_x_promotion_entrance_sw").track();
    }

    public static void trackSearchBarShow() {
        newEvent("sailing_b_x_search_bar_sw").track();
    }

    public static void trackAutoPrintChanged(boolean auto) {
        newEvent("soda_b_x_auto_print_ck").putInt("status", auto ? 1 : 0).track();
    }

    public static void trackPrintCopiesChanged(int copies) {
        newEvent("soda_b_x_print_copies_ck").putInt("copies", copies).track();
    }

    public static void trackPrinterSwitch(boolean open) {
        newEvent("soda_b_x_printer_switch_ck").putInt("status", open ? 1 : 0).track();
    }

    public static void trackFloatBarShow(String orderId, String shopId) {
        newEvent("sailing_b_x_im_float_bar_sw").putString(ORDER_ID, orderId).putString("shop_id", shopId).track();
    }

    public static void trackFloatBarClick(String orderId, String shopId) {
        newEvent("sailing_b_x_im_float_bar_ck").putString(ORDER_ID, orderId).putString("shop_id", shopId).track();
    }

    /**
     * These Object-typed methods pass values through putObject unchanged, so the sent type follows
     * whatever the caller passes.
     */
    public static void trackAccidentDialogCancel(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_accident_dialog_cancel").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackAccidentDialogConfirm(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_accident_dialog_confirm").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackAccidentDialogShow(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_accident_dialog_sw").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackAfterSaleDialogClose(Object byContact) {
        newEvent("sailing_b_x_after_sale_dialog_close_ck").putObject("by_contact", byContact).track();
    }

    public static void trackAfterSaleDialogMainButtonClick() {
        newEvent("sailing_b_x_after_sale_dialog_main_ck").track();
    }

    public static void trackAfterSaleDialogShow() {
        newEvent("sailing_b_x_after_sale_dialog_sw").track();
    }

    public static void trackAfterSaleResult(Object result) {
        newEvent("sailing_b_x_after_sale_result").putObject("result", result).track();
    }

    public static void trackAfterSaleSubmitClick(Object orderId, Object agree) {
        newEvent("sailing_b_x_after_sale_submit_ck").putObject("order_id", orderId).putObject("agree", agree).track();
    }

    public static void trackCancelClick() {
        newEvent("sailing_b_x_cancel_ck").track();
    }

    public static void trackCancelPageBack(Object orderId, Object orderStatus, Object reasonId) {
        newEvent("sailing_b_x_cancel_page_back").putObject("order_id", orderId).putObject("order_status", orderStatus).putObject("reason_id", reasonId).track();
    }

    public static void trackCancelPageShow(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_cancel_page_sw").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackCommunicationClose(Object orderId) {
        newEvent("sailing_b_x_communication_close").putObject("order_id", orderId).track();
    }

    public static void trackCommunicationContinue(Object orderId) {
        newEvent("sailing_b_x_communication_continue").putObject("order_id", orderId).track();
    }

    public static void trackCommunicationIm(Object orderId) {
        newEvent("sailing_b_x_communication_im").putObject("order_id", orderId).track();
    }

    public static void trackCommunicationPhone(Object orderId) {
        newEvent("sailing_b_x_communication_phone").putObject("order_id", orderId).track();
    }

    public static void trackCommunicationShow(Object orderId) {
        newEvent("sailing_b_x_communication_sw").putObject("order_id", orderId).track();
    }

    public static void trackConfirmClick() {
        newEvent("sailing_b_x_confirm_ck").track();
    }

    /**
     * Overload of the no-argument confirm click with the same event id, adding order id, status
     * and reason.
     */
    public static void trackConfirmClick(Object orderId, Object orderStatus, Object reasonId) {
        newEvent("sailing_b_x_confirm_ck").putObject("order_id", orderId).putObject("order_status", orderStatus).putObject("reason_id", reasonId).track();
    }

    public static void trackContact(Object fromFlag, Object contactType) {
        newEvent("sailing_b_x_contact").putObject("from_flag", fromFlag).putObject("contact_type", contactType).track();
    }

    public static void trackContactCustomerCallClick() {
        newEvent("sailing_b_x_contact_customer_call_ck").track();
    }

    public static void trackContactCustomerImClick() {
        newEvent("sailing_b_x_contact_customer_im_ck").track();
    }

    public static void trackContactCustomerIssueClick() {
        newEvent("sailing_b_x_contact_customer_issue_ck").track();
    }

    public static void trackContactFromFlagTwo(Object orderId) {
        newEvent("sailing_b_x_contact_from_flag_two").putObject("order_id", orderId).track();
    }

    public static void trackContactResultSubmit(Object orderId, Object result) {
        newEvent("sailing_b_x_contact_result_submit").putObject("order_id", orderId).putObject("result", result).track();
    }

    public static void trackContactServiceClick(Object orderId) {
        newEvent("sailing_b_x_contact_service_ck").putObject("order_id", orderId).track();
    }

    public static void trackContactWhatsappShow(Object orderId) {
        newEvent("sailing_b_x_contact_whatsapp_sw").putObject("order_id", orderId).track();
    }

    public static void trackCourierContactConfirm() {
        newEvent("sailing_b_x_courier_contact_confirm").track();
    }

    public static void trackCourierNeverArriveCancelClick() {
        newEvent("sailing_b_x_courier_never_arrive_cancel_ck").track();
    }

    public static void trackCourierNeverArriveContactClick() {
        newEvent("sailing_b_x_courier_never_arrive_contact_ck").track();
    }

    public static void trackCourierNeverArriveShow() {
        newEvent("sailing_b_x_courier_never_arrive_sw").track();
    }

    public static void trackCourierNextStepClick() {
        newEvent("sailing_b_x_courier_next_step_ck").track();
    }

    public static void trackDelayMeal() {
        newEvent("sailing_b_x_delay_meal").track();
    }

    public static void trackDeliveryHelpClick(Object type) {
        newEvent("sailing_b_x_delivery_help_ck").putObject("type", type).track();
    }

    public static void trackDispatchCourierResult(Object reassign, Object success) {
        newEvent("sailing_b_x_dispatch_courier_result").putObject("reassign", reassign).putObject("success", success).track();
    }

    public static void trackDispatchCourierSearchClick(Object reassign) {
        newEvent("sailing_b_x_dispatch_courier_search_ck").putObject("reassign", reassign).track();
    }

    public static void trackDispatchCourierShow(Object reassign) {
        newEvent("sailing_b_x_dispatch_courier_sw").putObject("reassign", reassign).track();
    }

    public static void trackEditClick(Object orderId) {
        newEvent("sailing_b_x_edit_ck").putObject("order_id", orderId).track();
    }

    public static void trackEvidenceUpload(Object orderId, Object uploadChannel, Object auxiliaryId) {
        newEvent("sailing_b_x_evidence_upload").putObject("order_id", orderId).putObject("upload_channel", uploadChannel).putObject("auxiliary_id", auxiliaryId).track();
    }

    public static void trackFirstGuideClick(Object guideType) {
        newEvent("sailing_b_x_first_guide_ck").putObject("guide_type", guideType).track();
    }

    public static void trackFirstGuideShow() {
        newEvent("sailing_b_x_first_guide_sw").track();
    }

    public static void trackHistoryOrderListLoaded(Object orderType, Object count) {
        newEvent("sailing_b_x_history_order_list_loaded").putObject("order_type", orderType).putObject("count", count).track();
    }

    public static void trackHistoryOrderListShow(Object orderType, Object count) {
        newEvent("sailing_b_x_history_order_list_sw").putObject("order_type", orderType).putObject("count", count).track();
    }

    public static void trackHistoryOrderTypeSwitched(Object orderType) {
        newEvent("sailing_b_x_history_order_type_switched").putObject("order_type", orderType).track();
    }

    public static void trackHistorySearch(Object keyword) {
        newEvent("sailing_b_x_history_search").putObject("keyword", keyword).track();
    }

    public static void trackLocatorCopyClick(Object orderId) {
        newEvent("sailing_b_x_locator_copy_ck").putObject("order_id", orderId).track();
    }

    public static void trackLocatorShow(Object orderId) {
        newEvent("sailing_b_x_locator_sw").putObject("order_id", orderId).track();
    }

    public static void trackLocatorWhatsAppClick(Object orderId) {
        newEvent("sailing_b_x_locator_whats_app_ck").putObject("order_id", orderId).track();
    }

    public static void trackMoreOrderActionClick(Object actionType) {
        newEvent("sailing_b_x_more_order_action_ck").putObject("action_type", actionType).track();
    }

    public static void trackNoCourierDialogShow() {
        newEvent("sailing_b_x_no_courier_dialog_sw").track();
    }

    public static void trackOfflineDialogCancel(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_offline_dialog_cancel").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackOfflineDialogConfirm(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_offline_dialog_confirm").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackOfflineDialogShow(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_offline_dialog_sw").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackOrderEvidenceUploaded(Object orderId, Object uploadChannel, Object auxiliaryId) {
        newEvent("sailing_b_x_order_evidence_uploaded").putObject("order_id", orderId).putObject("upload_channel", uploadChannel).putObject("auxiliary_id", auxiliaryId).track();
    }

    public static void trackOrderItemClick(Object order) {
        newEvent("sailing_b_x_order_item_ck").putObject("order", order).track();
    }

    public static void trackOrderLocationOpen(Object orderId) {
        newEvent("sailing_b_x_order_location_open").putObject("order_id", orderId).track();
    }

    public static void trackOrderLocationPageShow(Object orderId) {
        newEvent("sailing_b_x_order_location_page_sw").putObject("order_id", orderId).track();
    }

    public static void trackOrderSearch(Object keyword) {
        newEvent("sailing_b_x_order_search").putObject("keyword", keyword).track();
    }

    public static void trackPackageEditClick(Object orderId) {
        newEvent("sailing_b_x_package_edit_ck").putObject("order_id", orderId).track();
    }

    public static void trackPackageInfoSubmitted(Object orderId) {
        newEvent("sailing_b_x_package_info_submitted").putObject("order_id", orderId).track();
    }

    public static void trackPartialCancelSuccess(Object orderId) {
        newEvent("sailing_b_x_partial_cancel_success").putObject("order_id", orderId).track();
    }

    public static void trackPartialRefundEntry(Object orderId) {
        newEvent("sailing_b_x_partial_refund_entry_ck").putObject("order_id", orderId).track();
    }

    public static void trackPartialRefundSuccess(Object orderId) {
        newEvent("sailing_b_x_partial_refund_success").putObject("order_id", orderId).track();
    }

    public static void trackReasonSelect(Object orderId, Object orderStatus, Object reasonId) {
        newEvent("sailing_b_x_reason_select").putObject("order_id", orderId).putObject("order_status", orderStatus).putObject("reason_id", reasonId).track();
    }

    public static void trackRefundConfirmDialogClick(Object orderId, Object confirm) {
        newEvent("sailing_b_x_refund_confirm_dialog_ck").putObject("order_id", orderId).putObject("confirm", confirm).track();
    }

    public static void trackRefundErrorDialogShow(Object orderId) {
        newEvent("sailing_b_x_refund_error_dialog_sw").putObject("order_id", orderId).track();
    }

    public static void trackRefuseReasonSubmit(Object orderId, Object reasonId) {
        newEvent("sailing_b_x_refuse_reason_submit").putObject("order_id", orderId).putObject("reason_id", reasonId).track();
    }

    public static void trackRemarkShow(Object dishId, Object remark) {
        newEvent("sailing_b_x_remark_sw").putObject("dish_id", dishId).putObject("remark", remark).track();
    }

    public static void trackResendCodeResult(Object orderId, Object result) {
        newEvent("sailing_b_x_resend_code_result").putObject("order_id", orderId).putObject("result", result).track();
    }

    public static void trackReturnTipsActionClick() {
        newEvent("sailing_b_x_return_tips_action_ck").track();
    }

    public static void trackRiderSendBackTipConfirm() {
        newEvent("sailing_b_x_rider_send_back_tip_confirm").track();
    }

    public static void trackSecondGuideClick(Object guideType) {
        newEvent("sailing_b_x_second_guide_ck").putObject("guide_type", guideType).track();
    }

    public static void trackSecondGuideShow() {
        newEvent("sailing_b_x_second_guide_sw").track();
    }

    public static void trackSkipVerifyResult(Object orderId, Object result) {
        newEvent("sailing_b_x_skip_verify_result").putObject("order_id", orderId).putObject("result", result).track();
    }

    public static void trackSoldOutForeverClick(Object orderId, Object orderStatus, Object specCodes) {
        newEvent("sailing_b_x_sold_out_forever_ck").putObject("order_id", orderId).putObject("order_status", orderStatus).putObject("spec_codes", specCodes).track();
    }

    public static void trackSoldOutPageBack(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_sold_out_page_back").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackSoldOutPageShow(Object orderId, Object orderStatus) {
        newEvent("sailing_b_x_sold_out_page_sw").putObject("order_id", orderId).putObject("order_status", orderStatus).track();
    }

    public static void trackSoldOutTodayClick(Object orderId, Object orderStatus, Object specCodes) {
        newEvent("sailing_b_x_sold_out_today_ck").putObject("order_id", orderId).putObject("order_status", orderStatus).putObject("spec_codes", specCodes).track();
    }

    public static void trackVerifyCodeConfirmClick(Object orderId) {
        newEvent("sailing_b_x_verify_code_confirm_ck").putObject("order_id", orderId).track();
    }

    public static void trackVerifyCodePageShow(Object orderId) {
        newEvent("sailing_b_x_verify_code_page_sw").putObject("order_id", orderId).track();
    }

    public static void trackVerifyCodeResult(Object orderId, Object result) {
        newEvent("sailing_b_x_verify_code_result").putObject("order_id", orderId).putObject("result", result).track();
    }

    public static void trackVerifyCodeShow(Object orderId) {
        newEvent("sailing_b_x_verify_code_sw").putObject("order_id", orderId).track();
    }

    public static void trackVerifyCodeSubClick(Object orderId) {
        newEvent("sailing_b_x_verify_code_sub_ck").putObject("order_id", orderId).track();
    }

    public static void trackVerifyCodeSuccess(Object orderId) {
        newEvent("sailing_b_x_verify_code_success").putObject("order_id", orderId).track();
    }

    public static void trackVerifyFailedShow(Object orderId) {
        newEvent("sailing_b_x_verify_failed_sw").putObject("order_id", orderId).track();
    }

    public static void trackVerifyNoCodeShow(Object orderId) {
        newEvent("sailing_b_x_verify_no_code_sw").putObject("order_id", orderId).track();
    }
    /**
     * order must not be null. progress is sent as order_status here and in the next two contact
     * events.
     */
    public static void trackContactOrderTypeOne(OrderModel2 order) {
        newEvent("sailing_b_x_contact_order_type_one").putString(ORDER_ID, order.orderId).putInt("order_status", order.progress).track();
    }

    public static void trackContactTypeOne(OrderModel2 order) {
        newEvent("sailing_b_x_contact_type_one").putString(ORDER_ID, order.orderId).putInt("order_status", order.progress).track();
    }

    public static void trackContactTypeTwo(OrderModel2 order) {
        newEvent("sailing_b_x_contact_type_two").putString(ORDER_ID, order.orderId).putInt("order_status", order.progress).track();
    }

    /**
     * A null order still sends the event, with order_id set to null.
     */
    public static void trackHistoryOrderClick(OrderListItemEntity order) {
        newEvent("sailing_b_x_history_order_ck").putString(ORDER_ID, order == null ? null : order.orderId).track();
    }

    public static void trackEvaluationExposure(String evaluationId) {
        newEvent("sailing_b_order_receiver_evaluate_card_sw").putString("act_id", evaluationId).track();
    }

    /**
     * The positive and negative clicks share one event id and differ only in button_index, 1 or 2.
     */
    public static void trackEvaluationPositiveClick(String evaluationId) {
        newEvent("sailing_b_order_receiver_evaluate_card_ck").putString("act_id", evaluationId).putInt("button_index", 1).track();
    }

    public static void trackEvaluationNegativeClick(String evaluationId) {
        newEvent("sailing_b_order_receiver_evaluate_card_ck").putString("act_id", evaluationId).putInt("button_index", 2).track();
    }

    public static void trackEvaluationCloseClick(String evaluationId) {
        newEvent("sailing_b_order_receiver_evaluate_card_close_ck").putString("act_id", evaluationId).track();
    }

    public static void trackMarketPageArrowShow() {
        newEvent("sailing_b_operate_home_page_arrow_sw").track();
    }

    public static void trackMarketPageArrowClick() {
        newEvent("sailing_b_operate_home_page_arrow_ck").track();
    }

    public static void trackMarketPlanShow(String planId) {
        newEvent("sailing_b_operate_home_page_plan_sw").putString("plan_id", planId).track();
    }

    public static void trackNewStoreMarketingShow() {
        newEvent("sailing_b_operate_new_store_marketing_sw").track();
    }

    public static void trackNewStoreSignUpClick() {
        newEvent("sailing_b_operate_new_store_sign_up_ck").track();
    }

    /**
     * Same event id as the other printer connection methods, with status fixed at 1 and the name
     * included.
     */
    public static void trackPrinterConnected(String name) {
        newEvent("soda_b_x_printer_connection").putString("name", name).putInt("status", 1).track();
    }

    public static void trackShopOpenCheckDialogShow() {
        newEvent("sailing_b_x_opencheck_popup_sw").track();
    }

    public static void trackCheckItemButtonClick(String key) {
        newEvent("sailing_b_x_opencheck_item_ck").putString("key", key).track();
    }

    public static void trackBankCardDialogConfirm() {
        newEvent("sailing_b_x_opencheck_bankcard_popup_confirm_ck").track();
    }

    public static void trackPopupShow() {
        newEvent("sailing_b_x_signing_popup_sw").track();
    }

    public static void trackPopupConfirmClick() {
        newEvent("sailing_b_x_signing_popup_confirm_ck").track();
    }

    public static void trackHideSwitchChange(int status) {
        newEvent("sailing_b_x_multistore_hide_switch_ck").putInt("status", status).track();
    }

    public static void trackShopSelectSwitch(int status) {
        newEvent("sailing_b_x_shop_select_sw").putInt("status", status).track();
    }

    /**
     * channel and page strings are sent unchanged. trackPageHide pairs with this under a separate
     * event id.
     */
    public static void trackPageShow(String channel, String page) {
        newEvent("sailing_b_x_channel_page_sw").putString("channel", channel).putString("page", page).track();
    }

    public static void trackPageHide(String channel, String page) {
        newEvent("sailing_b_x_channel_page_hide").putString("channel", channel).putString("page", page).track();
    }
}
