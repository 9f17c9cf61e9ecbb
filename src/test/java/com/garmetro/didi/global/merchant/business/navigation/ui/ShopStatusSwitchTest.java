package com.garmetro.didi.global.merchant.business.navigation.ui;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.view.View;
import android.widget.TextView;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.widget.shop.ShopStateSwitchLayout;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 27: the shop status switch of the main activity's navigation suspends the open shop and
 * opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopStatusSwitchTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private BackendState.Shop shop;
    private int bizStatus;

    @Before
    public void keep() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        bizStatus = shop.bizStatus;
    }

    @After
    public void tearDown() {
        shop.bizStatus = bizStatus;
        SignedInMain.signOut();
    }

    @Test
    public void theSwitchSuspendsAndReopensTheShop() throws Exception {
        shop.bizStatus = BackendState.BIZ_OPEN;
        MainActivity main = SignedInMain.signInToShop("5001");
        ShopStateSwitchLayout layout = main.findViewById(R.id.merchant_custom_shop_status_switch);

        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_suspend).performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_SUSPENDED);

        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_open).performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_OPEN);
    }

    /** The notice the app may show before the change: the merchant acknowledges it. */
    private static void confirm(MainActivity main) {
        SignedInMain.idle();
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.FoodB_orders_I_see_YHNB), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && view.isShown()) {
                view.performClick();
            }
        }
    }
}
