package com.garmetro.didi.global.merchant.business.order.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.DispatchCourierFloating;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderMatchResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Jobs 12, 15 and 21 as their floatings call OrderDomain: the rider's handover code, a preparation
 * delay, and the shop's own courier (picked on the dispatch floating).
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
        // the floating that the delivery row opens with the list (OrderDeliveryItem2): the first courier's select button
        DispatchCourierFloating floating = new DispatchCourierFloating();
        Bundle args = new Bundle();
        args.putString(DispatchCourierFloating.ARG_ORDER_ID, order.id);
        args.putParcelable(DispatchCourierFloating.ARG_COURIER_DATA, (CourierListEntity) list[0]);
        floating.setArgs(args);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        new PageInstrumentImpl(activity, root).push(floating);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ArrayList<View> names = new ArrayList<>();
        floating.getView().findViewsWithText(names, ((CourierListEntity) list[0]).getCouriers().get(0).getName(), View.FIND_VIEWS_WITH_TEXT);
        View row = names.get(0);
        while (row.findViewById(R.id.merchant_btn_select) == null) {
            row = (View) row.getParent();
        }
        assertTrue(row.findViewById(R.id.merchant_btn_select).isShown());
        row.findViewById(R.id.merchant_btn_select).performClick();

        waitFor(() -> "7001".equals(order.riderId));
    }
}
