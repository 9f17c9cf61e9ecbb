package com.garmetro.didi.global.merchant.business.home.floating.signContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.soda.router.Router2;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.contract.ShopContractPage;
import com.garmetro.didi.global.merchant.business.account.shop.contract.floating.ContractNoticeFloating;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity;
import com.garmetro.didi.global.merchant.business.home.ui.HomePage;
import com.garmetro.didi.global.merchant.business.home.ui.HomePresenter;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.repo.RepoProvider;
import standin.backend.MerchantBackend;

/**
 * The home page asks whether contracts wait to be signed (HomePresenter.checkSignContract), and
 * SignContractPage's "accept all" sends every contract id with action 3; the backend stand-in on 127.0.0.1
 * then stops asking; the contract floating stops once the contract's business record is confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignContractTest {

    private static MerchantBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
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
        backend.state().marks.remove("agreements");
    }

    @Test
    public void acceptingAllContractsEndsThePopup() throws Exception {
        assertTrue(fetchSignContract().isPopup());

        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().updateShopLabels(null, 3, Arrays.asList("c1", "c2"), callback(result));
        waitFor(result);

        assertEquals("3", backend.state().marks.get("agreements"));
        assertFalse(fetchSignContract().isPopup());

        // the contract floating (ShopContractHelper.showContractSignIfNeeded) ends once ShopContractPage
        // confirms the contract's business record (submitShopCode)
        backend.state().marks.remove("contract:5000");
        ShopContractEntity contract = fetchShopContract();
        assertTrue(contract.popup);
        result[0] = null;
        NetServiceFactory.getShopService().signRecordSign(contract.recordId, callback(result));
        waitFor(result);
        assertFalse(fetchShopContract().popup);

        // signed in, a shop whose contract waits opens the contract page (sign mode), which signs only once its terms box is ticked
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        try {
            backend.state().marks.remove("record:5000");
            backend.state().marks.remove("contract:5000");
            Router2.build().path("/main").open();
            // the page's notice comes up over it first: its button lies above the page (a finger at its middle lands on
            // it in the window, and the page container draws it after the page), and it closes the notice
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof ContractNoticeFloating);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View window = main.getWindow().getDecorView();
            // its close is a glyph: drawn, one shape
            assertEquals(1, shapes(main.getPageInstrument().getTopPage().getView().findViewById(com.didi.go_design.R.id.go_fl_header_left_icon)));
            View ok = SignedInMain.shown(main.getPageInstrument().getTopPage().getView(), main.getString(R.string.FoodB_202502_uprw_EzFm));
            int[] at = new int[2];
            ok.getLocationInWindow(at);
            ViewGroup pages = window.findViewById(R.id.merchant_chfl_page_container);
            assertEquals(ok, hit(window, at[0] + ok.getWidth() / 2f, at[1] + ok.getHeight() / 2f));
            List<View> drawn = drawn(pages);
            assertTrue(drawn.indexOf(childOf(pages, ok)) > drawn.indexOf(childOf(pages, window.findViewById(R.id.merchant_custom_shop_contract_submit_app))));
            SignedInMain.tap(ok);
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof ShopContractPage);
            View page = main.getPageInstrument().getTopPage().getView();
            RFMainButton submit = page.findViewById(R.id.merchant_custom_shop_contract_submit_app);
            RFMainButton padSubmit = page.findViewById(R.id.merchant_custom_shop_contract_submit_pad);
            assertEquals(main.getString(com.didi.global.merchant.R.string.merchant_common_submit), submit.getText().toString());
            assertEquals(main.getString(com.didi.global.merchant.R.string.merchant_common_submit), padSubmit.getText().toString());
            assertFalse(submit.isEnabled());
            SignedInMain.tap(page.findViewById(R.id.merchant_custom_shop_contract_term_radio));
            assertTrue(submit.isEnabled());
            SignedInMain.tap(submit);
            // signed, it hands over to the home page
            waitFor(() -> backend.state().marks.containsKey("contract:5000")
                    && !(main.getPageInstrument().getTopPage() instanceof ShopContractPage));

            // back on the home page (past the open check that the closed shop brings), the home page asks again
            // (HomePresenter.checkSignContract): the agreements wait, so their floating comes up, and the merchant accepts
            // them all by its button
            for (int i = 0; i < 3 && !(main.getPageInstrument().getTopPage() instanceof HomePage); i++) {
                main.onBackPressed();
                SignedInMain.idle();
            }
            backend.state().marks.remove("agreements");
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof HomePage);
            Page home = main.getPageInstrument().getTopPage();
            ((HomePresenter) ((MvpPage<?, ?>) home).getPresenter()).checkSignContract();
            View root = main.getWindow().getDecorView();
            waitFor(() -> root.findViewById(R.id.merchant_custom_rfmb_acceptAll) != null && root.findViewById(R.id.merchant_custom_rfmb_acceptAll).isShown());
            View acceptAll = root.findViewById(R.id.merchant_custom_rfmb_acceptAll);
            SignedInMain.tap(acceptAll);
            waitFor(() -> "3".equals(backend.state().marks.get("agreements")) && !acceptAll.isShown());

            // the shop's qualifications: the page lists the shop's document as a row (a finger's room high) whose arrow
            // says it opens, and the row opens the document's picture
            JsonObject license = new JsonObject();
            license.addProperty("name", "Business license");
            JsonArray pics = new JsonArray();
            pics.add(backend.baseUrl() + "/files/license.jpg");
            license.add("pics", pics);
            backend.state().shops.get("5001").documents.add(license);
            StoreSettingsFromDart.answer();
            ShopOperationDomain.dispatchToStorePlugin(null, null, message -> { });
            waitFor(() -> ShopOperationDomain.getShopTags() != null && !ShopOperationDomain.getShopTags().isEmpty());
            Router2.build().path("/storeManageBusinessQualification").open();
            SignedInMain.idle();
            Page qualifications = main.getPageInstrument().getTopPage();
            View row = ((ViewGroup) qualifications.getView().findViewById(R.id.merchant_ll_item_container)).getChildAt(0);
            assertEquals(main.getString(com.didi.go_design.R.string.go_icon_right1_outlined), SignedInMain.read(row.findViewById(R.id.merchant_custom_rfiv_arrow)));
            SignedInMain.hasRoom(row, 0, 48);
            SignedInMain.tap(row);
            waitFor(() -> main.getPageInstrument().getTopPage() != qualifications);
            main.onBackPressed();
            SignedInMain.idle();
            main.onBackPressed();
            SignedInMain.idle();

            // the contract floating's button opens it in confirm mode: no terms box there
            backend.state().marks.remove("contract:5000");
            Bundle args = new Bundle();
            args.putParcelable(ShopContractPage.CONTRACT_INFO_KEY, fetchShopContract());
            args.putInt(ShopContractPage.ARG_TYPE_KEY, ShopContractPage.TYPE_CONFIRM);
            Router2.getInstance().path("/shopContract").params(args).open();
            SignedInMain.idle();
            waitFor(() -> main.getPageInstrument().getTopPage() instanceof ShopContractPage);
            page = main.getPageInstrument().getTopPage().getView();
            assertTrue(page.findViewById(R.id.merchant_custom_shop_contract_submit_app).isEnabled());
            assertFalse(page.findViewById(R.id.merchant_custom_shop_contract_term_radio).isShown());
            // its back asks first, saying what leaving means (the contract's confirmReminders)
            SignedInMain.tap(page.findViewById(R.id.merchant_custom_rfiv_shop_contract_title_bar_back));
            String reminders = fetchShopContract().info.confirmReminders;
            assertFalse(reminders.isEmpty());
            ArrayList<View> shown = new ArrayList<>();
            main.getWindow().getDecorView().findViewsWithText(shown, reminders, View.FIND_VIEWS_WITH_TEXT);
            shown.removeIf(view -> !view.isShown() || view.getHeight() == 0);
            assertFalse(shown.isEmpty());
        } finally {
            backend.state().shops.get("5001").documents.clear();
            StoreSettingsFromDart.stop();
            SignedInMain.signOut();
        }
    }

    /** The view drawn on top at (x, y) (in the window) in the view: in each group, the last drawn child that draws there. */
    private static View hit(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || x >= at[0] + view.getWidth() || y < at[1] || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            List<View> children = drawn((ViewGroup) view);
            for (int i = children.size() - 1; i >= 0; i--) {
                View hit = hit(children.get(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view instanceof ViewGroup && view.getBackground() == null ? null : view;
    }

    /** How many pieces the view's ink makes as drawn: pixels nearer the grey furthest from the most frequent one than to it, touching side by side. */
    private static int shapes(View view) {
        Bitmap drawn = SignedInMain.drawn(view);
        int width = drawn.getWidth();
        int[] pixels = new int[width * drawn.getHeight()];
        drawn.getPixels(pixels, 0, width, 0, 0, width, drawn.getHeight());
        int[] grey = new int[pixels.length];
        java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = (Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000;
            counts.merge(grey[i], 1, Integer::sum);
        }
        int ground = java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
        int ink = Arrays.stream(grey).reduce(ground, (a, b) -> Math.abs(b - ground) > Math.abs(a - ground) ? b : a);
        boolean[] seen = new boolean[grey.length];
        int shapes = 0;
        for (int start = 0; start < grey.length; start++) {
            if (seen[start] || Math.abs(grey[start] - ink) >= Math.abs(grey[start] - ground)) {
                continue;
            }
            shapes++;
            ArrayDeque<Integer> todo = new ArrayDeque<>(List.of(start));
            seen[start] = true;
            while (!todo.isEmpty()) {
                int at = todo.pop();
                for (int next : new int[] {at % width > 0 ? at - 1 : -1, at % width < width - 1 ? at + 1 : -1, at - width, at + width}) {
                    if (next >= 0 && next < grey.length && !seen[next] && Math.abs(grey[next] - ink) < Math.abs(grey[next] - ground)) {
                        seen[next] = true;
                        todo.push(next);
                    }
                }
            }
        }
        return shapes;
    }

    /** The group's children in the order they are drawn: by z, then as added. */
    private static List<View> drawn(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        children.sort(Comparator.comparingDouble(View::getZ));
        return children;
    }

    private static View childOf(ViewGroup group, View view) {
        while (view.getParent() != group) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static ShopContractEntity fetchShopContract() {
        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().fetchShopContract(null, "5000", callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof ShopContractEntity);
        return (ShopContractEntity) result[0];
    }

    private static SignContractEntity fetchSignContract() {
        Object[] result = new Object[1];
        RepoProvider.getMerchantRepo().fetchSignContract(null, callback(result));
        waitFor(result);
        assertTrue(String.valueOf(result[0]), result[0] instanceof SignContractEntity);
        return (SignContractEntity) result[0];
    }
}
