package com.garmetro.didi.global.merchant.business.operation.ui.delivery;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit.DeliveryRangeEditDispatcher;
import com.garmetro.didi.global.merchant.common.widget.MerchantEditText;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * On a tablet /storeManageDeliveryMethod opens the native delivery page, which shows the
 * shop's delivery types, switches the shop to its own delivery and adds a delivery range, with no
 * period: delivered all day, and an extra fee.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
public class DeliveryMethodPageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private BackendState.Shop shop;
    private int deliveryType;
    private String priceRule;

    @Before
    public void keep() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        deliveryType = shop.deliveryType;
        priceRule = shop.priceRule;
    }

    @After
    public void tearDown() {
        shop.deliveryType = deliveryType;
        shop.priceRule = priceRule;
        StoreSettingsFromDart.stop();
        SignedInMain.signOut();
    }

    @Test
    public void selfDeliveryIsChosenForTheShop() throws Exception {
        shop.deliveryType = 1;
        // a shop with its hours, whose merchant has granted the floating window (signInToShop accepts the agreements):
        // nothing comes up over the pages
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        StoreSettingsFromDart.answer();

        Router2.build().path("/storeManageDeliveryMethod").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof DeliveryMethodPageDispatcher);
        ViewGroup types = top.getView().findViewById(R.id.merchant_ll_delivery_type_container);
        waitFor(() -> types.getChildCount() == 2);

        // each type's row has a finger's room (48dp high)
        SignedInMain.hasRoom(types.getChildAt(1), 0, 48);
        SignedInMain.tap(types.getChildAt(1));
        // the choice is saved, and the page shows it once the settings come back
        for (int i = 0; i < 100 && !types.getChildAt(1).isSelected(); i++) {
            Thread.sleep(100);
            SignedInMain.idle();
        }
        assertEquals(2, shop.deliveryType);
        assertTrue(types.getChildAt(1).isSelected());

        // a delivery range is added on the range page that the page's add button opens
        int areas = shop.deliveryAreas.size();
        SignedInMain.tap(SignedInMain.shown(top.getView(), main.getString(R.string.merchant_shop_delivery_range_add)));
        Page range = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(range), range instanceof DeliveryRangeEditDispatcher.AppPage);
        // the range is picked on the range line's wheel: a new range starts on the list's third (3 km)
        SignedInMain.tap(range.getView().findViewById(R.id.merchant_custom_delivery_range));
        ArrayList<View> confirm = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(confirm, main.getString(R.string.merchant_common_confirm),
                View.FIND_VIEWS_WITH_TEXT);
        SignedInMain.tap(confirm.get(confirm.size() - 1)); // the dialog's, over the page's own confirm button
        // the period and the fee are typed in the input floatings that their lines open
        SignedInMain.tap(range.getView().findViewById(R.id.merchant_custom_delivery_period));
        enter(main, "35");
        SignedInMain.tap(range.getView().findViewById(R.id.merchant_custom_delivery_fee));
        enter(main, "29");
        SignedInMain.tap(range.getView().findViewById(R.id.merchant_custom_btn_confirm));
        waitFor(() -> shop.deliveryAreas.size() == areas + 1);
        // no period was set: the range is delivered all day
        JsonObject added = new ArrayList<>(shop.deliveryAreas.values()).get(areas);
        assertTrue(String.valueOf(added), added.get("isAllday").getAsBoolean());
        assertEquals(3, added.get("radius").getAsInt());

        // an extra fee is added on the fee page that the page's add fee button opens: 10 on orders below 100
        waitFor(() -> {
            SignedInMain.idle();
            return main.getPageInstrument().getTopPage() == top && top.getView().isShown();
        });
        SignedInMain.tap(SignedInMain.shown(top.getView(), main.getString(R.string.merchant_shop_delivery_additional_fee)));
        Page fee = main.getPageInstrument().getTopPage();
        SignedInMain.tap(fee.getView().findViewById(R.id.merchant_custom_additional_fee));
        enter(main, "10");
        SignedInMain.tap(fee.getView().findViewById(R.id.merchant_custom_client_pay));
        enter(main, "100");
        SignedInMain.tap(SignedInMain.shown(fee.getView(), main.getString(R.string.merchant_common_confirm)));
        waitFor(() -> !shop.priceRule.isEmpty());
    }


    /** Types the amount in the input floating and taps its confirm. */
    private static void enter(MainActivity main, String amount) {
        View root = main.getWindow().getDecorView();
        ((MerchantEditText) root.findViewById(R.id.merchant_custom_met_input)).setText(amount);
        ArrayList<View> confirm = new ArrayList<>();
        root.findViewById(R.id.merchant_custom_bav_action).findViewsWithText(confirm, main.getString(R.string.merchant_common_confirm),
                View.FIND_VIEWS_WITH_TEXT);
        SignedInMain.tap(confirm.get(0));
    }
}
