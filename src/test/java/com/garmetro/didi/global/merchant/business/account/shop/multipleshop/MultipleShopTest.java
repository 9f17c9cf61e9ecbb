package com.garmetro.didi.global.merchant.business.account.shop.multipleshop;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Router2;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter.MultipleShopContract;
import com.garmetro.didi.global.merchant.business.home.ui.widget.HomeMenu;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.repo.RepoProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import multipleshop.MultipleShopEntity;
import standin.backend.MerchantBackend;

/**
 * The drawer's entrance to the batch operation (shown once the merchant has turned it on) opens
 * /storeMultiple, which lists the merchant's shops; the shops picked there are saved on the
 * backend and become the shops the Flutter pages operate on (MultiShopService); opened again, its back leaves it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class MultipleShopTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private final MerchantMemDataManager mem = MerchantMemDataManager.Companion.getInstance();
    private Object[] kept;

    /** The signed-in state the tests before this one left, given back after it. */
    @Before
    public void keepMemData() {
        kept = new Object[] {mem.getMerchant(), mem.getContractor(), mem.getShop(), mem.getShopId(),
                MerchantStorageManager.getInstance().getStringForType(1, "storage.account.shop.id")};
    }

    @After
    public void tearDown() throws Exception {
        MerchantBackend.shared().state().marks.remove("multiSelected");
        MerchantBackend.shared().state().shops.get("5001").settings.remove("multiOperationSwitch");
        MerchantStorageManager.getInstance().setBooleanForType(1, "storage.setting.config.updated.is.multi.shop.open", false);
        SignedInMain.signOut();
        mem.setMerchant((Merchant) kept[0], false);
        mem.setContractor((Contractor) kept[1], false);
        mem.setShop((Shop) kept[2], false);
        mem.setShopId((String) kept[3], false);
        MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", (String) kept[4]);
    }

    @Test
    public void pickedShopsBecomeTheShopsOfTheBatchOperation() throws Exception {
        Map<String, String> marks = MerchantBackend.shared().state().marks;
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        assertEquals(false, containsShopId(dart, "5002"));

        // the merchant has turned on the operation across shops (what the order confirm settings' switch sends):
        // the drawer, opened by the home's menu, shows the entrance to the batch operation, which opens its shop list
        RepoProvider.getConfigRepo().requestList(null, 1, SettingsDomain.getPrintMode(), null);
        waitFor(SettingsDomain::isInitialized);
        DrawerLayout drawer = main.findViewById(R.id.merchant_dl_nv);
        View navigation = main.findViewById(R.id.merchant_fl_navigation);
        SignedInMain.tap(find(main.getWindow().getDecorView(), HomeMenu.class));
        SignedInMain.drawFrames(main, () -> drawer.isDrawerOpen(navigation));
        SignedInMain.tap(main.findViewById(R.id.merchant_rl_multiple_root));
        SignedInMain.drawFrames(main, () -> !drawer.isDrawerOpen(navigation));
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MultipleShopPage);
        MerchantListView<MultipleShopEntity> list = top.getView().findViewById(R.id.merchant_custom_multiple_list_view);
        waitFor(() -> list.getAllData() != null && list.getAllData().size() == 2);

        // the merchant taps the other shop's row in the list, then Submit
        for (MultipleShopEntity shop : list.getAllData()) {
            if ("5002".equals(shop.shopId)) {
                ArrayList<View> found = new ArrayList<>();
                list.findViewsWithText(found, shop.shopName, View.FIND_VIEWS_WITH_TEXT);
                View row = found.get(0);
                while (!(row.getParent() instanceof RecyclerView)) {
                    row = (View) row.getParent();
                }
                SignedInMain.tap(row);
            }
        }
        SignedInMain.tap(top.getView().findViewById(R.id.merchant_custom_multiple_submit));
        waitFor(() -> "5001,5002".equals(marks.get("multiSelected")));
        SignedInMain.idle();

        waitFor(() -> containsShopId(dart, "5002"));
        assertEquals(true, containsShopId(dart, "5001"));

        // the other shop is not open: asked whether to open it too, the merchant answers No, which closes the list
        View root = main.getWindow().getDecorView();
        String no = main.getString(R.string.FoodB_orders_No_aBLH);
        waitFor(() -> {
            SignedInMain.idle();
            ArrayList<View> found = new ArrayList<>();
            root.findViewsWithText(found, no, View.FIND_VIEWS_WITH_TEXT);
            return found.stream().anyMatch(View::isShown);
        });
        SignedInMain.tap(SignedInMain.shown(root, no));
        // opened again from the drawer, the shop list is left by its back icon, which has a finger's room (24dp each way)
        waitFor(() -> {
            SignedInMain.idle();
            return !(main.getPageInstrument().getTopPage() instanceof MultipleShopPage);
        });
        SignedInMain.tap(find(main.getWindow().getDecorView(), HomeMenu.class));
        SignedInMain.drawFrames(main, () -> drawer.isDrawerOpen(navigation));
        SignedInMain.tap(main.findViewById(R.id.merchant_rl_multiple_root));
        SignedInMain.drawFrames(main, () -> !drawer.isDrawerOpen(navigation));
        Page again = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(again), again instanceof MultipleShopPage);
        View back = again.getView().findViewById(R.id.merchant_custom_rfiv_app_back_icon);
        SignedInMain.hasRoom(back, 24, 24);
        SignedInMain.tap(back);
        SignedInMain.idle();
        assertTrue(main.getPageInstrument().getTopPage() != again);
    }

    @Test
    public void loadingClosesWhenShopsComeOnlineAfterTheListIsLeft() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/storeMultiple").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MultipleShopPage);
        // the list is left while the answer to bringing the shops online is on its way to the app
        Field field = MerchantBackend.class.getDeclaredField("routes");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, MerchantBackend.Handler> routes = (Map<String, MerchantBackend.Handler>) field.get(MerchantBackend.shared());
        MerchantBackend.Handler open = routes.get("shop/openV2");
        CountDownLatch answered = new CountDownLatch(1);
        routes.put("shop/openV2", r -> {
            Object answer = open.handle(r);
            answered.countDown();
            return answer;
        });
        try {
            BaseMvpPage<?, ?> page = (BaseMvpPage<?, ?>) top;
            ((MultipleShopContract.Presenter) page.getPresenter()).onlineShops(true);
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            // the answer is in the main thread's queue (its delivery posts the callback once more), and the list is left behind it
            Thread.sleep(500);
            new Handler(Looper.getMainLooper()).post(top::finish);
            SignedInMain.idle();
            assertTrue(page.getPresenter().isDestroyed());
            assertFalse("the loading stays on screen", MerchantLoading.isShowing());
        } finally {
            routes.put("shop/openV2", open);
        }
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

    private static Boolean containsShopId(DartExecutor dart, String shopId) {
        Map<String, Object> message = new HashMap<>();
        message.put("shopId", shopId);
        Object[] replied = new Object[1];
        dart.dispatchMessageFromDart("com.didi.flutter.uni_api.MultiShopService.isContainShopId",
                StandardMessageCodec.INSTANCE.encodeMessage(message),
                answer -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(answer));
        return (Boolean) ((Map<?, ?>) replied[0]).get("result");
    }
}
