package com.garmetro.didi.global.merchant.business.order.ui.rider.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 20: the rider-rate floating sends the rating through OrderDomain.updateOrderRemark, and the
 * block-rider submit page sends the rider and reason through OrderDomain.sendOrderMessage.
 */
@RunWith(RobolectricTestRunner.class)
public class RiderRateAndBlockTest {

    private MerchantBackend backend;
    private BackendState.Order order;

    @Before
    public void setUp() throws Exception {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        RepoFactory.reset();
        backend = MerchantBackend.shared();
        order = backend.state().orders.values().iterator().next();
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
    }

    @Test
    public void aBadRatingWithItsTextReachesTheBackend() {
        Object[] result = new Object[1];
        OrderDomain.updateOrderRemark(null, order.id, "bad", "[\"late\"]", "Came late", callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals("bad:Came late", backend.state().marks.get("evaluation:" + order.id));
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
