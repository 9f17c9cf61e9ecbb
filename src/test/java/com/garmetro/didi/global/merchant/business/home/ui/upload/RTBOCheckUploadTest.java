package com.garmetro.didi.global.merchant.business.home.ui.upload;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPickerActivity;
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropPage;
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditPage;
import com.garmetro.didi.global.merchant.common.gallery.ui.ImagePickerActivityTest;
import com.garmetro.didi.global.merchant.common.widget.imagelist.ImageDeletableView;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopAddressConfirmListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import merchant.shop.address.ProMallInfo;
import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * /rtboCheckUpload opens the risk material upload, whose example line makes the braced
 * words a link to the example picture and shows them without the braces; its upload tile and its
 * confirm are tapped on a phone's screen, a picture from the album is uploaded and its delete control
 * tapped, then its close. The mall floating that the push brings over the home
 * page takes the merchant's answer: No hides the mall's fields, Yes shows them, and the typed mall is submitted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi", shadows = {ImagePickerActivityTest.ShadowSelfSetMatrix.class,
        ImagePickerActivityTest.ShadowFileImageDecoder.class, ImagePickerActivityTest.ShadowWholeFileBitmapFactory.class})
public class RTBOCheckUploadTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    @After
    public void tearDown() throws Exception {
        MerchantBackend.shared().state().shops.get("5001").innerMallDesc = "";
        SignedInMain.signOut();
    }

    @Test
    public void exampleLinkCoversTheBracedWords() throws Exception {
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        Router2.build().path("/rtboCheckUpload").open();
        SignedInMain.idle();
        Page top = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(top), top instanceof RTBOCheckUploadPage);

        TextView example = top.getView().findViewById(R.id.rtbo_check_cnpj_sub_title);
        Spanned text = (Spanned) example.getText();
        String before = main.getString(R.string.FoodB_RTBO_IAPJ_WGGG);
        String link = main.getString(R.string.FoodB_RTBO_iXNV_nfJv);
        assertEquals(before + link, text.toString());
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        // the page scrolls to the second upload tile, whose tap offers camera and album; its confirm says so
        View cpfTile = ((ViewGroup) ((ViewGroup) top.getView().findViewById(R.id.rtbo_check_cpf_upload)).getChildAt(0)).getChildAt(0);
        cpfTile.requestRectangleOnScreen(new Rect(0, 0, cpfTile.getWidth(), cpfTile.getHeight()), true);
        SignedInMain.tap(cpfTile);
        View cancel = main.getWindow().getDecorView().findViewById(R.id.merchant_rtv_cancel);
        assertTrue(cancel.isShown());
        SignedInMain.tap(cancel);
        View confirm = top.getView().findViewById(R.id.rtbo_check_cpf_confirm);
        confirm.requestRectangleOnScreen(new Rect(0, 0, confirm.getWidth(), confirm.getHeight()), true);
        assertEquals(main.getString(R.string.merchant_common_confirm),
                ((TextView) confirm.findViewById(com.didi.go_design.R.id.go_button_text)).getText().toString());
        SignedInMain.tap(confirm);

        // a photo picked from the album for that slot goes through the crop and edit pages and is uploaded;
        // the page comes back with the picture, and a finger's tap on the delete control over its corner takes it off
        cpfTile.requestRectangleOnScreen(new Rect(0, 0, cpfTile.getWidth(), cpfTile.getHeight()), true);
        SignedInMain.tap(cpfTile);
        SignedInMain.tap(main.getWindow().getDecorView().findViewById(R.id.merchant_rtv_album));
        AlbumPickerActivity album = Robolectric.buildActivity(AlbumPickerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(ImagePickerActivityTest.jpeg(600, 600))));
        ImagePickerActivityTest.tapOn(main, ImageCropPage.class, R.id.merchant_rfmb_save);
        ImagePickerActivityTest.tapOn(main, ImageEditPage.class, R.id.merchant_rfmb_save);
        ViewGroup cpfList = (ViewGroup) ((ViewGroup) top.getView().findViewById(R.id.rtbo_check_cpf_upload)).getChildAt(0);
        waitFor(() -> main.getPageInstrument().getTopPage() == top && cpfList.getChildAt(0) instanceof ImageDeletableView
                && ((ImageView) cpfList.getChildAt(0).findViewById(R.id.merchant_iv_pic)).getDrawable() != null);
        SignedInMain.tap(cpfList.getChildAt(0).findViewById(R.id.merchant_view_delete));
        assertTrue(!(cpfList.getChildAt(0) instanceof ImageDeletableView));
        SignedInMain.tap(top.getView().findViewById(R.id.rtbo_check_close));
        assertTrue(main.getPageInstrument().getTopPage() != top);

        // the mall floating that the push brings: No hides the mall's fields, Yes shows them; the merchant types
        // the mall, floor and house number and submits them
        new PushShopAddressConfirmListener().handleMessage(new ProMallInfo());
        SignedInMain.idle();
        View window = main.getWindow().getDecorView();
        View fields = window.findViewById(R.id.cl_addresses_container);
        drawFrames(main);
        SignedInMain.tap(SignedInMain.shown(window, main.getString(R.string.FoodB_REPLACE_No_uIup)));
        assertTrue(!fields.isShown());
        drawFrames(main);
        SignedInMain.tap(SignedInMain.shown(window, main.getString(R.string.FoodB_REPLACE_Yes_EXnX)));
        assertTrue(fields.isShown());
        type(window.findViewById(R.id.git_addresses_confirm_shop_name), "Plaza Norte");
        type(window.findViewById(R.id.git_addresses_confirm_floor_level), "2");
        type(window.findViewById(R.id.git_addresses_confirm_house_number), "215");
        SignedInMain.tap(window.findViewById(com.didi.go_design.R.id.go_bottom_main_action));
        waitFor(() -> shop.innerMallDesc.contains("Plaza Norte") && shop.innerMallDesc.contains("215"));
        waitFor(() -> !fields.isShown());
    }

    /**
     * Frames drawn as a device draws them, 16 ms apart, for half a second: the tab row scrolls to the selected tab
     * (HorizontalScrollView.smoothScrollTo), and takes the next touch for itself until that scroll ends in a frame.
     */
    private static void drawFrames(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 30; frame++) {
            SignedInMain.idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** A finger taps the input's field, which takes the focus, and the keyboard types the text into it. */
    private static void type(View input, String text) {
        EditText edit = input.findViewById(com.didi.go_design.R.id.go_input_edit);
        // a finger's touch puts the screen in touch mode, where only a field focusable in touch mode takes the focus
        edit.getRootView().requestFocusFromTouch();
        SignedInMain.tap(edit);
        assertTrue(String.valueOf(edit), edit.isFocused());
        edit.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        SignedInMain.idle();
        assertEquals(text, edit.getText().toString());
    }
}
