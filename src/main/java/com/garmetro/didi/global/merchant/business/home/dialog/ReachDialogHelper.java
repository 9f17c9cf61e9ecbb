/*
 * Static helpers that build and show the merchant app's order and store dialogs and selector
 * sheets. They cover offline reasons, after-sale reject reasons, refund confirmation, printer
 * connection, order timeout, meal-time update and the rider-report popup. Each show method builds
 * an RFCommonDialog or CommonSelectorFloating and wires its buttons to static handlers, which open
 * routes, call repositories and send tracking events. Shared static state links the calls.
 * OrderDomain's flag allows one refund dialog at a time. popupShowing, selectorFloating and
 * currentDialog track the rider-report flow so dismissAll can tear it down. eventProcessor carries
 * events from showRefundDialog to subscribeWithLifecycle listeners.
 */
package com.garmetro.didi.global.merchant.business.home.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.TextUtils;
import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.rfusion.widget.text.span.RFTypefaceSpan;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonInfoEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderAfterSaleInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel;

import app.data.order.PushFirstOrderUnreceivedEntity;

import app.repo.RepoProvider;

import dialog2.ConfirmCallback;

import util.CollectionUtils;

import logging.Logger2;

import functions.Consumer2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ReachDialogHelper {

    /**
     * Tags passed to showIn to label the shown dialogs.
     */
    public static final String printerDialogTag = "order_top_printer_dialog_tag";

    public static final String refundDialogTag = "refund_dialog_tag";

    public static final String refundStoreOfflineDialogTag = "refund_store_offline_dialog_tag";

    public static final String updateMealTimeDialogTag = "update_meal_time_dialog_tag";

    public static final String riderReportOfflineDialogTag = "rider_report_offline_dialog_tag";

    public static final String switchOnlineTypeTag = "switch_online_type_tag";

    public static final String orderTimeoutOfflineTag = "order_timeout_offline";

    /**
     * Action values sent to fetchShopInfo and compared in onRiderReportConfirmed to pick the
     * tracking event.
     */
    public static final String openAction = "open";

    public static final String closeAction = "close";

    public static final Logger2 logger = Logger2.getInstance();

    /**
     * A PublishProcessor delivers only to subscribers present at emission time, so events sent
     * before subscribeWithLifecycle runs are not replayed.
     */
    public static PublishProcessor<Object> eventProcessor = PublishProcessor.create();

    /**
     * currentDialog, selectorFloating and popupShowing belong to the rider-report flow and are
     * reset by dismissAll.
     */
    public static RFCommonDialog currentDialog;

    public static CommonSelectorFloating<String> selectorFloating;

    public static boolean popupShowing = false;

    /**
     * Offers three fixed reasons with ids "1", "2" and "3" as a single-choice sheet that has no
     * close button.
     */
    public static void showOfflineReasonSelector(Context context, FloatingController fragment, PushFirstOrderUnreceivedEntity data) {
        final List<CommonSelectorModel<String>> datas = new ArrayList<>(3);
        datas.add(new CommonSelectorModel(context.getString(R.string.FoodB_Optimize_Wrong_go_Wmhk),
            null, "1",false,
            true));
        datas.add(new CommonSelectorModel(context.getString(R.string.FoodB_Optimize_Current_vacation_GuFA),
            null, "2", false,
            true));
        datas.add(new CommonSelectorModel(context.getString(R.string.FoodB_Optimize_Incorrect_Asup),
            null, "3", false,
            true));
        new CommonSelectorFloating.Builder<String>().setTitle(context.getString(
                R.string.FoodB_Optimize_Store_offline_WzhW
                ))
            .setInnerTitle(data.text)
            .setInnerSubTitle(data.openTimeStr)
            .setCloseable(false)
            .setDatas(datas)
            .isMultiple(false)
            .setOnConfirm(items -> ReachDialogHelper.onOnlineTypeSelected(
                "1", "2", items
            ))
            .build()
            .showIn(fragment);
    }

    /**
     * An empty or null selection returns before tracking. Otherwise only the first item counts:
     * ["2"] opens the business-hours page and tracks "2", while ["3"] only tracks "3".
     */
    public static Unit onOnlineTypeSelected(String offlineTempType, String offlineForeverType,  List<? extends String> items) {
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        String selectType = items.get(0);
        if (offlineTempType.equals(selectType) || offlineForeverType.equals(selectType)) {
            // Test environments open the full scheme URL with a subPathName. Other environments
            // use the short route.
            if (AppUtils.isTestEnvironment()) {
                Router2.getInstance()
                    .path("gsodamerchant://rlab.cn/storeManage")
                    .putString("subPathName","businessHour")
                    .open();
            } else {
                Router2.getInstance()
                    .path("/businessHour")
                    .open();
            }
        }
        MerchantTrackHelper.trackOfflineReasonSelected(selectType);
        return null;
    }

    public static void showOnlineSwitchMessage(Context context, String content, ScopeContext activity) {
        new RFCommonDialog.Builder()
            .setMessage(content)
            .setMainAction(context.getString(R.string.FoodB_hours_I_already_thSD),
                null)
            .create()
            .showIn(activity, switchOnlineTypeTag);
    }

    /**
     * The items list must hold at least one element, since only the first is read as the chosen
     * reason.
     */
    public static Unit onRejectReasonConfirmed(String orderId, List<? extends String> items) {
        String reason = items.get(0);
        MerchantTrackHelper.trackRefuseAftersales(orderId, reason);
        return null;
    }

    public static Unit onRejectReasonCancel(String orderId) {
        MerchantTrackHelper.trackAftersalesRejectReminder(orderId, 0);
        return null;
    }

    /**
     * A null group or empty list is logged and nothing is shown. Each reason becomes an option
     * whose value is its reasonId. The switch event is tracked after the sheet is shown.
     */
    public static void showRejectReasons(FloatingController fragment, ReasonGroupEntity reasonsEntity, String orderId) {
        if (reasonsEntity == null || CollectionUtils.isEmpty(reasonsEntity.getList())) {
            logger.error("reasonsEntity == null or reasons is empty");
            return;
        }
        List<ReasonInfoEntity> reasonsInfo = reasonsEntity.getList();
        List<CommonSelectorModel<String>> datas = new ArrayList<>(reasonsInfo.size());
        for (ReasonInfoEntity entity : reasonsInfo) {
            datas.add(new CommonSelectorModel(entity.getMsg(), null, entity.getReasonId(), false,
                true));
        }
        new CommonSelectorFloating.Builder<String>()
            .setTitle(reasonsEntity.getTitle())
            .setInnerSubTitle(reasonsEntity.getRemark())
            .setDatas(datas)
            .setOnConfirm((strings) -> onRejectReasonConfirmed(orderId, strings))
            .setOnCancel(() -> onRejectReasonCancel(orderId))
            .build()
            .showIn(fragment);
        MerchantTrackHelper.trackAftersalesRejectReminderSwitch(orderId);
    }

    /**
     * An empty string is pushed to eventProcessor on every call, even when the method then returns
     * early. The OrderDomain flag blocks a second refund dialog while one is shown.
     */
    public static void showRefundDialog(final Context context, ScopeContext scopeContext,
                                         OrderItemModel orderItemModel,
                                         ConfirmCallback confirmCallback) {
        eventProcessor.onNext("");
        if (OrderDomain.isFlagEnabled()) {
            return;
        }
        if ((orderItemModel != null) && (orderItemModel.payInfo != null)) {
            OrderAfterSaleInfoEntity entity = orderItemModel.payInfo;
            String text = entity.getPopupText();
            String extra = orderItemModel.payInfo.getPopupKeyText();
            // An empty popup text is logged and returns without setting the flag, so a later call
            // can still show the dialog.
            if (StringUtils.isEmpty(text)) {
                logger.error("showRefundDialog: text is empty");
                return ;
            }
            RFCommonDialog rfCommonDialog = (RFCommonDialog) new RFCommonDialog.Builder()
                .setTitle(context.getString(R.string.FoodB_REPLACE_Retreat_hospitality_sBHO))
                .setMessage(
                    TextUtils.applySingleStyle(
                        text,
                        extra,
                        new RFTypefaceSpan(context, 2)

                    )
                )
                .setMainAction(context.getString(R.string.FoodB_REPLACE_Yes_EXnX),
                    (rfCommonDialog1) -> {
                        // Both buttons dismiss the dialog first, then track the action, then call
                        // the confirm callback.
                        rfCommonDialog1.dismiss();
                        MerchantTrackHelper.trackOrderRefundPopupActionOne();
                        confirmCallback.onConfirmed();
                    })
                .setSubAction1(context.getString(R.string.FoodB_REPLACE_No_uIup),
                    (rfCommonDialog12) -> {
                        rfCommonDialog12.dismiss();
                        MerchantTrackHelper.trackOrderRefundPopupActionTwo();
                        confirmCallback.onCanceled();
                    })
                .create();
            // The flag is cleared on any dismissal, whichever button closed the dialog. It is set
            // only after showIn.
            rfCommonDialog.setOnDismissListener((dialog, args) -> onRefundDialogDismiss(dialog, args));
            rfCommonDialog.showIn(scopeContext, refundDialogTag);
            OrderDomain.setFlagEnabled(true);
        } else {
            logger.error("showRefundDialog: entity == null");
        }
    }

    public static void onRefundDialogDismiss(RFDialog dialog, Bundle args) {
        OrderDomain.setFlagEnabled(false);
    }

    /**
     * selectByAppFlag runs one of two routes to the printer settings, chosen by an app flag. The
     * dialog is dismissed after routing.
     */
    public static void onPrinterConnectConfirmed(RFDialog rfCommonDialog) {
        ChannelSwitch.selectByAppFlag(
            null,
            o -> {
                Router2.getInstance()
                    .path("gsodamerchant://rlab.cn/systemSetting")
                    .putString("subPathName","printer")
                    .open();
                return null;
            },
            o -> {
                Router2.getInstance()
                    .path("/printer")
                    .open();
                return null;
            }
        );

        rfCommonDialog.dismiss();
    }

    public static void showPrinterConnectDialog(Context context, ScopeContext activity) {
        new RFCommonDialog.Builder()
            .setTitle(context.getResources().getString(
                R.string.FoodB_Optimization_Please_connect_fqnv))
            .setMessage(context.getResources().getString(
                R.string.FoodB_REPLACE_Is_it_tgOH))
            .setMainAction(context.getResources().getString(
                R.string.FoodB_REPLACE_Yes_EXnX), (rfCommonDialog) -> onPrinterConnectConfirmed(rfCommonDialog))
            .setSubAction1(context.getResources().getString(R.string.FoodB_REPLACE_No_uIup),
                Dialog::dismiss)
            .create()
            .showIn(activity, printerDialogTag);
    }

    /**
     * Confirm is tracked as action 2, and showing the dialog is tracked as action 1, both under
     * the orderTimeoutOfflineTag key.
     */
    public static void onTimeoutOfflineConfirmed(RFDialog rfCommonDialog) {
        MerchantTrackHelper.trackDialogAction(2, orderTimeoutOfflineTag);
    }

    public static void showOrderTimeoutMissedDialog(Context context, ScopeContext activity,
                                                     String scriptlet) {
        MerchantTrackHelper.trackDialogAction(1, orderTimeoutOfflineTag);
        // This dialog is shown under refundStoreOfflineDialogTag. orderTimeoutOfflineTag serves
        // only as the tracking key.
        new RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.merchant_order_time_out_missed_dialog_title))
            .setMessage(scriptlet)
            .setMainAction(context.getString(R.string.merchant_common_confirm), (dialog) -> ReachDialogHelper.onTimeoutOfflineConfirmed(dialog))
            .create()
            .showIn(activity, refundStoreOfflineDialogTag);
    }

    public static void showUpdateSuccess() {
        MerchantLoading.hide();
        ToastHelper.show(com.didi.global.merchant.R.string.merchant_common_update_success);
    }

    /**
     * Loading is shown before the save and hidden by either callback: success also shows a toast,
     * and failure only hides it.
     */
    public static void confirmMealTimeUpdate(ScopeContext scopeContext, int storeReadyInterval, RFDialog rfCommonDialog) {
        MerchantLoading.showDefault();
        ShopOperationDomain.saveProduceTimeSettings(
            scopeContext,
            storeReadyInterval,
            null,
            "0",
            ReachDialogHelper::showUpdateSuccess,
            MerchantLoading::hide
        );
        MerchantTrackHelper.trackStoreExpectedTurnaroundConfirm();
    }

    /**
     * Route targets chosen between by editMealTime through ChannelSwitch. The Object argument is
     * ignored.
     */
    public static Object openMealTimePage(Object o) {
        Router2.getInstance()
            .path("gsodamerchant://rlab.cn/storeManage")
            .putString("subPathName", "mealTime")
            .open();
        return null;
    }

    public static Object openMealTimeRoute(Object o) {
        Router2.getInstance()
            .path("/storeManageMealTime")
            .open();
        return null;
    }


    public static void editMealTime(RFDialog rfDialog) {
        ChannelSwitch.selectByAppFlag(
            null,
            ReachDialogHelper::openMealTimePage,
            ReachDialogHelper::openMealTimeRoute
        );
        MerchantTrackHelper.trackMealPrepPromptGoAndSetClick();
    }

    /**
     * The message is the tip, two newlines, then the turnaround label, minutes and unit. The bold
     * span starts at content.length(), so only the time line is bold. A 20-character tip makes
     * content 22 characters, and bold covers index 22 to the end. The interval passes through
     * TimeUtil.secondsToMinutes.
     */
    public static void showUpdateMealTimeDialog(final Context context, ScopeContext activity,
                                                 final int storeReadyInterval) {
        final String content =
            context.getString(R.string.merchant_update_meal_time_dialog_tip) + "\n\n";
        final String time = context.getString(
                R.string.merchant_update_meal_time_turnaround)
            + TimeUtil.secondsToMinutes(storeReadyInterval)
            + context.getString(com.didi.global.merchant.R.string.merchant_common_minute);

        final String fullContent = content + time;

        final SpannableString style = new SpannableString(fullContent);
        style.setSpan(new StyleSpan(Typeface.BOLD), content.length(), fullContent.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        new RFCommonDialog.Builder()
            .setCloseable(false)
            .setTitle(context.getString(R.string.merchant_update_meal_time_dialog_title))
            .setMessage(style)
            .setMainAction(context.getString(R.string.merchant_update_meal_time_confirm),
                (rfDialog) -> confirmMealTimeUpdate(activity, storeReadyInterval, rfDialog))
            .setSubAction1(context.getString(R.string.merchant_update_meal_time_edit),
                (rfDialog) -> editMealTime(rfDialog))
            .create()
            .showIn(activity, updateMealTimeDialogTag);
    }

    public static Logger2 getLogger() {
        return logger;
    }

    /**
     * A null scope subscribes nothing. Each call adds its own subscriber on the main thread. The
     * subscriber is disposed when the scope is destroyed, so onNext no longer runs after that.
     */
    public static void subscribeWithLifecycle(ScopeContext activity,
                                              Consumer2<Object> onNext) {
        if (activity == null) {
            return;
        }
        final Disposable disposable = eventProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext);

        activity.getLifecycle().doOnDestroy(disposable::dispose);
    }

    /**
     * Dismisses and clears both rider-report views and resets popupShowing, so showPopupSelector
     * can show the popup again.
     */
    public static void dismissAll() {
        if (selectorFloating != null) {
            selectorFloating.dismiss();
            selectorFloating = null;
        }

        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }

        popupShowing = false;
    }

    /**
     * This dialog has only a sub action. It is stored in currentDialog so dismissAll can close it.
     */
    public static void showRiderReportOfflineDialog(ScopeContext activity, Context context,
                                                     String content, String action) {
        currentDialog = new RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.FoodB_Confirmation_qlsv_qeJh))
            .setMessage(content)
            .setSubAction1(context.getString(R.string.FoodB_Confirmation_ljZd_xEyL),
                (v) -> onRiderReportConfirmed(activity, action, v)
            )
            .create();
        currentDialog.showIn(activity, riderReportOfflineDialogTag);
    }

    /**
     * Sends the action to fetchShopInfo, with results only logged by ReachDialogHelper$2. It then
     * resets popupShowing and currentDialog and tracks the event matching open or close.
     */
    public static void onRiderReportConfirmed(ScopeContext activity, String action,
                                               RFDialog dialog) {
        RepoProvider.getMerchantRepo().fetchShopInfo(activity, action,
            new ReachDialogHelper$2()
        );
        popupShowing = false;
        currentDialog = null;

        if (action.equals(openAction)) {
            MerchantTrackHelper.trackCourierReportStayOpenClick();
        }
        if (action.equals(closeAction)) {
            MerchantTrackHelper.trackCourierReportCloseStoreClick();
        }
    }

    /**
     * Reason "1" shows the stay-open confirmation with popupContent formatted into its message.
     * Reason "2" shows the close-store confirmation. selectorFloating is cleared, but popupShowing
     * stays true until onRiderReportConfirmed or dismissAll runs. parseInt relies on the numeric
     * ids set in showPopupSelector.
     */
    public static Unit onSelectorConfirmed(String openBusinessType, ScopeContext activity, Context context, String popupContent, String constAnnualHOrderModifyReason,     List<? extends String> items) {

        String reason = items.get(0);
        if (reason.equals(openBusinessType)) {
            showRiderReportOfflineDialog(activity, context, context.getString(
                R.string.FoodB_Confirmation_SmrG_nxhX, popupContent), openAction);
        }

        if (reason.equals(constAnnualHOrderModifyReason)) {
            showRiderReportOfflineDialog(activity, context,
                context.getString(R.string.FoodB_Confirmation_zNyh_eUPQ),
                closeAction);
        }

        selectorFloating = null;
        MerchantTrackHelper.trackCourierReportConfirmClick(Integer.parseInt(reason));
        return null;
    }


    /**
     * popupShowing blocks re-entry while the sheet or its follow-up dialog is active. The flag is
     * set right after showing, and the popup is then reported through fetchShopOrder, whose result
     * is only logged.
     */
    public static void showPopupSelector(FloatingController floatingController, Context context, ScopeContext scopeContext, String popupContent) {
        if (popupShowing) {
            return;
        }

        final String constAnnualHOrderModifyReason = "2";
        final String openBusinessType = "1";
        List<CommonSelectorModel<String>> datas = new ArrayList<>(2);
        datas.add(new CommonSelectorModel(context.getString(
            R.string.FoodB_Confirmation_Rzxs_Zpzn),
            context.getString(R.string.FoodB_Confirmation_oGns_ntbG),
            openBusinessType, false,
            true));
        datas.add(new CommonSelectorModel(context.getString(
            R.string.FoodB_Confirmation_GpFQ_xeZs),
            context.getString(R.string.FoodB_Confirmation_AMoB_ZkJW),
            constAnnualHOrderModifyReason, false,
            true));

        selectorFloating = new CommonSelectorFloating.Builder<String>()
            .setTitle(context.getString(R.string.FoodB_Confirmation_aWOl_vSrl))
            .setInnerTitle(context.getString(R.string.FoodB_Confirmation_GeFi_bPaw))
            .setDatas(datas)
            .setCloseable(false)
            .setOnConfirm((reason) -> onSelectorConfirmed(openBusinessType, scopeContext, context, popupContent, constAnnualHOrderModifyReason, reason))
            .build();
        selectorFloating.showIn(floatingController);
        popupShowing = true;
        RepoProvider.getMerchantRepo().fetchShopOrder(scopeContext, 301,
            new BaseRpcCallback<NullData>() {
                @Override
                public void onRpcFailure(MRpcException e) {
                    super.onRpcFailure(e);
                    getLogger().error("commonPopupConfirm error:" + e.getMessage());
                }

                @Override
                public void onRpcSuccess(NullData data) {
                    getLogger().info("commonPopupConfirm succeed!");
                }
            });
    }

}
