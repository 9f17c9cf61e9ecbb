package com.garmetro.didi.global.merchant.business.feedback.helper;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;
import android.view.View;

import com.didi.soda.router.Router2;
import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.backend.MerchantBackend;

/**
 * Job 41: the settings page opens its satisfaction questionnaire by itself; an answer reaches the
 * backend and the shop is thanked.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelperTest {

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
    public void aScoredAnswerIsSentAndThanked() throws Exception {
        MainActivity main = SignedInMain.signInToShop("5001");
        Router2.build().path("/systemSetting").open();
        SignedInMain.idle();
        String question = main.getString(R.string.FoodB_Tool_How_satisfied_dnsE, main.getString(R.string.FoodB_3_System_settings_CnOG));
        ArrayList<View> shown = new ArrayList<>();
        waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(shown, question, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });

        Application app = RuntimeEnvironment.getApplication();
        SwarmLauncher.d().c().getBundleContext().registerService(Application.class, app, null);
        MerchantBackend backend = MerchantBackend.shared();
        String[] thanks = new String[1];

        FeedbackHelper.Companion.getInstance().questionnaireConfirm(app, null, "staffManage", 9, "Quick to use", text -> {
            thanks[0] = text;
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> thanks[0] != null);

        assertEquals(app.getString(R.string.FoodB_2_Thank_you_LIUX), thanks[0]);
        assertEquals("9:Quick to use", backend.state().marks.get("feedback:staffManage"));
    }
}
