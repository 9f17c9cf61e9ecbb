/*
 * Presenter for the pad home title bar. onCreate registers callbacks with the merchant repo, the
 * promotion repo and OrderDomain, each tied to the presenter's scope context, and every callback
 * pushes its result straight into the logic view. Shop updates and online-status updates both go
 * through refreshMenu. The shop-entrance list also decides whether a new store is published or the
 * new-store list is refetched. Search actions flow the other way, posting an order id to
 * OrderDomain. The current shop is read from merchantRepo on demand and is not cached here.
 */
package com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad;

import multishop.MultiShopBadgeEntity;

import app.repo.RepoProvider;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceItem;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

public class HomeTitleBarPresenter extends HomeTitleBarContract.Presenter {
    public static final String TAG = "HomeTitleBarPresenter";
    public final Logger2 log = Logger2.getLogger(TAG);

    public final MerchantRepo merchantRepo =
            RepoFactory.getRepo(MerchantRepo.class);

    public final ConfigRepo configRepo =
            RepoFactory.getRepo(ConfigRepo.class);

    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate() {
        super.onCreate();

        // The promotion query is issued only for the Didi brand, so on other brands this presenter
        // never calls showPromotion.
        if (AppUtils.isDidiBrand()) {
            RepoProvider.getPromotionRepo().queryShopMarket(getScopeContext(), this::onPromotionChanged);
        }

        merchantRepo.observeNewStore(getScopeContext(), this::onNewStoreChanged);
        merchantRepo.observeSettings(getScopeContext(), this::onShopListLoaded);
        merchantRepo.observeCurrentShop(getScopeContext(), this::onShopChanged);
        merchantRepo.observeOnlineStatus(getScopeContext(), this::onOnlineStatusChanged);
        merchantRepo.observeBadge(getScopeContext(), this::onMultiShopStatus);
        merchantRepo.observeContractor(getScopeContext(), this::showTitleHelperFor);

        // Within this class the shop name is set only here, once, from whatever shop the repo
        // holds at creation; if there is none yet, the name stays unset.
        refreshShopName();

        merchantRepo.fetchOrderSwitch(getScopeContext());
        merchantRepo.observeOrderState(getScopeContext(), this::showOngoingSearch);

        OrderDomain.observeOrderStatus(getScopeContext(), this::exitSearchOnResult);
        OrderDomain.subscribeRefresh(getScopeContext(), this::exitSearchBar2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        disposables.dispose();
    }

    @Override
    public void onClearSearchContent() {
        OrderDomain.postOrderId("");
    }

    @Override
    public void onClearSearch() {
        getLogicView().exitSearchBar();
        OrderDomain.postOrderId("");
    }

    @Override
    public void onSearchSubmit(String orderId) {
        OrderDomain.postOrderId(orderId);
    }

    public final void onPromotionChanged(ShopMarketEntity entity) throws Exception {
        getLogicView().showPromotion(entity);
    }

    private void showOngoingSearch(Boolean visible) throws Exception {
        getLogicView().showOngoingSearchEntry(visible);
    }

    /**
     * The status value is ignored, so any order status update closes the search bar.
     */
    public final void exitSearchOnResult(Integer status) throws Exception {
        getLogicView().exitSearchBar();
    }
    public final void exitSearchBar2() {
        getLogicView().exitSearchBar();
    }

    /**
     * The onlineStatus argument is forwarded unchanged. The current shop is only checked for
     * presence, so with no current shop the menu is left as it was.
     */
    private void refreshMenu(int onlineStatus) {
        Shop shop = merchantRepo.getCurrentShop();
        if (shop == null){
            return;
        }
        getLogicView().refreshHomeMenu(onlineStatus);
    }

    public final void onNewStoreChanged(NewStoreModel model) throws Exception {
        getLogicView().refreshNewShopTagView(model);
    }
    /**
     * Only the first entry with type 2 matters: it publishes a NewStoreModel whose content flag is
     * 2 and stops the scan. If no entry matches, the new-store list is refetched with a null
     * callback instead. Either way, the whole list is then passed to showTitleAction. Example:
     * types [1, 2, 2] publish once, while [1, 3] trigger one fetch.
     */
    public final void onShopListLoaded(ShopEntranceListEntity entranceList) throws Exception {
        boolean hasNewShop = false;
        for (ShopEntranceItem item : entranceList.list) {
            if (item.type == 2) {
                NewStoreModel model = new NewStoreModel();

                NewShopContentModel newShopContentModel = new NewShopContentModel();
                newShopContentModel.flag = 2;

                model.newShop = newShopContentModel;

                RepoFactory.getRepo(MerchantRepo.class)
                        .publishNewStore(model);
                hasNewShop = true;
                break;
            }
        }

        if (!hasNewShop) {
            //刷新新店列表
            RepoFactory.getRepo(MerchantRepo.class)
                    .fetchNewStore(getScopeContext(), null);
        }
        getLogicView().showTitleAction(entranceList);
    }

    public final void onShopChanged(Shop shopEntity) throws Exception {
        log.info("subscribeCurrShopChanged getOnlineType " + shopEntity.getShopOnlineStatus());
        refreshMenu(shopEntity.getShopOnlineStatus());
    }

    public final void onOnlineStatusChanged(ShopOnlineStatusEntity entity) throws Exception {
        log.info("subscribeShopOnlineStatusChanged");
        refreshMenu(entity.shopOnlineStatus);
    }

    public final void onMultiShopStatus(MultiShopBadgeEntity complexShopStatus) throws Exception {
        log.info("subscribeMultipleShopStatus");
        getLogicView().setMultiShopOperationEntrance(complexShopStatus.isHasSubAccount(), complexShopStatus.getShopCount());
    }

    public final void showTitleHelperFor(ShopDetail detail) throws Exception {

        // The helper shows only when detail is non-null, complaintPhone is non-empty and the
        // branch ChannelSwitch picks passes. One branch always passes; the other also requires a
        // non-empty whatsApp. Example: complaintPhone set with an empty whatsApp shows the helper
        // only under the unconditional branch.
        boolean isV = detail != null && ChannelSwitch.selectByCountryBR(null,
                ($ignore) -> true,
                ($ignore) -> !StringUtils.isEmpty(detail.whatsApp))
                && !StringUtils.isEmpty(detail.complaintPhone);

        getLogicView().showTitleHelper(isV);
    }

    public final void refreshShopName() {
        Shop shop = merchantRepo.getCurrentShop();
        if (shop != null) {
            getLogicView().setShopName(shop.getShopName());
        }
    }

}
