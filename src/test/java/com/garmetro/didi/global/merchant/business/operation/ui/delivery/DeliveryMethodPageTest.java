package com.garmetro.didi.global.merchant.business.operation.ui.delivery;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit.DeliveryRangeEditDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit.DeliveryRangeEditPresenter;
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
 * Job 31: on a tablet /storeManageDeliveryMethod opens the native delivery page, which shows the
 * shop's delivery types, switches the shop to its own delivery and adds a delivery range, with no
 * period: delivered all day.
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

    @Before
    public void keep() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        deliveryType = shop.deliveryType;
    }

    @After
    public void tearDown() {
        shop.deliveryType = deliveryType;
        StoreSettingsFromDart.stop();
        SignedInMain.signOut();
    }

    @Test
    public void selfDeliveryIsChosenForTheShop() throws Exception {
        shop.deliveryType = 1;
        MainActivity main = SignedInMain.signInToShop("5001");
        StoreSettingsFromDart.answer();

        Router2.build().path("/storeManageDeliveryMethod").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof DeliveryMethodPageDispatcher);
        ViewGroup types = top.getView().findViewById(R.id.merchant_ll_delivery_type_container);
        waitFor(() -> types.getChildCount() == 2);

        types.getChildAt(1).performClick();
        // the choice is saved, and the page shows it once the settings come back
        for (int i = 0; i < 100 && !types.getChildAt(1).isSelected(); i++) {
            Thread.sleep(100);
            SignedInMain.idle();
        }
        assertEquals(2, shop.deliveryType);
        assertTrue(types.getChildAt(1).isSelected());

        // a delivery range is added on the range page that the page's add button opens
        int areas = shop.deliveryAreas.size();
        top.getView().findViewById(R.id.merchant_btn_add_delivery_range).performClick();
        SignedInMain.idle();
        Page range = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(range), range instanceof DeliveryRangeEditDispatcher.AppPage);
        DeliveryRangeEditPresenter edit = (DeliveryRangeEditPresenter) ((MvpPage<?, ?>) range).getPresenter();
        // the range is picked on the range line's wheel: a new range starts on the list's third (3 km)
        range.getView().findViewById(R.id.merchant_custom_delivery_range).performClick();
        SignedInMain.idle();
        ArrayList<View> confirm = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(confirm, main.getString(R.string.merchant_common_confirm),
                View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick(); // the dialog's, over the page's own confirm button
        SignedInMain.idle();
        edit.updateDeliveryPeriod("35");
        edit.updateDeliveryFee("29");
        range.getView().findViewById(R.id.merchant_custom_btn_confirm).performClick();
        waitFor(() -> shop.deliveryAreas.size() == areas + 1);
        // no period was set: the range is delivered all day
        JsonObject added = new ArrayList<>(shop.deliveryAreas.values()).get(areas);
        assertTrue(String.valueOf(added), added.get("isAllday").getAsBoolean());
        assertEquals(3, added.get("radius").getAsInt());
    }
}
