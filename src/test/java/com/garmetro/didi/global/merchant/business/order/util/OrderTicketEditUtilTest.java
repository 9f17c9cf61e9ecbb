package com.garmetro.didi.global.merchant.business.order.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.go_design.widget.floating.GOFloatingFooter;
import com.didi.soda.router.Router2;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;

import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The ticket-id edit floating checks the id and saves it through OrderTicketEditUtil; the
 * order's evidence action offers the camera and the album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class OrderTicketEditUtilTest {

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
    public void aValidTicketIdIsSavedOnTheOrder() throws Exception {
        OrderModel2 model = new OrderModel2();
        model.orderId = order.id;
        boolean[] saved = new boolean[1];

        OrderTicketEditUtil.INSTANCE.submitTicketId(RuntimeEnvironment.getApplication(), null, model, "AB12",
                () -> {
                    saved[0] = true;
                    return null;
                });
        waitFor(() -> saved[0]);

        assertEquals("AB12", backend.state().orders.get(order.id).ticketId);

        // evidence: the order's action 603, signed in, offers the camera and the album
        BackendState.OrderState kept = order.state;
        order.state = BackendState.OrderState.ACCEPTED;
        // a merchant past the first popups over the pages (signInToShop accepts the agreements): the business hours set, the floating window allowed
        backend.state().shops.get(order.shopId).bizDayTime = JsonParser.parseString("[{\"bizDay\":[1,2,3,4,5,6,7],\"bizTime\":[{\"begin\":\"08:00\",\"end\":\"22:00\"}]}]");
        ShadowSettings.setCanDrawOverlays(true);
        try {
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            SignedInMain.handleAction(main, order.id, 603);
            assertTrue(main.findViewById(R.id.merchant_rtv_camera).isShown());
            assertTrue(main.findViewById(R.id.merchant_rtv_album).isShown());
            SignedInMain.tap(main.findViewById(R.id.merchant_rtv_cancel));

            // the ticket id edit: the order detail's edit icon, by the evidence further down, opens it with the id saved above;
            // the error that a wrong id shows goes once it is corrected
            Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", order.shopId).open();
            SignedInMain.idle();
            OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate();
            waitFor(() -> detail.orderModel != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            RecyclerView list = detail.getView().findViewById(com.didi.global.merchant.R.id.merchant_rv);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View edit = detail.getView().findViewById(R.id.merchant_giv_ticket_edit);
            edit.requestRectangleOnScreen(new Rect(0, 0, edit.getWidth(), edit.getHeight()), true);
            SignedInMain.tap(edit);
            EditText input = main.findViewById(R.id.merchant_ret_ticket_id_input);
            // the field spans its row
            SignedInMain.hasRoom(input, 300, 0);
            assertEquals("AB12", input.getText().toString());
            input.setText("AB-12");
            assertTrue(main.findViewById(R.id.merchant_gtv_error_tip_text).isShown());
            input.setText("AB12");
            assertFalse(main.findViewById(R.id.merchant_gtv_error_tip_text).isShown());
            // a new id, saved by the floating's main button
            input.setText("AB34");
            SignedInMain.tap(footer(main.getWindow().getDecorView()).getMainButton());
            waitFor(() -> "AB34".equals(backend.state().orders.get(order.id).ticketId));
        } finally {
            order.state = kept;
            backend.state().shops.get(order.shopId).bizDayTime = null;
            SignedInMain.signOut();
        }
    }

    @Test
    public void onlyShortAlphanumericIdsPass() {
        assertTrue(OrderTicketEditUtil.INSTANCE.isAlphanumericTicketId("AB12"));
        assertFalse(OrderTicketEditUtil.INSTANCE.isAlphanumericTicketId("AB-12"));
        assertTrue(OrderTicketEditUtil.INSTANCE.isTicketIdLengthValid(new String(new char[100]).replace('\0', 'a')));
        assertFalse(OrderTicketEditUtil.INSTANCE.isTicketIdLengthValid(new String(new char[101]).replace('\0', 'a')));
    }

    /** The floating footer shown in the view. */
    private static GOFloatingFooter footer(View view) {
        if (view instanceof GOFloatingFooter && view.isShown()) {
            return (GOFloatingFooter) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GOFloatingFooter found = footer(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
