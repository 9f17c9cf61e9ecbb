package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.StoreSettingsFromDart;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.order.ui.action.CancelOrderTest;
import com.garmetro.didi.global.merchant.flutter.FlutterEngineStore;
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import standin.backend.MerchantBackend;

/**
 * /phoneManager opens the Flutter phone page; when it adds a shop phone it asks the native
 * side for the number, which the contact form over the main activity gives back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneManagerContactTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() {
        StoreSettingsFromDart.stop();
        SignedInMain.signOut();
    }

    @Test
    public void addedPhoneComesBackToThePhonePage() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/phoneManager").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof MerchantFlutterPage);
        assertEquals("/phoneManager", top.getArgs().getString("path"));

        Map<String, Object> add = new HashMap<>();
        add.put("contactType", 1L);
        add.put("callingCode", "+52");
        Map<String, Object> message = new HashMap<>();
        message.put("defContactInfo", add);
        Object[] replied = new Object[1];
        DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
        dart.dispatchMessageFromDart("com.didi.flutter.uni_api.ContactInfoService.editContactInfo",
                StandardMessageCodec.INSTANCE.encodeMessage(message),
                answer -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(answer));
        SignedInMain.idle();

        View root = main.getWindow().getDecorView();
        // the phone's type tags: the chosen one (mobile, as the form starts) lies on another fill than the other, and
        // each word reads on its fill
        ViewGroup tags = root.findViewById(R.id.merchant_custom_sst_phone_type);
        assertNotEquals(SignedInMain.drawn(tags.getChildAt(0)).getPixel(1, 1), SignedInMain.drawn(tags.getChildAt(1)).getPixel(1, 1));
        assertTrue(SignedInMain.contrast(tags.getChildAt(0)) >= 4.5 && SignedInMain.contrast(tags.getChildAt(1)) >= 4.5);
        // the merchant taps the number's field, which spans the form (a finger's room at least), types the number and saves;
        // the calling code before it, which opens the codes' list, has a finger's room too
        PhoneNumInputView input = root.findViewById(R.id.merchant_custom_pniv_phone_num);
        SignedInMain.hasRoom(input.getChildAt(0), 48, 48);
        View field = input.getChildAt(1);
        SignedInMain.hasRoom(field, 48, 0);
        SignedInMain.tap(field);
        input.setPhoneNum("5587654321");
        View save = SignedInMain.shown(root, main.getString(com.didi.global.merchant.R.string.merchant_common_save));
        while (!save.hasOnClickListeners()) {
            save = (View) save.getParent();
        }
        SignedInMain.tap(save);
        waitFor(() -> replied[0] != null);

        Map<?, ?> result = (Map<?, ?>) ((Map<?, ?>) replied[0]).get("result");
        assertEquals("5587654321", result.get("phoneNum"));
        assertEquals("+52", result.get("callingCode"));

        // on a tablet /phoneManager is the native page: a phone is added there with the country code chosen
        RuntimeEnvironment.setQualifiers("+sw800dp-w1280dp-h800dp-land");
        StoreSettingsFromDart.answer();
        Router2.build().path("/phoneManager").open();
        SignedInMain.idle();
        View phonePage = main.getPageInstrument().getTopPage().getView();
        ViewGroup shown = phonePage.findViewById(R.id.merchant_ll_phone_container);
        waitFor(() -> shown.getChildCount() == 1);
        SignedInMain.tap(shownWithText(phonePage, main.getString(R.string.merchant_store_manage_phone_manager_add_phone)));
        SignedInMain.idle();
        View edit = main.getPageInstrument().getTopPage().getView();
        waitFor(() -> ShopOperationDomain.getCachedOperationList() != null);
        SignedInMain.tap(shownWithText(edit, main.getString(R.string.merchant_phone_manager_country_title)));
        SignedInMain.idle();
        CancelOrderTest.click(main, "Brazil");
        // the dialog's confirm, over the page's own
        View dialogConfirm = shownWithText(root, main.getString(R.string.merchant_common_confirm));
        while (!dialogConfirm.hasOnClickListeners()) {
            dialogConfirm = (View) dialogConfirm.getParent();
        }
        dialogConfirm.performClick();
        SignedInMain.idle();
        EditText number = edit.findViewById(R.id.merchant_et_input);
        SignedInMain.tap(number);
        number.setText("11987654321");
        SignedInMain.tap(shownWithText(edit, main.getString(R.string.merchant_common_confirm)));
        SignedInMain.idle();
        List<JsonObject> phones = MerchantBackend.shared().state().shops.get("5001").phones;
        waitFor(() -> phones.stream().anyMatch(phone -> "11987654321".equals(phone.get("phone").getAsString())
                && "55".equals(phone.get("callingCode").getAsString())));
        assertEquals(2, phones.size());

        // the new phone's row: its edit and delete icons have a finger's room (24dp each way); its delete removes it
        waitFor(() -> shown.getChildCount() == 2);
        View row = (View) shownWithText(shown, "11987654321").getParent().getParent();
        SignedInMain.hasRoom(row.findViewById(R.id.merchant_custom_edit), 24, 24);
        View delete = row.findViewById(R.id.merchant_custom_delete);
        SignedInMain.hasRoom(delete, 24, 24);
        SignedInMain.tap(delete);
        waitFor(() -> phones.size() == 1);
    }

    /** The view under the page that shows the text, the uppermost of those shown, as the merchant reads it there. */
    private static View shownWithText(View page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (int i = found.size() - 1; i >= 0; i--) {
            if (found.get(i).isShown()) {
                return found.get(i);
            }
        }
        throw new AssertionError("no word " + text + " shown");
    }
}
