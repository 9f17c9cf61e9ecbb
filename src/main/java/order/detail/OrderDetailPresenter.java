/*
 * Presents one order's detail. loadOrder first reads orderType, orderId and shopId from the scope
 * bundle, then subscribes through OrderDomain.observeOrder. Each callback that arrives while the
 * presenter is alive, with uiStatus 0, first passes the receiver name, the model and orderType to
 * the optional consumer, and then binds the model. getModuleType returns orderType, which holds
 * the default 0 until loadOrder runs or a caller assigns it.
 */
package order.detail;

import android.os.BaseBundle;

import androidx.core.util.Consumer;

import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContentPresenter;

import java.util.Arrays;
import java.util.List;

public class OrderDetailPresenter extends OrderContentPresenter {

    public Consumer<FuncUtils.Tuple3<String, OrderModel2, Integer>> consumer;
    public int orderType;
    public String orderId;
    public String shopId;

    public OrderDetailPresenter(Consumer<FuncUtils.Tuple3<String, OrderModel2, Integer>> consumer) {
        this.consumer = consumer;
    }

    private void loadBundleArguments() {
        final BaseBundle bundle = getScopeContext().getBundle();
        try {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric string. So a
            // missing "orderType" or a value such as "abc" gives 2, and "1" gives 1.
            orderType = Integer.parseInt(bundle.getString("orderType"));
        } catch (NumberFormatException e) {
            orderType = 2;
        }
        orderId = bundle.getString("orderId");
        shopId = bundle.getString("shopId");
    }

    @Override
    public int getModuleType() {
        return orderType;
    }

    @Override
    public List<Integer> getEnabledModules() {
        // The list is fixed-size, so callers cannot add or remove entries. A new list is created
        // on every call.
        return Arrays.asList(
                8,
                2,
                3,
                4,
                5,
                6,
                7
        );
    }

    @Override
    public void loadOrder() {
        loadBundleArguments();
        OrderDomain.observeOrder(
                getScopeContext(), orderId, shopId, orderModel -> {
                    // Callbacks that arrive after the presenter is destroyed are dropped, so the
                    // consumer and bindOrderData are not reached.
                    if (isDestroyed()) {
                        return;
                    }
                    // Models with any other uiStatus are ignored here, so neither the consumer nor
                    // the binding sees them.
                    if (orderModel.uiStatus == 0) {
                        if (consumer != null) {
                            consumer.accept(new FuncUtils.Tuple3<>(orderModel.receiverName, orderModel, orderType));
                        }
                        bindOrderData(orderModel);
                    }
                }
        );
    }
}
