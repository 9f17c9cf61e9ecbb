package com.garmetro.didi.global.merchant.business.operation.ui.info.kt;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import com.didi.app.nova.skeleton.mvp.MvpPage;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.CheckHeadImagePage;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreCategoryDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreCategoryPresenter;
import java.util.ArrayList;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.image.CircleCropTransformation;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.common.widget.MerchantEditText;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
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
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /storeManageStoreInfo on a phone opens the Flutter store info page; the settings that
 * page loads and edits come back to the native side through StoreOperationService, where the
 * store pages read them; the category page saves the category picked for the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreInfoTest {

    private static final String API = "com.didi.flutter.uni_api.StoreOperationService.";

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
    public void signOut() throws Exception {
        MerchantBackend.shared().state().shops.get("5001").addressDesc = "";
        MerchantBackend.shared().state().shops.get("5001").headImg = "";
        StoreSettingsFromDart.stop();
        SignedInMain.signOut();
        mem.setMerchant((Merchant) kept[0], false);
        mem.setContractor((Contractor) kept[1], false);
        mem.setShop((Shop) kept[2], false);
        mem.setShopId((String) kept[3], false);
        MerchantStorageManager.getInstance().setStringForType(1, "storage.account.shop.id", (String) kept[4]);
    }

    @Test
    public void storeInfoPageSyncsTheShopSettingsToNative() throws Exception {
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/storeManageStoreInfo").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MerchantFlutterPage);
        assertEquals("/storeManageStoreInfo", top.getArgs().getString("path"));

        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        Map<String, Object> sync = new HashMap<>();
        sync.put("data", settingInfo());
        Map<?, ?> reply = (Map<?, ?>) fromDart(dart, "syncToNative", sync);
        assertNull(reply.get("error"));
        assertEquals(shop.name, ShopOperationDomain.getShopInfo().name);
        assertEquals(shop.address, ShopOperationDomain.getShopInfo().address);

        Map<?, ?> newBizTime = (Map<?, ?>) fromDart(dart, "isNewBizTimeModule", new HashMap<>());
        assertEquals(ShopOperationDomain.isFeatureEnabled(), newBizTime.get("result"));

        // the category page lists the shop's three levels; a row's tap opens the selector of the categories
        Router2.build().path("/storeManageStoreCategory").open();
        SignedInMain.idle();
        Page category = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(category), category instanceof KStoreCategoryDispatcher);
        MerchantListView<CategoryEntity> rows = category.getView().findViewById(R.id.merchant_custom_list_view_default_id);
        waitFor(() -> rows.getAllData().stream().filter(row -> row != null).count() == 3);
        KStoreCategoryPresenter presenter = (KStoreCategoryPresenter) ((MvpPage<?, ?>) ((KStoreCategoryDispatcher) category).getDelegate()).getPresenter();
        presenter.requestCategoryList(rows.getAllData().get(0));
        ArrayList<View> tacos = new ArrayList<>();
        waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(tacos, "Tacos", View.FIND_VIEWS_WITH_TEXT);
            return !tacos.isEmpty();
        });
        // what the selector's confirm sends for the picked category
        CategoryItemEntity picked = new CategoryItemEntity();
        picked.id = "12";
        picked.name = "Tacos";
        picked.index = 1;
        presenter.updateCategoryName(picked);
        waitFor(() -> "12".equals(shop.mainCategoryId));
        // the selector the row opened is closed with its cancel
        ArrayList<View> cancel = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(cancel, main.getString(R.string.merchant_common_cancel), View.FIND_VIEWS_WITH_TEXT);
        View cancelButton = cancel.get(cancel.size() - 1);
        while (!cancelButton.hasOnClickListeners()) {
            cancelButton = (View) cancelButton.getParent();
        }
        SignedInMain.tap(cancelButton);
        SignedInMain.idle();

        // on a tablet /storeManageStoreInfo is the native page: the merchant scrolls down to the address's note and
        // edits it with its edit icon
        RuntimeEnvironment.setQualifiers("+sw800dp-w1280dp-h800dp-land");
        // the head picture uploaded before: a large one, which the backend serves back
        MerchantBackend.shared().state().files.put("head.jpg", jpeg(1600, 1200));
        shop.headImg = MerchantBackend.shared().baseUrl() + "/files/head.jpg";
        StoreSettingsFromDart.answer();
        Router2.build().path("/storeManageStoreInfo").open();
        SignedInMain.idle();
        Page info = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(info), info instanceof KStoreInfoPageDispatcher);
        View edit = info.getView().findViewById(R.id.merchant_custom_address_desc_edit);
        swipeTo(edit);
        SignedInMain.tap(edit);
        SignedInMain.idle();
        View root = main.getWindow().getDecorView();
        ((MerchantEditText) root.findViewById(R.id.merchant_custom_met_input)).setText("Blue door beside the bakery");
        ArrayList<View> confirm = new ArrayList<>();
        root.findViewById(R.id.merchant_custom_bav_action).findViewsWithText(confirm,
                main.getString(R.string.merchant_common_confirm), View.FIND_VIEWS_WITH_TEXT);
        View button = confirm.get(0);
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        SignedInMain.tap(button);
        waitFor(() -> "Blue door beside the bakery".equals(shop.addressDesc));

        // the head picture's row opens its check page, whose re-upload below the picture, by its word, offers
        // the camera or album
        View head = info.getView().findViewById(R.id.merchant_cl_head);
        swipeTo(head);
        SignedInMain.tap(head);
        SignedInMain.idle();
        Page check = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(check), check instanceof CheckHeadImagePage);
        ImageView picture = check.getView().findViewById(R.id.merchant_iv_check_head);
        waitFor(() -> picture.getDrawable() != null);
        SignedInMain.idle();
        SignedInMain.tap(check.getView().findViewById(R.id.merchant_rb_head_reupload));
        SignedInMain.idle();
        View album = root.findViewById(R.id.merchant_rtv_album);
        assertTrue(album.isShown());
        // a finger's tap beside the sheet, on the page's picture above it, closes the sheet and reaches nothing
        SignedInMain.tap(picture);
        SignedInMain.idle();
        assertTrue(!album.isShown());
        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()), main.getPageInstrument().getTopPage() == check);
    }

    /** The merchant's finger drags the page up or down, a few times at most, until the view is shown whole. */
    private static void swipeTo(View view) {
        View window = view.getRootView();
        for (int swipe = 0; swipe < 5; swipe++) {
            Rect shown = new Rect();
            if (view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()) {
                return;
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long start = SystemClock.uptimeMillis();
            float x = window.getWidth() / 2f;
            float from = window.getHeight() * (at[1] < window.getHeight() / 2 ? 0.3f : 0.7f);
            float to = window.getHeight() - from;
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                float y = step == 0 ? from : from + (to - from) * Math.min(step, 9) / 9f;
                MotionEvent event = MotionEvent.obtain(start, start + step * 16L, action, x, y, 0);
                window.dispatchTouchEvent(event);
                event.recycle();
            }
            SignedInMain.idle();
        }
    }

    private static byte[] jpeg(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** What the Flutter page loads: the shop's settings from the backend. */
    private static String settingInfo() throws Exception {
        URL url = new URL(MerchantBackend.shared().baseUrl() + "/shop/query/settingInfo?shopId=5001");
        try (InputStream in = url.openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return answer.get("data").toString();
        }
    }

    private static Object fromDart(DartExecutor dart, String method, Map<String, Object> message) {
        Object[] replied = new Object[1];
        dart.dispatchMessageFromDart(API + method, StandardMessageCodec.INSTANCE.encodeMessage(message),
                answer -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(answer));
        return replied[0];
    }

    /** The logo's circle is cut from a photo smaller than the 200 px the page asks for. */
    @Test
    public void aSmallLogoIsCutToACircleOfItsOwnSquare() {
        Bitmap photo = Bitmap.createBitmap(150, 100, Bitmap.Config.ARGB_8888);

        Bitmap logo = new CircleCropTransformation(RuntimeEnvironment.getApplication())
                .transform(new LruBitmapPool(0), photo, 200, 200);

        // the circle has the photo's 100 px side, so the bitmap it is drawn on is that square
        assertEquals(100, logo.getWidth());
        assertEquals(100, logo.getHeight());
    }
}
