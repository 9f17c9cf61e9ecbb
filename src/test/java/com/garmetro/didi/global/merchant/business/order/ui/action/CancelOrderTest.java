package com.garmetro.didi.global.merchant.business.order.ui.action;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.didi.rfusion.widget.selector.RFRadio;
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

import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The order detail's Cancel action (101) asks for a reason and cancels the order with it
 * on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {
    private BackendState.Order order;
    private BackendState.OrderState state;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() {
        SignedInMain.signOut();
        order.state = state;
        order.cancelReason = "";
    }

    @Test
    public void cancelSendsTheChosenReason() throws Exception {
        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        state = order.state;
        order.state = BackendState.OrderState.ACCEPTED;
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();
        OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate();
        String id = order.id;
        waitFor(() -> detail.orderModel != null && id.equals(detail.orderModel.orderId));

        // the more actions' Cancel (101)
        click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
        click(main, "Cancel");
        waitFor(() -> find(main, "Shop is too busy") != null);
        click(main, "Shop is too busy");
        SignedInMain.idle();
        click(main, main.getString(R.string.merchant_common_confirm));

        waitFor(() -> order.state == BackendState.OrderState.CANCELLED);
        assertEquals("Shop is too busy", order.cancelReason);
    }

    public static View find(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    public static void click(MainActivity main, String text) {
        View view = find(main, text);
        if (view == null) {
            throw new AssertionError("no button " + text);
        }
        while (!view.hasOnClickListeners() && !(view instanceof RFRadio) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignedInMain.idle();
    }
}
