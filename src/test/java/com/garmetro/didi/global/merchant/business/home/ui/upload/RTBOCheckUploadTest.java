package com.garmetro.didi.global.merchant.business.home.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.app.nova.skeleton.Page;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 35: /rtboCheckUpload opens the risk material upload, whose example line makes the braced
 * words a link to the example picture and shows them without the braces; its upload tile and its
 * confirm are tapped on a phone's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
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
    public void tearDown() {
        SignedInMain.signOut();
    }

    @Test
    public void exampleLinkCoversTheBracedWords() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");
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
    }
}
