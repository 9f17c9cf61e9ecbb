package com.garmetro.didi.global.merchant.business.order.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.DispatchCourierFloating;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.business.order.widget.verfyCode.VerifyCodeEditView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderApiResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderTest;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Predicate;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * As their floatings call OrderDomain: the rider's handover code (and the pickup
 * code that completes a ready order), a preparation delay, and the shop's own courier; the handover
 * code's and the delay's floatings opened from the order detail's buttons after the start;
 * the courier picked on the dispatch floating that a self-delivered order's delivery row opens, and the
 * delivery started from the detail's More.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderFulfilmentTest {

    private MerchantBackend backend;
    private BackendState.Order order;

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        backend = MerchantBackend.shared();
        for (BackendState.Order o : backend.state().orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        order.state = BackendState.OrderState.ACCEPTED;
        order.delayMinutes = 0;
        order.riderId = "";
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
    }

    @Test
    public void theHandoverCodeMatchesOnlyTheRidersCode() throws Exception {
        Object[] wrong = new Object[1];
        OrderDomain.getOrderCharge(null, order.id, "52140100", "0000".equals(order.riderCode) ? "1111" : "0000", callback(wrong));
        waitFor(wrong);
        Object[] right = new Object[1];
        OrderDomain.getOrderCharge(null, order.id, "52140100", order.riderCode, callback(right));
        waitFor(right);

        assertFalse(((OrderMatchResult) wrong[0]).isMatch());
        assertTrue(((OrderMatchResult) right[0]).isMatch());

        // action 301's pickup code completes a ready order: a wrong code is refused with its reason
        order.state = BackendState.OrderState.READY;
        Object[] wrongPickup = new Object[1];
        OrderDomain.getOrderAlert(null, order.id, "0000".equals(order.riderCode) ? "1111" : "0000", callback(wrongPickup));
        waitFor(wrongPickup);
        assertFalse(((OrderApiResult) wrongPickup[0]).isSuccess());
        assertEquals("The code does not match", ((OrderApiResult) wrongPickup[0]).getMsg());
        Object[] rightPickup = new Object[1];
        OrderDomain.getOrderAlert(null, order.id, order.riderCode, callback(rightPickup));
        waitFor(rightPickup);
        assertTrue(((OrderApiResult) rightPickup[0]).isSuccess());
        assertEquals(BackendState.OrderState.FINISHED, order.state);

        // action 301 from the detail: a finger on the code field, the rider's code typed, completes the order
        order.state = BackendState.OrderState.READY;
        MainActivity main = signInAndOpenDetail();
        try {
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Verify rider code");
            waitFor(() -> main.findViewById(R.id.merchant_custom_vcev_verify_code) != null);
            View field = main.findViewById(R.id.merchant_custom_vcev_verify_code);
            // the fourth box, where the code's last digit shows, is on the screen: a finger there starts the typing
            View last = ((ViewGroup) field).getChildAt(VerifyCodeEditView.DEFAULT_CODE_LENGTH - 1);
            assertFalse(main.getWindow().getDecorView().findFocus() instanceof EditText);
            SignedInMain.tap(last);
            View typed = main.getWindow().getDecorView().findFocus();
            assertTrue("the code field takes no typing: " + typed, typed instanceof EditText && ((ViewGroup) field).indexOfChild(typed) >= 0);
            ((EditText) typed).setText(order.riderCode);
            waitFor(() -> order.state == BackendState.OrderState.FINISHED);

            // action 801 from the detail, the courier at the counter: the handover code that the courier tells hands the order over
            order.state = BackendState.OrderState.READY;
            order.riderId = "7001";
            reopenDetail(main, model -> model.printStatus == 1);
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Confirm handover code");
            waitFor(() -> main.findViewById(R.id.merchant_custom_cev_handover_code) != null);
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_cev_handover_code));
            ((EditText) main.getWindow().getDecorView().findFocus()).setText(order.riderCode);
            // the submit's word reads on its fill
            View submit = CancelOrderTest.find(main, main.getString(R.string.FoodB_handoverCode_QCGY_WIYV));
            double reads = SignedInMain.contrast(submit);
            assertTrue("the submit's word on its fill reads " + reads, reads >= 3);
            SignedInMain.tap(submit);
            waitFor(() -> order.state == BackendState.OrderState.HANDED_OVER);

            // action 212 from the detail: the courier-has-no-code link opens the resend/skip page
            order.state = BackendState.OrderState.READY;
            reopenDetail(main, model -> model.progress == 3);
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Verify handover code");
            waitFor(() -> CancelOrderTest.find(main, order.riderCode) != null);
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Code_Courier_did_Fdty));
            waitFor(() -> CancelOrderTest.find(main, main.getString(R.string.FoodB_Code_Reissue_verification_KfXY)) != null);

            // action 601 from the detail: the contact page's customer row spans the window
            order.state = BackendState.OrderState.READY;
            reopenDetail(main, model -> model.progress == 3);
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Contact the customer");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor(() -> main.findViewById(R.id.merchant_fl_customer_info_container) != null);
            SignedInMain.hasRoom(main.findViewById(R.id.merchant_fl_customer_info_container).findViewById(R.id.merchant_custom_uiv_customer), 300, 0);

            // action 500 from the detail: the order's help page opens in the web page
            reopenDetail(main, model -> true);
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Order help");
            Page web = main.getPageInstrument().getTopPage();
            assertTrue(String.valueOf(web), web instanceof MerchantWebPage);
            String url = ((MerchantWebPage) web).getWebView().getUrl();
            assertTrue(url, url.startsWith("https://b-h5.merchant-portal.example/") && url.contains("/home-page.html?")
                    && url.contains("orderId=" + order.id) && url.contains("shopid=5001"));
        } finally {
            signOut();
        }
    }

    @Test
    public void aDelayOfTenMinutesIsSentInSecondsAndAddedToTheOrder() throws Exception {
        Object[] result = new Object[1];
        OrderDomain.getOrderStatus(null, order.id, 600, callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(10, order.delayMinutes);

        // the detail's Delay: + twice adds 2 x 2 minutes; with a rider on the way it asks first
        MainActivity main = signInAndOpenDetail();
        try {
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Delay");
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_rfiv_add));
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_rfiv_add));
            SignedInMain.tap(CancelOrderTest.find(main, main.getString(R.string.merchant_common_confirm)));
            waitFor(() -> order.delayMinutes == 14);
            order.riderId = "7001";
            reopenDetail(main, model -> model.printStatus == 1);
            // the delayed order's detail reads its delay as its tip (on the phone, in the title bar)
            View tip = SignedInMain.shown(main.getPageInstrument().getTopPage().getView(), "Delayed 14 min");
            assertEquals("Delayed 14 min", SignedInMain.read((android.widget.TextView) tip));
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Delay");
            waitFor(() -> CancelOrderTest.find(main, main.getString(R.string.FoodB_Pickup_Delayed_ordering_eILv)) != null);
        } finally {
            signOut();
        }
    }

    private MainActivity signInAndOpenDetail() throws Exception {
        SignedInMain.startServers();
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();
        waitFor(() -> CancelOrderTest.find(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ)) != null);
        return main;
    }

    /** The order's detail opened again, once the order that it shows holds what the next step reads. */
    private void reopenDetail(MainActivity main, Predicate<OrderModel2> loaded) {
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();
        waitFor(() -> {
            Page top = main.getPageInstrument().getTopPage();
            OrderModel2 model = top instanceof OrderDetailDispatcher ? ((OrderDetailPageApp) ((OrderDetailDispatcher) top).getDelegate()).orderModel : null;
            return model != null && loaded.test(model);
        });
    }

    private static void signOut() {
        SignedInMain.signOut();
        SignedInMain.stopServers();
    }

    @Test
    public void theShopsCourierIsListedAndAssigned() throws Exception {
        // a self-delivered order: its detail's delivery row dispatches it (OrderDeliveryItem2), on the
        // floating with the shop's couriers: the first courier's select button
        order.deliveryType = 2;
        MainActivity main = signInAndOpenDetail();
        try {
            CancelOrderTest.click(main, main.getString(R.string.FoodB_MerchantTransaction_PuoB_wJjB));
            CancelOrderTest.click(main, main.getString(R.string.FoodB_MerchantTransaction_DOXY_tzMq));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof DispatchCourierFloating);
            DispatchCourierFloating floating = (DispatchCourierFloating) main.getPageInstrument().getTopPage();
            ArrayList<View> names = new ArrayList<>();
            floating.getView().findViewsWithText(names, backend.state().staff.get("7001").name, View.FIND_VIEWS_WITH_TEXT);
            View row = names.get(0);
            while (row.findViewById(R.id.merchant_btn_select) == null) {
                row = (View) row.getParent();
            }
            View select = row.findViewById(R.id.merchant_btn_select);
            ArrayList<View> word = new ArrayList<>();
            select.findViewsWithText(word, main.getString(com.didi.global.merchant.R.string.merchant_common_select), View.FIND_VIEWS_WITH_TEXT);
            assertFalse("the select button reads nothing", word.isEmpty());
            SignedInMain.tap(select);

            waitFor(() -> "7001".equals(order.riderId));
            // the detail's More, Start delivery (action 310): the courier takes the order out
            // (once the detail has reloaded with its courier)
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof OrderDetailDispatcher
                    && ((OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate()).orderModel != null
                    && ((OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate()).orderModel.delivery != null
                    && ((OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate()).orderModel.delivery.assignOrderType == 2
                    && CancelOrderTest.find(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ)) != null);
            SignedInMain.tap(CancelOrderTest.find(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ)));
            waitFor(() -> CancelOrderTest.find(main, "Start delivery") != null);
            SignedInMain.tap(CancelOrderTest.find(main, "Start delivery"));
            waitFor(() -> order.state == BackendState.OrderState.HANDED_OVER);
        } finally {
            order.deliveryType = 1;
            signOut();
        }
    }
}
