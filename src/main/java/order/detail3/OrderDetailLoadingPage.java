/*
 * Order detail loading presenter that clears the cached order on load and updates its state from
 * each current order model it observes after creation.
 */
package order.detail3;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingPresenter;

public class OrderDetailLoadingPage extends OrderLoadingPresenter {

    @Override
    public void loadOrder() {

        // Only clears the cache; this method starts no fetch itself.
        OrderDomain.clearOrderCache();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // The observer is tied to getScopeContext(), and each model goes through bindModel to
        // updateState.
        OrderDomain.observeCurrentOrder(getScopeContext(), model -> bindModel(this, model));
    }

    public static void bindModel(final OrderDetailLoadingPage self, final OrderModel2 model) throws Exception {

        self.updateState(model);

    }
}
