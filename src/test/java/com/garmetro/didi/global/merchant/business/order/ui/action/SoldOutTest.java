package com.garmetro.didi.global.merchant.business.order.ui.action;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Cancelling an order because items sold out opens SoldOutPage; the chosen dish is marked
 * sold out (today) on the backend, and on BatchOutPage the shop's other dish of the same name with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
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
        SignedInMain.pastFirstPopups("5001");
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

        // SoldOutPage: a finger picks the dish, sells it out for today (its row is the last one named so: the detail under it names the dish too)
        waitFor(() -> last(main, dish.name) != null);
        SignedInMain.tap(last(main, dish.name));
        SignedInMain.tap(CancelOrderTest.find(main, main.getString(R.string.merchant_order_sell_out_today)));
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

    private static View last(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View last = null;
        for (View view : found) {
            last = view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : last;
        }
        return last;
    }
}
