package com.garmetro.didi.global.merchant.business.order.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.widget.EditText;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.dialog.ticket_edit.OrderTicketInfoEditFloating;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 23: the ticket-id edit floating checks the id and saves it through OrderTicketEditUtil; the
 * order's evidence action offers the camera and the album.
 */
@RunWith(RobolectricTestRunner.class)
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
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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
        try {
            MainActivity main = SignedInMain.signInToShop(order.shopId);
            SignedInMain.handleAction(main, order.id, 603);
            assertTrue(main.findViewById(R.id.merchant_rtv_camera).isShown());
            assertTrue(main.findViewById(R.id.merchant_rtv_album).isShown());

            // the ticket id edit (the detail's edit icon opens it): the error that a wrong id shows goes once it is corrected
            new OrderTicketInfoEditFloating(model).show(main.getPageWrapper().getScopeContext());
            SignedInMain.idle();
            EditText input = main.findViewById(R.id.merchant_ret_ticket_id_input);
            input.setText("AB-12");
            assertTrue(main.findViewById(R.id.merchant_gtv_error_tip_text).isShown());
            input.setText("AB12");
            assertFalse(main.findViewById(R.id.merchant_gtv_error_tip_text).isShown());
        } finally {
            order.state = kept;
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
}
