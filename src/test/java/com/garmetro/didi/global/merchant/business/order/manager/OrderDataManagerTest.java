package com.garmetro.didi.global.merchant.business.order.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.os.Looper;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderPopupStatus;
import com.garmetro.didi.global.merchant.business.order.model.OrderCallModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderContactInfo;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult;

import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The shop's new orders are polled from the backend stand-in on 127.0.0.1 and then accepted. The
 * services read the backend's address once, so one backend serves the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDataManagerTest {

    private static MerchantBackend backend;
    private String newOrderId;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MerchantBackend.shared();
    }

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        useCommonParams(Collections.singletonMap("shopId", "5001"));
        BackendState.Order latest = null;
        for (BackendState.Order o : backend.state().orders.values()) {
            if ("5001".equals(o.shopId) && (latest == null || o.createTime > latest.createTime)) {
                latest = o;
            }
        }
        latest.state = BackendState.OrderState.NEW;
        newOrderId = latest.id;
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
    }

    @Test
    public void pollingFetchesTheNewOrdersOfTheShop() {
        List<OrderItemModel> orders = pollNewOrders();

        assertEquals(1, orders.size());
        assertEquals(newOrderId, orders.get(0).orderId);
    }

    @Test
    public void acceptingANewOrderConfirmsItOnTheBackend() {
        pollNewOrders();

        Object[] result = new Object[1];
        OrderDataManager.getInstance().confirmOrders(Collections.singletonList(newOrderId), false, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof RefundBatchResult);
        assertEquals(Collections.singletonList(newOrderId), ((RefundBatchResult) result[0]).confirmedIds);
        assertEquals(BackendState.OrderState.ACCEPTED, backend.state().orders.get(newOrderId).state);
    }

    @Test
    public void acceptingAnOrderTwiceReachesTheCallbackAsError() {
        pollNewOrders();
        backend.state().orders.get(newOrderId).state = BackendState.OrderState.ACCEPTED;

        Object[] result = new Object[1];
        OrderDataManager.getInstance().confirmOrders(Collections.singletonList(newOrderId), false, callback(result));
        waitFor(result);

        assertEquals(MerchantBackend.ERRNO_BAD_STATE, ((MRpcException) result[0]).getCode());
    }

    @Test
    public void markingAnAcceptedOrderReadyReachesTheBackend() {
        backend.state().orders.get(newOrderId).state = BackendState.OrderState.ACCEPTED;

        Object[] result = new Object[1];
        OrderDataManager.getInstance().confirmMeal(newOrderId, "5001", callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(BackendState.OrderState.READY, backend.state().orders.get(newOrderId).state);
    }

    @Test
    public void readyRightAfterAcceptingIsWarnedAsEarly() {
        BackendState.Order order = backend.state().orders.get(newOrderId);
        order.state = BackendState.OrderState.ACCEPTED;
        order.acceptTime = System.currentTimeMillis();

        Object[] result = new Object[1];
        OrderDomain.getOrderTrack(null, newOrderId, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), ((OrderPopupStatus) result[0]).isPopup());
    }

    @Test
    public void cancellingWithAChosenReasonCancelsOnTheBackend() {
        backend.state().orders.get(newOrderId).state = BackendState.OrderState.ACCEPTED;

        Object[] result = new Object[1];
        OrderDataManager.getInstance().cancelOrder(newOrderId, "Shop is too busy", "2", "", "", 0, "5001", callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(BackendState.OrderState.CANCELLED, backend.state().orders.get(newOrderId).state);
        assertEquals("Shop is too busy", backend.state().orders.get(newOrderId).cancelReason);
    }

    @Test
    public void cancellingWithTheSoldOutItemsOfABatchMarksThemSoldOut() {
        BackendState.Order order = backend.state().orders.get(newOrderId);
        order.state = BackendState.OrderState.ACCEPTED;
        List<String> dishIds = new java.util.ArrayList<>();
        for (BackendState.OrderItem item : order.items) {
            dishIds.add(item.dishId);
        }
        try {
            Object[] result = new Object[1];
            OrderDataManager.getInstance().cancelOrder(newOrderId, "Items sold out", "1", "", String.join(",", dishIds), 1, "5001", callback(result));
            waitFor(result);

            assertEquals(BackendState.OrderState.CANCELLED, order.state);
            for (String id : dishIds) {
                assertEquals(BackendState.DISH_SOLD_OUT, backend.state().dishes.get(id).soldStatus);
            }
        } finally {
            for (String id : dishIds) {
                backend.state().dishes.get(id).soldStatus = BackendState.DISH_ON_SALE;
            }
        }
    }

    @Test
    public void callingTheCustomerGetsAVirtualNumber() {
        Object[] result = new Object[1];
        OrderDomain.getOrderRecordList(null, newOrderId, 1, callback(result));
        waitFor(result);

        OrderContactInfo call = ((OrderCallModel) result[0]).getAxybCall();
        assertEquals("+52 " + backend.state().orders.get(newOrderId).customerPhone, call.getPhone());
        assertEquals(newOrderId, call.getLocator());
    }

    private List<OrderItemModel> pollNewOrders() {
        OrderDataManager manager = OrderDataManager.getInstance();
        manager.fetchNewOrders();
        long end = System.currentTimeMillis() + 10_000;
        while (manager.getNewOrderList().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return manager.getNewOrderList();
    }

    /**
     * In the app the params come from the provider the service registry names; here one is set in
     * its place.
     */
    private static void useCommonParams(Map<String, String> params) throws Exception {
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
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
}
