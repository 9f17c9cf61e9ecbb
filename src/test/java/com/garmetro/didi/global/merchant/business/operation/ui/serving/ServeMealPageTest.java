package com.garmetro.didi.global.merchant.business.operation.ui.serving;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.Page;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.common.widget.MerchantEditText;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /storeManageMealTime opens the meal preparation page, which shows the shop's time and
 * saves the one the merchant enters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class ServeMealPageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private BackendState.Shop shop;
    private int avgProduceTime;
    private String multiPeriodsProduceTime;

    @Before
    public void keep() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        avgProduceTime = shop.avgProduceTime;
        multiPeriodsProduceTime = shop.multiPeriodsProduceTime;
    }

    @After
    public void tearDown() {
        shop.avgProduceTime = avgProduceTime;
        shop.recommendMeal = false;
        shop.multiPeriods = false;
        shop.multiPeriodsProduceTime = multiPeriodsProduceTime;
        StoreSettingsFromDart.stop();
        SignedInMain.signOut();
    }

    @Test
    public void mealTimeEnteredIsSavedForTheShop() throws Exception {
        shop.avgProduceTime = 20 * 60;
        shop.recommendMeal = true;
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        StoreSettingsFromDart.answer();

        Router2.build().path("/storeManageMealTime").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof ServeMealPageDispatcher);
        View time = top.getView().findViewById(R.id.merchant_tv_time);
        waitFor(() -> time.getVisibility() == View.VISIBLE);

        // the merchant taps the time the page shows, which opens its input
        SignedInMain.tap(time);
        SignedInMain.idle();
        View root = main.getWindow().getDecorView();
        ((MerchantEditText) root.findViewById(R.id.merchant_custom_met_input)).setText("35");
        ArrayList<View> confirm = new ArrayList<>();
        root.findViewById(R.id.merchant_custom_bav_action).findViewsWithText(confirm, main.getString(R.string.merchant_common_confirm), View.FIND_VIEWS_WITH_TEXT);
        View button = confirm.get(0);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        SignedInMain.tap(button);
        waitFor(() -> shop.avgProduceTime == 35 * 60);

        // the platform suggests a time: the suggestion's link opens the suggested times
        View check = top.getView().findViewById(R.id.merchant_rtv_check);
        waitFor(() -> check.isShown());
        SignedInMain.tap(check);
        SignedInMain.idle();
        View suggested = root.findViewById(R.id.merchant_cb_normal_check);
        assertTrue(String.valueOf(suggested), suggested != null && suggested.isShown());

        // a shop that sets its time by days and periods: its days are listed with their periods' hours. The merchant edits a day
        // on the second page (a period's delete asks first: kept) and confirms it, then adds a special day, where a time
        // period is added
        main.onBackPressed();
        SignedInMain.idle();
        main.onBackPressed();
        SignedInMain.idle();
        shop.multiPeriods = true;
        shop.multiPeriodsProduceTime = "[{\"days\": [1, 2, 3], \"periods\": [{\"begin\": \"11:00\", \"end\": \"14:00\", \"preparationTime\": 1200}]}]";
        Router2.build().path("/storeManageMealTime").open();
        SignedInMain.idle();
        Page days = main.getPageInstrument().getTopPage();
        waitFor(() -> days.getView().findViewById(R.id.merchant_riv_opration_meal_time_edit) != null);
        String hours = SignedInMain.read(days.getView().findViewById(R.id.merchant_rtv_operation_periods_begin_end));
        assertTrue(hours, hours.contains("11:00") && hours.contains("14:00"));
        SignedInMain.tap(days.getView().findViewById(R.id.merchant_riv_opration_meal_time_edit));
        SignedInMain.idle();
        Page second = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(second), second instanceof ServeMealTimeSecondAppPage);
        waitFor(() -> second.getView().findViewById(R.id.merchant_riv_opration_meal_period_delete) != null);
        SignedInMain.tap(second.getView().findViewById(R.id.merchant_riv_opration_meal_period_delete));
        SignedInMain.idle();
        SignedInMain.tap(listening(SignedInMain.shown(root, main.getString(R.string.merchant_common_cancel))));
        SignedInMain.tap(listening(SignedInMain.shown(second.getView(), main.getString(R.string.merchant_common_confirm))));
        SignedInMain.idle();
        waitFor(() -> main.getPageInstrument().getTopPage() == days);
        SignedInMain.tap(days.getView().findViewById(R.id.merchant_rgb_operation_serve_meal_time_add));
        SignedInMain.idle();
        Page added = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(added), added instanceof ServeMealTimeSecondAppPage && added != second);
        SignedInMain.tap(added.getView().findViewById(R.id.merchant_rgb_period_add_time));
    }

    @Test
    public void applyingOnlyAPeakPeriodKeepsTheNormalTime() throws Exception {
        // the platform suggests 30 minutes and a lunch peak for a shop that takes 20
        Field field = MerchantBackend.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, MerchantBackend.Handler> routes = (Map<String, MerchantBackend.Handler>) field.get(MerchantBackend.shared());
        MerchantBackend.Handler recommend = routes.get("shop/query/getRecommendMeal");
        routes.put("shop/query/getRecommendMeal", r -> (JsonObject) JsonParser.parseString("{\"avgProduceTime\": 1800, "
                + "\"peakProduceTime\": [{\"begin\": \"12:00\", \"end\": \"14:00\", \"preparationTime\": 1500}]}"));
        try {
            shop.avgProduceTime = 20 * 60;
            shop.recommendMeal = true;
            SignedInMain.pastFirstPopups("5001");
            MainActivity main = SignedInMain.signInToShop("5001");
            StoreSettingsFromDart.answer();
            Router2.build().path("/storeManageMealTime").open();
            SignedInMain.idle();
            View page = main.getPageInstrument().getTopPage().getView();
            View check = page.findViewById(R.id.merchant_rtv_check);
            waitFor(() -> check.isShown());
            SignedInMain.tap(check);
            View root = main.getWindow().getDecorView();
            waitFor(() -> root.findViewById(R.id.merchant_rtv_period_time) != null);

            // the merchant checks only the peak, applies and confirms
            SignedInMain.tap(root.findViewById(R.id.merchant_rtv_period_time));
            ViewGroup buttons = root.findViewById(R.id.merchant_cl_btn_content);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                if (buttons.getChildAt(i) instanceof RFMainButton) {
                    SignedInMain.tap(buttons.getChildAt(i));
                }
            }
            // the dialog's main action is at the end of its row
            ViewGroup actions = root.findViewById(com.didi.rfusion.R.id.rf_ll_actions);
            SignedInMain.tap(actions.getChildAt(actions.getChildCount() - 1));
            waitFor(() -> shop.multiPeriodsProduceTime.contains("12:00"));
            assertEquals(20 * 60, shop.avgProduceTime);
        } finally {
            routes.put("shop/query/getRecommendMeal", recommend);
        }
    }

    /** The view that takes the tap on a word: the word's view or the first of its parents that listens. */
    private static View listening(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
