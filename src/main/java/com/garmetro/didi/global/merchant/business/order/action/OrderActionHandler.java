/*
 * Turns an order card's numeric action type into the matching operation: a backend call through
 * OrderDomain wrapped in the shared loading indicator, or a floating, page, dialog or routed
 * screen. Most network actions report back through the ActionCallback listener with the action
 * code on success, failure and, for some calls, cancel, so the caller can react. Layout is chosen
 * per call with AppUtils.isPad(): tablets push Pages onto the scope's navigator, while phones show
 * floatings or open router paths. The mark-ready path chains checkEarlyReady,
 * needsChecklistReminder, uploadEvidenceWhenReady and markOrderReady, with OrderConfigCacheManager
 * remembering orders already flagged as early. A few screens are shown in the MainActivity page
 * wrapper's scope instead of the injected one.
 */
package com.garmetro.didi.global.merchant.business.order.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.app.nova.skeleton.internal.page.PageWrapper;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.rfusion.widget.floating.RFFloating;
import com.didi.rfusion.widget.toast.RFToast;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager;
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSalePage;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.CheckListConfigEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PopupBeforeCancelEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderDelayMealModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.ui.action.BeforeCancelOrderPage;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderFloating;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderPage;
import com.garmetro.didi.global.merchant.business.order.ui.action.ConfirmHandoverCodeFloating;
import com.garmetro.didi.global.merchant.business.order.ui.action.DCVerifyCodeFloating;
import com.garmetro.didi.global.merchant.business.order.ui.action.DelayMealFloating;
import com.garmetro.didi.global.merchant.business.order.ui.action.VerifyHandShakeCodeFloating;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderChecklistCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderConfigCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderEvidenceHelper;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemListModel;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.NoPickerFloating;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign.AssignPickerFloating;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPage;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules.ReplaceItemRulesFloating;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.PartialRefundContactFloating;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.PartialRefundContactPage;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.PartialRefundFloating;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.PartialRefundPage;
import com.garmetro.didi.global.merchant.business.order.ui.refund.CustomerRefundPage;
import com.garmetro.didi.global.merchant.business.order.util.OrderConfirmUtilsKt;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import bundle.BundleBuilder;
import util.CollectionUtils;
import app.helper.MerchantHelper;
import app.json2.JsonParser2;
import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * 订单卡片 actionType 处理类
 */
public class OrderActionHandler {

    /**
     * Callback for checkEarlyReady. onNext(true) is only sent on a cache hit; onNext(false) is
     * sent when the order is not early or the track request fails at the IO level. A fresh early
     * result from the network sends nothing.
     */
    public interface EarlyReadyCallback {
        void onNext(boolean result);
    }

    /**
     * Tag passed to showIn for the checklist reminder dialog built in showChecklistReminder.
     */
    public static final String checklistReminderDialogTag = "dialog_tag_checklist_reminder";

    public Logger2 logger = Logger2.getLogger("OrderActionHandler");
    public Context context;
    public ScopeContext scopeContext;
    /**
     * Receives the action code after an action finishes, so the owning screen can refresh or show
     * errors; several methods also hand it on to floatings and pages.
     */
    public ActionCallback listener;
    public DialogController dialogHelper;
    public FloatingController floatingHelper;

    /**
     * Despite the name, this tag is also used for the order notice dialog and the phone
     * before-cancel dialog.
     */
    public static final String partialRefundDialogTag = "dialog_tag_re_partial_refund";

    /**
     * All collaborators are injected once and kept for the handler's lifetime. Several methods
     * cast context to MainActivity, so on those paths the context must be that activity.
     */
    public OrderActionHandler(@NonNull ActionCallback listener,
                              @NonNull ScopeContext scopeContext,
                              @NonNull Context context,
                              @NonNull DialogController dialogHelper,
                              @NonNull FloatingController floatingHelper) {
        this.listener = listener;
        this.scopeContext = scopeContext;
        this.context = context;
        this.dialogHelper = dialogHelper;
        this.floatingHelper = floatingHelper;
    }

    /**
     * Entry point for every card button. A null order is logged and ignored. Otherwise the click
     * is tracked and the whole order is logged as JSON before the code is routed by the switch
     * below.
     */
    public void handleAction(int actionType, OrderModel2 order) {
        if (order == null) {
            logger.info("handleAction order == null");
            return;
        }

        MerchantTrackHelper.trackOrderTabClick(order, actionType);
        logger.info("handleAction, actionType = " + actionType + ", order" + JsonParser2.toJson(order));

        // Codes not listed here fall to default and go through the generic performOrderAction
        // submit, the same as cases 1 and 3.
        switch (actionType) {
            case 101:
                openCancelOrderFlow(order);
                break;

            // Code 2 does not submit directly; it first runs the early-ready and checklist checks,
            // which may end without marking the order.
            case 2:
                handleEarlyReadyThenVerify(order);
                break;

            case 200:
                acceptOrder(order);
                break;
            case 241:
                openPickingGoods(order);
                break;
            // Codes 231 and 230 share one request and differ only in the isStart flag, which is
            // also used to choose the code echoed back to the listener.
            case 231:
                updatePickingState(order, false);
                break;
            case 230:
                updatePickingState(order, true);
                break;
            case 206:
                runCustomProviderAction(order);
                break;
            case 102:
                runExtraProviderAction(order);
                break;
            case 1:
            case 3:
                performOrderAction(actionType, order);
                break;
            case 310:
                requestSettleOrder(order);
                break;
            case 300:
                requestOrderPrepare(order);
                break;
            case 240:
                startPicking(order);
                break;
            case 243:
                requestPickerList(order, false);
                break;
            case 603:
                handleUploadOrderEvidence(order, 1);
                break;
            case 4:
                showCustomerRefund(order);
                break;
            // Opens the helper locally and reports success at once, without waiting for any
            // result. An empty city id is passed when shopInfo is null.
            case 500:
                MerchantHelper.openOrderHelper(order.orderId, order.orderNo,
                        (order.shopInfo != null) ? order.shopInfo.cityId : "");
                listener.onActionSuccess(500);
                break;
            case 205:
                showDelayMealDialog(order);
                break;
            case 5:
                showAfterSaleDialog(order);
                break;
            case 301:
                showVerifyHandShakeCode(order);
                break;
            case 212:
                showVerifyHandShakeCodeFloating(order);
                break;
            case 801:
                showConfirmHandoverCode(order);
                break;
            // Same request as 243 but with shouldAutoAssign true, which on tablets moves the
            // floating into the page wrapper's scope.
            case 245:
                requestPickerList(order, true);
                MerchantTrackHelper.trackOrderDetailReassignPickerClick();
                break;
            case 600:
                showPartialRefund(actionType, order);
                break;
            case 601:
                showPartialRefundContact(actionType, order);
                break;
            case 602:
                showOrderNoticeDialog(order);
                break;
            case 220:
                showReplaceItemRules(order);
                break;
            // Listed explicitly so these codes do nothing instead of falling to the default
            // submit.
            case 242:
            case 244:
                break;
            default:
                performOrderAction(actionType, order);
                break;
        }
    }

    /**
     * Generic submit: sends the order id and the raw action type to submitPickOption and echoes
     * the same action type to the listener. The loading indicator is dismissed on both success and
     * failure.
     */
    public final void performOrderAction(int actionType, @NonNull OrderModel2 order) {
        MerchantLoading.showDefault();
        OrderDomain.submitPickOption(scopeContext, order.orderId, actionType, new BaseRpcCallback<NullData>() {

            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(actionType);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                // The base failure handling runs first, then the indicator is dismissed, then the
                // listener gets the exception.
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(actionType, exception);
            }
        });
    }

    /**
     * 打开配置断货项弹窗
     */
    public final void showReplaceItemRules(OrderModel2 order) {
        // Storage type 1 holds the "do not show again" flag. Once it is set, the rules floating is
        // skipped and the item list opens directly.
        if (!MerchantStorageManager.getInstance().getBooleanForType(1,
                "storage.order.replace.item.rule.not.show.again")) {
            // 未勾选不再提示，弹窗
            PageWrapper pageWrapper = ((MainActivity) context).getPageWrapper();

            if (pageWrapper != null && pageWrapper.getScopeContext() != null) {
                ReplaceItemRulesFloating floating = new ReplaceItemRulesFloating();
                Bundle args = new Bundle();
                args.putParcelable("arg_exchange_threshold", order.exchangeThreshold);
                floating.setArgs(args);
                // The hide listener is only installed inside this callback, so the item list opens
                // when the floating hides after the user has answered it. The flag is written only
                // when noLongerShow is true.
                floating.setListener((v, noLongerShow) -> {
                    if (noLongerShow) {
                        MerchantStorageManager.getInstance().setBooleanForType(1,
                                "storage.order.replace.item.rule.not.show.again", true);
                    }

                    floating.setOnHideListener(() -> showReplaceItemList(order));
                }).show(pageWrapper.getScopeContext());
            }
        } else {
            showReplaceItemList(order);
        }
    }

    /**
     * 打开断货项选择页
     */
    public final void showReplaceItemList(OrderModel2 order) {
        // The same model is sent under "arg_replace_data" on both layouts, so the tablet page and
        // the routed phone screen read one key.
        ReplaceItemListModel model = new ReplaceItemListModel(order.orderId,
            order.exchangeThreshold, order.replaceItems);
        // Tablets push the page onto the injected scope's navigator; phones open the
        // "/replaceItem" route instead.
        if (AppUtils.isPad()) {
            ReplaceItemListPage page = new ReplaceItemListPage();
            Bundle args = new Bundle();
            args.putParcelable("arg_replace_data", model);
            page.setArgs(args);
            scopeContext.getNavigator().push(page);
        } else {
            Router2.getInstance()
                .path("/replaceItem")
                .putParcelable("arg_replace_data", model)
                .open();
        }
    }

    /**
     * 打开拨打电话弹窗
     */
    public final void showOrderNoticeDialog(@NonNull OrderModel2 order) {
        // 不做区分，统一用一个tag
        MerchantTrackHelper.trackPartialRefundEntry(order.orderId);
        // Notice dialog with a single "Got it" action that only dismisses it. It is shown under
        // partialRefundDialogTag.
        new RFCommonDialog.Builder()
            .setMessage(context.getString(R.string.FoodOpB_TOB_This_order_QwmW))
            .setMainAction(context.getString(R.string.FoodB_Twst_Got_it_TUyH),
                OrderActionHandler::dismissDialog)
            .create()
            .showIn(scopeContext, partialRefundDialogTag);
    }

    /**
     * Static so it can be passed as a method reference to dialog actions.
     */
    public static void dismissDialog(RFDialog dialog) {
        dialog.dismiss();
    }

    /**
     * 打开部分退款联系客服页
     */
    public final void showPartialRefundContact(int actionType, @NonNull OrderModel2 order) {
        // 不做区分，统一用一个tag
        MerchantTrackHelper.trackPartialRefundEntry(order.orderId);
        // Tablets push a full page and phones show a floating; both receive the whole order.
        if (AppUtils.isPad()) {
            PartialRefundContactPage page = new PartialRefundContactPage(order);
            scopeContext.getNavigator().push(page);
        } else {
            new PartialRefundContactFloating(order).show(scopeContext);
        }
    }

    /**
     * 打开部分退款
     */
    public final void showPartialRefund(int actionType, @NonNull OrderModel2 order) {
        // 不做区分，统一用一个tag
        MerchantTrackHelper.trackPartialRefundEntry(order.orderId);
        // Same layout split as the contact flow: a pushed page on tablets, a floating on phones.
        if (AppUtils.isPad()) {
            PartialRefundPage page = new PartialRefundPage(order);
            scopeContext.getNavigator().push(page);
        } else {
            new PartialRefundFloating(order).show(scopeContext);
        }
    }

    public final void showAfterSaleDialog(@NonNull OrderModel2 order) {
        // The listener is passed through so the after-sale page can report its own outcome.
        OrderAfterSalePage.Companion.show(scopeContext, order.orderId, listener);
    }

    /**
     * Builds the delay-meal model from the order fields shown; checked is true only when
     * printStatus equals 1. The floating is shown through floatingHelper and gets both the
     * listener and dialogHelper.
     */
    public final void showDelayMealDialog(@NonNull OrderModel2 order) {

        OrderDelayMealModel model = new OrderDelayMealModel();
        model.setText(order.orderId);
        model.setStartTime(order.dishCount);
        model.setChecked(order.printStatus == 1);
        model.setEndTime(order.payStatus);

        Bundle args = new BundleBuilder(new Bundle()).putParcelable("extra_delay_info", model)
                .build();

        RFFloating floating = new DelayMealFloating(listener, dialogHelper);
        floating.setArgs(args);

        floatingHelper.showFloating(floating);
    }

    public final void showCustomerRefund(@NonNull OrderModel2 order) {
        CustomerRefundPage.Companion.show(scopeContext, order.orderId);
    }

    /**
     * Sends submitOrderStatus for the order and reports code 310 either way, after dismissing the
     * loading indicator.
     */
    public final void requestSettleOrder(OrderModel2 order) {
        MerchantLoading.showDefault();
        OrderDomain.submitOrderStatus(scopeContext, order.orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(310);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(310, exception);
            }
        });
    }

    /**
     * 商家接单，actionType 为 200
     */
    public final void acceptOrder(@NonNull OrderModel2 order) {
        MerchantLoading.showDefault();
        OrderDomain.confirmOrder(scopeContext, order.orderId, new BaseRpcCallback<RefundBatchResult>() {
            @Override
            public void onRpcSuccess(RefundBatchResult result) {
                MerchantLoading.dismiss();

                OrderConfirmUtilsKt.handleSubmitResult(dialogHelper, result,
                        () -> {
                            listener.onActionSuccess(200);
                            // The lambda stands in for a Kotlin function returning Unit, so null
                            // is returned.
                            return null;
                        });
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(200, exception);
            }

            // A cancelled request only hides the indicator; the listener is not told.
            @Override
            public void onRpcCancel(MRpcException exception) {
                super.onRpcCancel(exception);
                MerchantLoading.dismiss();
            }
        });
    }

    public final void openPickingGoods(@NonNull OrderModel2 order) {
        openPickingGoodsMainPage(order);
    }

    /**
     * Reports 230 when isStart is true and 231 otherwise, for success, failure and cancel alike.
     */
    public final void updatePickingState(@NonNull OrderModel2 order, boolean isStart) {
        MerchantLoading.showDefault();
        OrderDomain.setShopPickOption(scopeContext, order.orderId, isStart, new BaseRpcCallback<NullData>() {

            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(isStart ? 230 : 231);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(isStart ? 230 : 231, exception);
            }

            @Override
            public void onRpcCancel(MRpcException exception) {
                super.onRpcCancel(exception);
                MerchantLoading.dismiss();
                listener.onActionCanceled(isStart ? 230 : 231);
            }
        });
    }

    /**
     * Delegates to the provider service's startAction with every collaborator it may need to show
     * UI or report back.
     */
    public final void runCustomProviderAction(@NonNull OrderModel2 order) {
        OrderActionProviderService.getInstance().startAction(scopeContext, context, dialogHelper, listener, order);
    }

    /**
     * Same delegation as above, but to stopAction.
     */
    public final void runExtraProviderAction(@NonNull OrderModel2 order) {
        OrderActionProviderService.getInstance().stopAction(scopeContext, context, dialogHelper, listener, order);
    }

    /**
     * Sends completeOrder and reports code 300 on success or failure.
     */
    public final void requestOrderPrepare(@NonNull OrderModel2 order) {
        MerchantLoading.showDefault();
        OrderDomain.completeOrder(scopeContext, order.orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(300);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(300, exception);
            }
        });
    }

    /**
     * Starts picking on the backend. After a success, phones also open the picking screen, while
     * tablets only notify the listener. Start and error events are sent to monitoring.
     */
    public final void startPicking(@NonNull OrderModel2 order) {
        MerchantLoading.showDefault();
        String orderId = order.orderId;
        MerchantTrackHelper.trackBizMonitorSimple("start_picking", 0, "");
        OrderDomain.startPickingOption(scopeContext, orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(240);
                if (!AppUtils.isPad()) {
                    openPickingGoodsMainPage(order);
                }
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(240, exception);
                // The failure is sent to monitoring with its code, message and trace id before the
                // code-specific handling below.
                MerchantTrackHelper.trackBizMonitorWithTraceId("start_picking_error", exception.getCode(), exception.getMessage(), exception.getTraceId());
                // 该错误码时移除本地缓存的订单
                if (exception.getCode() == 808120001) {
                    // The cached detail is deleted first, then refreshAll is asked to reload data
                    // for the same order id.
                    OrderCacheManager.getInstance().deleteOrderDetail(orderId);
                    OrderDataManager.getInstance().refreshAll(orderId);
                }
            }

            @Override
            public void onRpcCancel(MRpcException exception) {
                super.onRpcCancel(exception);
                MerchantLoading.dismiss();
                listener.onActionCanceled(240);
            }
        });
    }

    /**
     * Opens the Flutter container route with "/pickingGoodsMainPage" as its inner path. The bundle
     * carries orderId, order.orderNo under the key "shopId", and pickingGoodsFrom set to 1.
     */
    public final void openPickingGoodsMainPage(@NonNull OrderModel2 order) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", order.orderId);
        bundle.putString("shopId", order.orderNo);
        bundle.putInt("pickingGoodsFrom", 1);
        Router2.getInstance()
                .path("/flutter_container")
                .putString("path", "/pickingGoodsMainPage")
                .params(bundle)
                .open();
    }


    /**
     * Only the tablet auto-assign case uses the page wrapper's scope; every other case uses the
     * injected scope. A null scope returns before the indicator is shown, so the listener hears
     * nothing. The reported code is 245 when auto-assigning and 243 otherwise.
     */
    public final void requestPickerList(OrderModel2 order, boolean shouldAutoAssign) {
        ScopeContext tempScopeContext = null;
        if (AppUtils.isPad() && shouldAutoAssign) {
            tempScopeContext = ((MainActivity) context).getPageWrapper().getScopeContext();
        } else {
            tempScopeContext = scopeContext;
        }

        if (tempScopeContext == null) {
            return;
        }
        MerchantLoading.showDefault();
        String orderId = order.orderId;
        final int action = shouldAutoAssign ? 245 : 243;
        MerchantTrackHelper.trackBizMonitorSimple("request_picker_list", 0, "");
        ScopeContext finalTempScopeContext = tempScopeContext;
        // The request runs in the chosen scope, and its floatings are shown in that same captured
        // scope.
        OrderDomain.getPickerList(tempScopeContext, orderId, shouldAutoAssign, new BaseRpcCallback<PickerListEntity>() {
            @Override
            public void onRpcSuccess(PickerListEntity result) {
                MerchantLoading.dismiss();
                // Success is reported before the list is checked, so an empty list still counts as
                // success.
                listener.onActionSuccess(action);

                // A null or empty picker list shows NoPickerFloating instead. Its action opens
                // result.getLink() only when the result exists and the link is non-empty.
                if (result == null || result.isPickersEmpty()) {
                    new NoPickerFloating(() -> {
                        if (result != null
                                && !TextUtils.isEmpty(result.getLink())) {
                            MerchantHelper.openPage(context, result.getLink());
                        }
                        return null;
                    }).show(finalTempScopeContext);
                    MerchantTrackHelper.trackBizMonitorSimple("no_picker_floating_sw", 0, "");
                    return;
                }

                // A non-empty list opens the assign floating with the reassign flag, order id and
                // whole picker result as args.
                AssignPickerFloating floating = new AssignPickerFloating();
                Bundle bundle = new Bundle();
                bundle.putBoolean("arg_is_reassign", shouldAutoAssign);
                bundle.putString("arg_order_id", order.orderId);
                bundle.putParcelable("arg_picker_list", result);
                floating.setArgs(bundle);
                floating.show(finalTempScopeContext);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(action, exception);
                MerchantTrackHelper.trackBizMonitorWithTraceId("request_picker_list_error", exception.getCode(), exception.getMessage(), exception.getTraceId());
            }

            @Override
            public void onRpcCancel(MRpcException exception) {
                super.onRpcCancel(exception);
                MerchantLoading.dismiss();
                listener.onActionCanceled(action);
            }
        });
    }
    /**
     * The cancel bundle is built up front so every branch passes the same arguments. Customer,
     * rider, shop and delivery info go as JSON strings. No loading indicator is shown for the
     * pre-cancel check.
     */
    public final void openCancelOrderFlow(@NonNull OrderModel2 order) {
        String orderId = order.orderId;
        int deliveryType = order.orderState;
        Bundle bundle = new BundleBuilder(new Bundle())
                .putString("ORDER_ID_KEY", orderId)
                .putParcelableArrayList("ORDER_KEY", (ArrayList) order.dishes)
                .putInt("DELIVERY_TYPE_KEY", deliveryType)
                .putInt("ORDER_STATUS_KEY", order.progress)
                .putString("ORDER_CONSUMER_KEY", JsonParser2.toJson(order.customer))
                .putString("ORDER_COURIER_KEY", JsonParser2.toJson(order.rider))
                .putString("ORDER_SHOP_KEY", JsonParser2.toJson(order.shopInfo))
                .putString("ORDER_IM_KEY", JsonParser2.toJson(order.deliveryInfo))
                .putBoolean("ORDER_CANCEL_ORDER_OPEN_KEY", order.isScheduled)
                .build();
        OrderDomain.getPopupBeforeCancel(scopeContext, new BaseRpcCallback<PopupBeforeCancelEntity>() {
            @Override
            public void onRpcSuccess(PopupBeforeCancelEntity result) {
                // When the server asks for a popup, the user sees it before the cancel screen;
                // otherwise the cancel screen opens directly.
                if (result.getShowPopup()) {
                    showBeforeCancelDialog(bundle, result);
                } else {
                    openCancelOrderPage(bundle);
                }
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                // A failed pre-check does not block cancelling; the cancel screen opens as if no
                // popup were needed.
                openCancelOrderPage(bundle);
            }
        });
    }

    /**
     * 取消订单
     */
    public final void openCancelOrderPage(Bundle bundle) {
        // Tablets push CancelOrderPage onto the navigator; phones show CancelOrderFloating in the
        // injected scope. Both get the same bundle.
        if (AppUtils.isPad()) {
            CancelOrderPage floating = new CancelOrderPage();
            floating.setArgs(bundle);
            scopeContext.getNavigator().push(floating);
        } else {
            RFFloating floating = new CancelOrderFloating();
            floating.setArgs(bundle);
            floating.show(scopeContext);
        }
    }

    /**
     * Shows the verify-code floating with only the order id as an argument, then tracks that it
     * was shown.
     */
    public final void showVerifyHandShakeCode(OrderModel2 order) {
        DCVerifyCodeFloating floating = new DCVerifyCodeFloating();
        floating.setArgs(new BundleBuilder(new Bundle()).putString("order_id", order.orderId).build());
        floating.show(scopeContext);
        MerchantTrackHelper.trackVerifyCodeShow(order.orderId);
    }

    /**
     * Tracks the handshake-code window first, then shows the floating through floatingHelper
     * rather than in the scope directly.
     */
    public final void showVerifyHandShakeCodeFloating(OrderModel2 order) {
        String orderId = order.orderId;
        MerchantTrackHelper.trackBdHandshakeCodeWindowSwitch(orderId);
        VerifyHandShakeCodeFloating floating = new VerifyHandShakeCodeFloating(orderId);
        floatingHelper.showFloating(floating);
    }

    public final void showConfirmHandoverCode(OrderModel2 order) {

        ConfirmHandoverCodeFloating floating = new ConfirmHandoverCodeFloating();

        // An empty city id is sent when the order has no shopInfo.
        String cityId = (order.shopInfo != null) ? order.shopInfo.cityId : "";

        Bundle args = new BundleBuilder(new Bundle()).putString("order_id", order.orderId)
                .putString("city_id", cityId)
                .build();
        floating.setArgs(args);
        floating.show(scopeContext);
    }

    /**
     * Returns Unit so it can be called from the Kotlin lambda given to BeforeCancelOrderPage; null
     * is returned for it.
     */
    public final Unit openCancelOrderFromBeforeCancel(Bundle bundle) {
        openCancelOrderPage(bundle);
        return null;
    }

    /**
     * The rule button's text and jump URL default to empty strings when the server sends no rule
     * button. Tablets push a page that gets the whole entity and opens the cancel screen when it
     * continues. Phones get a three-action dialog: confirm goes on to cancel, the rule action
     * routes to the link, and the negative action only dismisses.
     */
    public final void showBeforeCancelDialog(Bundle bundle, PopupBeforeCancelEntity data) {
        String whyOrder = "";
        String deliveryLink = "";
        if (data.getRuleButton() != null) {
            whyOrder = data.getRuleButton().getText();
            deliveryLink = data.getRuleButton().getJumpUrl();
        }
        // Copied to an effectively final local so the dialog lambda can capture it.
        String finalDeliveryLink = deliveryLink;
        if (AppUtils.isPad()) {
            BeforeCancelOrderPage page = new BeforeCancelOrderPage(() -> openCancelOrderFromBeforeCancel(bundle));
            Bundle args = new Bundle();
            args.putParcelable("intent_extra_key_entity", data);
            page.setArgs(args);
            scopeContext.getNavigator().push(page);
            return;
        }
        new RFCommonDialog.Builder()
                .setTitle(data.getTitle())
                .setMessage(data.getContent())
                .setMainAction(data.getPositiveButton(), d -> confirmCancelOrderDialog(bundle, d))
                .setSubAction1(whyOrder, d -> openRouterPath(finalDeliveryLink, d))
                .setSubAction2(data.getNegativeButton(), Dialog::dismiss)
                .create()
                .showIn(scopeContext, partialRefundDialogTag);
    }

    /**
     * Dismisses the popup before opening the cancel screen, so the two are not stacked.
     */
    public final void confirmCancelOrderDialog(Bundle bundle, RFDialog d) {
        d.dismiss();
        openCancelOrderPage(bundle);
    }

    /**
     * Main action of the checklist reminder: it only tracks the click for the order.
     */
    public static void trackDialogClick(String orderId, RFDialog dialog) {
        MerchantTrackHelper.trackOrdersChecklistItemsGotit(orderId);
    }

    /**
     * Dismisses the dialog, then opens the link as a router path.
     */
    public static void openRouterPath(String deliveryLink, RFDialog d) {
        d.dismiss();
        Router2.getInstance().path(deliveryLink).open();
    }

    /**
     * Marks the order ready through OrderDomain.acceptOrder and reports code 2, which is the
     * handleAction code that leads here.
     */
    public final void markOrderReady(OrderModel2 order) {
        MerchantLoading.showDefault();
        OrderDomain.acceptOrder(scopeContext, order.orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.dismiss();
                listener.onActionSuccess(2);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.dismiss();
                listener.onActionFailure(2, exception);
            }
        });
    }

    /**
     * Traced cases. A cached early order gets onNext(true) and is marked at once. A non-early
     * order with an incomplete enabled checklist only shows the reminder and is not marked. A
     * non-early order with no reminder first tries the evidence picker, then is marked. A freshly
     * detected early order is cached but gets no callback, so the next tap takes the cached path.
     */
    public final void handleEarlyReadyThenVerify(@NonNull OrderModel2 currentOrder) {
        checkEarlyReady(currentOrder, (isEarly) -> {
            if (!isEarly) {
                // 无需 Checklist 提醒时，检查抽样图片后打标
                if (!needsChecklistReminder(currentOrder)) {
                    uploadEvidenceWhenReady(currentOrder);
                    markOrderReady(currentOrder);
                }
            } else {
                // 已提前出单则直接打标
                markOrderReady(currentOrder);
            }
        });
    }

    /**
     * 检查订单是否提前出单
     */
    public final void checkEarlyReady(OrderModel2 order, EarlyReadyCallback callback) {
        // A cached order skips the network call and the loading indicator.
        if (OrderConfigCacheManager.INSTANCE.containsConfig(order.orderId)) {
            callback.onNext(true);
            return;
        }
        MerchantLoading.showDefault();
        OrderDomain.getOrderTrack(scopeContext, order.orderId, new BaseRpcCallback<OrderPopupStatus>() {
            @Override
            public void onFailure(IOException exception) {
                super.onFailure(exception);
                markEarlyReady(false);
            }

            @Override
            public void onRpcSuccess(OrderPopupStatus result) {
                // Early-ready needs both isPopup and popInfo. The popup text is copied into a
                // guide popup of type "early_ready" and handed to setGuidePopups as a one-item
                // list.
                if (result.isPopup() && result.getPopInfo() != null) {
                    OrderGuidePopupEntity guidePopup = new OrderGuidePopupEntity();
                    guidePopup.setExtraInfo(order.orderId);
                    guidePopup.setTitle(result.getPopInfo().getTitle());
                    guidePopup.setContent(result.getPopInfo().getContent());
                    guidePopup.setShowPopup(true);
                    guidePopup.setButtonTitle(result.getPopInfo().getButtonTitle());
                    guidePopup.setPopupType("early_ready");
                    OrderDomain.setGuidePopups(Collections.singletonList(guidePopup));
                    markEarlyReady(true);
                } else {
                    markEarlyReady(false);
                }
            }

            // Shared ending for IO failure and success: dismisses the indicator, then either
            // caches the order or calls back with false.
            private void markEarlyReady(boolean earlyReady) {
                MerchantLoading.dismiss();
                // 提前出单时只记录缓存，不回调
                if (earlyReady) {
                    OrderConfigCacheManager.INSTANCE.addConfig(order.orderId);
                } else {
                    callback.onNext(false);
                }
            }
        });
    }

    /**
     * Shows the checklist reminder under checklistReminderDialogTag; its only action records the
     * click.
     */
    public final void showChecklistReminder(String orderId) {
        new RFCommonDialog.Builder()
                .setTitle(context.getString(R.string.FoodB_Checklist_QxuA_FlVp))
                .setMessage(context.getString(R.string.FoodB_Checklist_YUTg_LCuF))
                .setMainAction(context.getString(R.string.FoodB_Checklist_BbXR_yaQi),
                        dialog -> trackDialogClick(orderId, dialog))
                .create()
                .showIn(scopeContext, checklistReminderDialogTag);
    }

    /**
     * 抽样图片提交
     */
    public final void uploadEvidenceWhenReady(@NonNull OrderModel2 order) {
        // Example: dishes of quantity 2 with kind 1 and quantity 1 with another kind count 2×3+1 =
        // 7. With itemMinNum 5, imageNumLimit 3 and one picture already uploaded, 7 ≥ 5 and 1 < 3,
        // so the picker opens with action type 4.
        logger.info("order " + order.orderId + " checkNeedUploadEvidenceWhenReady");

        // 功能未启用
        if (!order.hasExtraGroup()) {
            return;
        }

        // 统计系统记录的商品数量
        int total = countOrderItems(order);

        // 统计已经上传的抽样图片张数
        List<String> picUrlList = order.extraGroup.getEvidenceList();
        // A null evidence list counts as no pictures uploaded.
        if ((total >= order.extraGroup.getItemMinNum()) && (picUrlList == null || picUrlList.size() < order.extraGroup.getImageNumLimit())) {
            logger.info("order " + order.orderId + " checkNeedUploadEvidenceWhenReady true");
            handleUploadOrderEvidence(order, 4);
        }
    }

    /**
     * 是否需要 Checklist 提醒，需要时直接弹出提醒并返回 true
     * @param order 订单
     */
    public final boolean needsChecklistReminder(OrderModel2 order) {
        String orderId = order.orderId;

        OrderChecklistCacheManager checklistCache = OrderChecklistCacheManager.INSTANCE;
        CheckListConfigEntity checkListConfigEntity = order.sceneInfo;

        if (checkListConfigEntity != null
                && checkListConfigEntity.isCheckEnabled()
                && checklistCache.hasRecord(orderId)
                && !checklistCache.isAllSelected(orderId)) {
            showChecklistReminder(orderId);
            return true;
        }
        return false;
    }

    /**
     * A null or empty dish list counts as zero. Each dish adds its quantity, tripled when kind is
     * 1.
     */
    public final int countOrderItems(@NonNull OrderModel2 order) {
        if (CollectionUtils.isEmpty(order.dishes)) {
            return 0;
        }

        int count = 0;
        for (OrderDishModel2 d : order.dishes) {
            // 类型为 1 的商品按 3 倍计数
            count += d.quantity * ((d.kind == 1) ? 3 : 1);
        }
        return count;
    }

    /**
     * Used with action type 1 from code 603 and 4 from the ready path. At the image limit it shows
     * a toast and stops. Otherwise the picker opens only when the context is MainActivity and its
     * page wrapper and scope exist; if not, nothing happens.
     */
    public final void handleUploadOrderEvidence(@NonNull OrderModel2 order, int actionType) {
        logger.info("order " + order.orderId + " handleUploadOrderEvidence");
        List<String> picUrlList = order.extraGroup.getEvidenceList();

        // 已达上限则不继续弹出图片选择弹框
        if (picUrlList != null && picUrlList.size() >= order.extraGroup.getImageNumLimit()) {
            logger.info("order " + order.orderId + " handleUploadOrderEvidence is max");
            RFToast.showText(context.getString(R.string.FoodB_2_uHBq_vYOx));
            return;
        }

        Page pageWrapper = null;
        if (context instanceof MainActivity) {
            pageWrapper = ((MainActivity) context).getPageWrapper();
            if(pageWrapper!=null && pageWrapper.getScopeContext() != null){
                OrderEvidenceHelper.INSTANCE.pickImage(pageWrapper, pageWrapper.getScopeContext(),(MainActivity)context, order, actionType);
            }
        }
    }
}
