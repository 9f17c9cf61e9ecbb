package com.garmetro.didi.global.merchant.business.order.ui.history;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.PageInstrumentImpl;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity;
import com.garmetro.didi.global.merchant.business.order.ui.history.app.OrderHistoryAppPage;
import com.garmetro.didi.global.merchant.business.order.ui.history.app.search.OrderSearchPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 18: the phone history page (/orderHistory) lists today's finished order of the shop from the
 * backend stand-in (once), and the order search page (/orderSearch_kt) finds it by its number.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private BackendState state;
    private BackendState.Order order;

    @Before
    public void setUp() throws Exception {
        state = MerchantBackend.shared().state();
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        Field field = ParametersService.class.getField("provider");
        field.setAccessible(true);
        field.set(ParametersService.getInstance(), new CommonParamsProvider() {
            @Override
            public Map<String, String> getParams() {
                return Collections.singletonMap("shopId", "5001");
            }

            @Override
            public Map<String, String> getExtraParams() {
                return Collections.emptyMap();
            }
        });
        BackendState.Dish dish = null;
        for (BackendState.Dish d : state.dishes.values()) {
            if (d.shopId.equals("5001")) {
                dish = d;
                break;
            }
        }
        order = state.addOrder(state.shops.get("5001"), BackendState.OrderState.FINISHED, System.currentTimeMillis(), dish, 2);
    }

    @After
    public void tearDown() {
        state.orders.remove(order.id);
    }

    @Test
    public void historyListsTodaysFinishedOrder() throws Exception {
        MerchantListView<OrderListItemEntity> list = listOf(push(new OrderHistoryAppPage()));
        waitFor(() -> shows(list, order.id));
        // every answer to the page's start has come in: the order is listed once
        for (int k = 0; k < 10; k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, count(list, order.id));
    }

    @Test
    public void searchFindsTheOrderByItsNumber() {
        OrderSearchPage page = push(new OrderSearchPage());
        page.onSearch(String.valueOf(order.index));
        MerchantListView<OrderListItemEntity> list = listOf(page);
        waitFor(() -> shows(list, order.id));
    }

    private static <P extends Page> P push(P page) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        new PageInstrumentImpl(activity, root).push(page);
        return page;
    }

    private static MerchantListView<OrderListItemEntity> listOf(Page page) {
        return page.getView().findViewById(R.id.merchant_custom_list_view_default_id);
    }

    private static boolean shows(MerchantListView<OrderListItemEntity> list, String orderId) {
        return count(list, orderId) > 0;
    }

    private static int count(MerchantListView<OrderListItemEntity> list, String orderId) {
        int n = 0;
        for (OrderListItemEntity item : list.getAllData()) {
            n += orderId.equals(item.orderId) ? 1 : 0;
        }
        return n;
    }
}
