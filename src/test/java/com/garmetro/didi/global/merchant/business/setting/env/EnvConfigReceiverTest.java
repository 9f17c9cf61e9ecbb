package com.garmetro.didi.global.merchant.business.setting.env;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.swarm.launcher.SwarmLauncher;

import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardEnvSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The developer broadcast that sets the hosts of the dev environment is ignored by a release build.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvConfigReceiverTest {

    @Before
    public void setUp() {
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, RuntimeEnvironment.getApplication(), null);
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

    /** Job 55: the environment page opens with the hosts in use filled in; its onboarding page keeps the URL typed. */
    @Test
    public void environmentPageShowsTheHostsInUse() {
        EnvironmentActivity page = Robolectric.buildActivity(EnvironmentActivity.class).setup().get();

        assertEquals(RepoFactory.getRepo(EnvironmentRepo.class).getCurrentEnvironment().apiHost,
                ((EditText) page.findViewById(R.id.merchant_et_api)).getText().toString());

        page.findViewById(R.id.merchant_rfmb_merchant_onboard_setting).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MerchantOnBoardEnvSettingActivity onboard = Robolectric.buildActivity(MerchantOnBoardEnvSettingActivity.class, started).setup().get();
        assertEquals("Onboarding URL",
                ((TextView) onboard.findViewById(R.id.merchant_rtv_onboard_url)).getText().toString());
        ((EditText) onboard.findViewById(R.id.merchant_et_onboard_url)).setText(" http://127.0.0.1:9/join ");
        onboard.findViewById(R.id.merchant_btn_onboard_setting_submit).performClick();
        assertEquals("http://127.0.0.1:9/join", RepoFactory.getRepo(EnvironmentRepo.class).getCurrentEnvironment().merchantOnboardUrl);
    }
}
