package com.garmetro.didi.global.merchant.business.lorrano.dialog;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;

import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.MerchantBackend;

/**
 * When the backend holds the shop's preferred-store result, the home page tells it once in
 * the congratulations dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferredStoreAlertTest {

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
        SignedInMain.signOut();
        MerchantBackend.shared().state().marks.remove("tdAlert:5001");
    }

    @Test
    public void homePageShowsThePreferredStoreResult() throws Exception {
        MerchantBackend.shared().state().marks.put("tdAlert:5001", "10|Preferred store|Your shop joined the programme|See benefits");

        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");

        waitFor(() -> main.pageStack.getTopPage() instanceof LorraNoCongratsDialog);
        LorraNoCongratsDialog dialog = (LorraNoCongratsDialog) main.pageStack.getTopPage();
        assertEquals("Preferred store", dialog.titleView.getText().toString());
        // its close, a glyph with a finger's room (24dp each way), tapped, closes it
        SignedInMain.hasRoom(dialog.closeIcon, 24, 24);
        SignedInMain.tap(dialog.closeIcon);
        waitFor(() -> main.pageStack.getTopPage() != dialog);
    }
}
