package com.garmetro.didi.global.merchant.business.order.util;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.go_design.widget.floating.GOFloatingFooter;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.floating.VirtualLocatorFloating;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderTest;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.OrderDetailPageApp;
import com.garmetro.didi.global.merchant.business.order.ui.phone.GenerateAnonymousNumFloating;
import com.garmetro.didi.global.merchant.business.order.ui.phone.GenerateAnonymousNumPage;
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView;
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

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The order detail's call button for a customer reached through the server's virtual
 * numbers asks the backend for the number and shows it with the order's locator; the rider's, through
 * an anonymous number, opens the page that asks for the shop's number, and its next step shows the
 * number that reaches the order's courier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class CallCustomerTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private BackendState.Order order;

    @After
    public void signOut() {
        SignedInMain.signOut();
        order.riderId = "";
    }

    @Test
    public void callShowsTheVirtualNumberFromTheBackend() throws Exception {
        for (BackendState.Order o : MerchantBackend.shared().state().orders.values()) {
            if ("5001".equals(o.shopId) && (order == null || o.createTime > order.createTime)) {
                order = o;
            }
        }
        order.riderId = "7001"; // the shop's courier has the order
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/orderDetail").putString("orderId", order.id).putString("shopId", "5001").open();
        SignedInMain.idle();
        OrderDetailPageApp detail = (OrderDetailPageApp) ((OrderDetailDispatcher) main.getPageInstrument().getTopPage()).getDelegate();
        String id = order.id;
        waitFor(() -> detail.orderModel != null && id.equals(detail.orderModel.orderId));

        // the customer row's call button (OrderUserItem): its phone glyph, the row's last action
        NewUserInfoView customer = row(detail, R.id.merchant_custom_uiv_customer);
        SignedInMain.tap(customer.buttonContainer.getChildAt(customer.buttonContainer.getChildCount() - 1));

        waitFor(() -> main.getPageInstrument().getTopPage() instanceof VirtualLocatorFloating);
        View floating = main.getPageInstrument().getTopPage().getView();
        java.lang.reflect.Field f = VirtualLocatorFloating.class.getDeclaredField("formattedPhone");
        f.setAccessible(true);
        assertEquals("args " + main.getPageInstrument().getTopPage().getArgs() + " field " + f.get(main.getPageInstrument().getTopPage()),
                "+52 " + order.customerPhone, ((TextView) floating.findViewById(R.id.tv_step_1_content)).getText().toString());
        assertTrue(((TextView) floating.findViewById(R.id.tv_step_2_content)).getText().toString().endsWith(":" + id));
        // the loading window that the request put up is gone with its answer
        SignedInMain.idle();
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue("a loading window stays over the screen", !(shown instanceof MerchantLoading.Loading) || !shown.isShowing());
        }

        // the floating's second button closes it
        SignedInMain.tap(((GOFloatingFooter) floating.findViewById(R.id.merchant_custom_gf_footer)).getSubButton());
        waitFor(() -> !(main.getPageInstrument().getTopPage() instanceof VirtualLocatorFloating));

        // the rider's call button: the courier is called through an anonymous number, asked for with the shop's phone
        NewUserInfoView rider = row(detail, R.id.merchant_custom_uiv_rider);
        String phoneGlyph = main.getString(com.didi.go_design.R.string.go_icon_phone1_oulined);
        View riderPhone = null;
        for (int i = 0; i < rider.buttonContainer.getChildCount(); i++) {
            View action = rider.buttonContainer.getChildAt(i);
            if (action instanceof TextView && phoneGlyph.contentEquals(((TextView) action).getText())) {
                riderPhone = action;
            }
        }
        SignedInMain.tap(riderPhone);
        waitFor(() -> main.floatingStack.getTopPage() instanceof GenerateAnonymousNumFloating);
        GenerateAnonymousNumPage number = ((GenerateAnonymousNumFloating) main.floatingStack.getTopPage()).getPage();
        assertEquals(detail.orderModel.shopInfo.phone, ((EditText) number.getView().findViewById(R.id.merchant_et_num)).getText().toString());
        // the shop's number field takes a finger, and Next sends the number
        SignedInMain.tap(number.getView().findViewById(R.id.merchant_et_num));
        SignedInMain.tap(number.getPrimaryAction());
        String courier = "+52 " + MerchantBackend.shared().state().staff.get("7001").phone;
        waitFor(() -> CancelOrderTest.find(main, courier) != null);
    }

    /** The detail list's row of the id, scrolled onto the screen. */
    private static NewUserInfoView row(OrderDetailPageApp detail, int id) {
        RecyclerView list = detail.getView().findViewById(com.didi.global.merchant.R.id.merchant_rv);
        for (int i = 0; i < list.getAdapter().getItemCount() && detail.getView().findViewById(id) == null; i++) {
            list.scrollToPosition(i);
            SignedInMain.idle();
        }
        View row = detail.getView().findViewById(id);
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        SignedInMain.idle();
        return (NewUserInfoView) row;
    }
}
