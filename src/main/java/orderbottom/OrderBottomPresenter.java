package orderbottom;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;

/**
 * Bottom action bar of the order shown on the home page: it follows the currently selected order.
 */
public class OrderBottomPresenter extends com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom.OrderBottomPresenter {

    @Override
    public void initViewLogic() {
        OrderDomain.observeCurrentOrder(getScopeContext(), this::onModelUpdated);
    }
}
