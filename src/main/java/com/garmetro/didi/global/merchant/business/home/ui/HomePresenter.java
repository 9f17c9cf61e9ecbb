/*
 * Drives the merchant home screen by wiring repositories, order streams, push callbacks and
 * startup checks to the view returned by getLogicView(). onCreate runs initPresenter inside a
 * timed startup step. initPresenter calls super.onCreate() first, then registers observers scoped
 * to getScopeContext(), installs callbacks on the push listener classes, and fires one-shot
 * requests such as sign contract, upgrade, business-time remind, growth reminders and the law
 * dialog. Every order-stream callback ends in refreshViews(orderCount), and refreshOrderCount is
 * the only method that changes that field. Two shop subscriptions made without a scope sit in a
 * CompositeDisposable, which onDestroy disposes along with any open reach dialogs.
 */
package com.garmetro.didi.global.merchant.business.home.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.ui.aftersale.AfterSaleDialog;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.global.merchant.foundation.utility.utils.InstanceProvider;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.longevity.Longevity;
import com.didi.nova.assembly.serial.Dispatcher;
import com.didi.onehybrid.FusionEngine;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.check.ShopOpenCheckDialog;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceItem;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity;
import com.garmetro.didi.global.merchant.business.home.dialog.DeviceSignChecker;
import com.garmetro.didi.global.merchant.business.home.dialog.LawDialogHelper;
import com.garmetro.didi.global.merchant.business.home.dialog.ReachDialogHelper;
import com.garmetro.didi.global.merchant.business.home.floating.StopOperationNtfFloating;
import com.garmetro.didi.global.merchant.business.home.floating.bdContact.ContactInfoFloating;
import com.garmetro.didi.global.merchant.business.home.floating.signContract.SignContractFloating;
import com.garmetro.didi.global.merchant.business.home.helper.HomeGuideHelper;
import com.garmetro.didi.global.merchant.business.home.helper.ShopAddressConfirmHelper;
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.ConfirmDialogEntity;
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSalePage;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGroupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.ReasonGroupEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;
import com.garmetro.didi.global.merchant.business.order.storage.OrderRefundStorage2;
import com.garmetro.didi.global.merchant.business.order.util.OrderConfirmUtilsKt;
import com.garmetro.didi.global.merchant.business.lorrano.dialog.LorraNoDialogHelper;
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel;
import com.garmetro.didi.global.merchant.business.promotion.widget.HomeAdDialog;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity;
import com.garmetro.didi.global.merchant.business.settings.ui.version.MerchantUpgradeHelper;
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.im.IMContentCache;
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat;
import com.garmetro.didi.global.merchant.common.keepalive.KeepAliveUtils;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager;
import com.garmetro.didi.global.merchant.common.notification.NotificationState;
import com.garmetro.didi.global.merchant.common.push.listeners.PushBeforeOfflineListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushReceiveTypeRemindListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushRiderReportShopOfflineConfirmEndListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushRiderReportShopOfflineConfirmStartListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopAddressConfirmListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopAutoOnlineSwitchNoticeListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushViewedOrderMissedListener;
import com.garmetro.didi.global.merchant.common.scheme.DeepLinkManager;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.ContactInfoIconAttr;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;
import com.garmetro.didi.global.merchant.common.util.MerchantUrlBuilder;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfManager;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils;
import com.garmetro.didi.global.merchant.common.widget.title.ImageAttr;
import com.garmetro.didi.global.merchant.flutter.AccountPluginBridge;

import dialog2.ConfirmCallback;

import functions.BiConsumer2;
import functions.Consumer2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import app.json2.JsonParser2;

import kotlin.Unit;

import logging.Logger2;

import merchant.shop.address.ProMallInfo;

import merchant.push.AbstractShopPushListener;
import merchant.push.AfterSaleListPushListener;
import merchant.push.OrderTimeoutOfflinePush;
import merchant.push.PlatformShopOfflinePush;
import merchant.push.TimeoutMissedDialogHelper;

import app.data.order.ContentRequest;
import app.data.order.PushFirstOrderUnreceivedEntity;
import app.data.order.RiderWaitInfo;

import reddot.RedDotManager;

import app.repo.RepoProvider;

import shopcheck.PopupConfig;
import shopcheck.ShopOpenCheckEntity;

import openclose.ShopOpenCloseEntity;

import titlebar.TitleBarRightItem;

import order.notify.OrderNotifyConfig;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Tag handed to Logger2 below, so every log line from this presenter carries it.
     */
    public static final String TAG = "HomePresenterTAG";

    /**
     * Created lazily by showAdCard on the first non-empty ad list, then reused for later lists.
     */
    public HomeAdDialog adDialog;
    /**
     * Non-null exactly while an item sits in title bar slot 3, so onTitleBarRightChanged can use
     * it as a flag: it never appends twice and never removes an absent item.
     */
    public TitleBarRightItem titleBarRightItem;
    /**
     * Written only by setErrorTipsEnabled from the merchantRepo.observeEnabled stream. It stays
     * false until the first emission, and until then onShopLoaded leaves the error tips untouched.
     */
    public boolean errorTipsEnabled;
    /**
     * Last count delivered by OrderDomain.observeOrderStatus and 0 before that. The list observers
     * and exitSearchIfInactive reuse it, so they redraw with the latest known count rather than
     * computing one.
     */
    public int orderCount;
    public Logger2 logger = Logger2.getLogger(TAG);
    public ErrorRepo errorRepo = RepoFactory.getRepo(ErrorRepo.class);
    public MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
    public ConfigRepo configRepo = RepoFactory.getRepo(ConfigRepo.class);
    /**
     * Holds the two subscriptions that initPresenter makes with a null scope, because nothing else
     * ends them. onDestroy disposes this container.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void refreshAdCardList() {
        // Only cancels promotion requests bound to this scope. No new ad query is issued here.
        RepoProvider.getPromotionRepo().cancelRequests(getScopeContext());
    }

    @Override
    public void onCreate() {
        // initPresenter runs inside measureStep, so its time is recorded as a named step of
        // activity startup. Because initPresenter also calls super.onCreate(), the base setup
        // falls inside the measured step.
        MerchantFunctionMonitor.Companion.getActivityStartMonitor().measureStep("HomePresenter onCreate", this::initPresenter);
        // The end mark is reported, and the app-start monitor stopped, only when
        // isApplicationStartProcess() is true. Otherwise onCreate records the step alone.
        if (MerchantFunctionMonitor.Companion.isApplicationStartProcess()) {
            MerchantFunctionMonitor.Companion.getActivityStartMonitor().reportPerformance("MainActivity End");
            MerchantFunctionMonitor.Companion.stopApplicationStartMonitor();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the two null-scope shop subscriptions. Without this, onCurrentShopChanged and
        // onShopOnlineStatusChanged could still be called after the screen is gone.
        disposables.dispose();
        // Closes popups opened through ReachDialogHelper together with the screen.
        ReachDialogHelper.dismissAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Red dots are refreshed on every resume, not only on creation. The JP stop-operation
        // check also reruns here, so its floating can appear again after each return to the
        // screen.
        RedDotManager.INSTANCE.refresh(getScopeContext(), null);
        checkJpStopOperation();
    }

    @Override
    public boolean isNewOrderEmpty() {
        return OrderDomain.isPendingOrdersEmpty();
    }

    @Override
    public boolean isOngoingOrderEmpty() {
        return OrderDomain.isInProgressOrdersEmpty();
    }

    @Override
    public boolean isDeliveringOrderEmpty() {
        // Emptiness of the delivering tab is answered from OrderDomain's cached-order list.
        return OrderDomain.isCachedOrdersEmpty();
    }

    @Override
    public void openBusiness() {
        // openShopWithTaskType is passed to checkBizTime as a continuation, so the open request
        // starts from there, with the task type that service supplies, and not directly from this
        // method.
        OpenShopBizTimeCheckService.checkBizTime(getScopeContext(), this::openShopWithTaskType);
    }

    @Override
    public void closeBusiness() {
        // The loader is shown before the request, and both callbacks hide it, so it cannot stay up
        // after a reply.
        getLogicView().showLoading();
        RepoProvider.getMerchantRepo().shopClose(getScopeContext(), new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                // super.onRpcFailure keeps the base callback's failure handling; only then is the
                // loader hidden.
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity response) {
                getLogicView().hideLoading();
                // After the close succeeds, any before-offline dialog is dismissed as well.
                getLogicView().hideBeforeOfflineDialog();
            }
        });
    }

    @Override
    public void notifyEmptyChange(boolean isEmpty) {
        // Only forwards the flag to merchantRepo.setEnabledState; this method changes no view.
        merchantRepo.setEnabledState(isEmpty);
    }

    public final void initPresenter() {
        // The base onCreate runs here instead of in onCreate, before any observer below is
        // registered.
        super.onCreate();
        AccountPluginBridge.INSTANCE.refreshAccountInfo();
        merchantRepo.requestShopOnlineStatus();

        loadSettings();

        // The polling service gets the application context for both the start call and its intent,
        // so the service is not tied to this activity's context. Starting waits for idle.
        MerchantService.startWhenIdle(getContext().getApplicationContext(), MerchantService.makePollingIntent(getContext().getApplicationContext()));

        observeOrderRefund();

        observeTitleBarRight();

        registerPushListeners();

        // Four order streams are observed. Only observeOrderStatus updates orderCount; the other
        // three just redraw with the stored value.
        OrderDomain.observeOrderStatus(getScopeContext(), this::refreshOrderCount);
        OrderDomain.observeOrderList(getScopeContext(), this::refreshOrderList);
        OrderDomain.observeAllOrderList(getScopeContext(), this::refreshViewsOnDelivering);
        OrderDomain.observeOrderNumList(getScopeContext(), this::refreshViewsOnOngoing);

        // ChannelSwitch chooses one of the two functions by app flag. The first installs the
        // search listeners; the second, returnNullObject, does nothing.
        ChannelSwitch.selectByAppFlag(null, o -> initSearchListeners(o), HomePresenter::returnNullObject);

        // Every notification state reaches handleNewOrderNotification, which acts only on the
        // "new_order" text.
        MerchantNtfManager.getInstance().subscribeState(getScopeContext(), this::handleNewOrderNotification);
        // Scoped observer of the current shop, used for keep-screen-on and error tips. The same
        // stream is observed again, without a scope, by observeShopChange to refresh the menu.
        RepoFactory.getRepo(MerchantRepo.class).observeCurrentShop(getScopeContext(), this::onShopLoaded);

        // onGuideFinished receives the guide's Boolean and passes it on to checkShopOpen as
        // isGuideShown.
        HomeGuideHelper.INSTANCE.showGuide(getScopeContext(), this::onGuideFinished);
        initDeviceSignCheck();
        checkSignContract();   //是否需要签约
        checkUpgrade();
        showLorraNoDialog();
        MerchantIMChat.getShared().init(getContext());
        // A plain Handler binds to the looper of the calling thread. The battery check runs 3000
        // ms later, after the rest of startup has been queued.
        new Handler().postDelayed(this::checkBatteryOptimization, 3000);
        Longevity.Companion.startOnePxService();
        // The cast needs getContext() to be an Activity; any other context throws
        // ClassCastException here.
        MerchantFloatManager.Companion.showPermissionDialog((Activity)getContext(), getScopeContext());

        //首页拉取图片落地页url
        RepoProvider.getPromotionRepo().queryImageAdPoints(getScopeContext(), this::showAdCard);
        // queryImageAdPoints registered showAdCard as the listener just above; refresh() then asks
        // the promotion repo to load data.
        RepoProvider.getPromotionRepo().refresh();

        loadTtsVolume();

        DeepLinkManager.Companion.getInstance().subscribeLinkState(getScopeContext(), this::onNewLinkFound);

        checkBizTimeRemind();

        FusionEngine.resetPageState();

        // Both subscriptions use a null scope and return a Disposable, so their lifetime is held
        // by the disposables field, not by the scope.
        disposables.add(observeShopChange());
        disposables.add(observeShopOnlineStatus());

        initTaskReports();

        // Feeds errorTipsEnabled, which onShopLoaded checks before it changes the error tip
        // visibility.
        merchantRepo.observeEnabled(getScopeContext(), this::setErrorTipsEnabled);

        IMContentCache.INSTANCE.dispatchCachedContent();
        // Reach dialogs still showing at creation are closed before the law dialog is fetched and
        // shown.
        ReachDialogHelper.dismissAll();
        showLawDialog();
        ShopOperationDomain.dispatchToStorePlugin(getScopeContext(), null, null);
    }

    /**
     * Returns null only to fit the function shape that ChannelSwitch.selectByAppFlag expects. All
     * three listeners are scoped to this presenter.
     */
    public final Object initSearchListeners(Object o) {
        OrderDomain.observeOrderListUpdates(getScopeContext(), this::showSearchResult2);
        OrderDomain.observeOrderIdEvents(getScopeContext(), this::onSearchKeyword2);
        MerchantNtfManager.getInstance().subscribeText(getScopeContext(), this::exitSearchIfInactive);
        return null;
    }

    public final void checkBatteryOptimization() {
        // Whether the app is ignoring battery optimizations is tracked every time. A request is
        // made only when it is not already ignoring them, the "B_Android_Ignoring_Battery" toggle
        // allows it, and AppUtils finds no blacklisted app.
        boolean isIgnoringBatteryOptimizations = KeepAliveUtils.isIgnoringBatteryOptimizations(getContext());
        MerchantTrackHelper.trackBatteryOptimizationIgnored(isIgnoringBatteryOptimizations);
        if (!isIgnoringBatteryOptimizations) {
            boolean allow = com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_Ignoring_Battery").allow();
            if (allow && !AppUtils.hasBlacklistedApp(getContext())) {
                KeepAliveUtils.requestIgnoreBatteryOptimizations(getContext());
            }
        }
    }

    /**
     * No-op branch for ChannelSwitch: it ignores its argument and returns null.
     */
    public static Object returnNullObject(Object o) {
        return null;
    }

    public final void refreshOrderCount(Integer orderCount) throws Exception {
        // The field is stored before the redraw, so later list emissions and search exits reuse
        // this same count.
        this.orderCount = orderCount;
        getLogicView().refreshViews(orderCount);
    }

    /**
     * The list argument is unused; any emission only triggers a redraw with the stored orderCount.
     */
    public final void refreshViewsOnOngoing(List inProgressOrders) throws Exception {
        getLogicView().refreshViews(orderCount);
    }

    public final void refreshViewsOnDelivering(List cachedOrders) throws Exception {
        getLogicView().refreshViews(orderCount);
    }

    public final void refreshOrderList(List orderList) throws Exception {
        getLogicView().refreshViews(orderCount);
    }

    public final void showAdCard(List imageAdPointModels) throws Exception {
        // An empty list leaves any existing dialog untouched. For a non-empty list only index 0 is
        // used, so with 3 models only the first is set. The raw List is cast to ImageAdPointModel.
        if (imageAdPointModels.size() > 0) {
            if (adDialog == null) {
                adDialog = new HomeAdDialog(getContext(), getDialogController());
            }
            adDialog.setData((ImageAdPointModel) imageAdPointModels.get(0));
        }
    }

    public final void onNewLinkFound(Boolean hasNewLink) throws Exception {
        // Unboxing requires a non-null Boolean. On false nothing is opened, and openLink runs only
        // when a new link was reported.
        if (!hasNewLink) return;
        DeepLinkManager.Companion.getInstance().openLink();
        logger.info("hasNewLink");
    }

    /**
     * Static and returns null as the Kotlin Unit result, so it can be set as a function callback.
     * Empty or null content shows no light notification.
     */
    public static Unit showAutoOnlineSwitchNotice(ContentRequest contentRequest) {
        if (!TextUtils.isEmpty(contentRequest.getContent())) {
            LightNtfModel model = LightNtfUtils.INSTANCE.createMessageModel(contentRequest.getContent());
            LightNtfManager.INSTANCE.showModel(model);
        }
        return null;
    }

    public final Unit showReceiveTypeRemind(ReceiveTypeRemindEntity receiveTypeRemindEntity) {
        getLogicView().showReceiveTypeRemindFloating(receiveTypeRemindEntity);
        return null;
    }

    /**
     * Adapts the push callback to showOrderTimeoutReasons, which fetches the reasons and shows
     * them for this order id.
     */
    public final Unit showViewedOrderMissed(String orderId) {
        showOrderTimeoutReasons(orderId);
        return null;
    }

    public final void onShopLoaded(Shop shop) {
        // Only status 1 keeps the screen on; every other status lets it turn off. When
        // errorTipsEnabled is false, tip visibility is left as it was, and suspension is judged by
        // MerchantRepo.isSuspendStatus.
        getLogicView().keepScreenOn(shop.getShopOnlineStatus() == 1);
        if (errorTipsEnabled) {
            getLogicView().setErrorTipsVisibility(RepoProvider.getMerchantRepo().isSuspendStatus(shop.getShopOnlineStatus()));
        }
    }

    public final Unit showBeforeOfflineDialog2(String text) {
        getLogicView().showBeforeOfflineDialog(text);
        return null;
    }

    public final Unit showRiderReportOfflineConfirm(RiderWaitInfo riderWaitInfo) {
        // The TTS prompt plays even when the wait minutes are empty. Only the popup selector
        // depends on a non-empty riderWaitMinute.
        MerchantTtsHelper.playTts("MERCHANT_RIDER_REPORT_SHOP_OFFLINE");
        if (!StringUtils.isEmpty(riderWaitInfo.getRiderWaitMinute())) {
            ReachDialogHelper.showPopupSelector(getFloatingController(), getContext(), getScopeContext(), riderWaitInfo.getRiderWaitMinute());
        }
        return null;
    }

    /**
     * Static Unit-returning wrapper, so the end-of-confirm push can close every reach dialog
     * through a function reference.
     */
    public static Unit closeReachDialog() {
        ReachDialogHelper.dismissAll();
        return null;
    }

    public final Unit showShopAddressConfirm(ProMallInfo proMallInfo) {
        ShopAddressConfirmHelper.INSTANCE.showShopAddressConfirm(proMallInfo.getProMallList(), getScopeContext());
        return null;
    }

    public final void showShopNameDialog() {
        String url = MerchantUrlBuilder.INSTANCE.getTopbarEntranceUrl();
        // The brand name from BrandNameUtil is substituted into the string resource to form the
        // page title. The URL is opened with the boolean flag set to true.
        String title = getContext().getString(R.string.FoodB_Button_lMty_vokc, BrandNameUtil.getFoodBrandName(getContext()));
        IntentUtils.openUrl(getContext(), url, true, title);
    }

    public final void observeTitleBarRight() {
        // A Boolean order-state stream decides whether the title bar slot 3 item is present; see
        // onTitleBarRightChanged.
        merchantRepo.observeOrderState(getScopeContext(), this::onTitleBarRightChanged);
    }

    public final void observeOrderRefund() {
        // Each order selected in OrderDomain leads to a refund reminder dialog through
        // showOrderRefundReminder.
        OrderDomain.observeSelectedOrder(getScopeContext(), this::showOrderRefundReminder);
    }

    public final void onTitleBarRightChanged(Boolean success) throws Exception {
        // Example: true, true, false appends on the first true, does nothing on the second, and
        // removes on false, leaving the field null.
        if (success) {
            if (titleBarRightItem == null) {
                titleBarRightItem = new TitleBarRightItem();
                // Slot 3 here must match the index in removeAppTitleBarRight(3) below, or the item
                // could not be removed.
                getLogicView().appendAppTitleBarRight(titleBarRightItem, 3);
            }
        } else {
            if (titleBarRightItem != null) {
                getLogicView().removeAppTitleBarRight(3);
                titleBarRightItem = null;
            }
        }
    }

    /**
     * 订单退款提醒，确认后打开售后页
     */
    public final void showOrderRefundReminder(OrderItemModel order) throws Exception {
        // Confirm and cancel both record the order id in OrderRefundStorage2, so the order counts
        // as handled whichever button is chosen.
        ReachDialogHelper.showRefundDialog(getContext(), getScopeContext(), order, new ConfirmCallback() {
            private void markOrderId() {
                InstanceProvider.get(OrderRefundStorage2.class).addOrderId(order.orderId);
            }

            @Override
            public void onConfirmed() {
                markOrderId();
                MerchantLoading.showDefault();
                // The detail response is not read. A successful fetch only gates opening the
                // after-sale page, and failure hides the loader without navigating.
                OrderDomain.getOrderDetail(getScopeContext(), order.orderId, new BaseRpcCallback<OrderModel2>() {
                    @Override
                    public void onRpcFailure(MRpcException e) {
                        super.onRpcFailure(e);
                        MerchantLoading.hide();
                    }

                    @Override
                    public void onRpcSuccess(OrderModel2 response) {
                        MerchantLoading.hide();
                        OrderAfterSalePage.Companion.show(getScopeContext(), order.orderId, null);
                    }
                });
            }

            @Override
            public void onCanceled() {
                markOrderId();
            }
        });

        // The refund TTS plays right after the dialog is requested and does not wait for the
        // user's choice.
        MerchantTtsHelper.playTts("ORDER_REMIND_ORDER_REFUND");
    }

    /**
     * Each call hands a method reference to a push listener class through a static or companion
     * setter, so later pushes of that kind are routed into this presenter's methods.
     */
    public final void registerPushListeners() {
        AfterSaleListPushListener.setAfterSaleListener(this::showGuideFloating);
        OrderTimeoutOfflinePush.setCallback(this::showHomeGuide);
        PlatformShopOfflinePush.setCallback(this::showFloatingDialog);
        AbstractShopPushListener.setCallback(this::showStoreOfflineDriverReport);
        PushBeforeOfflineListener.Companion.setShowDialogRunnable(this::showBeforeOfflineDialog2);
        PushReceiveTypeRemindListener.Companion.setShowFloatingRunnable(this::showReceiveTypeRemind);
        PushViewedOrderMissedListener.Companion.setShowFloatingRunnable(this::showViewedOrderMissed);
        PushRiderReportShopOfflineConfirmStartListener.Companion.setShowFloatingRunnable(this::showRiderReportOfflineConfirm);
        // Static references are enough for these two callbacks because neither uses presenter
        // state.
        PushRiderReportShopOfflineConfirmEndListener.Companion.setCloseFloatingRunnable(HomePresenter::closeReachDialog);
        PushShopAutoOnlineSwitchNoticeListener.Companion.setShowLightNTF(HomePresenter::showAutoOnlineSwitchNotice);
        PushShopAddressConfirmListener.Companion.setShowFloatingRunnable(this::showShopAddressConfirm);
    }

    /**
     * Online status pushes and current shop changes both end in refreshHomeMenu with the shop
     * online status integer.
     */
    public final void onShopOnlineStatusChanged(ShopOnlineStatusEntity entity) throws Exception {
        logger.info("ShopOnlineStatusChanged");
        refreshHomeMenu(entity.shopOnlineStatus);
    }

    public final void onCurrentShopChanged(Shop currentShop) throws Exception {
        logger.info("CurrShopChanged");
        refreshHomeMenu(currentShop.getShopOnlineStatus());
    }

    /**
     * A null scope means the subscription ends only when the returned Disposable is disposed.
     */
    public Disposable observeShopChange() {
        return RepoFactory.getRepo(MerchantRepo.class)
            .observeCurrentShop(null, this::onCurrentShopChanged);
    }

    public Disposable observeShopOnlineStatus() {
        return RepoFactory.getRepo(MerchantRepo.class)
            .observeOnlineStatus(null, this::onShopOnlineStatusChanged);
    }

    private void refreshHomeMenu(int shopOnlineStatus) {
        getLogicView().refreshHomeMenu(shopOnlineStatus);
    }

    /**
     * The Boolean is unboxed here, so a null emission would throw.
     */
    public final void setErrorTipsEnabled(Boolean result) throws Exception {
        this.errorTipsEnabled = result;
    }

    public final void showFloatingDialog(PushFirstOrderUnreceivedEntity entity) {
        // Shows the offline reason selector on the floating controller with the pushed entity.
        ReachDialogHelper.showOfflineReasonSelector(getContext(), getFloatingController(), entity);
    }

    public final void showStoreOfflineDriverReport() {
        // The message comes from a string resource and is shown through ReachDialogHelper's
        // timeout-missed dialog.
        String msg = getContext().getString(R.string.merchant_store_offline_driver_report);
        ReachDialogHelper.showOrderTimeoutMissedDialog(getContext(), getScopeContext(), msg);
    }

    public final void handleNewOrderNotification(NotificationState model) {
        // Only the "new_order" text is handled; every other notification state returns at once.
        if (!"new_order".equals(model.text)) {
            return;
        }

        // model.count selects the action: 0 confirms all pending order ids, 1 marks them as
        // viewed, and any other value does nothing.
        switch (model.count) {
            case 0:
                getLogicView().showLoading();
                OrderDomain.getOrderIdObservable().subscribe(new Consumer2<List<String>>() {
                    @Override
                    public void accept(List<String> list) {
                        // With an empty id list the loader is hidden and no confirm request is
                        // sent.
                        if (com.didi.common.map.util.CollectionUtil.isEmpty(list)) {
                            getLogicView().hideLoading();
                            return;
                        }

                        // The ids are serialized to JSON for tracking, together with the action
                        // code.
                        MerchantTrackHelper.trackNewOrderNtfAction(JsonParser2.toJson(list), model.count);
                        OrderDomain.confirmOrders(getScopeContext(), list, new BaseRpcCallback<RefundBatchResult>() {
                            @Override
                            public void onRpcCancel(MRpcException e) {
                                super.onRpcCancel(e);
                                getLogicView().hideLoading();
                                logger.info("onRpcCancel");
                            }

                            @Override
                            public void onRpcFailure(MRpcException e) {
                                super.onRpcFailure(e);
                                getLogicView().hideLoading();
                                logger.info("processNtfAction：" + " receive orders err " + e.getMessage());
                            }

                            @Override
                            public void onRpcSuccess(RefundBatchResult response) {
                                getLogicView().hideLoading();
                                // handleSubmitResult receives the batch result and a callback.
                                // Order source 2 is set, and success logged, only when it invokes
                                // that callback.
                                OrderConfirmUtilsKt.handleSubmitResult(getDialogController(), response, () -> {
                                    OrderDomain.setOrderSource(2);
                                    logger.info("processNtfAction：" + " receive orders success");
                                    return null;
                                });
                            }
                        });
                    }
                });
                break;
            case 1:
                // setOrderSource(1) is called right after subscribing and does not wait for the
                // ids to reach trackViewOrders.
                OrderDomain.getOrderIdObservable().subscribe(list -> trackViewOrders(model, list));
                OrderDomain.setOrderSource(1);
                break;
        }
    }

    public final void submitViewOrders(List<String> orderIdList) {
        // The batch view request only logs its outcome, with the id list included in both
        // messages.
        OrderDomain.batchOrderAction(getScopeContext(), orderIdList, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                logger.info("submitViewOrders failed! orderIds：" + orderIdList);
            }

            @Override
            public void onRpcSuccess(NullData response) {
                logger.info("submitViewOrders succeed! orderIds：" + orderIdList);
            }
        });
    }

    public final void trackViewOrders(NotificationState model, List<String> orderIds) throws Exception {
        // A null list is skipped. An empty list still goes through tracking and submission.
        if (orderIds == null) {
            return;
        }

        String orderIdJson = JsonParser2.toJson(orderIds);
        MerchantTrackHelper.trackNewOrderNtfAction(orderIdJson, model.count);
        logger.info("viewOrders: " + orderIdJson);
        submitViewOrders(orderIds);
    }

    public final void exitSearchIfInactive(String text) throws Exception {
        // Search mode ends only for the "search_inactive" text, followed by a redraw with the
        // stored count.
        if ("search_inactive".equals(text)) {
            getLogicView().exitSearchMode();
            getLogicView().refreshViews(orderCount);
        }
    }

    public final void onSearchKeyword2(String keyword) throws Exception {
        getLogicView().onSearchKeyword(keyword);
    }

    public final void showSearchResult2(List orders) throws Exception {
        getLogicView().showSearchResult(orders);
    }

    public final void loadSettings() {
        // System settings are announced with both extra arguments null.
        SettingsDomain.notifySysSetting(getScopeContext(), null, null);
    }

    public static void openBusinessHourPage(RFDialog rfDialog) {
        // The test environment opens the store management scheme with subPathName "businessHour";
        // other environments use the "/businessHour" path. Click type 1 is tracked in both cases,
        // and rfDialog is unused.
        if (AppUtils.isTestEnvironment()) {
            com.didi.soda.router.Router2.newRequestBuilder().path("gsodamerchant://rlab.cn/storeManage")
                    .putString("subPathName", "businessHour")
                    .open();
        } else {
            com.didi.soda.router.Router2.newRequestBuilder().path("/businessHour").open();
        }
        MerchantTrackHelper.trackBizTimeRemindClick(1);
    }

    public static void trackBusinessHourCancel(RFDialog rfDialog) {
        // Click type 2 marks the cancel action of the business-time reminder; the dialog argument
        // is unused.
        MerchantTrackHelper.trackBizTimeRemindClick(2);
    }

    public final void showBizTimeRemind(ConfirmDialogEntity entity) {
        // Title, message and both button labels come from the entity. The main button routes to
        // the business hour page, and the secondary button only tracks.
        new RFCommonDialog.Builder()
                .setTitle(entity.getTitle()).setMessage(entity.getContent())
                .setMainAction(entity.getPositive(), HomePresenter::openBusinessHourPage)
                .setSubAction1(entity.getNegative(), HomePresenter::trackBusinessHourCancel)
                .create()
                .showIn(getScopeContext(), "");
        MerchantTrackHelper.trackBizTimeRemindShow();
    }

    public final void loadTtsVolume() {
        logger.info("initTtsVolume");
        // Only volumeEnhancement from the OrderNotifyConfig response is used, passed to
        // SettingsDomain.initTtsVolume with a null first argument. A failure gets the base
        // callback handling only.
        RepoProvider.getMerchantRepo().fetchRiskInfo(getScopeContext(), new BaseRpcCallback<OrderNotifyConfig>() {
            @Override
            public void onRpcSuccess(OrderNotifyConfig response) {
                logger.info("getShopTtsConf onRpcSuccess ShopTtsConfEntity volumeEnhancement =  " + response.volumeEnhancement);
                SettingsDomain.initTtsVolume(null, response.volumeEnhancement);
            }
        });
    }

    public final void checkSignContract() {
        logger.info("checkSignContract");
        RepoProvider.getMerchantRepo().fetchSignContract(this.getScopeContext(), new BaseRpcCallback<SignContractEntity>() {
            @Override
            public void onRpcSuccess(SignContractEntity response) {
                logger.info("getSignContract:" + response.isPopup());
                // The sign-contract floating is launched only when the response asks for a popup.
                if (response.isPopup()) {
                    SignContractFloating.Companion.launch(getFloatingController(), response);
                }
            }
        });
    }

    @SuppressLint("ReturnCount")
    public final void checkUpgrade() {
        // SunMi devices return before any upgrade check.
        if (TMSHelper.INSTANCE.isSunMi()) {
            logger.debug("checkUpgrade sumi device return");
            return;
        }
        BiConsumer2<UpgradeEntity, Throwable> callback = this::onUpgradeChecked;

        // ChannelSwitch picks the branch. The work branch skips restricted devices, and the main
        // branch always asks ConfigRepo. Both branches use the same onUpgradeChecked callback.
        ChannelSwitch.selectByAppFlag(null, o -> checkUpgradeOnWork(callback, o), o -> checkUpgradeOnMain(callback, o));
    }

    public final Object checkUpgradeOnMain(BiConsumer2 callback, Object o) {
        RepoProvider.getConfigRepo().checkUpgrade(getScopeContext(), getContext(), callback);
        return null;
    }

    public final Object checkUpgradeOnWork(BiConsumer2 callback, Object o) {
        if (!AppUtils.isRestrictedDevice(getContext())) {
            RepoProvider.getConfigRepo().checkUpgrade(getScopeContext(), getContext(), callback);
        }
        return null;
    }

    public final void onUpgradeChecked(UpgradeEntity upgradeEntity, Throwable ex) throws Exception {
        // The result is dropped if the presenter was destroyed while the check was in flight.
        if (isDestroyed()) {
            return;
        }

        if (ex != null) {
            logger.info("checkUpgrade failed");
            return;
        }
        logger.info("checkUpgrade entity " + upgradeEntity);
        // Outside the test environment a successful check does nothing further. Inside it, an
        // update shows the upgrade dialog, and no update clears the APK cache.
        if (AppUtils.isTestEnvironment()) {
            if (upgradeEntity.mNeedUpdate) {
                MerchantUpgradeHelper.showUpgradeDialog(getContext(), getScopeContext(), upgradeEntity);
            } else {
                // Cache clearing runs on the dispatcher's work thread; nothing follows on the main
                // thread.
                Dispatcher.dispatch(new Dispatcher.DispatchRunnable() {

                    @Override
                    public void onWorkThread() {
                        FileUtils.clearApkCache(getContext());
                    }

                    @Override
                    public void onMainThread() {
                    }
                });
            }
        }
    }

    public final void checkBizTimeRemind() {
        //是否展示营业时间提醒弹框
        BizDayDomain.requestBizDay(getScopeContext(), new BaseRpcCallback<ConfirmDialogEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                logger.error("checkIsShowBizTimeRemind error: msg = " + e.toString());
            }

            @Override
            public void onRpcSuccess(ConfirmDialogEntity response) {
                // A null response, or one without isNeedPopup, shows nothing; the failure branch
                // only logs.
                if (response == null || !response.isNeedPopup()) {
                    return;
                }
                showBizTimeRemind(response);
            }
        });
    }

    public final void onGuideFinished(Boolean param) throws Exception {
        logger.info("showGuide:finish");
        // The guide's result becomes isGuideShown, which decides whether the open-check dialog may
        // follow a failed check.
        checkShopOpen(param);
    }

    public final void checkShopOpen(boolean isGuideShown) {
        getLogicView().showLoading();
        // The loader is hidden on failure and after the success handling. A success that arrives
        // after destroy returns before any of that work.
        RepoFactory.getRepo(MerchantRepo.class).checkShopOpenCallback(getScopeContext(), new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }

            @Override
            public void onRpcSuccess(ShopOpenCheckEntity result) {
                if (isDestroyed()) {
                    return;
                }
                logger.info("shopOpenCheck data " + result.toString());

                // A passed check routes to "/shopOpenCheck". A failed check hands the popup config
                // to handleReachAction, but only when the config is non-null.
                if (result.isCheckPassed()) {
                    com.didi.soda.router.Router2.newRequestBuilder().path("/shopOpenCheck").open();
                } else {
                    final PopupConfig info = result.popUpParams;
                    if (info != null) {
                        handleReachAction(info);
                    }
                }
                getLogicView().hideLoading();
                // Example: a failed check after the guide was shown opens ShopOpenCheckDialog. A
                // failed check without the guide shows only the reach action.
                if (!result.isCheckPassed() && isGuideShown) {
                    ShopOpenCheckDialog.INSTANCE.showOpenCheckDialog(getContext(), getScopeContext());
                }
            }
        });
    }

    public final void initDeviceSignCheck() {
        // Device signing is checked only in the branch ChannelSwitch selects for checkDeviceSign;
        // the other branch is returnNullObjectAlt.
        ChannelSwitch.selectByAppFlag(null, this::checkDeviceSign, HomePresenter::returnNullObjectAlt);
    }

    public final Object checkDeviceSign(Object o) {
        DeviceSignChecker.INSTANCE.getCurrentDeviceSignedStatus(getScopeContext(), getContext());
        return null;
    }

    /**
     * Second no-op branch for ChannelSwitch; it returns null.
     */
    public static Object returnNullObjectAlt(Object o) {
        return null;
    }

    public final void initTaskReports() {
        // One snapshot request is sent for each of the three task types, and each reply is handled
        // on its own.
        checkNewStoreGrowthRemind(4);
        checkNewStoreGrowthRemind(9);
        checkNewStoreGrowthRemind(11);
    }

    public final void checkNewStoreGrowthRemind(int taskType) {
        RepoProvider.getMerchantRepo().fetchShopSnapshot(getScopeContext(), taskType, new BaseRpcCallback<StoreGrowthRemindEntity>() {
            @Override
            public void onFailure(IOException e) {
                super.onFailure(e);
                logger.error("taskType:" + taskType + ", eliminationOfGetNewStoreGrowthRemindReporting error: msg = " + e.toString());
            }

            @Override
            public void onRpcSuccess(StoreGrowthRemindEntity storeGrowthRemindEntity) {

                if (storeGrowthRemindEntity == null) {
                    return;
                }

                if (storeGrowthRemindEntity.getRemindInfo() == null) {
                    return;
                }
                // A notification appears only when the remind info's show flag equals 1. The two
                // callbacks track the same task type with false and with true.
                if (storeGrowthRemindEntity.getRemindInfo().getShow() == 1) {
                    LightNtfModel model = LightNtfUtils.INSTANCE.createEntityModel(storeGrowthRemindEntity,
                            () -> {
                                MerchantTrackHelper.trackNewStoreGrowthRemind(taskType, false);
                                return null;
                            }, () -> {
                                MerchantTrackHelper.trackNewStoreGrowthRemind(taskType, true);
                                return null;
                            });
                    LightNtfManager.INSTANCE.showModel(model);
                }
            }
        });
    }

    public final void showLawDialog() {
        LawDialogHelper.getInstance().fetchAndShow(getContext(), getScopeContext());
    }

    public final void handleReachAction(PopupConfig popupConfig) {
        final String link = popupConfig.link;
        final String popupUrl = popupConfig.popupUrl;

        // The auto-switch and business-recover messages are independent checks, so both may show,
        // and they run before the branch below.
        if (popupConfig.isUpdateAutoswitchPopup()) {
            MerchantTrackHelper.trackAutoSwitchPopupShow();
            ReachDialogHelper.showOnlineSwitchMessage(getContext(), popupConfig.updateAutoswitchPopupTranslate,
                    getScopeContext());
        }
        if (popupConfig.isBizRecoverPopup()) {
            MerchantTrackHelper.trackBizRecoverPopupShow();
            ReachDialogHelper.showOnlineSwitchMessage(getContext(), popupConfig.bizRecoverPopupTranslate,
                    getScopeContext());
        }
        // When popupGray is set, only popupUrl is used; an empty URL returns after any messages
        // above were shown.
        if (popupConfig.popupGray) {
            if (TextUtils.isEmpty(popupUrl)) {
                return;
            }
            com.didi.soda.router.Router2.newRequestBuilder().path(popupUrl).open();
        } else {
            // Without popupGray the first match wins: inner mall confirmation with non-null info,
            // then an address link if non-empty, then the business time and phone page.
            if (popupConfig.isInnerMallDescPopup() && popupConfig.innerMallDesc != null) {
                ShopAddressConfirmHelper.INSTANCE.showShopAddressConfirm(popupConfig.innerMallDesc.getProMallList(),
                        getScopeContext());
            } else if (popupConfig.isAddrsPopup() && !StringUtils.isEmpty(link)) {
                com.didi.soda.router.Router2.newRequestBuilder().path(link).open();
            } else if (popupConfig.isBizAndPhonePopup()) {
                com.didi.soda.router.Router2.newRequestBuilder().path("/businessTimeAndPhoneConfirm").open();
            }
        }
    }

    public final void showGuideFloating(OrderGroupEntity entity) {
        // Push-driven after-sale groups are shown in AfterSaleDialog with the presenter's scope.
        AfterSaleDialog.INSTANCE.show(getContext(), getScopeContext(), entity);
    }

    public final void showLorraNoDialog() {
        // Shows the alert dialog through the dialog controller.
        LorraNoDialogHelper.INSTANCE.showAlertDialog(getScopeContext(), getDialogController());
    }

    public final void refreshShopState(boolean isTest) {
        // The order switch fetch starts first, then every settings emission rebuilds the new-store
        // entrance with the same isTest value.
        merchantRepo.fetchOrderSwitch(getScopeContext());
        merchantRepo.observeSettings(getScopeContext(), entity -> updateNewStoreEntrance(isTest, entity));
    }

    public final void updateNewStoreEntrance(boolean isTest, ShopEntranceListEntity entranceListEntity) throws Exception {
        ImageAttr entranceItem = null;
        // Only the first item with showImgIcon equal to 1 becomes the icon; later matches are
        // ignored after the break.
        for (ShopEntranceItem item : entranceListEntity.list) {
            if (item.showImgIcon == 1) {
                // The popup direction is 0 in test mode and 2 otherwise.
                int direction = isTest ? 0 : 2;
                entranceItem = new ImageAttr.Builder(R.drawable.merchant_icon_new_store_app)
                        .click((view) -> onNewStoreClick(item, view))
                        .setWidth(ViewUtils.getDimension(getContext(), com.didi.rfusion.R.dimen.rf_dimen_128))
                        .setPopupElement(item.remindText, R.drawable.merchant_icon_popup_new_store, direction)
                        .build();
                break;
            }
        }

        // Found items go into title bar slot 1; otherwise the new-store entrance is hidden.
        if (entranceItem != null) {
            getLogicView().appendAppTitleBarRight(entranceItem, 1);
        } else {
            getLogicView().hideNewStoreEntrance();
        }
    }

    public static void onNewStoreClick(ShopEntranceItem item, View view) {
        // An empty URL makes the click do nothing, not even tracking; the view argument is unused.
        if (!TextUtils.isEmpty(item.url)) {
            com.didi.soda.router.Router2.newRequestBuilder().path(item.url).open();
            MerchantTrackHelper.trackNewStoreTopbarClick();
        }
    }

    public final void openShopWithTaskType(int taskType) {
        // Same loader pattern as closeBusiness: the loader is hidden on either reply, and success
        // also dismisses the before-offline dialog.
        getLogicView().showLoading();
        RepoProvider.getMerchantRepo().openShop(getScopeContext(), taskType, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity shopOpenCloseEntity) {
                getLogicView().hideLoading();
                getLogicView().hideBeforeOfflineDialog();
            }
        });
    }

    public final void showHomeGuide() {
        // Shows the timeout-missed dialog through TimeoutMissedDialogHelper.
        TimeoutMissedDialogHelper.showTimeoutMissedDialog(getContext(), getScopeContext());
    }

    //查看超时错单拒单原因
    public final void showOrderTimeoutReasons(String orderId){
        // The reason groups are fetched without the order id. The id is used only when the
        // rejection reasons are shown, and in the failure log.
        OrderDomain.getOrderSettings(getScopeContext(), new BaseRpcCallback<ReasonGroupEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                logger.error("getAndShowOrderTimeoutReasons fail: orderId = " + orderId + " errMsg = " + e.toString());
            }

            @Override
            public void onRpcSuccess(ReasonGroupEntity reasonGroupEntity) {
                ReachDialogHelper.showRejectReasons(getFloatingController(),reasonGroupEntity,orderId);
            }
        });
    }

    public final void appendContactInfoIcon() {
        // Clicking the icon shows the contact floating; the icon goes into title bar slot 6.
        ContactInfoIconAttr contactInfoIconAttr = new ContactInfoIconAttr();
        contactInfoIconAttr.setClickListener(() -> showContactInfo());
        getLogicView().appendAppTitleBarRight(contactInfoIconAttr, 6);
    }

    public final void showContactInfo() {
        // The floating is built from the repo's current contractor detail.
        ShopDetail shopDetail = RepoProvider.getMerchantRepo().getCurrentContractorDetail();
        final ContactInfoFloating floating = new ContactInfoFloating(shopDetail);
        floating.show(getScopeContext());
    }

    public final void checkJpStopOperation() {
        // Runs on every resume. No current shop means no check.
        Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        if (shop == null) return;
        // The country code match ignores case. Test environments never show the stop-operation
        // floating.
        if ("JP".equalsIgnoreCase(shop.countryCode) && !AppUtils.isTestEnvironment()) {
            StopOperationNtfFloating.Companion.launch(getFloatingController());
        }
    }
}
