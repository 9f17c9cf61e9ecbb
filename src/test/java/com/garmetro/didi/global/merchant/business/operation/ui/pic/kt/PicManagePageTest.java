package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.callback;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.rfusion.widget.floating.RFFloatingNavBar;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.hybrid.MerchantWebPage;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.PicManageEditPageDispatcher;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * The store picture page (/storeManageStorePic, phone delegate) lists the picture
 * categories with the shop's picture counts from the backend stand-in; a category's row opens its
 * edit page, which lists the category's pictures, starts adding one (the photo tips, then the camera or album
 * sheet) and closes by its close icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class PicManagePageTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    private BackendState.Shop shop;

    @Before
    public void setUp() throws Exception {
        shop = MerchantBackend.shared().state().shops.get("5001");
    }

    @After
    public void tearDown() {
        shop.images.values().removeIf(img -> "burrito.jpg".equals(img.get("imageName").getAsString()));
        SignedInMain.signOut();
    }

    @Test
    public void categoriesShowTheShopsPictureCounts() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Object[] result = new Object[1];
        ShopOperationDomain.submitStoreStatus(null, 1, "http://127.0.0.1/burrito.jpg", callback(result));
        waitFor(result);
        int menuPictures = 0;
        for (JsonObject img : shop.images.values()) {
            if (img.get("type").getAsInt() == 1) {
                menuPictures++;
            }
        }

        // the phone opens /storeManageStorePic (and /storeManageStorePicEdit) in the Flutter container, which this
        // build lacks: its native page is pushed, as a tablet's store page opens it
        main.getPageInstrument().push(new PicManagePageDispatcher());
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        MerchantListView<PicManageItem> list = top.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> list.getAllData().size() == 3);
        List<PicManageItem> items = list.getAllData();
        assertEquals(1, items.get(0).getType());
        assertEquals(menuPictures, items.get(0).getPicCount());
        assertEquals(4, items.get(2).getType());

        // the menu pictures' row opens their edit page (the Flutter container's), the native one lists them
        SignedInMain.tap(row(list, items.get(0).getName()));
        SignedInMain.idle();
        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()), main.getPageInstrument().getTopPage() instanceof MerchantFlutterPage);
        main.getPageInstrument().getTopPage().getScopeContext().getNavigator().finish();
        SignedInMain.idle();
        PicManageEditPageDispatcher edit = new PicManageEditPageDispatcher();
        Bundle args = new Bundle();
        args.putString("picManageType", "1");
        args.putString("picCategoryName", items.get(0).getName());
        edit.setArgs(args);
        main.getPageInstrument().push(edit);
        SignedInMain.idle();
        MerchantListView<?> pictures = edit.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        int shown = menuPictures;
        waitFor(() -> pictures.getAllData().size() == shown);
        // the photo guide's icon shows, with its 24dp, once the pictures' config names the guide's address
        View guide = edit.getView().findViewById(R.id.merchant_iv_page_icon);
        waitFor(guide::isShown);
        SignedInMain.hasRoom(guide, 24, 24);
        // tapped, it opens the guide's address in the web page
        SignedInMain.tap(guide);
        SignedInMain.idle();
        Page web = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(web), web instanceof MerchantWebPage);
        String url = ((MerchantWebPage) web).getWebView().getUrl();
        assertTrue(url, url.startsWith("https://merchant-portal.example/photo-guide?type=1"));
        web.getScopeContext().getNavigator().finish();
        SignedInMain.idle();

        // a picture is added by the add button: it opens the photo tips, whose guide button reads its word and whose
        // nav bar's icon goes on to the choice of camera or album, a sheet of rows a finger's 48dp high; the album's
        // row takes the merchant on (the sheet goes)
        SignedInMain.tap(edit.getView().findViewById(R.id.merchant_btn_add_or_del));
        View root = main.getWindow().getDecorView();
        View tips = root.findViewById(R.id.merchant_rfgb_button);
        assertEquals(main.getString(R.string.FoodB_tools_FjXh_SBHn), SignedInMain.read((TextView) SignedInMain.shown(tips, main.getString(R.string.FoodB_tools_FjXh_SBHn))));
        SignedInMain.tap(((RFFloatingNavBar) root.findViewById(com.didi.rfusion.R.id.rf_fnb_nav_bar)).iconView);
        View album = root.findViewById(R.id.merchant_rtv_album);
        SignedInMain.hasRoom(album, 0, 48);
        SignedInMain.tap(album);
        SignedInMain.idle();
        assertTrue(!album.isShown());

        // its close shows a glyph and, tapped, takes the merchant back to the categories
        View close = edit.getView().findViewById(R.id.merchant_custom_iv_close);
        assertTrue(close + " shows no glyph", close instanceof TextView && ((TextView) close).length() > 0);
        SignedInMain.tap(close);
        SignedInMain.idle();
        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()), main.getPageInstrument().getTopPage() instanceof PicManagePageDispatcher);
    }

    /** The list's row (the view its click goes to) that shows the text. */
    private static View row(View list, String text) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no row shows " + text, !found.isEmpty());
        View row = found.get(0);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }
}
