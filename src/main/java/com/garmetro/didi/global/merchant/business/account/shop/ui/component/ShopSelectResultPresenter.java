/*
 * Searches contractors by keyword and turns each response into the flat result list used by the
 * search result view. createSearchRequest starts the contractor request. buildResultItems flattens
 * the contractors into header rows, each followed by its shop rows, and passes them to the base
 * presenter through setAllData2. The view calls onSwitchShop when a shop row is clicked.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.soda.router.Router2;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopSelectResultPresenter extends SearchResultPresenter<ShopAccountMarker, ShopSelectResultView> {

    public MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);

    /**
     * Stores the chosen shop and its contractor in the repository before opening /main with
     * resetRoot true.
     */
    public void onSwitchShop(ShopItemModel model) {
        merchantRepo.restoreShop(model.contractor, model);
        Router2.getInstance().path("/main").putBoolean("resetRoot", true).open();
    }

    /**
     * Returns the request started by fetchContractorList. Only a successful response reaches
     * buildResultItems; a failure adds no results.
     */
    @Override
    public Rpc createSearchRequest(String keyword) {
        return merchantRepo.fetchContractorList(getScopeContext(), keyword, new BaseRpcCallback<List<Contractor>>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
            }

            @Override
            public void onRpcSuccess(List<Contractor> data) {
                buildResultItems(data);
            }
        });
    }

    @Override
    public Rpc createLoadMoreRequest(String keyword, ShopAccountMarker lastItem) {
        return null;
    }

    public final void buildResultItems(List<Contractor> contractors) {
        if (isDestroyed()) return;

        // A null list returns without calling setAllData2, while an empty list still calls it with
        // an empty result.
        if (contractors == null) {
            return;
        }

        List<ShopAccountMarker> result = new ArrayList<>();

        for (int i = 0, size = contractors.size(); i < size; i++) {
            //遍历法人主体
            Contractor contractor = contractors.get(i);

            if (contractor != null) {
                ShopAccountEntity shopAccountEntity = new ShopAccountEntity();
                shopAccountEntity.shopName = contractor.getContractorName();
                // Only the first contractor in the response is marked signed, and no itemCount is
                // set on headers here. Example: a response holding A with shops s1 and s2 gives an
                // A header, s1 with first set to true, then s2.
                shopAccountEntity.signed = i == 0;
                result.add(shopAccountEntity);
                //遍历其下门店列表
                List<Shop> shops = contractor.getShops();
                if (shops != null && shops.size() > 0) {
                    for (int j = 0, count = shops.size(); j < count; j++) {
                        Shop mPoiShop = shops.get(j);
                        if (mPoiShop != null) {
                            ShopItemModel model = new ShopItemModel(mPoiShop);
                            model.first = j == 0;
                            model.contractor = contractor;
                            result.add(model);
                        }
                    }
                }
            }
        }
        setAllData2(result);
    }




}
