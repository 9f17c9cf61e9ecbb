package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.didi.app.nova.skeleton.Page;
import com.didi.rfusion.widget.button.RFGhostButton;
import com.didi.soda.router.Router2;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.util.OrderTtsPlayer;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Signed in from the start on a phone: on the voice reminder page (/voiceReminder) the merchant picks
 * the new-order reminder's mode, announced in a loop, which the backend keeps for the shop; the setting
 * reaches the app with the shop's new orders, and a new order's clips all play; the page's test button plays them
 * and asks whether they were heard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class TtsSettingTest {

    @BeforeClass
    public static void startServers() throws Exception {
        SignedInMain.startServers();
    }

    @AfterClass
    public static void stopServers() {
        SignedInMain.stopServers();
    }

    /** Gives the shop's new-order setting back. */
    private Runnable keep = () -> { };

    @After
    public void tearDown() {
        keep.run();
        SignedInMain.signOut();
    }

    @Test
    public void aVoiceReminderModePickedIsKeptOnTheBackendAndPlayed() throws Exception {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        BackendState.Shop shop = MerchantBackend.shared().state().shops.get("5001");
        Integer kept = shop.tts.get("newOrder");
        keep = () -> shop.tts.put("newOrder", kept);
        SignedInMain.pastFirstPopups("5001");
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/voiceReminder").open();
        SignedInMain.idle();
        Page page = main.getPageInstrument().getTopPage();
        assertTrue(String.valueOf(page), page instanceof KTtsSettingPageDispatcher);
        // the new-order reminder (the page's first row of modes) announced in a loop: its first mode
        SignedInMain.tap(page.getView().findViewById(R.id.merchant_fl_radio_container_app_1));
        waitFor(() -> Integer.valueOf(-1).equals(shop.tts.get("newOrder")));

        // the setting comes back with the shop's new orders and is kept in the shop's settings, which the new-order
        // voice plays by
        // the clips that the player is given, told apart by where each starts in the app's resources
        Set<DataSource> played = Collections.synchronizedSet(new HashSet<>());
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        OrderDataManager.getInstance().release();
        OrderDataManager.getInstance().init();
        OrderDataManager.getInstance().fetchNewOrders();
        waitFor(() -> SettingsDomain.getConfig().newOrderPrompt == -1);
        assertEquals(-1, SettingsDomain.getConfig().newOrderPrompt);

        // the new-order alert (the loop the setting started stopped first): each of its clips plays, one after the other
        OrderTtsPlayer.getInstance().stop();
        MerchantTtsHelper.playNewOrderAlert();
        letThreeSecondsPass();
        long reminder = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(R.raw.merchant_audio_order_reminder).getStartOffset();
        assertTrue(played.contains(DataSource.toDataSource(String.valueOf(reminder))));

        // the page's test button, the one of that id that the page binds (the volume card, which holds one too, is
        // hidden), shows its word; tapped, it plays the reminder and asks whether it was heard
        RFGhostButton test = page.getView().findViewById(R.id.merchant_custom_rfb_tts_test);
        assertTrue(SignedInMain.read(test.textView).length() > 0);
        SignedInMain.tap(test);
        String question = main.getString(R.string.FoodB_Twst_Please_confirm_FnUD);
        SignedInMain.shown(main.getWindow().getDecorView(), question);
        // with the question up, a finger's tap on a row under its shade reaches nothing: the mode stays, and the
        // question, which the page made no tap outside closes, stays up
        SignedInMain.tap(page.getView().findViewById(R.id.merchant_fl_radio_container_app_2));
        letThreeSecondsPass();
        assertEquals(Integer.valueOf(-1), shop.tts.get("newOrder"));
        SignedInMain.shown(main.getWindow().getDecorView(), question);
    }

    /** Three seconds of the main looper, in steps that give the player's and the network's threads their turn. */
    private static void letThreeSecondsPass() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20);
        }
    }
}
