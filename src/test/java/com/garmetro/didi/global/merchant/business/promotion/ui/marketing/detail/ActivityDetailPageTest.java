package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail;

import static com.didi.global.merchant.foundation.ability.net.RpcResults.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.ActivitySignUpPage;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.MerchantBackend;

/**
 * Job 38: /activityDetail from the main activity. A marketing plan the shop has not answered yet
 * opens with its sign-up and refuse buttons, and sign-up leads to the sign-up page.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailPageTest {
    private BackendState.Promotion plan;
    private boolean contractSigned;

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
        MerchantBackend.shared().state().promotions.remove(plan.id);
        if (!contractSigned) {
            MerchantBackend.shared().state().marks.remove("contract:5000");
        }
    }

    @Test
    public void openPlanOffersSignUpAndOpensTheSignUpPage() throws Exception {
        BackendState state = MerchantBackend.shared().state();
        // the contractor's contract signed: else the home page's sign floating comes up over the pages opened after it
        contractSigned = state.marks.put("contract:5000", "signed") != null;
        plan = new BackendState.Promotion();
        plan.id = "8101";
        plan.shopId = "5001";
        plan.name = "Lunch combo";
        plan.dishIds.addAll(state.promotions.get("8001").dishIds);
        state.promotions.put(plan.id, plan);
        MainActivity main = SignedInMain.signInToShop("5001");

        Router2.build().path("/activityDetail").putString("activityId", plan.id).open();
        SignedInMain.idle();

        ActivityDetailPage page = (ActivityDetailPage) main.getPageInstrument().getTopPage();
        ActivityDetailView view = (ActivityDetailView) page.getLogicView();
        waitFor(() -> "Lunch combo".contentEquals(view.tvActName.getText()));
        assertEquals(View.VISIBLE, view.btnSignup.getVisibility());
        assertEquals(View.VISIBLE, view.btnReject.getVisibility());

        view.btnSignup.performClick();
        SignedInMain.idle();

        assertTrue(String.valueOf(main.getPageInstrument().getTopPage()),
                main.getPageInstrument().getTopPage() instanceof ActivitySignUpPage);
    }
}
