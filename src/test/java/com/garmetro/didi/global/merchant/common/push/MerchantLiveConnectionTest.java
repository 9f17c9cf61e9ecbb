package com.garmetro.didi.global.merchant.common.push;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Signed in on a shop, the app's long link joins the push and connects to the push server
 * stand-in; a new order on the backend comes over it to the app's listener, which fetches it into
 * the new orders; the customer's cancel comes over it too, and the order leaves the new orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantLiveConnectionTest {
    private BackendState.Order order;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() throws Exception {
        SignedInMain.signOut();
        MerchantBackend.shared().state().orders.remove(order.id);
    }

    @Test
    public void aNewOrderComesOverTheLink() throws Exception {
        BackendState s = MerchantBackend.shared().state();
        SignedInMain.signInToShop("5001");
        waitFor(MerchantLiveConnection.getInstance()::isConnected2);
        assertTrue(s.pushJoined);

        order = s.addOrder(s.shops.get("5001"), BackendState.OrderState.NEW, System.currentTimeMillis(),
                s.dishes.values().iterator().next(), 1);
        // the new-order push reached the app's listener (it tracks each message it gets)
        waitFor(() -> {
            for (Event event : Omega.getTrackedEvents()) {
                if ("live_connection_new_msg".equals(event.getAllAttrs().get("event"))
                        && String.valueOf(event.getAllAttrs().get("msg")).contains(order.id)) {
                    return true;
                }
            }
            return false;
        });
        waitFor(() -> {
            for (OrderItemModel item : OrderDataManager.getInstance().getNewOrderList()) {
                if (order.id.equals(item.orderId)) {
                    return true;
                }
            }
            return false;
        });

        // the customer cancels the order: the cancel push (101) reaches the app, which refreshes its lists
        order.state = BackendState.OrderState.CANCELLED;
        waitFor(() -> {
            for (Event event : Omega.getTrackedEvents()) {
                if ("live_connection_new_msg".equals(event.getAllAttrs().get("event"))
                        && String.valueOf(event.getAllAttrs().get("msg")).contains("Order #" + order.index + " was cancelled")) {
                    return true;
                }
            }
            return false;
        });
        waitFor(() -> {
            for (OrderItemModel item : OrderDataManager.getInstance().getNewOrderList()) {
                if (order.id.equals(item.orderId)) {
                    return false;
                }
            }
            return true;
        });
    }
}
