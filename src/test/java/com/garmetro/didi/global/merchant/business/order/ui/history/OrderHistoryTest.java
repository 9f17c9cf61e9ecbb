package com.garmetro.didi.global.merchant.business.order.ui.history;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.BaseModel;
import com.garmetro.didi.global.merchant.business.order.model.OrderDisplayInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity;
import com.garmetro.didi.global.merchant.business.order.ui.history.app.search.OrderSearchPage;
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListBinder;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The phone history page (/orderHistory), opened after signing in, lists today's finished order of the shop
 * from the backend stand-in (once) under its filter bar, and a tap on its row opens its detail; the order search page
 * (/orderSearch_kt) finds it by its number and says so when a number finds nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class OrderHistoryTest {

    private BackendState state;
    private BackendState.Order order;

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
        state = MerchantBackend.shared().state();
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
        SignedInMain.signOut();
        state.orders.remove(order.id);
    }

    @Test
    public void historyListsTodaysFinishedOrder() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderHistory").open();
        SignedInMain.idle();
        Page history = main.getPageInstrument().getTopPage();
        MerchantListView<OrderListItemEntity> list = listOf(history);
        waitFor(() -> shows(list, order.id));
        // every answer to the page's start has come in: the order is listed once
        for (int k = 0; k < 10; k++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, count(list, order.id));
        // the order's row, under the filter bar, opens its detail over the history
        OrderListItemEntity listed = list.getAllData().stream().filter(item -> order.id.equals(item.orderId)).findFirst().get();
        SignedInMain.tap(shown(history.getView(), listed.checked ? listed.displayNum : String.valueOf(listed.orderIndex)));
        waitFor(() -> main.getPageInstrument().getTopPage() != history);
    }

    @Test
    public void searchFindsTheOrderByItsNumber() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderSearch_kt").open();
        SignedInMain.idle();
        OrderSearchPage page = (OrderSearchPage) main.getPageInstrument().getTopPage();
        page.onSearch(String.valueOf(order.index));
        MerchantListView<OrderListItemEntity> list = listOf(page);
        waitFor(() -> shows(list, order.id));
        // a number that no order has: the result says that nothing was found
        page.onSearch("987654");
        String none = main.getString(com.didi.global.merchant.R.string.merchant_common_search_empty);
        waitFor(() -> {
            SignedInMain.idle();
            return shownOrNull(page.getView(), none) != null;
        });
    }

    /** The pad history builds its list without paging and turns paging on once it knows its tab. */
    @Test
    public void pagingTurnedOnAfterTheListIsBuiltTakesTheFirstPage() {
        MerchantListView<OrderListItemEntity> list = new MerchantListView<>(Robolectric.buildActivity(Activity.class).setup().get());
        list.setLoadMoreEnabled(true);
        list.setAllData(List.of(new OrderListItemEntity()));
        assertEquals(1, list.getAllData().size());
    }

    /** The pad history lists an order that has no receiver: its row shows, without a phone. */
    @Test
    public void padHistoryShowsAnOrderWithoutReceiverWithoutAPhone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MerchantListView<BaseModel> list = new MerchantListView<>(activity);
        list.registerBinder(new OrderHistoryListBinder());
        activity.setContentView(list);
        OrderListItemEntity noReceiver = new OrderListItemEntity();
        noReceiver.orderId = "7001";
        noReceiver.displayInfo = new OrderDisplayInfoEntity();
        noReceiver.createTimeOffsetInfo = new TimeOffsetInfoEntity();
        list.setAllData(List.of(noReceiver));
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) shown(list, "7001").getParent();
        assertEquals(View.GONE, row.findViewById(R.id.merchant_tv_order_history_order_customer_phone).getVisibility());
    }

    private static MerchantListView<OrderListItemEntity> listOf(Page page) {
        return page.getView().findViewById(R.id.merchant_custom_list_view_default_id);
    }

    /** The view shown with exactly the text, laid out wider and higher than 0 px, once there is one. */
    private static View shown(View root, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            SignedInMain.idle();
            found[0] = shownOrNull(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static View shownOrNull(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        return null;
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
