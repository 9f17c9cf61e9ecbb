package com.garmetro.didi.global.merchant.business.order.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderTest;
import com.garmetro.didi.global.merchant.common.polling.PollingService;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The order card's buttons go through OrderActionHandler.handleAction: 200 accepts the order, 2
 * marks it ready (after the early-ready check), against the shared backend stand-in. After the
 * start, the new-order banner's Accept confirms the shop's new orders together, and the detail's Ready on an
 * order accepted a minute ago warns with the early-ready guide, which the merchant steps through before Ready marks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderActionHandlerTest {

    private MerchantBackend backend;
    private BackendState.Order order;
    private final Object[] result = new Object[1];
    private CommonParamsProvider started;

    private final ActionCallback listener = new ActionCallback() {
        @Override
        public void onActionSuccess(int status) {
            result[0] = status;
        }

        @Override
        public void onActionFailure(int status, MRpcException exception) {
            result[0] = exception;
        }

        @Override
        public void onActionCanceled(int status) {
            result[0] = "canceled " + status;
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = MerchantBackend.shared();
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        started = ParametersService.getInstance().provider;
        useCommonParams(Collections.singletonMap("shopId", "5001"));
        for (BackendState.Order o : backend.state().orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
        // the card is on screen once the shop's new orders came in: the manager knows the order's shop
        order.state = BackendState.OrderState.NEW;
        OrderDataManager.getInstance().fetchNewOrders();
        waitFor(() -> "5001".equals(OrderDataManager.getInstance().getShopIdByOrderId(order.id)));
    }

    @Test
    public void acceptActionConfirmsTheNewOrder() {
        order.state = BackendState.OrderState.NEW;

        handler().handleAction(200, card());
        waitFor(result);

        assertEquals(200, result[0]);
        assertEquals(BackendState.OrderState.ACCEPTED, order.state);
    }

    @Test
    public void readyActionMarksTheAcceptedOrderReady() throws Exception {
        order.state = BackendState.OrderState.ACCEPTED;
        order.acceptTime = System.currentTimeMillis() - 60 * 60 * 1000L;

        handler().handleAction(2, card());
        waitFor(result);

        assertEquals(2, result[0]);
        assertEquals(BackendState.OrderState.READY, order.state);

        // after the start, an order accepted a minute ago: the detail's Ready warns with the guide over the page,
        // whose confirm the merchant taps through; Ready again marks it
        order.state = BackendState.OrderState.ACCEPTED;
        order.acceptTime = System.currentTimeMillis() - 60 * 1000L;
        setProvider(started);
        SignedInMain.startServers();
        try {
            SignedInMain.pastFirstPopups("5001");
            MainActivity main = SignedInMain.signInToShop("5001");
            Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
            SignedInMain.idle();
            waitFor(() -> CancelOrderTest.find(main, "Ready") != null);
            tapOnDetail(main, CancelOrderTest.find(main, "Ready"));
            waitFor(() -> main.findViewById(R.id.merchant_rtv_confirm) != null && main.findViewById(R.id.merchant_rtv_confirm).isShown());
            assertEquals(BackendState.OrderState.ACCEPTED, order.state);
            // the detail shows through the guide's page, drawn under its mask: the order's first dish reads there
            String dish = backend.state().dishes.get(order.items.get(0).dishId).name;
            double under = SignedInMain.contrast(SignedInMain.shown(main.getPageInstrument().getTopPage().getView(), dish));
            assertTrue(dish + " under the guide's mask reads at " + under, under >= 2);
            // the guide's question, its message and Confirm read on its bubble
            View bubble = (View) main.findViewById(R.id.merchant_rtv_confirm).getParent();
            for (int id : new int[] {R.id.merchant_rtv_title, R.id.merchant_rtv_content, R.id.merchant_rtv_confirm}) {
                double contrast = SignedInMain.contrast(bubble.findViewById(id));
                assertTrue(main.getResources().getResourceEntryName(id) + " reads at " + contrast, contrast >= 4.5);
            }
            SignedInMain.tap(main.findViewById(R.id.merchant_rtv_confirm));
            waitFor(() -> main.findViewById(R.id.merchant_rtv_confirm) == null || !main.findViewById(R.id.merchant_rtv_confirm).isShown());
            // the main button takes one press a second (its clicks are throttled): the merchant has read the guide
            Thread.sleep(1100);
            tapOnDetail(main, CancelOrderTest.find(main, "Ready"));

            waitFor(() -> order.state == BackendState.OrderState.READY);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    @Test
    public void acceptingAnOrderAlreadyAcceptedReportsTheFailure() {
        order.state = BackendState.OrderState.ACCEPTED;

        handler().handleAction(200, card());
        waitFor(result);

        assertEquals(MerchantBackend.ERRNO_BAD_STATE, ((MRpcException) result[0]).getCode());
    }

    @Test
    public void theNewOrderBannersAcceptConfirmsTheNewOrders() throws Exception {
        BackendState s = backend.state();
        BackendState.Order[] another = new BackendState.Order[1];
        setProvider(started);
        SignedInMain.startServers();
        try {
            SignedInMain.pastFirstPopups("5001");
            MainActivity main = SignedInMain.signInToShop("5001");
            // the merchant leaves the shop's open check for later and is on the home page (over another page the
            // banner's Accept opens the home page anew, whose shop check can replace it while the Accept confirms)
            View later = main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_ll_later);
            if (later != null) {
                later.performClick();
            }
            SignedInMain.idle();
            // an order placed while the merchant is on the home page: the next poll brings it with the banner
            another[0] = s.addOrder(s.shops.get("5001"), BackendState.OrderState.NEW, System.currentTimeMillis(),
                    s.dishes.get(order.items.get(0).dishId), 3);
            PollingService.INSTANCE.dispatchDueServices();
            // the banner's Accept confirms the new orders that the app holds: wait for this one (by the poll or the push)
            waitFor(() -> "5001".equals(OrderDataManager.getInstance().getShopIdByOrderId(another[0].id)));
            // (home is the only page: the full shade; over another page the tip) tapped through the window
            waitFor(() -> CancelOrderTest.find(main, "Accept") != null);
            // a finger's tap on the shade beside its buttons, where the home's menu lies under it, opens nothing (a
            // drawer slides only as frames are drawn) and the shade stays
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_rfiv_menu_center));
            SignedInMain.drawFrames(main, () -> true);
            DrawerLayout drawer = main.findViewById(R.id.merchant_dl_nv);
            assertFalse("the drawer slid open over the shade", drawer.isDrawerVisible(main.findViewById(R.id.merchant_fl_navigation)));
            assertTrue(main.findViewById(R.id.merchant_custom_rfb_accept_order).isShown());
            // the banner's answers are taken one a second (the start's View order was the last)
            Thread.sleep(1100);
            SignedInMain.tap(CancelOrderTest.find(main, "Accept"));

            waitFor(() -> another[0].state == BackendState.OrderState.ACCEPTED);
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
            if (another[0] != null) {
                s.orders.remove(another[0].id);
            }
        }
    }

    private OrderActionHandler handler() {
        return new OrderActionHandler(listener, null, RuntimeEnvironment.getApplication(), null, null);
    }

    private OrderModel2 card() {
        OrderModel2 card = new OrderModel2();
        card.orderId = order.id;
        return card;
    }

    private static void useCommonParams(Map<String, String> params) throws Exception {
        setProvider(new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
    }

    private static void setProvider(CommonParamsProvider provider) throws Exception {
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), provider);
    }

    /** Taps a view of the order detail once the detail shows no loading over it (it loads anew after a step). */
    private static void tapOnDetail(MainActivity main, View view) {
        View loading = main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_custom_loading);
        SignedInMain.idle();
        if (loading != null) {
            waitFor(() -> !loading.isShown());
        }
        SignedInMain.tap(view);
    }
}
