/*
 * Presenter for one order-detail content module. loadOrder first reads orderId from the scope
 * bundle, then observes that order through OrderDomain, and each order it delivers is passed to
 * bindOrderData. The module type and the list of enabled modules are fixed constants.
 */
package merchant.order.amount;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentPresenter;

import java.util.Arrays;
import java.util.List;

@SuppressLint("TypeName")
public class OrderAmountPresenter
        extends OrderContentPresenter
{
    // region bundle args

    public String orderId;

    private void loadOrderId() {
        // Must run before observeOrder, which uses the orderId read here; a bundle without the key
        // leaves orderId null.
        Bundle bundle = getScopeContext().getBundle();
        orderId = bundle.getString("orderId");
    }

    // endregion

    // region presenter

    private void onOrderLoaded(OrderModel2 order) throws Exception {
        bindOrderData(order);
    }

    // endregion

    @Override
    public int getModuleType() {
        return 3;
    }

    @Override
    public List<Integer> getEnabledModules() {
        return Arrays.asList(
                3,
                4,
                7);
    }

    @Override
    public void loadOrder() {
        loadOrderId();
        // The method reference is the callback, so every update the observer delivers is bound
        // again.
        OrderDomain.observeOrder(getScopeContext(), orderId, null, this::onOrderLoaded);
    }
}
