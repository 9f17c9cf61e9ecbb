package com.garmetro.didi.global.merchant.common.scheme;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.garmetro.didi.global.merchant.business.operation.ui.serving.ServeMealPageDispatcher;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;
import com.garmetro.didi.global.merchant.main.activity.splash.SplashActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * An app link (here from a mail campaign) goes through the splash screen to the running main
 * activity, which opens its page over the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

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
    public void appLinkOpensItsPageAfterTheStart() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");

        Uri link = Uri.parse("https://merchant-portal.example/deeplink?path=/storeManageMealTime&channel_id=mail");
        // a link from outside the app: the system hands it to the activity whose filter takes it
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), taker.activityInfo.name);
        // and a universal link of a campaign (https://oia.example/<id>)
        Intent universal = new Intent(Intent.ACTION_VIEW, Uri.parse("https://oia.example/spring")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(universal, 0).activityInfo.name);
        openFromOutside(main, link.toString());

        waitFor(() -> main.getPageInstrument().getTopPage() instanceof ServeMealPageDispatcher);
    }

    @Test
    public void webPageLinkWithoutUrlDoesNotStopLaterLinks() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");

        openFromOutside(main, "https://merchant-portal.example/deeplink?path=webPage&channel_id=mail");
        openFromOutside(main, "https://merchant-portal.example/deeplink?path=/storeManageMealTime&channel_id=mail");

        waitFor(() -> main.getPageInstrument().getTopPage() instanceof ServeMealPageDispatcher);
    }

    private static void openFromOutside(MainActivity main, String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        Intent started = null;
        // the splash refreshes the merchant first and keeps its screen a moment
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // the main activity is single-task: the running one takes the splash's intent
        main.onNewIntent(started);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
