package com.garmetro.didi.global.merchant.business.feedback.helper;

import static org.junit.Assert.assertEquals;
import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;

import android.app.Application;

import com.didichuxing.swarm.launcher.SwarmLauncher;
import com.garmetro.didi.global.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.MerchantBackend;

/**
 * Job 41: a questionnaire answer reaches the backend and the shop is thanked.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelperTest {

    @Test
    public void aScoredAnswerIsSentAndThanked() throws Exception {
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
