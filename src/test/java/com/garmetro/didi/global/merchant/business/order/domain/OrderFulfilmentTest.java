package com.garmetro.didi.global.merchant.business.order.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Jobs 12, 15 and 21 as their floatings call OrderDomain: the rider's handover code, a preparation
 * delay, and the shop's own courier.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFulfilmentTest {

    private MerchantBackend backend;
    private BackendState.Order order;

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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
    public void theHandoverCodeMatchesOnlyTheRidersCode() {
        Object[] wrong = new Object[1];
        OrderDomain.getOrderCharge(null, order.id, "52140100", "0000".equals(order.riderCode) ? "1111" : "0000", callback(wrong));
        waitFor(wrong);
        Object[] right = new Object[1];
        OrderDomain.getOrderCharge(null, order.id, "52140100", order.riderCode, callback(right));
        waitFor(right);

        assertFalse(((OrderMatchResult) wrong[0]).isMatch());
        assertTrue(((OrderMatchResult) right[0]).isMatch());
    }

    @Test
    public void aDelayOfTenMinutesIsSentInSecondsAndAddedToTheOrder() {
        Object[] result = new Object[1];
        OrderDomain.getOrderStatus(null, order.id, 600, callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(10, order.delayMinutes);
    }

    @Test
    public void theShopsCourierIsListedAndAssigned() {
        Object[] list = new Object[1];
        OrderDomain.getSelfRiderList(null, order.id, "", callback(list));
        waitFor(list);
        String riderId = ((CourierListEntity) list[0]).getCouriers().get(0).getRiderId();
        Object[] assigned = new Object[1];
        OrderDomain.assignSelfRider(null, order.id, riderId, callback(assigned));
        waitFor(assigned);

        assertFalse(String.valueOf(assigned[0]), assigned[0] instanceof MRpcException);
        assertEquals("7001", order.riderId);
    }
}
