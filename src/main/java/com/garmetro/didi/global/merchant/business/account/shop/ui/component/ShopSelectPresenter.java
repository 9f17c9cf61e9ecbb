/*
 * Builds the flat shop switching list. loadData either refreshes the merchant through a login
 * request or reuses the repository's current merchant. showContractors then flattens its
 * contractors into one list where each contractor header row is followed by its shop rows. The
 * view gets that same items list, and handleStoreShowStatus later changes it in place before
 * asking the view to refresh. Choosing a shop stores it in the repository and reopens the main
 * route.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.os.Bundle;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContract;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ShopSelectPresenter extends ShopsContract.Presenter {

    public Logger2 logger = Logger2.getLogger("ShopSelectPresenter");
    public MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);

    /**
     * Shared with the view through setData. It mixes ShopAccountEntity headers and ShopItemModel
     * rows in display order, and each showContractors call clears and rebuilds it.
     */
    public List<ShopAccountMarker> items = new ArrayList<>();

    @Override
    public void handleStoreShowStatus(boolean status) {
        for (int i = 0; i < items.size(); i++) {
            // Header rows carry no banned flag, so only shop rows are looked at.
            if (!(items.get(i) instanceof ShopItemModel)) {
                continue;
            }
            // Only shops whose shopIsBanned equals 1 change: their active flag follows status, and
            // every other row keeps its value.
            if (((ShopItemModel) items.get(i)).shopIsBanned == 1) {
                logger.info("handleStoreShowStatus hide store is " + ((ShopItemModel) items.get(i)).toString());
                ((ShopItemModel) items.get(i)).active = status;
            }
        }
        getLogicView().notifyListView();
    }

    @Override
    public void loadData() {
        final Bundle args = getScopeContext().getBundle();
        // Without needRequest in the scope bundle, the list is built straight from the cached
        // merchant with no network call.
        if (args.getBoolean("needRequest", false)) {
            merchantRepo.loginWithVersion(getScopeContext(),
                    2,
                    new BaseRpcCallback<Merchant>() {
                @Override
                public void onRpcFailure(MRpcException e) {
                    super.onRpcFailure(e);
                    // Both callbacks return early if the presenter was destroyed while waiting. On
                    // failure, passing null makes showContractors fall back to the cached
                    // merchant.
                    if (isDestroyed()) {
                        return;
                    }
                    showContractors(null);
                }

                @Override
                public void onRpcSuccess(Merchant merchant) {
                    if (isDestroyed()) {
                        return;
                    }

                    showContractors(merchant);
                }
            });
        } else {
            showContractors(null);
        }
    }


    @Override
    public void onSwitchShop(ShopItemModel shopEntity) {
        merchantRepo.restoreShop(shopEntity.contractor, shopEntity);
        // The shop is restored in the repository before /main is opened with resetRoot true.
        Router2.getInstance().path("/main").putBoolean("resetRoot", true).open();
    }

    public final void showContractors(Merchant merchant) {
        if (isDestroyed()) return;
        items.clear();

        if (merchant == null) {
            merchant = merchantRepo.getCurrentMerchant();
        }

        // If neither the response nor the cache has contractors, items stays empty and setData is
        // not called.
        if (merchant != null && merchant.getContractors() != null) {

            List<Contractor> contractors = merchant.getContractors();

            for (int i = 0, size = contractors.size(); i < size; i++) {
                //遍历法人主体
                Contractor contractor = contractors.get(i);

                if (contractor != null) {
                    ShopAccountEntity shopAccountEntity = new ShopAccountEntity();
                    shopAccountEntity.shopName = contractor.getContractorName();
                    // Only the first contractor is marked signed. Example: contractors A (shops
                    // s1, s2) and B (no shops) give an A header that is signed with itemCount 2,
                    // then s1 marked first, then s2, then an unsigned B header whose itemCount
                    // keeps its default.
                    shopAccountEntity.signed = i == 0;
                    if (contractor.getShops() != null && contractor.getShops().size() > 0) {
                        shopAccountEntity.itemCount = contractor.getShops().size();
                    }
                    items.add(shopAccountEntity);
                    //遍历其下门店列表
                    List<Shop> shops = contractor.getShops();
                    if (shops != null && shops.size() > 0) {
                        for (int j = 0, count = shops.size(); j < count; j++) {
                            Shop mPoiShop = shops.get(j);
                            if (mPoiShop != null) {
                                ShopItemModel model = new ShopItemModel(mPoiShop);
                                model.first = j == 0;
                                model.contractor = contractor;
                                items.add(model);
                            }
                        }
                    }
                }
            }

            getLogicView().setData(items);
        }
    }
}
