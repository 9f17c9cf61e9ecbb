/*
 * Drives a shop's open, close and suspend actions for one screen, using the Context, ScopeContext
 * and FloatingController passed at construction. applyStatusChange is the entry point: status 1
 * opens, 2 closes and 3 suspends. For 1 and 2 a notice dialog comes first when auto-print is ready
 * and shop ids exist. Opening goes through OpenShopBizTimeCheckService.checkBizTime, whose result
 * comes back to onBizTimeChecked, which either calls openShop or routes to the business-hour
 * settings. Closing first checks for an auto-open reminder. Most callbacks hide loading and then
 * stop if the scope's activity is destroyed, so no toast, dialog or route opens on a dead screen.
 */
package com.garmetro.didi.global.merchant.business.shop.services;

import android.content.Context;
import android.text.TextUtils;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;
import com.didi.global.merchant.foundation.utility.support.MerchantNavigationController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopAbnormalNotOpenCityPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.helper.AutoOpenBusinessHelper;
import com.garmetro.didi.global.merchant.business.account.shop.suspendbusiness.SuspendSelectPage;
import com.garmetro.didi.global.merchant.business.operation.entity.AutoSwitchPopupEntity;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;

import app.repo.RepoProvider;

import openclose.ShopOpenCloseEntity;

import util.CollectionUtils;

import logging.Logger2;

import reddot.RedDotManager;

import shopcheck.ShopOpenCheckEntity;

import java.util.HashMap;

public class ShopOpenCloseService {

    /**
     * Taken from RepoProvider once in the constructor and used for the fetch, close, open and
     * check calls. queryAutoOnlineGuide and applyStatusChange read RepoProvider directly instead.
     */
    private MerchantRepo merchantRepo;

    /**
     * Used only by the status-3 path, to host the floating suspend selection page.
     */
    private FloatingController dialogHost;
    private ScopeContext scopeContext;
    private Context context;

    private Logger2 log = Logger2.getInstance();

    public ShopOpenCloseService(Context context, ScopeContext scopeContext, FloatingController dialogHost) {
        this.context = context;
        this.scopeContext = scopeContext;
        this.dialogHost = dialogHost;
        merchantRepo = RepoProvider.getMerchantRepo();
    }

    /**
     * 暂停营业
     */
    public void suspendBusiness() {
        // Suspends with default settings, passing two null arguments. Failure toasts the exception
        // message; success does nothing beyond the destroyed check.
        ShopSuspendService.INSTANCE.suspendByDefault(scopeContext, context, null , null, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                if (isScopeDestroyed()) {
                    return;
                }
                ToastHelper.showError(context, exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity shopOpenCloseEntity) {
                if (isScopeDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Used for status 2. It fetches the auto-open reminder behind a loading indicator before any
     * close request.
     */
    public void checkAutoOpenBusinessPopup() {
        MerchantLoading.showDefault();
        merchantRepo.fetchAutoOpenRemind(scopeContext, new BaseRpcCallback<AutoOpenBusinessRemindEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                log.info("autoOpenBusinessIsPopup onRpcFailure closeBusiness ");
                // A failed reminder fetch does not block closing; the shop is closed directly.
                closeBusiness();
            }

            @Override
            public void onRpcSuccess(AutoOpenBusinessRemindEntity autoOpenBusinessRemindEntity) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }

                // When showCloseConfirm is true, the AutoOpenBusinessHelper dialog is shown and
                // closeBusiness is not called from here. When it is false, the shop is closed at
                // once.
                if (autoOpenBusinessRemindEntity.getShowCloseConfirm()) {
                    AutoOpenBusinessHelper.Companion.getInstance().showAutoOpenBusinessDialog(scopeContext, autoOpenBusinessRemindEntity);
                } else {
                    closeBusiness();
                }

                log.info("autoOpenBusinessIsPopup onRpcSuccess closeBusiness ");

            }
        });
    }

    /**
     * 停止营业
     */
    public void closeBusiness() {
        MerchantLoading.showDefault();
        merchantRepo.shopClose(scopeContext, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                ToastHelper.showError(context, exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity shopOpenCloseEntity) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                // After a successful close, the undone-order notice appears only while in-progress
                // orders remain; otherwise nothing further is shown.
                if (!OrderDomain.isInProgressOrdersEmpty()) {
                    showUndoneOrderDialog();
                }
            }
        });
    }

    private void showUndoneOrderDialog() {
        // A non-closeable notice with a single "known it" action, shown in the scope under an
        // empty tag.
        new RFCommonDialog.Builder()
                .setMessage(context.getString(R.string.merchant_order_undone_order_popup_title))
                .setMainAction(
                        context.getString(com.didi.global.merchant.R.string.merchant_common_known_it),
                        null)
                .setCloseable(false)
                .create()
                .showIn(scopeContext, "");
    }

    private void stopNavigation() {
        // Navigation is closed only in a test environment with navigation enabled; elsewhere this
        // does nothing. It is called before routing away from the current page.
        if (AppUtils.isTestEnvironment() && MerchantNavigationController.getInstance().isNavigationEnabled()) {
            MerchantNavigationController.getInstance().close();
        }
    }

    /**
     * 跳转到营业时间设置页
     */
    public void openBusinessHourEntry() {
        stopNavigation();
        // ChannelSwitch picks one of two routes by app flag: the storeManage page with subPathName
        // "businessHour", or the "/businessHour" page.
        ChannelSwitch.selectByAppFlag(null, o -> openBusinessHourSettings(), o -> openBusinessHourPage());
    }

    private boolean isScopeDestroyed() {
        // Callbacks check this after hiding loading, so a response that arrives after the activity
        // is destroyed does not toast or open dialogs.
        return scopeContext.getActivity().isDestroyed();
    }

    private static Object openBusinessHourSettings() {
        Router2.getInstance().path("gsodamerchant://rlab.cn/storeManage")
                .putString("subPathName", "businessHour")
                .open();
        // The null is the value returned to the lambda in openBusinessHourEntry; opening the route
        // is the only effect.
        return null;
    }

    private static Object openBusinessHourPage() {
        Router2.getInstance().path("/businessHour").open();
        return null;
    }

    /**
     * Runs after every successful open. If the popup flag is true, the repo's suspend state is set
     * to true; a false flag or a failure leaves it unchanged, and a failure is only logged. It has
     * no destroyed check because it does no UI work.
     */
    private void queryAutoOnlineGuide() {
        RepoProvider.getMerchantRepo().fetchOperationInfo(scopeContext, new BaseRpcCallback<AutoSwitchPopupEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                String msg = exception.toString();
                log.debug("isShowPopupAutoOnlineGuide error: msg = " + msg);
            }

            @Override
            public void onRpcSuccess(AutoSwitchPopupEntity info) {
                if (!info.isShowPopupAutoSwitch()) {
                    return;
                }
                RepoProvider.getMerchantRepo().setSuspendState(true);
            }
        });
    }

    private void onStatusDialogConfirm(int status, RFDialog rfDialog){
        // The status is dispatched before the notice dialog is dismissed.
        dispatchStatus(status);
        rfDialog.dismiss();
    }

    public void checkBizTimeThenOpen() {
        OpenShopBizTimeCheckService.checkBizTime(scopeContext, this::onBizTimeChecked);
    }

    public void onBizTimeChecked(int inBizTime) {
        // A value of 0 routes to the business-hour settings instead of opening. Any other value, 1
        // or whatever the confirm dialog forwarded, goes to openShop.
        if (inBizTime == 0) {
            openBusinessHourEntry();
            return;
        }
        MerchantLoading.showDefault();
        merchantRepo.openShop(scopeContext, inBizTime, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                // Error 11040 leads to the shop-check flow and 11037 to the not-open-city page,
                // each after stopping navigation. Other codes only hide loading, with no toast.
                if (exception.getCode() == 11040) {
                    stopNavigation();
                    openShopCheckPage();
                } else if (exception.getCode() == 11037) {
                    stopNavigation();
                    ShopAbnormalNotOpenCityPage.openPage(scopeContext);
                }
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity shopOpenCloseEntity) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                // Only for inBizTime 1: a popContent with non-empty content shows the content
                // dialog with its buttons and link and no listener; otherwise the manual-open
                // notice is shown. Other non-zero values skip both dialogs.
                if (inBizTime == 1) {
                    if (shopOpenCloseEntity != null && shopOpenCloseEntity.popContent != null && !TextUtils.isEmpty(shopOpenCloseEntity.popContent.getContent())) {
                        OpenShopBizTimeCheckService.showContentDialog(
                                context,
                                shopOpenCloseEntity.popContent.getContent(),
                                shopOpenCloseEntity.popContent.getMainButton(),
                                shopOpenCloseEntity.popContent.getSubButton(),
                                shopOpenCloseEntity.popContent.getLink(),
                                null
                        );
                    } else {
                        OpenShopBizTimeCheckService.showNotInBizTimeDialog(context, scopeContext);
                    }
                }
                // Called for every successful open, whatever inBizTime was.
                queryAutoOnlineGuide();
            }
        });
    }

    private void openShopCheckPage() {
        MerchantLoading.showDefault();
        // The response entity is not read. Success always routes to "/shopOpenCheck". Failure
        // shows a fail toast only when the exception has a non-empty message.
        merchantRepo.checkShopOpenCallback(scopeContext, new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                if (exception != null && !StringUtils.isEmpty(exception.getMessage())) {
                    com.didi.go_design.widget.toast.ToastHelper.INSTANCE.showFail(exception.getMessage());
                }
            }

            @Override
            public void onRpcSuccess(ShopOpenCheckEntity shopOpenCheckEntity) {
                MerchantLoading.hide();
                if (isScopeDestroyed()) {
                    return;
                }
                Router2.getInstance()
                        .path("/shopOpenCheck")
                        .open();
            }
        });
    }

    public void applyStatusChange(int status) {
        // Status 3 always dispatches directly. For other statuses, a notice comes first only when
        // auto-print is ready and the repo has shop ids. For example, auto-print ready, one shop
        // id and status 2 gives !(true && true) || false = false, so the dialog shows; with no
        // shop ids the status dispatches at once.
        if (!(SettingsDomain.isAutoPrintReady() && !CollectionUtils.isEmpty(RepoProvider.getMerchantRepo().getShopIds())) || status == 3) {
            dispatchStatus(status);
        } else {
            // Status 1 uses the first message; any other status reaching here uses the second.
            String message = status == 1 ? context.getString(R.string.FoodB_orders_Other_pick_bWlp) : context.getString(R.string.FoodB_orders_Other_pick_TUPI);
            new RFCommonDialog.Builder()
                    .setTitle(context.getString(R.string.FoodB_orders_Please_note_NZXC))
                    .setMessage(message)
                    .setMainAction(
                            context.getString(R.string.FoodB_orders_I_see_YHNB),
                            (RFDialog rfDialog) -> {
                                onStatusDialogConfirm(status, rfDialog);
                            })
                    .create()
                    .showIn(scopeContext, "");
        }
    }

    private void dispatchStatus(int status) {
        new HashMap<String, Integer>().put("status", status);
        // Statuses other than 1, 2 and 3 match no case and cause no action.
        switch (status) {
            case 1:
                checkBizTimeThenOpen();
                break;
            case 2:
                checkAutoOpenBusinessPopup();
                break;
            case 3:
                // The red-dot config chooses the suspend flow. Popup type one opens
                // SuspendSelectPage in the floating host with 1 and two nulls; otherwise the
                // default suspend runs.
                boolean newVersion = RedDotManager.INSTANCE
                        .getConfig()
                        .isPopupTypeOne();
                log.info("isNewVersion = " + newVersion);
                if (newVersion) {
                    SuspendSelectPage.Companion.showInNewFloating(dialogHost, 1, null, null);
                } else {
                    suspendBusiness();
                }
                break;
        }
    }

}
