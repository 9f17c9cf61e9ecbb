/*
 * Decides which light notifications the home tip area shows and sends each change to the view
 * through setNotificationVisible. onCreate subscribes to shop verification, promotion
 * notifications, operation stats and suspend status. The view's onCreate then calls initErrors to
 * subscribe to local errors and open-check updates. onResume re-evaluates the error and reach tips
 * from current repo flags. pendingCount is shared between the reach tip and its click handler, and
 * currentModel keeps the single meal-time tip so it can later be removed.
 */
package com.garmetro.didi.global.merchant.business.home.ui.tip;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.ErrorInfo;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.VerificationEntity;
import com.garmetro.didi.global.merchant.business.home.dialog.ReachDialogHelper;
import com.garmetro.didi.global.merchant.business.operation.entity.PopUpEntity;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel;
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfUtils;

import app.battery.BatteryMonitor;
import app.repo.RepoProvider;

import logging.Logger2;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

import shopcheck.ShopOpenCheckEntity;

public class HomeTipPresenter extends HomeTipContract.Presenter {
    public static final String TAG = "HomeTipPresenter";
    public Logger2 log = Logger2.getLogger(TAG);
    public ErrorRepo errorRepo = RepoFactory.getRepo(ErrorRepo.class);
    public LightNtfModel networkErrorModel = LightNtfUtils.INSTANCE.createNetworkErrorModel();
    public LightNtfModel printerErrorModel = LightNtfUtils.INSTANCE.getPrinterErrorModel();
    public LightNtfModel notChargingModel = LightNtfUtils.INSTANCE.createNotChargingModel();
    public LightNtfModel pendingOrderModel = LightNtfUtils.INSTANCE.createDefaultMessageModel();
    /**
     * The tip's action is bound to showReachDialog, so tapping it opens the dialog with whatever
     * pendingCount holds at that moment.
     */
    public LightNtfModel reachModel = LightNtfUtils.INSTANCE.createTurnaroundTimeModel(() -> showReachDialog());
    public LightNtfModel storeStatusModel = LightNtfUtils.INSTANCE.createAutoSwitchModel();
    /**
     * Meal-time prediction tip, built on the first popup response and reused after that, so
     * showing and removing it target the same instance.
     */
    public LightNtfModel currentModel;
    /**
     * Suggested time from the last open-check update; non-null means the reach tip should show,
     * and showReachDialog clears it.
     */
    public Integer pendingCount;
    public MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
    /**
     * Last suspend status passed to the view; because it starts at false, an initial false reading
     * changes nothing.
     */
    public Boolean storeStatus = false;

    private void onNotificationList(List<LightNtfModel> models) throws Exception {
        // Only the first entry is shown; an empty list shows nothing and removes nothing already
        // shown.
        if (models.size() > 0) {
            setNotificationVisible(models.get(0), true);
        }
    }

    private void onStoreStatusChanged(Boolean status) throws Exception {
        // Acting only on a change keeps repeated emissions of the same status from re-adding or
        // re-removing the tip.
        if (storeStatus != status) {
            storeStatus = status;
            setNotificationVisible(storeStatusModel, status);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RepoFactory.getRepo(MerchantRepo.class).fetchCurrentShopInfo(getScopeContext(),new BaseRpcCallback<VerificationEntity>(){
            @Override
            public void onRpcSuccess(VerificationEntity entity) {
                // A verified shop gets a closeable type-2 notice; for an unverified shop no call
                // is made, so nothing is removed either.
                if (entity.isVerified()) {
                    LightNtfModel model = new LightNtfModel.Builder().setCloseable(true).setMessage(HomeTipPresenter.this.getContext().getString(R.string.FoodB_RTBO_Bank_accounts_qaAy)).setType(2).build();
                    displayNotification(HomeTipPresenter.this, model, true);
                }
            }
        });
        RepoProvider.getPromotionRepo().queryLightNotifications(getScopeContext(), entities -> onNotificationList(entities));
        fetchOperationNotification();
        merchantRepo.observeSuspendStatus(getScopeContext(), status -> onStoreStatusChanged(status));
    }

    public static void displayNotification(HomeTipPresenter presenter, LightNtfModel model,boolean isShow) {
        presenter.setNotificationVisible(model,isShow);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up flag and pendingCount changes made while the screen was
        // hidden; if the first update throws, the second is skipped and the exception is only
        // printed.
        try {
            updateErrorNotifications();
            updateReachNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchOperationNotification() {
        RepoProvider.getMerchantRepo().fetchOperationStats(getScopeContext(),new BaseRpcCallback<PopUpEntity>() {
            @Override
            public void onRpcSuccess(PopUpEntity entity) {
                if (entity.isPopUp()) {
                    if (currentModel == null) {
                        currentModel = LightNtfUtils.INSTANCE.createTimePredictionModel(
                                HomeTipPresenter.this.getContext(),
                                () -> {
                                    // The first action passes home=true, which also navigates to
                                    // the meal-time settings; the second only dismisses the tip
                                    // once the request succeeds.
                                    openMealTimeSetting(true);
                                    return null;
                                },
                                () -> {
                                    openMealTimeSetting(false);
                                    return null;
                                });
                    }
                    MerchantTrackHelper.trackMealTimeTipShow();
                    HomeTipPresenter.this.getLogicView().showNotification(currentModel);
                }
            }
        });
    }

    @Override
    public void initErrors() {
        // Every local error status change recomputes all four error tips rather than reacting to
        // that one error.
        errorRepo.addStatusCallback(getScopeContext(), error -> onLocalError(error));
        merchantRepo.observeOpenCheck(getScopeContext(), shopOpenCheckEntity -> onPendingCountChanged(shopOpenCheckEntity), null);
    }

    public final boolean onLocalError(ErrorInfo error) {
        log.info("subscribeLocalError "+error.getMessage());
        updateErrorNotifications();
        return false;
    }

    public final void onPendingCountChanged(ShopOpenCheckEntity shopOpenCheckEntity) throws Exception {
        int count = shopOpenCheckEntity.suggestProduceTime;
        // Zero or negative suggestions are ignored, leaving any earlier pendingCount in place;
        // e.g. a value of 15 sets pendingCount to 15 and shows the reach tip.
        if (count <= 0) {
            return;
        }
        pendingCount = count;
        updateReachNotification();
        // consumed, so the same suggestion is not shown again
        shopOpenCheckEntity.suggestProduceTime = 0;
    }

    public void openMealTimeSetting(boolean home) {
        MerchantTrackHelper.trackMealTimeTipClick();
        MerchantLoading.showDefault();
        RepoProvider.getMerchantRepo().fetchShopStatus(getScopeContext(), new BaseRpcCallback<NullData>(){
            @Override
            public void onFailure(IOException error) {
                super.onFailure(error);
                MerchantLoading.hide();
            }

            @Override
            public void onRpcSuccess(NullData data) {
                MerchantLoading.hide();
                // The tip is removed only after the request succeeds; on failure it stays so it
                // can be tapped again.
                HomeTipPresenter.this.getLogicView().removeNotification(currentModel);
                if (home) {
                    // Two route variants are picked by app flag: the first opens the store-manage
                    // route with a meal-time sub-path, the second opens the meal-time route
                    // directly.
                    ChannelSwitch.selectByAppFlag(null, o -> {
                        Router2.getInstance().path("gsodamerchant://rlab.cn/storeManage")
                                .putString("subPathName", "mealTime").open();
                        return null;
                    }, o -> {
                        Router2.getInstance().path("/storeManageMealTime").open();
                        return null;
                    });
                }
            }
        });
    }

    public void updateErrorNotifications() {
        boolean isNetworkError = !errorRepo.isFlagOneClear();
        // The printer tip needs all three conditions: the alert flag set, the config repo
        // reporting a connection, and the printer not ready; if any one fails, the tip is removed.
        boolean isPrinterError = !errorRepo.isFlagAlertClear() && RepoFactory.getRepo(ConfigRepo.class).isConnected() && !SunMiPrinterHelper.INSTANCE.isPrinterReady();
        boolean isPendingCountFlag = errorRepo.isFlagBadgeSet();
        log.info("showNetworkError "+isNetworkError+", "+"showPrinterError "+isPrinterError);
        setNotificationVisible(networkErrorModel, isNetworkError);
        setNotificationVisible(printerErrorModel, isPrinterError);
        // Shown unless the device is charging or the error repo reports muted; e.g. charging=false
        // and muted=false gives visible=true.
        setNotificationVisible(notChargingModel, !(BatteryMonitor.charging || RepoFactory.getRepo(ErrorRepo.class).isMuted()));
        setNotificationVisible(pendingOrderModel, isPendingCountFlag);
    }

    public void updateReachNotification() {
        setNotificationVisible(reachModel, pendingCount != null);
    }

    public final void setNotificationVisible(LightNtfModel model, boolean visible) {
        if (visible) {
            getLogicView().showNotification(model);
        } else {
            getLogicView().removeNotification(model);
        }
    }

    public final Unit showReachDialog() {
        // A null count means the dialog was already shown or no suggestion has arrived, so the tap
        // does nothing.
        if (pendingCount != null) {
            ReachDialogHelper.showUpdateMealTimeDialog(getContext(), getScopeContext(), pendingCount);
            MerchantTrackHelper.trackReachTipClick();
            // Clearing the count only stops a second dialog; the tip itself stays until the next
            // updateReachNotification, such as on resume, removes it.
            pendingCount = null;
        }
        return null;
    }
}
