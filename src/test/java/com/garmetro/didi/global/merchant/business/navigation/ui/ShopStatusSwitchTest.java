package com.garmetro.didi.global.merchant.business.navigation.ui;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.shopclosed.ShopClosedNoticeView;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.home.ui.widget.HomeMenu;
import com.didi.app.nova.skeleton.Page;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.widget.shop.ShopStateSwitchLayout;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * On a phone screen, the home's menu opens the drawer (it slides in as frames are drawn), whose shop status
 * switch suspends the open shop and closes the paused one, each tapped through the window, the notices over the drawer
 * answered as a merchant answers them; it opens the closed shop within its business hours. Real fonts lay out the
 * words (native graphics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    private JsonElement bizDayTime;
    private Map<String, String> redPoints;
    private Map<String, String> redPointsBefore;

    @Before
    public void keep() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
        bizStatus = shop.bizStatus;
        bizDayTime = shop.bizDayTime;
        redPoints = MerchantBackend.shared().state().redPoints;
        redPointsBefore = new LinkedHashMap<>(redPoints);
    }

    @After
    public void tearDown() {
        shop.bizStatus = bizStatus;
        shop.bizDayTime = bizDayTime;
        redPoints.putAll(redPointsBefore);
        SignedInMain.signOut();
    }

    @Test
    public void theDrawerOpenedByTheMenuSuspendsAndClosesTheShop() throws Exception {
        shop.bizStatus = BackendState.BIZ_OPEN;
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        ShopStateSwitchLayout layout = main.findViewById(R.id.merchant_custom_shop_status_switch);
        DrawerLayout drawer = main.findViewById(R.id.merchant_dl_nv);
        View navigation = main.findViewById(R.id.merchant_fl_navigation);

        // the home's menu opens the drawer, which slides in as the screen draws its frames
        SignedInMain.tap(find(main.getWindow().getDecorView(), HomeMenu.class));
        SignedInMain.drawFrames(main, () -> drawer.isDrawerOpen(navigation));

        // the drawer's new-store card says its word, white, on a fill under which it reads, and its arrow's glyph shows
        TextView newStore = navigation.findViewById(R.id.merchant_tv_new_store_protect);
        assertTrue(newStore.isShown());
        assertTrue(SignedInMain.contrast(newStore) >= 4.5);
        assertTrue(SignedInMain.contrast(navigation.findViewById(R.id.merchant_custom_rfiv_new_store_right_arrow)) >= 3);

        // the promotions item's red point is cleared at the server, by the item's module name, once it is tapped; the
        // drawer closes, and back on the home the menu opens it again
        SignedInMain.tap(SignedInMain.shown(navigation, "Promotions"));
        waitFor(() -> !redPoints.containsKey("activity"));
        main.onBackPressed();
        SignedInMain.idle();
        SignedInMain.tap(find(main.getWindow().getDecorView(), HomeMenu.class));
        SignedInMain.drawFrames(main, () -> drawer.isDrawerOpen(navigation));

        // the open shop's menu offers suspend and close (the drawer shows the status that the shop had at the sign-in:
        // the app asks the Flutter side for the new one, which this build does not carry)
        waitFor(() -> layout.state == 1);
        // its last row, Close, reads its word with its height (each row keeps to the line that the menu measured)
        View menu = menu(main, layout);
        TextView close = (TextView) ((ViewGroup) menu.findViewById(R.id.merchant_rl_close)).getChildAt(0);
        assertEquals(main.getString(com.didi.global.merchant.R.string.merchant_common_close), SignedInMain.read(close));
        // close asks how the open shop closes: each answer's button shows its words whole; left unanswered, the question
        // goes at the end of its countdown and the shop stays open
        SignedInMain.tap(close);
        View decor = main.getWindow().getDecorView();
        waitFor(() -> shownOrNull(decor, "Close until I open it") != null);
        showsWhole((TextView) shownOrNull(decor, "Close until I open it"));
        showsWhole((TextView) shownOrNull(decor, "Reopen at business hours"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shownOrNull(decor, "Close until I open it"));
        assertEquals(BackendState.BIZ_OPEN, shop.bizStatus);
        choose(main, layout, R.id.merchant_rl_suspend);
        reach(main, BackendState.BIZ_SUSPENDED);

        // the paused shop closes at once; the notice of its orders still undone comes over the drawer, and the merchant
        // acknowledges it
        choose(main, layout, R.id.merchant_rl_close);
        reach(main, BackendState.BIZ_CLOSED);
        acknowledge(main);

        // the drawer's help item (the sidebar's /home-page.html) opens the help page in the web page
        SignedInMain.tap(SignedInMain.shown(navigation, "Help"));
        Page web = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(web), web instanceof MerchantWebPage);
        String url = ((MerchantWebPage) web).getWebView().getUrl();
        assertTrue(url, url.startsWith("https://b-h5.merchant-portal.example/") && url.contains("/home-page.html?"));
    }

    @Test
    public void theDrawerOpensTheClosedShopWithinItsHours() throws Exception {
        shop.bizStatus = BackendState.BIZ_CLOSED;
        SignedInMain.pastFirstPopups("5001");
        // its hours, as the hours page sends them: every day from an hour ago to an hour ahead on the shop's clock (a
        // span that ends before it begins ends on the next day)
        ZonedDateTime begin = ZonedDateTime.now(ZoneId.of(shop.timezone)).minusHours(1);
        DateTimeFormatter hhmm = DateTimeFormatter.ofPattern("HH:mm");
        String hours = begin.format(hhmm) + "-" + begin.plusHours(2).format(hhmm);
        shop.bizDayTime = JsonParser.parseString("[{\"bizDay\": [1, 2, 3, 4, 5, 6, 7], \"bizTime\": [{\"begin\": \""
                + begin.format(hhmm) + "\", \"end\": \"" + begin.plusHours(2).format(hhmm) + "\"}]}]");
        MainActivity main = SignedInMain.signInToShop("5001");
        // the shop's status with its hours, which the Flutter side (absent here) fetches and hands to the native side;
        // the closed shop's shade comes over the home, and the merchant taps it away
        Object[] status = new Object[1];
        NetServiceFactory.getShopService().updateShopOnlineStatus(shop.bizStatus, callback(status));
        waitFor(status);
        MerchantMemDataManager.Companion.getInstance().updateShopOnlineStatus((ShopOnlineStatusEntity) status[0]);
        SignedInMain.idle();
        SignedInMain.tap(find(main.getWindow().getDecorView(), ShopClosedNoticeView.class));
        ShopStateSwitchLayout layout = main.findViewById(R.id.merchant_custom_shop_status_switch);
        DrawerLayout drawer = main.findViewById(R.id.merchant_dl_nv);
        View navigation = main.findViewById(R.id.merchant_fl_navigation);
        SignedInMain.tap(find(main.getWindow().getDecorView(), HomeMenu.class));
        SignedInMain.drawFrames(main, () -> drawer.isDrawerOpen(navigation));

        // the closed shop's menu reads today's hours and offers open; within its hours the backend's open check asks
        // nothing and the shop opens (/shop/openV2), then the notice of a shop opened by hand comes over the drawer
        waitFor(() -> layout.state == BackendState.BIZ_CLOSED);
        View menu = menu(main, layout);
        assertEquals(hours, SignedInMain.read(menu.findViewById(R.id.merchant_tv_business_hour)));
        SignedInMain.tap(menu.findViewById(R.id.merchant_rl_open));
        reach(main, BackendState.BIZ_OPEN);
        acknowledge(main);
    }

    /** The notice over the drawer with its only button (I know), which the merchant taps. */
    private static void acknowledge(MainActivity main) {
        View dialogs = main.findViewById(R.id.merchant_dfl_content);
        String knownIt = main.getString(com.didi.global.merchant.R.string.merchant_common_known_it);
        waitFor(() -> shownOrNull(dialogs, knownIt) != null);
        SignedInMain.tap(shownOrNull(dialogs, knownIt));
        SignedInMain.idle();
        assertNull(shownOrNull(dialogs, knownIt));
    }

    /**
     * The merchant acknowledges the notices that came, then taps the drawer's status bar: its menu, whose rows shown
     * each lie on the screen, within a finger's reach.
     */
    private static View menu(MainActivity main, ShopStateSwitchLayout layout) {
        answerNotices(main);
        SignedInMain.drawFrames(main, () -> true);
        SignedInMain.tap(layout);
        ViewGroup menu = (ViewGroup) layout.popupWindow.getContentView();
        int screen = main.getResources().getDisplayMetrics().heightPixels;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            int[] at = new int[2];
            row.getLocationOnScreen(at);
            assertTrue("row " + i + " at y " + at[1] + "-" + (at[1] + row.getHeight()) + " on a screen " + screen + " px high",
                    !row.isShown() || at[1] >= 0 && at[1] + row.getHeight() <= screen);
        }
        return menu;
    }

    /** The row of the drawer's status menu, which the merchant taps. */
    private static void choose(MainActivity main, ShopStateSwitchLayout layout, int row) {
        View item = menu(main, layout).findViewById(row);
        assertEquals(View.VISIBLE, item.getVisibility());
        SignedInMain.tap(item);
    }

    private void reach(MainActivity main, int status) {
        long end = System.currentTimeMillis() + 10_000;
        while (shop.bizStatus != status && System.currentTimeMillis() < end) {
            SignedInMain.idle();
            answer(main, main.getString(R.string.FoodB_orders_I_see_YHNB));
        }
        if (shop.bizStatus != status) {
            throw new AssertionError("the shop's status is " + shop.bizStatus + ", not " + status);
        }
    }

    /**
     * The notices over the drawer that the merchant answers before a change: the other shops' orders (I see) and the
     * orders still undone after the last close (its only button).
     */
    private static void answerNotices(MainActivity main) {
        SignedInMain.idle();
        answer(main, main.getString(R.string.FoodB_orders_I_see_YHNB));
        answer(main, main.getString(com.didi.global.merchant.R.string.merchant_common_known_it));
    }

    private static void answer(MainActivity main, String word) {
        View button = shownOrNull(main.findViewById(R.id.merchant_dfl_content), word);
        if (button != null) {
            SignedInMain.tap(button);
        }
    }

    /** The button's words whole: its lines, as many as it shows, hold its text to the end, broken between words. */
    private static void showsWhole(TextView button) {
        SignedInMain.read(button);
        Layout lines = button.getLayout();
        int last = lines.getLineCount() - 1;
        boolean betweenWords = true;
        for (int line = 0; line < last; line++) {
            betweenWords &= Character.isWhitespace(button.getText().charAt(lines.getLineEnd(line) - 1));
        }
        assertTrue(button.getText() + ": " + lines.getLineCount() + " lines (at most " + button.getMaxLines() + ") to character "
                + lines.getLineEnd(last) + " of " + button.length() + ", " + lines.getHeight() + " px high in " + button.getHeight() + " px",
                betweenWords && last < button.getMaxLines() && lines.getLineEnd(last) == button.length() && lines.getEllipsisCount(last) == 0
                        && lines.getHeight() <= button.getHeight() - button.getCompoundPaddingTop() - button.getCompoundPaddingBottom());
    }

    /** The text shown in the view that reads the words. */
    private static View shownOrNull(View in, String words) {
        ArrayList<View> found = new ArrayList<>();
        in.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && view.isShown() && words.contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
