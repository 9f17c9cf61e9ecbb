package com.garmetro.didi.global.merchant.business.order.ui.detail;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.garmetro.didi.global.merchant.business.order.ui.location.OrderLocationPage;
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Map;

import app.order.keys.OrderDetailKey;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /orderDetail from the main activity. An order of the delivery kinds opens the native
 * detail page, which shows the order from the backend; an order of kind 3 with its shop goes to the
 * Flutter container at /orderDetail. The dish rows show the dishes' names, the parties' rows the
 * customer's and the courier's, whose location glyph opens the courier's place on the map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void signOut() {
        SignedInMain.signOut();
    }

    @Test
    public void orderDetailShowsTheOrderFromTheBackend() throws Exception {
        BackendState.Order order = null;
        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && o.state == BackendState.OrderState.ACCEPTED) {
                order = o;
            }
        }
        order.riderId = "7001"; // the shop's courier has it
        // the shop's hours set and the floating window allowed: no popup comes over the pages
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();

        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof OrderDetailDispatcher);
        OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) top).getDelegate();
        String id = order.id;
        waitFor(() -> detail.orderModel != null && id.equals(detail.orderModel.orderId));
        assertEquals("#" + order.index, detail.title);
        // the fields whose key is not their name: isShowDelayBtn (the order is preparing)
        assertEquals(1, detail.orderModel.auditStatus);
        // the dish rows name the order's dishes (OrderDishModel2 reads the name under mduId)
        String dish = MerchantBackend.shared().state().dishes.get(order.items.get(0).dishId).name;
        assertEquals(dish, detail.orderModel.dishes.get(0).dishName);
        // and the page shows it, in a text of its size
        ArrayList<View> shown = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(shown, dish, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(dish + " is on no view of the page", shown.isEmpty());
        assertEquals(dish, SignedInMain.read((TextView) shown.get(0)));
        // the customer (no name: "- -") and the courier, with the order's status beside the courier
        assertEquals("- -", SignedInMain.read(((NewUserInfoView) main.findViewById(R.id.merchant_custom_uiv_customer)).subTitleView));
        NewUserInfoView courier = main.findViewById(R.id.merchant_custom_uiv_rider);
        assertEquals("Ana Lopez", SignedInMain.read(courier.subTitleView));
        assertEquals(order.state.text, SignedInMain.read(courier.emphasizeView));
        // beside them the courier's glyphs (phone, location), drawn in real fonts, leave the name its room; the
        // location glyph (the last) takes a finger and opens the courier's place on the map
        TextView location = (TextView) courier.buttonContainer.getChildAt(courier.buttonContainer.getChildCount() - 1);
        assertEquals(main.getString(com.didi.go_design.R.string.go_icon_location2_outlined), SignedInMain.read(location));
        SignedInMain.tap(location);
        waitFor(() -> main.getPageInstrument().getTopPage() instanceof OrderLocationPage);
        // the map's opening tracks the process's memory: its size and its peak as read from /proc
        waitFor(() -> memoryStats() != null);
        assertNotEquals("0 B", memoryStats().get("vm_size"));
        assertNotEquals("0 B", memoryStats().get("vm_peak"));

        // the map's back shows on its title bar (over the page's content)
        Page map = main.getPageInstrument().getTopPage();
        View withTitleBar = map.getView();
        while (withTitleBar.findViewById(R.id.merchant_riv_back) == null) {
            withTitleBar = (View) withTitleBar.getParent();
        }
        View back = withTitleBar.findViewById(R.id.merchant_riv_back);
        double shows = SignedInMain.contrast(back);
        assertTrue("the back reads " + shows, shows >= 3);
        // the order handed over, the map's refresh tells the courier's distance and time to the customer on the
        // card, figures that read on it
        order.state = BackendState.OrderState.HANDED_OVER;
        SignedInMain.tap(map.getView().findViewById(R.id.merchant_riv_refresh));
        TextView desc = map.getView().findViewById(R.id.merchant_rtv_desc);
        waitFor(() -> {
            SignedInMain.idle();
            return desc.getText() instanceof Spanned && ((Spanned) desc.getText()).getSpans(0, desc.length(), ForegroundColorSpan.class).length == 2;
        });
        Spanned text = (Spanned) desc.getText();
        for (ForegroundColorSpan figure : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            double read = contrast(desc, text.getSpanStart(figure), text.getSpanEnd(figure));
            assertTrue(text.subSequence(text.getSpanStart(figure), text.getSpanEnd(figure)) + " reads " + read, read >= 4.5);
        }
        // the back leaves the map for the order, and the app stays
        SignedInMain.tap(back);
        SignedInMain.idle();
        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()), main.getPageInstrument().getTopPage() == top);
        assertTrue(top.getView().isShown());
        assertFalse(main.isFinishing());
    }

    private static Map<String, Object> memoryStats() {
        for (Event event : Omega.getTrackedEvents()) {
            if ("tech_sailing_b_memory_stats".equals(event.getEventId())) {
                return event.getAllAttrs();
            }
        }
        return null;
    }

    /** How far the text's part from start to end reads from its ground, on its place in the drawn frame (as SignedInMain.contrast). */
    private static double contrast(TextView text, int start, int end) {
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        int left = text.getTotalPaddingLeft() + (int) layout.getPrimaryHorizontal(start);
        int right = text.getTotalPaddingLeft() + (int) Math.ceil(layout.getPrimaryHorizontal(end));
        Bitmap drawn = SignedInMain.drawn(text);
        Bitmap place = Bitmap.createBitmap(drawn, left, text.getTotalPaddingTop() + layout.getLineTop(line), right - left,
                layout.getLineBottom(line) - layout.getLineTop(line));
        return SignedInMain.contrast(place);
    }

    @Test
    public void orderOfKindThreeOpensTheFlutterDetail() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/orderDetail").putString("orderId", "77").putString("orderType", "3")
                .putString("shopId", "5001").open();
        SignedInMain.idle();

        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MerchantFlutterPage);
        assertEquals("/orderDetail", top.getArgs().getString("path"));
        assertEquals("77", top.getArgs().getString("orderId"));
    }

    @Test
    public void anOrderRefundedSinceTheLastLoadRedrawsItsTitleRow() {
        OrderModel2 before = new OrderModel2();
        before.orderId = "5012";
        OrderModel2 after = new OrderModel2();
        after.orderId = "5012";
        after.refundFlag = 1;

        assertFalse(new OrderDetailKey(after, 0, "Ana", "#12", false, "")
                .matches(new OrderDetailKey(before, 0, "Ana", "#12", false, "")));
    }
}
