/*
 * Order-detail presenter that reads the order id from the scope's bundle, subscribes to
 * OrderDomain updates for that id, and pushes each received OrderModel2 into updateState.
 */
package order.detail2;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.loading.OrderLoadingPresenter;

@SuppressLint("TypeName")
public class OrderDetailLoader extends OrderLoadingPresenter {

    public String orderId;

    private void loadOrderId() {
        orderId = getScopeContext().getBundle().getString("orderId");
    }

    /**
     * loadOrderId must run first, because the observer registration and loadOrder both use
     * orderId, which stays null until the bundle is read.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        loadOrderId();

        OrderDomain.observeOrder(getScopeContext(), orderId,
                null,
                this::onOrderLoaded);

        loadOrder();
    }

    private void onOrderLoaded(OrderModel2 orderModel2) throws Exception {
        updateState(orderModel2);
    }

    /**
     * Here loading only removes the order with this id from OrderDomain.
     */
    @Override
    public void loadOrder() {
        OrderDomain.removeOrderById(orderId);
    }

}
