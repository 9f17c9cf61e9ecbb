/*
 * Drives the grouped shop switching list, where contractors load first and each contractor's shops
 * are fetched on demand. loadData shows a loading indicator, then either refreshes the merchant
 * through login or reuses the cached one. processMerchant turns the contractors into group entries
 * and may preload the first group. getShopsByContractorId fetches one contractor's shops, and
 * processShops attaches them to the matching group. If the fetch fails, processShops uses cached
 * shops; fresh results are written back into the cached merchant. storeShowStatus is kept so
 * banned shops loaded later get the same active flag as those already shown.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.os.Bundle;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopsContractV2;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ShopSelectPresenterV2 extends ShopsContractV2.Presenter {

    /**
     * Passed to loginWithVersion as the request type for this grouped flow.
     */
    public static final int REQUEST_TYPE_V2 = 1;

    public Logger2 logger = Logger2.getLogger("ShopSelectPresenter");

    public MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);

    /**
     * Group entries handed to the view through setData. Each entry gets its shop rows in shopItems
     * once they have been fetched.
     */
    public List<ShopAccountEntity> groups = new ArrayList<>();
    /**
     * Rows built for the contractor processed most recently. Each processShops call rebuilds this
     * list and copies it into that contractor's group.
     */
    public List<ShopItemModel> shops = new ArrayList<>();

    /**
     * The last value given to handleStoreShowStatus, starting as true. processShops applies it to
     * banned shops in groups that load later.
     */
    public boolean storeShowStatus = true;

    @Override
    public void handleStoreShowStatus(boolean status) {
        // Stored first so that groups whose shops are not loaded yet still pick up this status in
        // processShops.
        storeShowStatus = status;
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ShopAccountEntity entity = groups.get(i);
                if (entity.shopItems.size() > 0) {
                    for (int j = 0; j < entity.shopItems.size(); j++) {
                        // Every entry in shopItems is cast to ShopItemModel, and only rows with
                        // shopIsBanned equal to 1 have their active flag changed.
                        ShopItemModel item = (ShopItemModel) entity.shopItems.get(j);
                        if (item.shopIsBanned == 1) {
                            item.active = status;
                        }
                    }
                }
            }
        }
        getLogicView().notifyListView();
    }

    @Override
    public void loadData() {
        MerchantLoading.showDefault();
        final Bundle args = getScopeContext().getBundle();
        // needRequest defaults to false. In that case the repository's cached merchant is used and
        // no login request is made.
        if (args.getBoolean("needRequest", false)) {
            //调用登录 刷新所有的主体和门店数据
            merchantRepo.loginWithVersion(getScopeContext(), REQUEST_TYPE_V2, new BaseRpcCallback<Merchant>() {
                @Override
                public void onRpcFailure(MRpcException e) {
                    super.onRpcFailure(e);
                    if (isDestroyed()) {
                        return;
                    }
                    // Passing null makes processMerchant fall back to the repository's current
                    // merchant, so a failed refresh still lists the cached contractors.
                    processMerchant(null);
                    MerchantLoading.hide();
                }

                @Override
                public void onRpcSuccess(Merchant merchant) {
                    if (isDestroyed()) {
                        return;
                    }
                    processMerchant(merchant);
                    MerchantLoading.hide();

                }
            });
        } else {
            MerchantLoading.hide();
            processMerchant(null);
        }
    }

    private void processMerchant(Merchant merchant) {
        logger.info("processData");
        if (isDestroyed()) return;
        logger.info("processData 开始处理主体数据");
        // Groups are rebuilt from scratch, so shop rows attached to the old groups go away with
        // them.
        groups.clear();

        if (merchant == null) {
            merchant = merchantRepo.getCurrentMerchant();
        }

        if (null != merchant && merchant.getContractors() != null) {

            List<Contractor> contractors = merchant.getContractors();
            Contractor firstContractor = null;
            for (int i = 0, size = contractors.size(); i < size; i++) {
                //遍历法人主体
                Contractor contractor = contractors.get(i);

                //当第一个主体是唯一主体或其下门店不超过5个时 主体默认选中
                ShopAccountEntity shopAccountEntity = new ShopAccountEntity();
                // Only the first contractor can be confirmed and preloaded. It qualifies when it
                // is the only contractor or its shopCount is at most 5. Example: with two
                // contractors, a first shopCount of 8 means no preload, while a shopCount of 5
                // means its shops are fetched right after setData.
                if (i == 0) {
                    if (contractors.size() == 1 || contractor.shopCount <= 5) {
                        shopAccountEntity.confirmed = true;
                        firstContractor = contractor;
                    }
                }
                // Null contractors produce no group entry.
                if (null != contractor) {

                    shopAccountEntity.shopName = contractor.getContractorName();
                    shopAccountEntity.contractor = contractor;
                    //只有第一个是已签约
                    shopAccountEntity.signed = i == 0;
                    if (contractor.getShops() != null && contractor.getShops().size() > 0) {
                        // itemCount comes from getShopCount rather than the size of the shops
                        // list, but it is only set when that list is non-empty.
                        shopAccountEntity.itemCount = contractor.getShopCount();
                    }
                    groups.add(shopAccountEntity);
                }
            }
            // setData runs before the preload, so the groups are shown while the first
            // contractor's shops are still being fetched.
            getLogicView().setData(groups);
            if (firstContractor != null) {
                //预加载第一个数据
                getShopsByContractorId(firstContractor);
            }
        }
    }


    @Override
    public void getShopsByContractorId(final Contractor contractor) {

        // Both callbacks pass the same contractor object to processShops, which uses it to find
        // its group by identity.
        MerchantLoading.showDefault();
        logger.info("getShopsByContractorId");

        merchantRepo.fetchContractorInfo(getScopeContext(), contractor.contractorId, new BaseRpcCallback<ShopsInContractorEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                logger.info("getShopsByContractorId MRpcException = " + e.toString());
                // Failure passes null data, which sends processShops down the cached-shops path.
                processShops(null,contractor);
                MerchantLoading.hide();
            }

            @Override
            public void onRpcSuccess(ShopsInContractorEntity data) {
                logger.info("getShopsByContractorId data = " + data.toString());
                processShops(data,contractor);
                MerchantLoading.hide();
            }
        });
    }


    public final void processShops(ShopsInContractorEntity data, Contractor contractor) {
        if (isDestroyed()) return;

        // The cached merchant serves both as the fallback source of shops and as the target of the
        // write-back below.
        Merchant mMerchant = merchantRepo.getCurrentMerchant();

        List<Shop>  shops = new ArrayList<>();
        boolean isCachedData = false;

        // A response whose shops list is null is handled like a failure and uses the cache.
        if (data != null && data.shops != null) {
            //请求成功 使用请求数据
            logger.info("processShops 网络请求成功，使用网络数据");
            shops = data.shops;
        } else {
            logger.info("processShops 网络请求失败，尝试使用缓存数据");
            isCachedData = true;
            // The cache is searched by contractorId, and shops from each matching entry are copied
            // into a new list. Because of that copy, clearing contractor.shops below cannot empty
            // them, even when contractor is the cached object itself.
            if (mMerchant.getContractors() != null) {
                for (int i = 0; i < mMerchant.getContractors().size(); i++) {
                    if (mMerchant.getContractors().get(i).contractorId.equals(contractor.contractorId)) {
                        if (mMerchant.getContractors().get(i).shops != null) {
                            logger.info("processShops 网络请求失败，命中缓存数据 门店数量 = " + mMerchant.getContractors().get(i).shops.size());
                            shops.addAll(mMerchant.getContractors().get(i).shops);
                        }

                    }
                }
            }
        }
        // An existing shops list is emptied in place rather than replaced, so the contractor keeps
        // the same list instance.
        if (contractor.shops == null) {
            contractor.shops = new ArrayList<>();
        } else if (contractor.shops.size() > 0) {
            contractor.shops.clear();
        }

        this.shops.clear();

        for (int j = 0, count = shops.size(); j < count; j++) {
            Shop mPoiShop = shops.get(j);
            if (mPoiShop != null) {
                ShopItemModel model = new ShopItemModel(mPoiShop);
                model.first = j == 0;
                model.contractor = contractor;
                // Banned shops take the last status given to handleStoreShowStatus, and other
                // shops keep the active value set by ShopItemModel.
                if (model.shopIsBanned == 1) {
                    model.active = storeShowStatus;
                }
                this.shops.add(model);
            }
        }

        for (int i = 0; i < groups.size(); i++) {
            ShopAccountEntity item = groups.get(i);
            // Groups are matched by object identity, so only the group built from this exact
            // contractor instance receives the new rows.
            if (item.contractor == contractor) {
                item.shopItems.clear();
                if (shops.size() > 0) {
                    item.shopItems.addAll(this.shops);
                }

            }
        }


        logger.info("contractor.mShops.addAll 进行数据填充");
        // The contractor holds the raw Shop list, while its group holds the wrapped ShopItemModel
        // rows.
        contractor.shops.addAll(shops);

        // Only fresh network data is written back. The matching cached contractor is replaced by
        // this contractor, which now holds the new shops, and the whole merchant is stored through
        // setData; cached data is not stored again.
        if (!isCachedData) {
            logger.info("isCachedData = false,使用的是缓存数据，不用更新本地缓存");
            if (mMerchant.contractors != null) {
                for (int index = 0; index < mMerchant.contractors.size(); index++) {
                    if (mMerchant.contractors.get(index).contractorId.equals(contractor.contractorId)) {
                        mMerchant.contractors.set(index, contractor);
                    }
                }
            }
            //存下全量门店数据
            merchantRepo.setData(mMerchant);
        }
        // The group list itself is unchanged, since only the shopItems of one group were filled,
        // so a refresh is enough instead of setData.
        getLogicView().notifyListView();
    }

    
    @Override
    public void onSwitchShop(ShopItemModel shopEntity) {
        merchantRepo.restoreShop(shopEntity.contractor, shopEntity);
        Router2.getInstance().path("/main").putBoolean("resetRoot", true).open();

    }
}
