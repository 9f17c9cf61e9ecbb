/*
 * Decides whether a request to the merchant home may proceed by walking MerchantRepo state in
 * order: login, contractors, shop count, then the selected shop's role and status. Every failing
 * check opens another page (or logs out with a toast) and returns true. False comes back only when
 * a current or auto-restored shop is not role 7 and passes the status test, which the
 * skipCheckStatus extra bypasses.
 */
package com.garmetro.didi.global.merchant.common.interceptor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.soda.router.Request;
import com.didi.soda.router.Router2;
import com.didi.soda.router.RouterChain;
import com.didi.soda.router.RouterInterceptor;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.contract.ShopContractHelper;
import com.garmetro.didi.global.merchant.common.push.net.PushSwitchRequester;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import service.ServiceLocator;

import logging.Logger2;

import java.util.List;

public class HomeInterceptor implements RouterInterceptor {

    public Logger2 logger = Logger2.getLogger(HomeInterceptor.class.getSimpleName());

    @Override
    @SuppressLint({"ReturnCount", "NestedIfDepth"})
    public boolean intercept(Request request, RouterChain routerChain) {
        logger.info("intercept");
        boolean skipCheckStatus = false;
        try {
            // Boolean.valueOf is true only for the text "true" in any letter case, so a missing
            // extra or "yes" leaves false; a null extras bundle throws here and is caught, which
            // also leaves false.
            skipCheckStatus = Boolean.valueOf(request.getExtras().getString("skipCheckStatus"));
        } catch (Exception e) {
            logger.info("e " + e.getMessage());
        }

        if (!RepoFactory.getRepo(MerchantRepo.class).hasMerchantInfo()) {
            logger.info("not login");
            showToastAndLogout(R.string.merchant_login_no_login_tip);
            return true;
        }

        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        // A missing current merchant or an empty contractor list is a dead end: the user is sent
        // to an intercepted page and a shop_error with reason no_contractors is tracked.
        if (repo.getCurrentMerchant() == null || repo.getCurrentMerchant().getContractors() == null
            || repo.getCurrentMerchant().getContractors().size() == 0) {
            logger.info("no related merchant");
            // Only the exact exCode 13040 routes to /pickerInterceptedPage, passed as the "path"
            // param of the Flutter container; any other code, or a null merchant, opens
            // /sobInterceptedPage.
            if (repo.getCurrentMerchant() != null && repo.getCurrentMerchant().getExCode() == 13040) {
                logger.info("picker pad interceptor");
                Bundle data = new Bundle();
                data.putString("path", "/pickerInterceptedPage");
                Router2.getInstance().path("/flutter_container").params(data).open();
            } else {
                Router2.getInstance().path("/sobInterceptedPage").open();
            }
            MerchantTrackHelper.trackMonitorBasic("shop_error", 0,
                "no_contractors");
            return true;
        }

        if (repo.getCurrentMerchant().getContractors().size() > 1 && repo.getCurrentShop() == null) {
            logger.info("multi merchants");
            Router2.getInstance().path("/shopSelection").putBoolean("resetRoot", true).open();
            return true;
        }

        if (repo.getCurrentShop() != null) {
            logger.info("curr shop not null");
            // role 7 opens the picker home page in the flutter container
            Shop currentShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
            if (currentShop != null && currentShop.getRole() == 7) {
                logger.info("jump picker home page");
                Bundle data = new Bundle();
                data.putString("path", "/main");
                Router2.getInstance()
                        .path("/flutter_container")
                        .params(data)
                        .open();
                return true;
            }

            // With skipCheckStatus set, navigation proceeds regardless of the shop; otherwise the
            // shop's isActive result picks between proceeding and handing the repo to
            // ShopContractHelper.checkMerchantState.
            if (!repo.getCurrentShop().isActive() || skipCheckStatus) {
                logger.info("merchant state ok");
                return false;
            } else {
                ShopContractHelper.checkMerchantState(repo);
                return true;
            }
        } else {
            logger.info("curr shop null");
            // Because the multi-contractor case with no shop returned above, this branch always
            // sees exactly one contractor, so this test is always true here.
            if (repo.getCurrentMerchant().getContractors().size() == 1) {
                logger.info("one contractor");
                if (repo.isNewVersionLogin()) {
                    // New-version login is checked only through shopCount on the contractor, so
                    // zero or a negative count is the no-shop case; a positive count falls through
                    // to shop selection below.
                    if (((Contractor) repo.getCurrentMerchant().getContractors().get(0)).shopCount <= 0) {
                        logger.info("one contractor not shop");
                        Router2.getInstance().path("/sobInterceptedPage")
                            .open();
                        MerchantTrackHelper.trackMonitorBasic("shop_error", 0,
                            "no_shops");
                        return true;
                    }
                } else {
                    // Legacy login carries the actual shop list, so a null or empty list is the
                    // no-shop case and a single shop can be selected automatically.
                    List<Shop> shopList = ((Contractor) repo.getCurrentMerchant().getContractors()
                            .get(0)).getShops();
                    if (shopList == null || shopList.size() == 0) {
                        logger.info("one contractor not shop");
                        Router2.getInstance().path("/sobInterceptedPage")
                            .open();
                        MerchantTrackHelper.trackMonitorBasic("shop_error", 0,
                            "no_shops");
                        return true;
                    } else if (shopList.size() == 1) {
                        logger.info("one contractor one shop");
                        // restoreShop is given the sole contractor and shop; the current shop is
                        // then read back from the repo so the role 7 check below sees what the
                        // repo now holds.
                        repo.restoreShop((Contractor) repo.getCurrentMerchant().getContractors().get(0),
                                shopList.get(0));

                        Shop currentShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
                        if (currentShop != null && currentShop.getRole() == 7) {
                            logger.info("jump picker home page");
                            Bundle data = new Bundle();
                            data.putString("path", "/main");
                            Router2.getInstance()
                                    .path("/flutter_container")
                                    .params(data)
                                    .open();
                            return true;
                        }
                        if (!shopList.get(0).isActive() || skipCheckStatus) {
                            new PushSwitchRequester("").requestPushSwitch();
                            return false;
                        } else {
                            logger.info("shop Abnormal");
                            ShopContractHelper.checkMerchantState(repo);
                            return true;
                        }
                    }
                }
            }
            // Reached with one contractor when new-version login reports a positive shopCount, or
            // when legacy login lists two or more shops; both leave the choice to the shop
            // selection page.
            logger.info("many contractor no curr shop");
            Router2.getInstance().path("/shopSelection").putBoolean("resetRoot", true).open();
        }
        return true;
    }

    /**
     * Shows the string resource as a toast using the Application from ServiceLocator, then starts
     * logout through MerchantLoginService.
     */
    public final void showToastAndLogout(@StringRes int resId) {
        Context application = ServiceLocator.getService(Application.class);
        ToastHelper.show(application,
                application.getString(resId));
        MerchantLoginService.getInstance().logout();
    }
}
