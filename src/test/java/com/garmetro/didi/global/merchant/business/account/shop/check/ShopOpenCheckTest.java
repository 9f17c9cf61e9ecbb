package com.garmetro.didi.global.merchant.business.account.shop.check;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.BusinessTimeAndPhoneConfirmPage;
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.operation.repo.ShopOperationRepo;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /shopOpenCheck lists what a new shop still lacks before it can open (here its business
 * hours and its menu, whose button tells where to add it); once both are there the check passes
 * and the page closes. The hours' and phones' confirmation takes the merchant's Confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class ShopOpenCheckTest {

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

    private JsonElement bizDayTime;
    private final Map<String, BackendState.Dish> dishes = new LinkedHashMap<>();

    @After
    public void tearDown() throws Exception {
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        shop.bizDayTime = bizDayTime;
        shop.settings.remove("bizTimeAndPhoneConfirmed");
        MerchantBackend.shared().state().dishes.putAll(dishes);
        SignedInMain.signOut();
        mem.setMerchant((Merchant) kept[0], false);
        mem.setContractor((Contractor) kept[1], false);
        mem.setShop((Shop) kept[2], false);
        mem.setShopId((String) kept[3], false);
        MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", (String) kept[4]);
    }

    @Test
    public void openCheckPassesOnceTheBusinessHoursAreSet() throws Exception {
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        bizDayTime = shop.bizDayTime;
        shop.bizDayTime = null;
        // nor has it a dish yet
        Map<String, BackendState.Dish> all = MerchantBackend.shared().state().dishes;
        all.values().removeIf(d -> "5001".equals(d.shopId) && dishes.put(d.id, d) == null);
        // the floating window allowed: no request for it comes over the pages
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = SignedInMain.signIn();
        selectShop("5001");
        // the shop's new orders come as the shade over the home page, which stays over the pages opened after it: View order first
        SignedInMain.viewNewOrders(main, "5001");

        Router2.build().path("/shopOpenCheck").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof ShopOpenCheckPageDispatcher);
        TextView unfinished = top.getView().findViewById(R.id.merchant_rtv_unfinished);
        waitFor(() -> unfinished.getText().toString().endsWith("(2)"));
        // the finished checks' header, its arrow showing the closed glyph, opens their list
        View finished = top.getView().findViewById(R.id.merchant_nrv_finished);
        assertTrue(!SignedInMain.read(top.getView().findViewById(R.id.merchant_riv_finished_arrow)).isEmpty());
        SignedInMain.tap(top.getView().findViewById(R.id.merchant_ll_finished));
        assertTrue(finished.isShown());

        // the menu's button says what to do and, tapped, tells where to add the menu
        ArrayList<View> menu = new ArrayList<>();
        top.getView().findViewById(R.id.merchant_nrv_unfinished).findViewsWithText(menu, "Menu", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no unfinished Menu", !menu.isEmpty());
        SignedInMain.tap(((View) menu.get(0).getParent()).findViewById(R.id.merchant_rgb_confirm));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(prompt), prompt != null && prompt.isShowing());
        prompt.dismiss();
        all.putAll(dishes);

        BizBeginEndEntity hours = new BizBeginEndEntity();
        hours.begin = "09:00";
        hours.end = "21:00";
        Object[] saved = new Object[1];
        RepoFactory.getRepo(ShopOperationRepo.class).updateBusinessHours(null, 0, "5001",
                Collections.singletonList(new BizDayItemEntity(Collections.singletonList(hours), Arrays.asList(1, 2, 3, 4, 5, 6, 7))),
                0, callback(saved));
        waitFor(saved);

        ((ShopOpenCheckContract.Presenter) ((BaseMvpPage<?, ?>) ((ShopOpenCheckPageDispatcher) top).getDelegate()).getPresenter())
                .refreshCheckInfo();
        waitFor(() -> main.getPageInstrument().getTopPage() != top);
        // the page closed, its dialog says the checks are done; its button, tapped, closes it
        SignedInMain.tap(SignedInMain.shown(main.getWindow().getDecorView(), main.getString(R.string.FoodB_NewStorev2_I_see_XKtC)));

        // the hours' and phones' confirmation: its Confirm, tapped, confirms them and closes the page
        Router2.build().path("/businessTimeAndPhoneConfirm").open();
        SignedInMain.idle();
        Page confirmPage = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(confirmPage), confirmPage instanceof BusinessTimeAndPhoneConfirmPage);
        // the phones' and the hours' edit buttons have a finger's room (48dp each way)
        SignedInMain.hasRoom(confirmPage.getView().findViewById(R.id.merchant_custom_mtb_phone_edit), 48, 48);
        SignedInMain.hasRoom(confirmPage.getView().findViewById(R.id.merchant_custom_mtb_time_edit), 48, 48);
        ViewGroup actions = confirmPage.getView().findViewById(R.id.merchant_custom_bav_action);
        SignedInMain.tap(SignedInMain.shown(actions, main.getString(R.string.FoodB_Confirmation_Confirmation_ehFp)));
        waitFor(() -> shop.settings.containsKey("bizTimeAndPhoneConfirmed") && main.getPageInstrument().getTopPage() != confirmPage);
    }

    /** What the shop selection page does with the picked shop. */
    private static void selectShop(String shopId) {
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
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
}
