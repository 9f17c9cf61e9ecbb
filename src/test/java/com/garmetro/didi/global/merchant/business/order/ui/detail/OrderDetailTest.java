package com.garmetro.didi.global.merchant.business.order.ui.detail;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage;
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 17: /orderDetail from the main activity. An order of the delivery kinds opens the native
 * detail page, which shows the order from the backend; an order of kind 3 with its shop goes to the
 * Flutter container at /orderDetail. The dish rows show the dishes' names, the parties' rows the
 * customer's and the courier's, whose location glyph opens the courier's place on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void orderDetailShowsTheOrderFromTheBackend() throws Exception {
        BackendState.Order order = null;
        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && o.state == BackendState.OrderState.ACCEPTED) {
                order = o;
            }
        }
        order.riderId = "7001"; // the shop's courier has it
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();

        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof OrderDetailDispatcher);
        OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) top).getDelegate();
        String id = order.id;
        waitFor(() -> detail.orderModel != null && id.equals(detail.orderModel.orderId));
        assertEquals("#" + order.index, detail.title);
        // the fields whose key is not their name: isShowDelayBtn (the order is preparing)
        assertEquals(1, detail.orderModel.auditStatus);
        // the dish rows name the order's dishes (OrderDishModel2 reads the name under mduId)
        String dish = MerchantBackend.shared().state().dishes.get(order.items.get(0).dishId).name;
        assertEquals(dish, detail.orderModel.dishes.get(0).dishName);
        // and the page shows it, in a text of its size
        ArrayList<View> shown = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(shown, dish, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(dish + " is on no view of the page", shown.isEmpty());
        assertEquals(dish, SignedInMain.read((TextView) shown.get(0)));
        // the customer (no name: "- -") and the courier, with the order's status beside the courier
        assertEquals("- -", SignedInMain.read(((NewUserInfoView) main.findViewById(R.id.merchant_custom_uiv_customer)).subTitleView));
        NewUserInfoView courier = main.findViewById(R.id.merchant_custom_uiv_rider);
        assertEquals("Ana Lopez", SignedInMain.read(courier.subTitleView));
        assertEquals(order.state.text, SignedInMain.read(courier.emphasizeView));
        // beside them the courier's glyphs (phone, location), drawn in real fonts, leave the name its room; the
        // location glyph (the last) takes a finger and opens the courier's place on the map
        TextView location = (TextView) courier.buttonContainer.getChildAt(courier.buttonContainer.getChildCount() - 1);
        assertEquals(main.getString(com.didi.go_design.R.string.go_icon_location2_outlined), SignedInMain.read(location));
        SignedInMain.tap(location);
        waitFor(() -> main.getPageInstrument().getTopPage() instanceof OrderLocationPage);
    }

    @Test
    public void orderOfKindThreeOpensTheFlutterDetail() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/orderDetail").putString("orderId", "77").putString("orderType", "3")
                .putString("shopId", "5001").open();
        SignedInMain.idle();

        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MerchantFlutterPage);
        assertEquals("/orderDetail", top.getArgs().getString("path"));
        assertEquals("77", top.getArgs().getString("orderId"));
    }
}
