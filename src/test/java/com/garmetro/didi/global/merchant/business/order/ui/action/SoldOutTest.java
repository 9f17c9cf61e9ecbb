package com.garmetro.didi.global.merchant.business.order.ui.action;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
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
 * Job 14: cancelling an order because items sold out opens SoldOutPage; the chosen dish is marked
 * sold out (today) on the backend, and on BatchOutPage the shop's other dish of the same name with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SoldOutTest {
    private BackendState.Order order;
    private BackendState.OrderState state;
    private BackendState.Dish dish;
    private BackendState.Dish same;
    private int soldStatus;
    private int soldOutType;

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
        order.state = state;
        order.cancelReason = "";
        dish.soldStatus = soldStatus;
        dish.soldOutType = soldOutType;
        MerchantBackend.shared().state().dishes.remove(same.id);
    }

    @Test
    public void soldOutReasonMarksTheChosenDish() throws Exception {
        BackendState backend = MerchantBackend.shared().state();
        for (BackendState.Order o : backend.orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        state = order.state;
        dish = backend.dishes.get(order.items.get(0).dishId);
        soldStatus = dish.soldStatus;
        soldOutType = dish.soldOutType;
        same = backend.addDish(backend.shops.get("5001"), dish.name, dish.price + 500);
        order.state = BackendState.OrderState.ACCEPTED;
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();
        OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate();
        String id = order.id;
        waitFor(() -> detail.orderModel != null && id.equals(detail.orderModel.orderId));

        CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
        CancelOrderTest.click(main, "Cancel");
        waitFor(() -> CancelOrderTest.find(main, "Items sold out") != null);
        CancelOrderTest.click(main, "Items sold out");
        SignedInMain.idle();
        CancelOrderTest.click(main, main.getString(R.string.merchant_common_confirm));

        // SoldOutPage: pick the dish, sell it out for today
        waitFor(() -> CancelOrderTest.find(main, dish.name) != null);
        View row = CancelOrderTest.find(main, dish.name);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        SignedInMain.idle();
        CancelOrderTest.click(main, main.getString(R.string.merchant_order_sell_out_today));
        // BatchOutPage: the dish and the other of its name
        waitFor(() -> CancelOrderTest.find(main, main.getString(R.string.FoodB_v2_Only_sold_RTJh)) != null);
        main.findViewById(R.id.merchant_rr_all).performClick();
        CancelOrderTest.click(main, main.getString(R.string.merchant_common_confirm));

        waitFor(() -> order.state == BackendState.OrderState.CANCELLED);
        assertEquals(BackendState.DISH_SOLD_OUT, dish.soldStatus);
        assertEquals(BackendState.DISH_SOLD_OUT, same.soldStatus);
        assertEquals(0, dish.soldOutType);
        assertEquals("Items sold out", order.cancelReason);
    }
}
