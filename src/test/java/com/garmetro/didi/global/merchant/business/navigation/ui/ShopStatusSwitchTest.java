package com.garmetro.didi.global.merchant.business.navigation.ui;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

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
 * Job 27: the shop status switch of the main activity's navigation closes the paused shop, opens,
 * suspends and reopens it, and closes the open shop once the merchant picks how it reopens.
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
        shop.bizStatus = BackendState.BIZ_SUSPENDED;
        MainActivity main = SignedInMain.signInToShop("5001");
        ShopStateSwitchLayout layout = main.findViewById(R.id.merchant_custom_shop_status_switch);

        // the paused shop's menu offers close
        waitFor(() -> layout.state == 2);
        layout.performClick();
        View close = layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_CLOSED);

        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_open).performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_OPEN);

        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_suspend).performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_SUSPENDED);

        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_open).performClick();
        confirm(main);
        waitFor(() -> shop.bizStatus == BackendState.BIZ_OPEN);

        // closing the open shop first asks how it reopens: by hand
        layout.performClick();
        layout.popupWindow.getContentView().findViewById(R.id.merchant_rl_close).performClick();
        confirm(main);
        ArrayList<View> byHand = new ArrayList<>();
        waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(byHand, "Close until I open it", View.FIND_VIEWS_WITH_TEXT);
            return !byHand.isEmpty();
        });
        View button = byHand.get(0);
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        waitFor(() -> shop.bizStatus == BackendState.BIZ_CLOSED);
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
