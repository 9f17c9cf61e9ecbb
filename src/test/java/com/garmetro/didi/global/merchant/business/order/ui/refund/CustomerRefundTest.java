package com.garmetro.didi.global.merchant.business.order.ui.refund;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSalePage;
import com.garmetro.didi.global.merchant.business.order.widget.OrderMenuItemRefundView;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The customer asks to cancel an order; the merchant agrees on /processCustomerCancel and
 * the backend cancels the order. The customer asks a refund of another order after the sale; the
 * merchant agrees on /processAfterSale and the backend refunds it. A partial refund (the order detail's
 * More, action 600) of one of two dishes of a line is priced for that one, and taken with the dish sold out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class CustomerRefundTest {
    private BackendState.Order order;
    private BackendState.OrderState state;
    private BackendState.Order served;
    private BackendState.OrderState servedState;
    private List<BackendState.OrderItem> items = new ArrayList<>();
    private int[] counts = new int[0];
    private boolean[] cancelled = new boolean[0];
    private BackendState.Dish dish;
    private int soldStatus;
    private int soldOutType;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() {
        SignedInMain.signOut();
        // the partial refund's lines and the dish that it sold out, as they were
        order.items.clear();
        order.items.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            items.get(i).count = counts[i];
            items.get(i).cancelled = cancelled[i];
        }
        if (dish != null) {
            dish.soldStatus = soldStatus;
            dish.soldOutType = soldOutType;
        }
        order.state = state;
        order.applyCancelReason = "";
        if (served != null) {
            served.state = servedState;
            served.applyRefundReason = "";
        }
    }

    @Test
    public void agreeingCancelsTheOrder() throws Exception {
        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        state = order.state;
        items = new ArrayList<>(order.items);
        counts = new int[items.size()];
        cancelled = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            counts[i] = items.get(i).count;
            cancelled[i] = items.get(i).cancelled;
        }
        dish = MerchantBackend.shared().state().dishes.get(order.items.get(0).dishId);
        soldStatus = dish.soldStatus;
        soldOutType = dish.soldOutType;
        order.state = BackendState.OrderState.ACCEPTED;
        order.applyCancelReason = "Ordered by mistake";
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/processCustomerCancel").putString("intent.id", order.id).open();
        SignedInMain.idle();

        CustomerRefundPresenter presenter = (CustomerRefundPresenter) ((CustomerRefundPage) main.getPageInstrument().getTopPage()).getPresenter();
        java.lang.reflect.Field model = CustomerRefundPresenter.class.getDeclaredField("orderModel");
        model.setAccessible(true);
        waitFor(() -> {
            try {
                return model.get(presenter) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // scroll to the agree/refuse row (the list's last) and agree
        MerchantListView<Object> list = main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_custom_list_view_default_id);
        list.scrollToData(list.getAllData().get(list.getAllData().size() - 1));
        SignedInMain.idle();
        click(main, main.getString(R.string.FoodB_Refund_OxNg_OYuO));
        click(main, main.getString(com.didi.global.merchant.R.string.merchant_common_submit));

        waitFor(() -> order.state == BackendState.OrderState.CANCELLED);
        assertEquals("", order.applyCancelReason);

        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && o != order) {
                served = o;
            }
        }
        servedState = served.state;
        served.state = BackendState.OrderState.FINISHED;
        served.applyRefundReason = "Missing item";
        Router2.build().path("/processAfterSale").putString("intent.id", served.id).open();
        SignedInMain.idle();
        MerchantListView<Object> items = main.getPageInstrument().getTopPage().getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> { // the agree/refuse row is the list's last
            if (!items.getAllData().isEmpty()) {
                items.scrollToData(items.getAllData().get(items.getAllData().size() - 1));
            }
            return find(main, main.getString(R.string.FoodB_Refund_OxNg_OYuO)) != null;
        });
        // the refuse row beside it reads otherwise
        View refuse = find(main, main.getString(R.string.FoodB_Refund_YTtI_Wpwx));
        assertTrue(refuse != null && refuse != find(main, main.getString(R.string.FoodB_Refund_OxNg_OYuO)));
        click(main, main.getString(R.string.FoodB_Refund_OxNg_OYuO));
        click(main, main.getString(com.didi.global.merchant.R.string.merchant_common_submit));

        waitFor(() -> served.state == BackendState.OrderState.REFUNDED);
        assertEquals("", served.applyRefundReason);
        // the page closes on the app's answer
        waitFor(() -> !(main.getPageInstrument().getTopPage() instanceof OrderAfterSalePage));

        // the order detail's More, Partial refund (action 600): the + on the first line (of two dishes) asks the price of one
        order.state = BackendState.OrderState.ACCEPTED;
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        waitFor(() -> find(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ)) != null);
        SignedInMain.tap(find(main, main.getString(R.string.FoodB_Pickup_Management_JNVJ)));
        SignedInMain.tap(find(main, "Partial refund"));
        ViewGroup lines = main.findViewById(R.id.merchant_custom_omrv_refund);
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (lines.getChildAt(i) instanceof OrderMenuItemRefundView) {
                ((OrderMenuItemRefundView) lines.getChildAt(i)).rfsMenuCount.increaseView.performClick();
                break;
            }
        }
        int price = MerchantBackend.shared().state().dishes.get(order.items.get(0).dishId).price;
        assertEquals(2, order.items.get(0).count);
        String one = String.format(java.util.Locale.US, "$%d.%02d", price / 100, price % 100);
        waitFor(() -> find(main, one) != null);

        // Next, and on the sold-out step a finger picks the dish and sells it out for today: the refund is
        // taken, and no loading window stays over the screen to take the next taps
        SignedInMain.tap(find(main, main.getString(R.string.merchant_common_next_step)));
        BackendState.Dish dish = MerchantBackend.shared().state().dishes.get(order.items.get(0).dishId);
        waitFor(() -> last(main, dish.name) != null);
        SignedInMain.tap(last(main, dish.name));
        SignedInMain.tap(find(main, main.getString(R.string.merchant_order_sell_out_today)));
        waitFor(() -> order.items.get(0).count == 1);
        waitFor(() -> dish.soldStatus == BackendState.DISH_SOLD_OUT);
        // (the backend sells the dish out before its answer reaches the page)
        waitFor(() -> {
            for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof MerchantLoading.Loading && shown.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static View last(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View last = null;
        for (View view : found) {
            last = view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : last;
        }
        return last;
    }

    private static View find(MainActivity main, String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    private static void click(MainActivity main, String text) {
        View view = find(main, text);
        if (view == null) {
            throw new AssertionError("no button " + text);
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        SignedInMain.idle();
    }
}
