package com.garmetro.didi.global.merchant.main.activity;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.unifylogin.base.net.LoginUrlProvider;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.entrance.PhoneAndCode;
import com.didichuxing.apollo.sdk.Apollo;
import com.google.gson.JsonParser;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.ShopSelectDispatcher;
import com.garmetro.didi.global.merchant.business.account.shop.ui.component.ShopSelectPresenter;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.main.activity.splash.SplashActivity;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.backend.MerchantBackend;
import standin.passport.PassportServer;
import store.LoginStore;

/**
 * For tests of pages that the main activity hosts: the program's start up to the main activity,
 * signed in with phone and code against the backend and passport stand-ins on this machine.
 */
public final class SignedInMain {
    private static final String CELL = "5512345678";
    /** The marks of a merchant who signed the contract and accepted the updated agreements (all: action 3). */
    private static final Map<String, String> SIGNED = Map.of("contract:5000", "signed", "agreements", "3");
    private static PassportServer passport;
    /** The backend's marks, and those of SIGNED that signInToShop added there (signOut takes them back). */
    private static Map<String, String> marks;
    private static final List<String> marked = new ArrayList<>();
    /** The activity that follow opened last, and the main activity that signIn reached: signOut destroys it. */
    private static ActivityController<? extends Activity> opened;
    private static ActivityController<? extends Activity> main;

    private SignedInMain() {
    }

    public static void startServers() throws Exception {
        MerchantBackend.shared();
        passport = new PassportServer();
        LoginUrlProvider.setHostUrl(passport.start());
    }

    public static void stopServers() {
        if (passport != null) {
            passport.stop();
        }
    }

    /**
     * A merchant past the first popups over the pages (signInToShop accepts the agreements): the shop's business
     * hours set (all day: a span that ends where it begins ends on the next day), the floating window allowed.
     */
    public static void pastFirstPopups(String shopId) throws Exception {
        MerchantBackend.shared().state().shops.get(shopId).bizDayTime = JsonParser.parseString(
                "[{\"bizDay\": [1, 2, 3, 4, 5, 6, 7], \"bizTime\": [{\"begin\": \"00:00\", \"end\": \"00:00\"}]}]");
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Settings written before the start: the build carries no Dart program, so the Flutter sign-in is off. */
    public static void writeToggles(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), Apollo.SETTINGS_FILE);
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        file.setLastModified(System.currentTimeMillis() + 1000);
        Apollo.init(app);
    }

    /** The signed-in state the tests before left (this JVM runs them all): put aside by signIn, given back by signOut. */
    private static Object[] kept;

    private static void keepAndClear() {
        MerchantMemDataManager mem = MerchantMemDataManager.Companion.getInstance();
        MerchantStorageManager storage = MerchantStorageManager.getInstance();
        if (kept == null) {
            kept = new Object[] {mem.getMerchant(), mem.getContractor(), mem.getShop(), mem.getShopId(), mem.getUid(),
                    storage.getStringForType(1, "storage.account.shop.id"), LocalizationUtils.countryId, LocalizationUtils.locale};
        }
        // signed out: no merchant and no shop, as on a fresh install
        RepoFactory.getRepo(MerchantRepo.class).clearShopStorage();
        RepoFactory.getRepo(MerchantRepo.class).clearMemData();
        mem.setShopId("", false);
        mem.setUid("", false);
        storage.setStringForType(1, "storage.account.shop.id", "");
    }

    public static MainActivity signIn() throws Exception {
        keepAndClear();
        // the order streams afresh, as at the program's start (a main-looper task an earlier test ended before
        // can leave their observeOn(mainThread) stalled, and no order reaches the pages)
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
        LoginStore.getInstance().clearLoginInfo();
        writeToggles("{\"B_Android_merchant_login_by_flutter\": {\"allow\": false}}");
        Activity onboarding = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        clickUp(views(onboarding, onboarding.getString(R.string.FoodB_entrance_ewBm_EHpy)).get(0));
        OneLoginActivity login = PhoneAndCode.enterCode(passport, (OneLoginActivity) follow(onboarding), CELL);
        waitFor(login::isFinishing);
        MainActivity reached = (MainActivity) follow(login);
        main = opened;
        return reached;
    }

    /** Signs in and picks the shop on the shop selection page, which then opens the home page. */
    public static MainActivity signInToShop(String shopId) throws Exception {
        // the merchant's contract is signed and the agreements accepted: no contract floating comes up over the pages that the tests open
        marks = MerchantBackend.shared().state().marks;
        SIGNED.forEach((key, value) -> {
            if (marks.putIfAbsent(key, value) == null) {
                marked.add(key);
            }
        });
        MainActivity main = signIn();
        ShopSelectDispatcher select = (ShopSelectDispatcher) main.getPageInstrument().getTopPage();
        ShopSelectPresenter presenter = (ShopSelectPresenter) ((MvpPage<?, ?>) select.getDelegate()).getPresenter();
        waitFor(() -> !presenter.items.isEmpty());
        for (ShopAccountMarker item : new ArrayList<>(presenter.items)) {
            if (item instanceof ShopItemModel && shopId.equals(((ShopItemModel) item).getShopId())) {
                presenter.onSwitchShop((ShopItemModel) item);
            }
        }
        // the shop's status takes it through the contract check before its page replaces the shop list
        waitFor(() -> main.getPageInstrument().getTopPage() != select);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        viewNewOrders(main, shopId);
        return main;
    }

    /**
     * The shop's new orders come with the first poll; over the home page alone they come as the full shade, which lies
     * over the pages opened after it: the merchant taps its View order first.
     */
    public static void viewNewOrders(MainActivity main, String shopId) throws Exception {
        List<String> ids = new ArrayList<>();
        for (standin.backend.BackendState.Order order : MerchantBackend.shared().state().ordersOf(shopId)) {
            if (order.state == standin.backend.BackendState.OrderState.NEW) {
                ids.add(order.id);
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end && !ids.stream().allMatch(id -> shopId.equals(OrderDataManager.getInstance().getShopIdByOrderId(id)))) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View view = main.findViewById(R.id.merchant_custom_rfb_view_order);
        end = System.currentTimeMillis() + 2_000;
        while (System.currentTimeMillis() < end && view != null && !view.isShown()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (view != null && view.isShown()) {
            tap(view);
        }
    }

    public static void signOut() {
        // what the last clicks posted (ButterKnife's DebouncingOnClickListener re-enables clicks in a post)
        shadowOf(Looper.getMainLooper()).idle();
        marked.forEach(key -> marks.remove(key));
        marked.clear();
        // its pages go with it, and a request that a page sent comes back to a destroyed page, not to the next test
        if (main != null) {
            main.destroy();
            main = null;
        }
        RepoFactory.getRepo(MerchantRepo.class).clearShopStorage();
        RepoFactory.getRepo(MerchantRepo.class).clearMemData();
        LoginStore.getInstance().clearLoginInfo();
        Application app = RuntimeEnvironment.getApplication();
        new File(app.getFilesDir(), Apollo.SETTINGS_FILE).delete();
        Apollo.init(app);
        // the main activity took the app's routes (BaseMainActivity registers itself; nothing destroys it here)
        com.didi.soda.router.Router2.handlers.remove("gsodamerchant://rlab.cn");
        if (kept != null) {
            MerchantMemDataManager mem = MerchantMemDataManager.Companion.getInstance();
            mem.setMerchant((Merchant) kept[0], false);
            mem.setContractor((Contractor) kept[1], false);
            mem.setShop((Shop) kept[2], false);
            mem.setShopId((String) kept[3], false);
            mem.setUid((String) kept[4], false);
            MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", (String) kept[5]);
            LocalizationUtils.countryId = (String) kept[6];
            LocalizationUtils.locale = (String) kept[7];
            kept = null;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Frames drawn as a device draws them, 16 ms apart, until the condition holds (at least 42 frames, at most 2 s): a
     * drawer slides only as it is drawn (DrawerLayout.computeScroll).
     */
    public static void drawFrames(Activity activity, java.util.function.BooleanSupplier until) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 125; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
            if (frame > 40 && until.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("not settled after 2 s of frames");
    }

    /**
     * A finger's tap at the middle of the view, sent through its window at the view's place as the screen sends it:
     * whatever lies over the view there takes the tap, and a view laid out 0 px can't be tapped, nor a text whose
     * text size is 0, nor a button that shows neither word nor glyph.
     */
    public static void tap(View view) {
        // a merchant's finger comes a moment after the last step: what was sliding in or out has settled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(view + " can't be tapped: shown " + view.isShown() + ", " + view.getWidth() + " x " + view.getHeight() + " px");
        }
        if (view instanceof TextView && ((TextView) view).getTextSize() == 0) {
            throw new AssertionError(view + " can't be read: text size 0");
        }
        // a text tapped is a button too (but a field, which shows its box)
        boolean button = view instanceof TextView && !(view instanceof EditText) || view instanceof ImageButton
                || view.getClass().getSimpleName().contains("Button");
        if (button && !showsWordOrGlyph(view)) {
            throw new AssertionError(view + " can't be read: a button with neither word nor glyph");
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger's room: the view is at least wide x high dp on the screen (0 for a way that isn't checked). */
    public static void hasRoom(View view, int wide, int high) {
        float density = view.getResources().getDisplayMetrics().density;
        assertTrue(view + " is " + view.getWidth() + " x " + view.getHeight() + " px",
                view.getWidth() >= Math.round(wide * density) && view.getHeight() >= Math.round(high * density));
    }

    /** The text that a merchant reads on the view: it fails on a text not shown, laid out 0 px or of text size 0. */
    public static String read(TextView view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || view.getTextSize() == 0) {
            throw new AssertionError("'" + view.getText() + "' can't be read: shown " + view.isShown() + ", " + view.getWidth() + " x "
                    + view.getHeight() + " px, text size " + view.getTextSize() + " px");
        }
        return view.getText().toString();
    }

    /** The shown view in the root with the text that lies on top (the last one drawn); it fails when none is. */
    public static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !view.isShown());
        if (found.isEmpty()) {
            throw new AssertionError(text + " is not shown");
        }
        return found.get(found.size() - 1);
    }

    /**
     * The view's place in its window's frame, drawn as a device draws it (a test class in native graphics,
     * {@code @GraphicsMode(NATIVE)}, draws real fonts and shapes): what lies over the view there is in it too.
     */
    public static Bitmap drawn(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(frame));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int left = Math.max(0, at[0]);
        int top = Math.max(0, at[1]);
        int width = Math.min(root.getWidth(), at[0] + view.getWidth()) - left;
        int height = Math.min(root.getHeight(), at[1] + view.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            throw new AssertionError(view + " is not in its window's frame");
        }
        return Bitmap.createBitmap(frame, left, top, width, height);
    }

    /**
     * How far apart the view's drawn place reads (WCAG's contrast ratio, 1 to 21): its most frequent colour (the
     * fill under a word or glyph, or what shows through where the view draws nothing) against the colour furthest
     * from it in luminance (the word or glyph's colour). A word white on white, or nothing drawn, reads 1.
     */
    public static double contrast(View view) {
        return contrast(drawn(view));
    }

    /** As {@link #contrast(View)}, on a drawn place (a part of a view's). */
    public static double contrast(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int pixel : pixels) {
            counts.merge(pixel | 0xFF000000, 1, Integer::sum);
        }
        int ground = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        double under = luminance(ground);
        double furthest = under;
        for (int colour : counts.keySet()) {
            double lum = luminance(colour);
            if (Math.abs(lum - under) > Math.abs(furthest - under)) {
                furthest = lum;
            }
        }
        return (Math.max(under, furthest) + 0.05) / (Math.min(under, furthest) + 0.05);
    }

    private static double luminance(int colour) {
        double[] rgb = {Color.red(colour), Color.green(colour), Color.blue(colour)};
        for (int i = 0; i < 3; i++) {
            double c = rgb[i] / 255;
            rgb[i] = c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    /** A word (a text of size above 0) or a glyph (a drawable) that the view or a view in it shows with its room. */
    private static boolean showsWordOrGlyph(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0 && text.getTextSize() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    return true;
                }
            }
            if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null
                    || view instanceof SwitchCompat && ((SwitchCompat) view).getThumbDrawable() != null
                    || view instanceof Switch && ((Switch) view).getThumbDrawable() != null) {
                return true;
            }
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsWordOrGlyph(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs an order's action as the order detail does: the order's detail, then the action handler on the main activity. */
    public static void handleAction(MainActivity main, String orderId, int action) {
        Object[] detail = new Object[1];
        OrderDomain.getOrderDetail(null, orderId, callback(detail));
        waitFor(detail);
        new OrderActionHandler(new ActionCallback() {
            @Override
            public void onActionSuccess(int status) {
            }

            @Override
            public void onActionFailure(int status, MRpcException exception) {
            }

            @Override
            public void onActionCanceled(int status) {
            }
        }, main.getPageWrapper().getScopeContext(), main, main, main).handleAction(action, (OrderModel2) detail[0]);
        idle();
    }

    private static Activity follow(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            return activity;
        }
        try {
            Class<? extends Activity> next = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            opened = Robolectric.buildActivity(next, started).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return opened.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static ArrayList<View> views(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    private static void clickUp(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
