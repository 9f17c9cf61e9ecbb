package com.garmetro.didi.global.merchant.business.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.didi.app.nova.skeleton.internal.page.InternalPageInstrument;
import com.didi.global.merchant.foundation.ability.net.parameters.CommonParamsProvider;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.view.VerifyCodeFragment;
import com.didichuxing.apollo.sdk.Apollo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.home.dialog.LawDialogHelper;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderDetailDispatcher;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.garmetro.didi.global.merchant.business.navigation.repos.NavigationRepo;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.business.common.ui.widget.app.tab.MerchantTabView;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.common.polling.PollingService;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.splash.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;
import standin.passport.PassportServer;
import store.LoginStore;

/**
 * The home page after signing in with phone and code, with the backend and passport stand-ins on
 * this machine: MainActivity opens /main, whose page lists the shop's new orders,
 * its presenter closes and reopens the shop and a paused shop's home offers its start, and the
 * polling path brings an order placed later into the new orders the page shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePageTest {
    private static final String CELL = "5512345678";
    private static final String CONTRACT = "contract:5000";
    private static PassportServer passport;
    private boolean contractSigned;
    private JsonElement bizDayTime;
    private int autoConfirmMode;

    @BeforeClass
    public static void startServers() throws Exception {
        MerchantBackend.shared();
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    @AfterClass
    public static void stopServers() {
        passport.stop();
    }

    @Before
    public void signOut() throws Exception {
        // a merchant whose shops' contract is signed, its shop with the seeded confirm mode and business hours set
        contractSigned = MerchantBackend.shared().state().marks.put(CONTRACT, "signed") != null;
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        autoConfirmMode = shop.autoConfirmMode;
        shop.autoConfirmMode = 0;
        bizDayTime = shop.bizDayTime;
        // hours as the hours page sends them, from an hour ahead to two on the shop's clock: now is outside them
        ZonedDateTime later = ZonedDateTime.now(ZoneId.of(shop.timezone)).plusHours(1);
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
        shop.bizDayTime = JsonParser.parseString("[{\"bizDay\": [" + later.getDayOfWeek().getValue() + "], \"bizTime\": [{\"begin\": \""
                + later.format(hhmm) + "\", \"end\": \"" + later.plusHours(1).format(hhmm) + "\"}]}]");
        LoginStore.getInstance().clearLoginInfo();
        // the order streams afresh, as at the program's start (a main-looper task an earlier test ended before
        // can leave their observeOn(mainThread) stalled, and the new orders never reach the page)
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
        // the app's request parameters (earlier tests of this JVM may have put fixed ones in their place)
        Field provider = ParametersService.class.getField("provider");
        provider.setAccessible(true);
        provider.set(ParametersService.getInstance(), ServiceLoader.load(CommonParamsProvider.class).get());
        Application app = RuntimeEnvironment.getApplication();
        Files.write(new File(app.getFilesDir(), Apollo.SETTINGS_FILE).toPath(),
                "{\"B_Android_merchant_login_by_flutter\": {\"allow\": false}}".getBytes(StandardCharsets.UTF_8));
        Apollo.init(app);
    }

    @After
    public void signOutAfter() throws Exception {
        if (!contractSigned) {
            MerchantBackend.shared().state().marks.remove(CONTRACT);
        }
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        shop.bizDayTime = bizDayTime;
        shop.autoConfirmMode = autoConfirmMode;
        RepoFactory.getRepo(MerchantRepo.class).clearMemData();
        MerchantMemDataManager.Companion.getInstance().setUid("", false);
        MerchantStorageManager.getInstance().clearUidStorage();
        LoginStore.getInstance().clearLoginInfo();
    }

    @Test
    public void afterSignInTheHomePageListsTheShopsNewOrders() throws Exception {
        BackendState.Order newOrder = MerchantBackend.shared().state().ordersOf("5001").get(0);
        BackendState.OrderState state = newOrder.state;
        newOrder.state = BackendState.OrderState.NEW;
        try {
            long start = System.currentTimeMillis();
            // the floating window allowed: no request for it comes over the page
            ShadowSettings.setCanDrawOverlays(true);
            MainActivity main = signIn();

            assertTrue(home(main) != null);
            // the sidebar names the shop
            waitFor(() -> RepoFactory.getRepo(NavigationRepo.class).lastFetchTime >= start);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Casa Verde Centro", ((TextView) main.findViewById(R.id.merchant_tv_shop_name)).getText().toString());
            String shown = "#" + newOrder.index;
            waitFor(() -> shown(main, shown));
            // the new tab's count reads on its bubble, once what lies over the page at the first sign-in is accepted
            SignedInMain.tap(SignedInMain.shown(main.getWindow().getDecorView(), "Accept"));
            View count = main.findViewById(R.id.merchant_custom_tab_new).findViewById(R.id.merchant_custom_tv_number);
            double reads = SignedInMain.contrast(count);
            assertTrue("the new orders' count on its bubble reads " + reads, reads >= 3);
            View list = main.findViewById(R.id.merchant_fl_new_list);
            assertEquals(View.VISIBLE, list.getVisibility());
            // the card's order number reads whole, and a tap on it opens the order's detail
            TextView number = null;
            for (View v : views(main, shown)) {
                if (v.getId() == R.id.merchant_tv_order_remark && v.isShown()) {
                    number = (TextView) v;
                }
            }
            assertTrue("no order number " + shown, number != null);
            assertTrue(number.getWidth() + " px for " + number.getPaint().measureText(shown) + " px of text at " + number.getTextSize() + " px",
                    number.getTextSize() > 0 && number.getWidth() >= number.getPaint().measureText(shown));
            SignedInMain.tap(number);
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof OrderDetailDispatcher);
        } finally {
            newOrder.state = state;
        }
    }

    @Test
    public void theHomePageClosesAndReopensTheShop() throws Exception {
        MainActivity main = signIn();
        HomePage home = home(main);
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");

        home.getPresenter().closeBusiness();
        waitFor(() -> shop.bizStatus == BackendState.BIZ_CLOSED);
        home.getPresenter().openBusiness();
        // the backend answers that this is outside the shop's hours: the merchant confirms
        waitFor(() -> !views(main, "outside business hours").isEmpty());
        for (View v : views(main, "Open")) {
            if ("Open".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
        waitFor(() -> shop.bizStatus == BackendState.BIZ_OPEN);
    }

    @Test
    public void thePausedShopsHomeShowsItsStartButton() throws Exception {
        // the shop paused, with no new order: the home shows the paused shop, whose start button reads its word and,
        // tapped, starts the opening
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        int status = shop.bizStatus;
        shop.bizStatus = BackendState.BIZ_SUSPENDED;
        List<BackendState.Order> newOrders = new ArrayList<>();
        for (BackendState.Order order : MerchantBackend.shared().state().ordersOf("5001")) {
            if (order.state == BackendState.OrderState.NEW) {
                newOrders.add(order);
                order.state = BackendState.OrderState.FINISHED;
            }
        }
        // the floating window allowed: nothing comes up over the home
        ShadowSettings.setCanDrawOverlays(true);
        try {
            MainActivity main = signIn();
            // the order tab tapped is drawn apart from the one left: its name twice as far from the ground at least, and
            // each reads on it
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_tab_ongoing));
            double chosen = SignedInMain.contrast(((MerchantTabView) main.findViewById(R.id.merchant_custom_tab_ongoing)).nameView);
            double other = SignedInMain.contrast(((MerchantTabView) main.findViewById(R.id.merchant_custom_tab_new)).nameView);
            assertTrue(chosen + " against " + other, other >= 4.5 && chosen >= 2 * other);
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_tab_new));
            // History takes no count: it shows no count bubble
            View historyCount = ((MerchantTabView) main.findViewById(R.id.merchant_custom_tab_history)).numberView;
            assertFalse("History shows a count bubble of " + historyCount.getWidth() + " x " + historyCount.getHeight() + " px",
                    historyCount.isShown());
            // the paused shop's picture shows at an icon's size
            View picture = main.findViewById(R.id.merchant_iv_biz);
            SignedInMain.hasRoom(picture, 16, 16);
            double pictureReads = SignedInMain.contrast(picture);
            assertTrue("the paused shop's picture reads " + pictureReads, pictureReads >= 3);
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_rbt_start));
            // the backend answers that this is outside the shop's hours: the merchant confirms, and the home takes them
            // to the business hours (it opens the shop only inside them)
            waitFor(() -> !views(main, "outside business hours").isEmpty());
            com.didi.app.nova.skeleton.Page before = main.getPageInstrument().getTopPage();
            for (View v : views(main, "Open")) {
                if ("Open".contentEquals(((TextView) v).getText())) {
                    SignedInMain.tap(v);
                }
            }
            waitFor(() -> main.getPageInstrument().getTopPage() != before);
            String path = main.getPageInstrument().getTopPage().getArgs().getString("path");
            assertEquals(main.getPageInstrument().getTopPage() + " " + path, "/businessHour", path);
        } finally {
            shop.bizStatus = status;
            newOrders.forEach(order -> order.state = BackendState.OrderState.NEW);
        }
    }

    @Test
    public void pollingBringsAnOrderPlacedLaterIntoTheNewList() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = signIn();
        List<BackendState.Order> orders = MerchantBackend.shared().state().ordersOf("5001");
        BackendState.Order placed = orders.get(orders.size() - 1);
        BackendState.OrderState state = placed.state;
        assertTrue(newOrderIds().indexOf(placed.id) < 0);
        placed.state = BackendState.OrderState.NEW;
        // meanwhile an order in hand is made ready: it stays under Preparing, and its card says so
        BackendState.Order ready = orders.stream().filter(o -> o.state == BackendState.OrderState.ACCEPTED).findFirst().get();
        ready.state = BackendState.OrderState.READY;
        try {
            PollingService.INSTANCE.dispatchDueServices();
            waitFor(() -> newOrderIds().contains(placed.id));
            waitFor(() -> shown(main, "#" + placed.index));
            // it comes as the full shade over the home, which holds the touches: the merchant taps its View order (the
            // banner takes an answer a second, and the sign-in's View order was the last)
            waitFor(() -> shown(main, "#" + placed.index) && main.findViewById(R.id.merchant_custom_rfb_view_order) != null
                    && main.findViewById(R.id.merchant_custom_rfb_view_order).isShown());
            Thread.sleep(1100);
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_rfb_view_order));
            SignedInMain.tap(main.findViewById(R.id.merchant_custom_tab_ongoing));
            String status = BackendState.OrderState.READY.text;
            waitFor(() -> shown(main, "#" + ready.index) && !views(card(main, "#" + ready.index), status).isEmpty());
            assertEquals(status, SignedInMain.read((TextView) SignedInMain.shown(card(main, "#" + ready.index), status)));
        } finally {
            placed.state = state;
            ready.state = BackendState.OrderState.ACCEPTED;
        }
    }

    @Test
    public void theConfirmedLawDialogDoesNotComeBackWhenTheAppResumes() throws Exception {
        // the backend has a law notice for the merchant (the stand-in's has no content, which the home doesn't show)
        Field field = MerchantBackend.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, MerchantBackend.Handler> routes = (Map<String, MerchantBackend.Handler>) field.get(MerchantBackend.shared());
        MerchantBackend.Handler notice = routes.get("common/legal/getLegalNotice");
        routes.put("common/legal/getLegalNotice", r -> {
            JsonObject law = (JsonObject) notice.handle(r);
            law.addProperty("content", "Our terms of use have changed");
            law.addProperty("popButton", "I agree");
            return law;
        });
        Map<String, String> marks = MerchantBackend.shared().state().marks;
        String confirmed = marks.remove("law");
        SignedInMain.pastFirstPopups("5001");
        try {
            MainActivity main = signIn();
            // the home shows it, and the merchant confirms it
            waitFor(() -> shown(main, "Our terms of use have changed"));
            SignedInMain.tap(SignedInMain.shown(main.getWindow().getDecorView(), "I agree"));
            waitFor(() -> marks.containsKey("law"));
            assertFalse(shown(main, "Our terms of use have changed"));
            // the merchant leaves the app and comes back to it: the confirmed notice doesn't come up again
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            instrumentation.callActivityOnPause(main);
            instrumentation.callActivityOnResume(main);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse("the confirmed law dialog shows again on resume", shown(main, "Our terms of use have changed"));
        } finally {
            routes.put("common/legal/getLegalNotice", notice);
            marks.remove("law");
            if (confirmed != null) {
                marks.put("law", confirmed);
            }
            // no notice kept or left up for the next test's home
            LawDialogHelper.getInstance().lawData = null;
            LawDialogHelper.getInstance().dialog = null;
        }
    }

    /** The new orders the home page's new tab shows. */
    private static List<String> newOrderIds() {
        List<String> ids = new ArrayList<>();
        for (OrderItemModel order : OrderDataManager.getInstance().getNewOrderList()) {
            ids.add(order.orderId);
        }
        return ids;
    }

    private static MainActivity signIn() throws Exception {
        Activity onboarding = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        clickUp(views(onboarding, onboarding.getString(R.string.FoodB_entrance_ewBm_EHpy)).get(0));
        OneLoginActivity login = (OneLoginActivity) follow(onboarding);
        ((EditText) login.findViewById(com.didi.unifylogin.R.id.et_phone)).setText(CELL);
        ((CheckBox) login.findViewById(com.didi.unifylogin.R.id.cb_law2)).setChecked(true);
        login.findViewById(com.didi.unifylogin.R.id.btn_next).performClick();
        waitFor(() -> login.getCurrentPage() instanceof VerifyCodeFragment);
        ((EditText) login.findViewById(com.didi.unifylogin.R.id.login_unify_code_input)).setText(passport.sentCode(CELL));
        waitFor(login::isFinishing);
        MainActivity main = (MainActivity) follow(login);
        // one contractor and no shop chosen on this device yet: the shop list comes first; its group opens on a tap
        waitFor(() -> !views(main, "Casa Verde Group").isEmpty() || home(main) != null);
        if (home(main) == null) {
            if (views(main, "Casa Verde Centro").isEmpty()) {
                clickUp(views(main, "Casa Verde Group").get(0));
            }
            waitFor(() -> !views(main, "Casa Verde Centro").isEmpty());
            clickUp(views(main, "Casa Verde Centro").get(0));
            // the shop's status takes it through the contract check to its page, the home page
            waitFor(() -> home(main) != null);
        }
        // the first time, the home page asks for the updated agreements to be accepted
        Map<String, String> marks = MerchantBackend.shared().state().marks;
        waitFor(() -> marks.containsKey("agreements") || main.findViewById(R.id.merchant_custom_rfmb_acceptAll) != null);
        if (!marks.containsKey("agreements")) {
            main.findViewById(R.id.merchant_custom_rfmb_acceptAll).performClick();
            waitFor(() -> marks.containsKey("agreements"));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The home page in the activity's page stack, under any page or floating shown over it. */
    private static HomePage home(MainActivity main) {
        InternalPageInstrument pages = (InternalPageInstrument) main.getPageInstrument();
        for (int i = 0; i < pages.getPageCount(); i++) {
            if (pages.pageAt(i) instanceof HomePage) {
                return (HomePage) pages.pageAt(i);
            }
        }
        return null;
    }

    private static Activity follow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return activity;
        }
        try {
            Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Activity opened = Robolectric.buildActivity(next, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return opened;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the text is shown once the frames due have been drawn. */
    private static boolean shown(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return !views(activity, text).isEmpty();
    }

    /** The card that shows the order number. */
    private static View card(Activity activity, String number) {
        return (View) SignedInMain.shown(activity.getWindow().getDecorView(), number).getParent();
    }

    private static ArrayList<View> views(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static ArrayList<View> views(Activity activity, String text) {
        return views(activity.getWindow().getDecorView(), text);
    }

    private static void clickUp(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
