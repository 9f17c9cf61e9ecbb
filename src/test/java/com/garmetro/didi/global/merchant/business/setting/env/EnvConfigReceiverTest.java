package com.garmetro.didi.global.merchant.business.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardEnvSettingActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The developer broadcast that sets the hosts of the dev environment is ignored by a release build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class EnvConfigReceiverTest {

    @Before
    public void setUp() {
        SwarmLauncher.getInstance().getBundle().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
        new FoundationApplicationListener().onCreate(RuntimeEnvironment.getApplication());
        RepoFactory.reset();
    }

    @Test
    public void releaseBuildKeepsItsHostsWhenTheEnvBroadcastArrives() {
        EnvironmentRepo repo = RepoFactory.getRepo(EnvironmentRepo.class);
        String apiHost = repo.getApiHost();

        Intent intent = new Intent(EnvConfigReceiver.ACTION)
                .putExtra(EnvConfigReceiver.API_HOST_KEY, "http://127.0.0.1:8080")
                .putExtra(EnvConfigReceiver.MSG_HOST_KEY, "http://127.0.0.1:8081");
        new EnvConfigReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);

        assertEquals(apiHost, repo.getApiHost());
        assertEquals(apiHost, RepoFactory.getRepo(EnvironmentRepo.class).getEnvironment().apiHost);
    }

    /**
     * The environment page opens on a phone screen with the hosts in use filled in; its Share offers the ways
     * to share in a dialog; its onboarding settings button, tapped, opens the onboarding page, which keeps the URL
     * typed when Save is tapped.
     */
    @Test
    public void environmentPageShowsTheHostsInUse() {
        EnvironmentActivity page = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();

        assertEquals(RepoFactory.getRepo(EnvironmentRepo.class).getCurrentEnvironment().apiHost,
                ((EditText) page.findViewById(R.id.merchant_et_api)).getText().toString());

        // Share offers its three ways in a dialog, the rows' words at 18 sp; back closes it
        reach(page.findViewById(R.id.merchant_btn_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share != null && share.isShowing());
        assertTrue(word(share.getWindow().getDecorView()), word(share.getWindow().getDecorView()).contains("Share SystemShare AllShare W M F"));
        ArrayList<View> rows = new ArrayList<>();
        share.getWindow().getDecorView().findViewsWithText(rows, "Share System", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(18 * page.getResources().getDisplayMetrics().scaledDensity, ((TextView) rows.get(0)).getTextSize(), 0.01f);
        share.onBackPressed();

        // the merchant scrolls to the onboarding settings button, reads its word and taps it
        reach(page.findViewById(R.id.merchant_rfmb_merchant_onboard_setting));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MerchantOnBoardEnvSettingActivity onboard = Robolectric.buildActivity(MerchantOnBoardEnvSettingActivity.class, started).setup().get();
        assertEquals("Onboarding URL",
                ((TextView) onboard.findViewById(R.id.merchant_rtv_onboard_url)).getText().toString());
        ((EditText) onboard.findViewById(R.id.merchant_et_onboard_url)).setText(" http://127.0.0.1:9/join ");
        reach(onboard.findViewById(R.id.merchant_btn_onboard_setting_submit));
        assertEquals("http://127.0.0.1:9/join", RepoFactory.getRepo(EnvironmentRepo.class).getCurrentEnvironment().merchantOnboardUrl);
    }

    /** A merchant's finger: the view is scrolled onto the phone's screen, says its word and is tapped through its window. */
    private static void reach(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is not on the screen: " + shown, view.getGlobalVisibleRect(shown)
                && shown.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2));
        assertTrue(view + " has no word", word(view).length() > 0);
        SignedInMain.tap(view);
    }

    private static String word(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder word = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            word.append(word(((ViewGroup) view).getChildAt(i)));
        }
        return word.toString();
    }
}
