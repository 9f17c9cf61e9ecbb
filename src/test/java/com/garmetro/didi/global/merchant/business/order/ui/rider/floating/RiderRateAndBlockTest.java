package com.garmetro.didi.global.merchant.business.order.ui.rider.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.go_design.widget.input.GOTextarea;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderTest;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderCancelReasonEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage;
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.RiderRateFloating;
import com.garmetro.didi.global.merchant.common.constant.MerchantModelConst;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The order the rider has offers the rating, whose floating sends a bad rating with its
 * text; the rider's position opens on the map with the rider's name and where the rider is;
 * courier never arrived is a cancel reason. The block-rider submit page sends the rider and reason
 * through OrderDomain.sendOrderMessage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class RiderRateAndBlockTest {

    private MerchantBackend backend;
    private BackendState.Order order;

    private com.garmetro.didi.global.merchant.business.account.common.model.Shop keptShop;
    private String keptShopId;

    /** The current shop the tests before left, given back. */
    @org.junit.After
    public void giveShopBack() {
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShop(keptShop, false);
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShopId(keptShopId, false);
    }

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        backend = MerchantBackend.shared();
        order = backend.state().orders.values().iterator().next();
        keptShop = com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().getShop();
        keptShopId = com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().getShopId();
        // the order's shop is the current one (the tests before may have left another current)
        com.garmetro.didi.global.merchant.business.account.common.model.Shop shop =
                new com.garmetro.didi.global.merchant.business.account.common.model.Shop();
        shop.shopId = order.shopId;
        shop.countryCode = "MX";
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShop(shop, false);
        com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager.Companion.getInstance().setShopId(order.shopId, false);
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
    }

    @Test
    public void aBadRatingWithItsTextReachesTheBackend() throws Exception {
        // the rider has the order: its detail offers the rating (the rider row's star)
        BackendState.OrderState kept = order.state;
        order.state = BackendState.OrderState.HANDED_OVER;
        order.riderId = "7001"; // the shop's courier has it
        Object[] detail = new Object[1];
        OrderDomain.getOrderDetail(null, order.id, callback(detail));
        waitFor(detail);
        OrderModel2 model = (OrderModel2) detail[0];
        assertTrue(model.isTracking());

        // the star's floating: "bad", a text, submit
        RiderRateFloating floating = new RiderRateFloating();
        floating.setOrderModel(model);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        PageInstrumentImpl pages = new PageInstrumentImpl(activity, root);
        pages.push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SignedInMain.tap(shown(floating.getView(), activity.getString(R.string.FoodB_Tool_Very_poor_vbaT)));
        GOTextarea comment = floating.getView().findViewById(R.id.merchant_ta_input);
        SignedInMain.tap(comment.getEditTextView());
        comment.getEditTextView().setText("Came late");
        assertTrue(floating.getButtonBar().getMainButton().isShown());
        floating.getButtonBar().getMainButton().performClick();
        waitFor(() -> "bad:Came late".equals(backend.state().marks.get("evaluation:" + order.id)));
        backend.state().marks.remove("evaluation:" + order.id);

        // the rider's position (the row's location button) shows on the map
        OrderLocationPage.Companion.launch(floating.getScopeContext(), order.id, model.rider, model.shopInfo, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(String.valueOf(pages.getTopPage()), pages.getTopPage() instanceof OrderLocationPage);
        android.view.View map = pages.getTopPage().getView();
        assertEquals(backend.state().staff.get("7001").name, ((TextView) map.findViewById(R.id.merchant_rtv_rider_name)).getText().toString());
        // the map fills the page under its buttons; its refresh asks for the rider's place again
        SignedInMain.tap(map.findViewById(R.id.merchant_custom_mmv_map));
        SignedInMain.tap(map.findViewById(R.id.merchant_riv_refresh));
        waitFor(() -> ((TextView) map.findViewById(R.id.merchant_rtv_desc)).getText().length() > 0);
        order.state = kept;
        order.riderId = "";

        // courier never arrived is one of the order's cancel reasons (CancelOrderPage lists them)
        Object[] reasons = new Object[1];
        OrderDomain.getCancelReasons(null, 1, order.id, callback(reasons));
        waitFor(reasons);
        boolean never = false;
        for (OrderCancelReasonEntity.Item item : ((OrderCancelReasonEntity) reasons[0]).items) {
            never |= MerchantModelConst.MerchantOrderCancelType.COURIER_NEVER_ARRIVE.equals(item.id);
        }
        assertTrue(never);

        // its page, from the detail's Cancel with that reason: Contact courier calls the rider through the anonymous
        // number's page, which asks for the shop's number
        order.state = BackendState.OrderState.ACCEPTED;
        order.riderId = "7001";
        try {
            SignedInMain.pastFirstPopups(order.shopId);
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", order.shopId).open();
            SignedInMain.idle();
            OrderDetailPageApp shown = (OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate();
            waitFor(() -> shown.orderModel != null && order.id.equals(shown.orderModel.orderId));
            CancelOrderTest.click(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ));
            CancelOrderTest.click(main, "Cancel");
            waitFor(() -> CancelOrderTest.find(main, "Courier never arrived") != null);
            CancelOrderTest.click(main, "Courier never arrived");
            CancelOrderTest.click(main, main.getString(R.string.merchant_common_confirm));
            String contact = main.getString(R.string.FoodB_reason_Contact_Courier_Fqog);
            waitFor(() -> CancelOrderTest.find(main, contact) != null);
            SignedInMain.tap(CancelOrderTest.find(main, contact));
            waitFor(() -> main.findViewById(R.id.merchant_et_num) != null && main.findViewById(R.id.merchant_et_num).isShown());
        } finally {
            order.state = kept;
            order.riderId = "";
            SignedInMain.signOut();
        }
    }

    /** The shown view with exactly the text. */
    private static android.view.View shown(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View view : found) {
            if (view.isShown() && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    @Test
    public void blockingARiderRecordsTheReason() {
        Object[] result = new Object[1];
        OrderDomain.sendOrderMessage(null, order.id, "rider-77", "Rude", callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals("Rude", backend.state().marks.get("blockedRider:rider-77"));
    }

    @Test
    public void blockingOnAnUnknownOrderFails() {
        Object[] result = new Object[1];
        OrderDomain.sendOrderMessage(null, "no-such-order", "rider-77", "Rude", callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
    }
}
