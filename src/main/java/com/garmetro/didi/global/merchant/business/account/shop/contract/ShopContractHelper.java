/*
 * Static helpers that check the current merchant's contract state through MerchantRepo and pick
 * the page to open next. checkMerchantState needs both a current contractor and a current shop,
 * and logs out otherwise. It then calls routeByContractStatus, which fetches the contract state
 * asynchronously. That call either opens /shopContract in sign mode or falls back to
 * handleStateCheckFailure, which opens the current shop's own URL. showContractSignIfNeeded is a
 * separate path that shows a confirm-mode floating layer over the current scope instead of
 * routing. Each route here passes resetRoot=true to Router2.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract;

import android.os.Bundle;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.contract.floating.ContractSignFloating;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

public final class ShopContractHelper {

    /**
     * Shared by every helper through getLogger, so all these messages carry the tag
     * HomeInterceptor.
     */
    public static Logger2 logger = Logger2.getLogger("HomeInterceptor");

    public static Logger2 getLogger() {
        return logger;
    }

    public static void init() {
    }

    /**
     * 需要时弹浮层提示做签约
     */
    public static void showContractSignIfNeeded(final ScopeContext scopeContext) {
        // Without a current contractor nothing is fetched and no layer appears.
        final MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        final Contractor contract = repo.getCurrentContractor();
        if (contract == null) {
            return;
        }

        repo.fetchShopContract(scopeContext, contract.contractorId, new BaseRpcCallback<ShopContractEntity>() {
            @Override
            public void onRpcSuccess(ShopContractEntity entity) {
                // Only a non-null entity whose popup flag is true leads to the layer.
                if (entity == null || !entity.popup) {
                    return;
                }

                // The reply arrives later, and the scope may have been destroyed in the meantime,
                // so the layer is shown only on a live scope.
                if (scopeContext == null || scopeContext.getLifecycleState().isDestroyed()) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Uses the same bundle keys that ShopContractPresenter and ShopContractView read,
                // here in TYPE_CONFIRM mode.
                bundle.putParcelable(ShopContractPage.CONTRACT_INFO_KEY, entity);
                bundle.putInt(ShopContractPage.ARG_TYPE_KEY, ShopContractPage.TYPE_CONFIRM);
                ContractSignFloating floating = new ContractSignFloating();
                floating.setArgs(bundle);
                floating.show(scopeContext);
            }
        });
    }

    /**
     * 进入签约协议页面的入口，根据流程处理
     */
    public static void routeByContractStatus(MerchantRepo repo, Contractor contractor, Shop shop) {
        // Both contractor and shop must be non-null; checkMerchantState checks this before
        // calling. Unlike showContractSignIfNeeded, this passes null as the scope context.
        repo.fetchShopContractByNo(null, contractor.contractorId, shop.shopId, new BaseRpcCallback<ShopContractEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                // A failed fetch still ends in navigation, to the shop's status page.
                super.onRpcFailure(e);
                handleStateCheckFailure(repo);
            }

            @Override
            public void onRpcSuccess(ShopContractEntity entity) {
                if (entity != null) {
                    // A popup of true opens the sign page. A popup of false or a null entity falls
                    // back to the shop URL, so every reply navigates unless the current shop is
                    // null.
                    if (entity.popup) {
                        getLogger().info("merchant shop need sign contract");
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(ShopContractPage.CONTRACT_INFO_KEY, entity);
                        bundle.putInt(ShopContractPage.ARG_TYPE_KEY, ShopContractPage.TYPE_SIGN);
                        Router2
                                .getInstance()
                                .path("/shopContract")
                                .putBoolean("resetRoot", true)
                                .params(bundle)
                                .open();
                    } else {
                        handleStateCheckFailure(repo);
                    }
                } else {
                    handleStateCheckFailure(repo);
                }
            }
        });
    }

    /**
     * 签完约以后，进首页
     */
    public static void openMainPage() {
        // Called by ShopContractPresenter.navigateAfterContract(false) once signing succeeds
        // without an audit popup.
        Router2.getInstance()
                .path("/main")
                .putBoolean("resetRoot", true)
                .open();
    }

    /**
     * 跳转到店铺当前状态对应的页面
     */
    public static void handleStateCheckFailure(MerchantRepo repo) {
        // Runs both on real failures and on the normal no-signing-needed path. It re-reads the
        // current shop from the repo instead of taking it as an argument.
        getLogger().info("merchant state check failed");
        Shop shop = repo.getCurrentShop();
        // A null shop only logs; it causes no navigation and no tracking event.
        if (shop == null) {
            getLogger().info("merchant state check failed, current shop null");
            return;
        }

        Router2
                .getInstance()
                .path(shop.getUrl())
                .putBoolean("resetRoot", true)
                .open();

        // Each fallback navigation is reported as a shop_error event carrying the shop status and
        // the URL that was opened.
        MerchantTrackHelper.trackBizMonitorSimple("shop_error", shop.status,
                "status check failed url " + shop.getUrl());
    }

    /**
     * 有商户和店铺信息时检查签约状态，否则登出
     */
    public static void checkMerchantState(MerchantRepo repo) {
        // A missing contractor or a missing shop logs the user out before any contract fetch.
        Contractor contractor = repo.getCurrentContractor();
        Shop shop = repo.getCurrentShop();
        if (contractor == null || shop == null) {
            MerchantLoginService.getInstance().logout();
            return;
        }
        routeByContractStatus(repo, contractor, shop);

    }
}
