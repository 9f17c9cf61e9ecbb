package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign;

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
import com.garmetro.didi.global.merchant.business.order.entity.PickerEntity;
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 22: the assign-picker floating lists the shop's pickers and assigns the chosen one through
 * the calls AssignPickerListPresenter makes (OrderDomain.getPickerList, OrderDomain.cancelOrder).
 */
@RunWith(RobolectricTestRunner.class)
public class PickerAssignTest {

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
    public void theChosenPickerIsAssignedAndListedAsAssigned() {
        PickerEntity picker = pickers().get(0);

        Object[] result = new Object[1];
        OrderDomain.cancelOrder(null, order.id, picker.getUid(), callback(result));
        waitFor(result);

        assertFalse(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(picker.getUid(), backend.state().orders.get(order.id).pickerUid);
        for (PickerEntity p : pickers()) {
            assertEquals(p.getUid().equals(picker.getUid()), Boolean.TRUE.equals(p.getAssigned()));
        }
    }

    @Test
    public void anUnknownPickerIsRefused() {
        Object[] result = new Object[1];
        OrderDomain.cancelOrder(null, order.id, "no-such-picker", callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NOT_FOUND, ((MRpcException) result[0]).getCode());
    }

    private java.util.List<PickerEntity> pickers() {
        Object[] result = new Object[1];
        OrderDomain.getPickerList(null, order.id, false, callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof PickerListEntity);
        java.util.List<PickerEntity> list = ((PickerListEntity) result[0]).getPickers();
        assertFalse(list.isEmpty());
        return list;
    }
}
