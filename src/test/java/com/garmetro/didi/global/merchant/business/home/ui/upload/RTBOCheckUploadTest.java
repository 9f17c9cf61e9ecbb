package com.garmetro.didi.global.merchant.business.home.ui.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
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

/**
 * Job 35: /rtboCheckUpload opens the risk material upload, whose example line makes the braced
 * words a link to the example picture and shows them without the braces.
 */
@RunWith(RobolectricTestRunner.class)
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
    }
}
