/*
 * Drives the navigation view. onCreate starts a navigation fetch when merchant info exists and
 * subscribes to the NavigationRepo item stream and to five MerchantRepo streams, forwarding each
 * emission to the view. All of these subscriptions are disposed in onDestroy. Shop actions call
 * MerchantRepo or service RPCs, show loading first, and in most callbacks return early via
 * isDestroyed before touching the view. Opening goes from openBusiness() through
 * OpenShopBizTimeCheckService.checkBizTime into openBusiness(int), then openShop. Closing goes
 * through autoOpenBusinessIsPopup, which either shows a confirm dialog or calls closeBusiness
 * directly.
 */
package com.garmetro.didi.global.merchant.business.navigation.ui;

import android.text.TextUtils;

import app.repo.RepoProvider;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopAbnormalNotOpenCityPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.account.shop.helper.AutoOpenBusinessHelper;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;
import com.garmetro.didi.global.merchant.business.navigation.repos.NavigationRepo;
import com.garmetro.didi.global.merchant.business.operation.entity.AutoSwitchPopupEntity;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService;
import com.garmetro.didi.global.merchant.business.shop.services.ShopSuspendService;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import multishop.MultiShopBadgeEntity;
import openclose.ShopOpenCloseEntity;
import reddot.RedDotManager;
import shopcheck.ShopOpenCheckEntity;
import util.CollectionUtils;

public class NavigationPresenter extends NavigationContract.Presenter {
    public static final String TAG = "NavigationPresenter";

    public final Logger2 logger = Logger2.getLogger(TAG);
    /**
     * Holds every stream subscription made in onCreate so that onDestroy can stop them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
    public final ConfigRepo configRepo = RepoFactory.getRepo(ConfigRepo.class);

    /**
     * Called from the NavigationRepo subscription, which delivers on the main thread, so the view
     * is updated there.
     */
    public final void applyItems(List<NavigationItemModel> data) {
        getLogicView().setData(data);
    }

    /**
     * A null shop renders a null name and status 0. The switch-shop entry depends on
     * merchantRepo.hasMultipleShops, not on hasMultipleShop below.
     */
    private void updateShopView(Shop shop) {
        getLogicView().showShopName(getShopName(shop));

        if (merchantRepo.hasMultipleShops()) {
            getLogicView().showSwitchShop();
        } else {
            getLogicView().hideSwitchShop();
        }

        int status = getShopStatus(shop);
        getLogicView().showShopStatus(status);
    }

    @Override
    public void autoOpenBusinessIsPopup() {
        logger.info("autoOpenBusinessIsPopup is start ");
        getLogicView().showLoading();
        // Both outcomes that do not show the confirm dialog end in closeBusiness. A failed remind
        // lookup therefore still closes the shop.
        merchantRepo.fetchAutoOpenRemind(
                getScopeContext(),
                new BaseRpcCallback<AutoOpenBusinessRemindEntity>() {
                    @Override
                    public void onRpcSuccess(AutoOpenBusinessRemindEntity result) {
                        if (isDestroyed()) {
                            return;
                        }
                        getLogicView().hideLoading();
                        // When the confirm flag is set, the dialog helper takes over and the shop
                        // is not closed here.
                        if (result.getShowCloseConfirm()) {
                            AutoOpenBusinessHelper.Companion.getInstance().showAutoOpenBusinessDialog(getScopeContext(), result);
                        } else {
                            closeBusiness();
                        }
                        logger.info("autoOpenBusinessIsPopup onRpcSuccess closeBusiness ");
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        if (isDestroyed()) {
                            return;
                        }
                        getLogicView().hideLoading();
                        logger.info("autoOpenBusinessIsPopup onRpcFailure closeBusiness ");
                        closeBusiness();
                    }
                });
    }

    @Override
    public void clearRedDot(NavigationItemModel model) {
        // The red-dot elimination is reported by the item's moduleName.
        RedDotManager.INSTANCE.reportRedDotElimination(
                getScopeContext(),
                model.moduleName,
                new BaseRpcCallback<NullData>() {
                    @Override
                    public void onRpcFailure(MRpcException e) {
                        super.onRpcFailure(e);
                        logger.error("eliminationOfSmallRedDotReporting error: msg = " + e.toString());
                    }

                    @Override
                    public void onRpcSuccess(NullData nullData) {
                        // Mutates the item in place; the list is not re-emitted here. Failure only
                        // logs, so the count stays as it was.
                        model.redNum = 0;
                        RedDotManager.INSTANCE.refreshRedDots(getScopeContext());
                    }
                }
        );
    }

    @Override
    public void closeBusiness() {
        // This is shown again after autoOpenBusinessIsPopup hides its own loading, so the
        // indicator stays visible across both RPCs.
        getLogicView().showLoading();
        merchantRepo.shopClose(
                getScopeContext(),
                new BaseRpcCallback<ShopOpenCloseEntity>() {

                    @Override
                    public void onRpcSuccess(ShopOpenCloseEntity result) {
                        if (isDestroyed()) {
                            return;
                        }
                        getLogicView().hideLoading();
                        // The undone-order dialog appears only when OrderDomain still has orders
                        // after a successful close.
                        if (OrderDomain.hasOrders()) {
                            getLogicView().showUndoneOrderDialog();
                        }
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        if (isDestroyed()) {
                            return;
                        }
                        getLogicView().hideLoading();
                        ToastHelper.showToast(getContext(), e.getMessage());

                    }
                }
        );
    }

    @Override
    public void editBizHours() {
        getLogicView().closeNavigation();
        // The app flag picks which function runs: the first opens the store-manage page on its
        // business-hour tab, the second the standalone business-hour page. Both receive a null
        // context.
        ChannelSwitch.selectByAppFlag(null, value -> NavigationPresenter.openStoreBusinessHourPage(value), value -> NavigationPresenter.openBusinessHourPage(value));

    }

    private static Object openStoreBusinessHourPage(Object context) {
        Router2.getInstance().path("gsodamerchant://rlab.cn/storeManage").putString("subPathName", "businessHour").open();
        return null;
    }

    @Override
    public boolean hasMultipleShop() {
        // True only when settings are initialized and the merchant has at least one shop ID.
        return SettingsDomain.isInitialized() && !CollectionUtils.isEmpty(merchantRepo.getShopIds());
    }

    public static Object openBusinessHourPage(Object context) {
        Router2.getInstance().path("/businessHour").open();
        return null;
    }

    @Override
    public void loadData() {
        Shop currentShop = merchantRepo.getCurrentShop();
        // Renders the current shop synchronously; later changes arrive through handleShopChanged.
        updateShopView(currentShop);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The navigation fetch is skipped until merchant info is available.
        if (merchantRepo.hasMerchantInfo()) {
            merchantRepo.fetchNavigationData(false);
        }
        disposables.add(
                RepoFactory
                        .getRepo(NavigationRepo.class)
                        .subscribeItems(this::handleNavigationItems)
        );

        disposables.add(
                merchantRepo
                        .observeCurrentShop(getScopeContext(), this::handleShopChanged)
        );

        disposables.add(
                merchantRepo
                        .observeNewStore(getScopeContext(), this::handleNewStoreInfo)
        );

        disposables.add(
                merchantRepo
                        .observeOnlineStatus(getScopeContext(), this::handleOnlineStatusChanged)
        );

        disposables.add(
                merchantRepo
                        .observeBadge(getScopeContext(), this::handleMultiShopChanged)
        );

        // Every emission from the multi-shop stream triggers closeBusiness; the Boolean value is
        // not read.
        disposables.add(merchantRepo.observeMultiShop(getScopeContext(), this::handleBusinessClose));
    }

    public final void handleNavigationItems(List<NavigationItemModel> items) throws Exception {
        logger.info("subscribeShopNavigationItems");
        applyItems(items);
    }

    public final void handleShopChanged(Shop shop) throws Exception {
        logger.info("subscribeCurrShopChanged");
        updateShopView(shop);
    }

    public final void handleNewStoreInfo(NewStoreModel data) throws Exception {
        logger.info("subscribeNewStoreInfo");
        getLogicView().showNewStore(data);
    }

    public final void handleOnlineStatusChanged(ShopOnlineStatusEntity entity) throws Exception {
        logger.info("subscribeShopOnlineStatusChanged");
        getLogicView().showShopStatus(entity.shopOnlineStatus);

    }

    public final void handleMultiShopChanged(MultiShopBadgeEntity badge) throws Exception {
        logger.info("subscribeMultipleShopChanged");
        getLogicView().setMultiShopOperationEntrance(badge.isHasSubAccount(), badge.getShopCount());
    }

    public final void handleBusinessClose(Boolean isMultiShop) throws Exception {
        closeBusiness();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the stream handlers only. RPC callbacks can still arrive afterwards,
        // which is why they check isDestroyed.
        disposables.dispose();
    }

    @Override
    public void openBusiness() {
        // checkBizTime calls back into openBusiness(int) with the code that decides the path
        // below.
        OpenShopBizTimeCheckService.checkBizTime(getScopeContext(), this::openBusiness);

    }

    @Override
    public void suspendBusiness() {
        // Only a failure gives visible feedback here, as a toast with the server message.
        ShopSuspendService.INSTANCE.suspendByDefault(getScopeContext(), getContext(), null, null, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcSuccess(ShopOpenCloseEntity result) {
                if (isDestroyed()) {
                    return;
                }
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (isDestroyed()) {
                    return;
                }
                ToastHelper.showToast(getContext(), e.getMessage());
            }
        });

    }

    /**
     * Returns 0 for a null shop, so the view always receives a status.
     */
    public final int getShopStatus(Shop shop) {
        if (shop == null) {
            return 0;
        }

        return shop.getShopOnlineStatus();
    }

    public final String getShopName(Shop shop) {
        if (shop == null) {
            return null;
        }

        return shop.getShopName();
    }

    /**
     * Reached from the open failure with code 11040. Any success opens the shop open-check page
     * without reading the result. A failure passes the code and message to the view.
     */
    private void checkShopOpen() {
        getLogicView().showLoading();
        merchantRepo.checkShopOpenCallback(getScopeContext(), new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcSuccess(ShopOpenCheckEntity result) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                Router2.getInstance().path("/shopOpenCheck").open();
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                getLogicView().showError(e.getCode(), e.getMessage());
            }
        });
    }

    private void checkAutoOnlineGuide() {
        // The result only sets the suspend state to true when the popup flag is on; the view is
        // never touched. Failures are logged and have no other effect.
        RepoProvider.getMerchantRepo()
                .fetchOperationInfo(getScopeContext(), new BaseRpcCallback<AutoSwitchPopupEntity>() {
                    @Override
                    public void onRpcSuccess(AutoSwitchPopupEntity autoSwitchPopupEntity) {
                        if (autoSwitchPopupEntity.isShowPopupAutoSwitch()) {
                            RepoProvider.getMerchantRepo().setSuspendState(true);
                        }
                    }

                    @Override
                    public void onRpcFailure(MRpcException e) {
                        super.onRpcFailure(e);
                        logger.error("isShowPopupAutoOnlineGuide error: msg = " + e.toString());
                    }
                });
    }

    @Override
    public void openBusiness(int inBizTime) {
        // 编辑营业时间
        if (inBizTime == 0) {
            editBizHours();
            return;
        }

        // Example for codes other than 0: code 1 with popContent content "" fails the
        // TextUtils.isEmpty check and shows the not-in-business-time dialog. Code 2 shows no
        // dialog, and only checkAutoOnlineGuide runs.
        getLogicView().showLoading();
        merchantRepo.openShop(getScopeContext(), inBizTime, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcSuccess(ShopOpenCloseEntity result) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                if (inBizTime == 1) {
                    if (result != null && result.popContent != null && !TextUtils.isEmpty(result.popContent.getContent())) {
                        OpenShopBizTimeCheckService.showContentDialog(getContext(),
                                result.popContent.getContent(),
                                result.popContent.getMainButton(),
                                result.popContent.getSubButton(),
                                result.popContent.getLink(), () -> {
                                    // Closes the sidebar when the server-provided dialog invokes
                                    // its callback.
                                    getLogicView().closeNavigation();
                                });
                    } else {
                        OpenShopBizTimeCheckService.showNotInBizTimeDialog(getContext(), getScopeContext());
                    }
                }

                // Runs after every successful open, whether or not a dialog was shown.
                checkAutoOnlineGuide();
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                // Only codes 11040 and 11037 get handling: the open check and the not-open-city
                // page. Other failures hide loading and show the error message.
                if (e.getCode() == 11040) {
                    getLogicView().closeNavigation();
                    checkShopOpen();
                } else if (e.getCode() == 11037) {
                    getLogicView().closeNavigation();
                    ShopAbnormalNotOpenCityPage.openPage(getScopeContext());
                } else {
                    ToastHelper.showToast(getContext(), e.getMessage());
                }
            }
        });
    }
}
