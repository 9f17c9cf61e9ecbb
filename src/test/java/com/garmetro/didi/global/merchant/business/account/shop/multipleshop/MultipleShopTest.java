package com.garmetro.didi.global.merchant.business.account.shop.multipleshop;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.repo.RepoProvider;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import multipleshop.MultipleShopEntity;
import standin.backend.MerchantBackend;

/**
 * Job 36: /storeMultiple lists the merchant's shops; the shops picked there are saved on the
 * backend and become the shops the Flutter pages operate on (MultiShopService).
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
        MainActivity main = SignedInMain.signIn();
        selectShop("5001");
        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        assertEquals(false, containsShopId(dart, "5002"));

        Router2.build().path("/storeMultiple").open();
        SignedInMain.idle();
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
    }

    /** What the shop selection page does with the picked shop. */
    private static void selectShop(String shopId) {
        MerchantRepo repo = RepoProvider.getMerchantRepo();
        Object[] shops = new Object[1];
        repo.fetchContractorInfo(null, "5000", callback(shops));
        waitFor(shops);
        Contractor contractor = new Contractor();
        contractor.contractorId = "5000";
        contractor.shops = ((ShopsInContractorEntity) shops[0]).shops;
        for (Shop shop : contractor.shops) {
            if (shopId.equals(shop.getShopId())) {
                repo.restoreShop(contractor, shop);
            }
        }
        SignedInMain.idle();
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
