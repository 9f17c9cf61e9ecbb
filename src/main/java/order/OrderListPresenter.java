/*
 * Presenter for order content that loads the current order and the merchant badge. loadOrder
 * subscribes to both within the presenter's scope context. Each order update is bound to the view.
 * Each badge update stores whether the merchant has sub-accounts, then asks the logic view to
 * refresh its list.
 */
package order;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentPresenter;

import java.util.Arrays;
import java.util.List;

import multishop.MultiShopBadgeEntity;

public class OrderListPresenter extends OrderContentPresenter {
    
    
    @Override
    public int getModuleType() {
        return OrderDomain.getOrderSource();
    }

    @Override
    public List<Integer> getEnabledModules() {
        // A fixed list of five module ids is handed to the base presenter; asList returns a
        // fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(1, 2, 3, 4, 7);
    }

    @Override
    public void loadOrder() {
        OrderDomain.observeCurrentOrder(getScopeContext(), orderModel2 -> this.onOrderLoaded(orderModel2));
        RepoFactory.getRepo(MerchantRepo.class)
                .observeBadge(getScopeContext(), merchantBadge -> this.onMerchantInfoLoaded(merchantBadge));
    }

    public final void onOrderLoaded(OrderModel2 orderModel2) throws Exception {
        this.bindOrderData(orderModel2);
    }

    public final void onMerchantInfoLoaded(MultiShopBadgeEntity merchantBadge) throws Exception {
        setFlagAndRefresh(merchantBadge.isHasSubAccount());
    }

    public final void setFlagAndRefresh(boolean flag) {
        // The flag is a static field, so every reader of AudioController shares it; it is set
        // before the refresh so the refreshed list already sees the new value.
        AudioController.flag = flag;
        getLogicView().refreshListData();
    }
}
