package com.garmetro.didi.global.merchant.business.operation.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.business.operation.ui.time.BusinessTimeEditPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.time.BusinessTimeShowPageDispatcher;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import app.biztime.BizTimeUtil;
import standin.backend.MerchantBackend;

/**
 * On a phone the merchant adds the shop's business hours of the week on the business-hours page: the days
 * picked in the days picker and a period in the hours dialog are saved through ShopOperationRepo to the backend
 * stand-in on 127.0.0.1; then a holiday, its dates picked in the date range dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class ShopOperationRepoTest {

    private static MerchantBackend backend;
    private JsonElement hours;
    private JsonElement holidays;

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
        backend = MerchantBackend.shared();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @Before
    public void setUp() {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        if (hours != null) {
            backend.state().shops.get("5001").bizDayTime = hours;
            backend.state().shops.get("5001").bizHolidayTime = holidays;
            StoreSettingsFromDart.stop();
            SignedInMain.signOut();
        }
    }

    @Test
    public void businessHoursOfTheWeekAreSavedForTheShop() throws Exception {
        hours = backend.state().shops.get("5001").bizDayTime;
        holidays = backend.state().shops.get("5001").bizHolidayTime;
        // a shop with its hours (every day, all day), whose merchant has granted the floating window
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        StoreSettingsFromDart.answer();
        // the phone opens /businessHour in the Flutter container, which this build lacks: its native page is
        // pushed, as the tablet's store page opens it
        main.getPageInstrument().push(new BusinessTimeShowPageDispatcher());
        SignedInMain.idle();
        Page show = main.getPageInstrument().getTopPage();
        SignedInMain.tap(SignedInMain.shown(show.getView(), main.getString(R.string.merchant_store_manage_business_hours_add)));
        Page edit = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(edit), edit instanceof BusinessTimeEditPageDispatcher.AppPage);

        // the days: Monday to Friday ticked in the days picker and confirmed
        SignedInMain.tap(edit.getView().findViewById(R.id.merchant_rl_business_day));
        View root = main.getWindow().getDecorView();
        for (int day : new int[] {com.didi.global.merchant.R.string.merchant_common_every_monday,
                com.didi.global.merchant.R.string.merchant_common_every_tuesday,
                com.didi.global.merchant.R.string.merchant_common_every_wednesday,
                com.didi.global.merchant.R.string.merchant_common_every_thursday,
                com.didi.global.merchant.R.string.merchant_common_every_friday}) {
            SignedInMain.tap(SignedInMain.shown(root, main.getString(day)));
        }
        SignedInMain.tap(SignedInMain.shown(root.findViewById(R.id.merchant_custom_bav_action), main.getString(R.string.merchant_common_confirm)));
        // a period: the hours dialog starts on 08:00 to 22:00
        SignedInMain.tap(edit.getView().findViewById(R.id.merchant_btn_add_business_hour));
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_next_step)));
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_confirm)));
        SignedInMain.tap(edit.getView().findViewById(R.id.merchant_btn_confirm));

        waitFor(() -> {
            SignedInMain.idle();
            JsonElement saved = backend.state().shops.get("5001").bizDayTime;
            return saved.getAsJsonArray().size() == 2;
        });
        JsonObject saved = backend.state().shops.get("5001").bizDayTime.getAsJsonArray().get(1).getAsJsonObject();
        assertEquals("[1,2,3,4,5]", saved.getAsJsonArray("bizDay").toString());
        assertEquals("22:00", saved.getAsJsonArray("bizTime").get(0).getAsJsonObject().get("end").getAsString());

        // a holiday: its dates picked in the date range dialog that the dates' row (a finger's 48dp) opens, today to
        // today, open 08:00 to 22:00
        waitFor(() -> {
            SignedInMain.idle();
            return main.getPageInstrument().getTopPage() == show;
        });
        SignedInMain.tap(SignedInMain.shown(show.getView(), main.getString(R.string.merchant_store_manage_holiday_hours_add)));
        Page holiday = main.getPageInstrument().getTopPage();
        View dates = holiday.getView().findViewById(R.id.merchant_rl_business_day);
        SignedInMain.hasRoom(dates, 0, 48);
        SignedInMain.tap(dates);
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_next_step)));
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_confirm)));
        SignedInMain.tap(holiday.getView().findViewById(R.id.merchant_btn_add_business_hour));
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_next_step)));
        SignedInMain.tap(SignedInMain.shown(root, main.getString(R.string.merchant_common_confirm)));
        SignedInMain.tap(holiday.getView().findViewById(R.id.merchant_btn_confirm));
        waitFor(() -> {
            SignedInMain.idle();
            JsonElement held = backend.state().shops.get("5001").bizHolidayTime;
            return held != null && held.getAsJsonArray().size() == 1;
        });
    }

    @Test
    public void hoursOfAnUnknownShopReachTheCallbackAsError() {
        Object[] result = new Object[1];
        RepoFactory.getRepo(ShopOperationRepo.class).updateBusinessHours(null, 1, "9999", Collections.emptyList(), 1, callback(result));
        waitFor(result);

        assertTrue(String.valueOf(result[0]), result[0] instanceof MRpcException);
        assertEquals(MerchantBackend.ERRNO_NO_SHOP, ((MRpcException) result[0]).getCode());
    }

    @Test
    public void hoursPastMidnightOverlapTheEarlyHoursOfTheNextDay() {
        BizBeginEndEntity night = new BizBeginEndEntity();
        night.begin = "22:00";
        night.end = "02:00";
        BizBeginEndEntity early = new BizBeginEndEntity();
        early.begin = "01:00";
        early.end = "03:00";

        assertTrue(BizTimeUtil.hasOverlap(Arrays.asList(night, early)));
    }
}
